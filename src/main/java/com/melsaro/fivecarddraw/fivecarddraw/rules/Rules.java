/*
 * Compares two five-card poker hands and builds text labels for a scored hand.
 * CalculateScoreBankervsPlayer copies both hands and has Scoring.ScoringFiveCard rank each one
 * into a category point. When the categories match, it breaks the tie with rank comparisons
 * specific to that category, using FindCard to pick out the trips, pairs or two pairs.
 * MississppiScore turns a category point back into a label, adding the rank of the trips, the pair
 * or the high card. Most steps sort a list in place with indexcomp and then reverse it, so the
 * highest rank sits at position 0 before any comparison reads it.
 */
package com.melsaro.fivecarddraw.fivecarddraw.rules;

import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Rules {



    /**
     * Matches point against the category values Scoring uses (100, 50, 20, 10, 7, 5, 4, 3, 2).
     * Anything else gets a high-card label, such as the 1 that ScoringFiveCard gives a hand with
     * no category. Only three of a kind, a pair and high card carry a rank. Because showString
     * puts a space before face names only, a pair of queens yields " QUEEN - PAIR", trips of
     * sevens give "THREE OF A KIND -7" and an ace-high hand gives " ACE HIGH".
     */
    public static String MississppiScore(int point,
            ArrayList<Cards> allcards) {

        if (point == 100) {
            return "ROYAL FLUSH";
        } else if (point == 50) {
            return "STRAIGHT FLUSH";
        } else if (point == 20) {
            return "FOUR OF A KIND";
        } else if (point == 10) {
            return "FULL HOUSE";
        } else if (point == 7) {
            return "FLUSH";
        } else if (point == 5) {
            return "STRAIGHT";
        } else if (point == 4) {
            return "THREE OF A KIND -"+getIndexThreeofKind(allcards);
        } else if (point == 3) {
            return "DOUBLE PAIR";
        } else if (point == 2) {
            return getIndexPAIR(allcards)+" - PAIR";
        } else {
            return getIndexHigh(allcards)+" HIGH";
        }
    }

    /**
     * An empty list gives an empty string; otherwise the rank of the first card that
     * FindCard.findpair returns is shown.
     */
    private static String getIndexPAIR(ArrayList<Cards> allcards) {
        if(allcards.size()==0){return "";}
        int pair=FindCard.findpair(allcards).get(0).index;
        return showString(pair);

    }
    /**
     * An empty list gives an empty string; otherwise the rank of the first card that
     * FindCard.findThreePair returns is shown.
     */
    private static String getIndexThreeofKind(ArrayList<Cards> allcards) {
        if(allcards.size()==0){return "";}
        int Threeofkind=FindCard.findThreePair(allcards).get(0).index;
        return showString(Threeofkind);

    }
    private static String getIndexHigh(ArrayList<Cards> allcards) {
        if(allcards.size()==0){return "";}

        // pointIndexcheckHigh reorders allcards in place as a side effect of finding the top rank.
        return showString(pointIndexcheckHigh(allcards));

    }
    /**
     * Sorts the caller's list in place into descending rank order and returns the rank at the
     * front; an empty list gives 0. For ranks 9, 14, 3, 7, 2 the list becomes 14, 9, 7, 3, 2 and
     * 14 is returned.
     */
    public static int pointIndexcheckHigh(ArrayList<Cards> allcards) {
        if(allcards.size()==0){return 0;}

        Collections.sort(allcards, indexcomp);
        Collections.reverse(allcards);

        if (allcards.size() > 0) {
            int index = allcards.get(0).index;
            return index;
        } else {
            return 0;
        }
    }

    /**
     * Ranks 11 to 14 become face names with a leading space. Any other value, such as 10 or -1, is
     * printed as its decimal digits with no space.
     */
    private static String showString(int i) {

        String stringhigh = "";
        switch (i) {
            case 11:
                stringhigh = " JACK";
                break;

            case 12:
                stringhigh = " QUEEN";
                break;

            case 13:
                stringhigh = " KING";
                break;

            case 14:
                stringhigh = " ACE";
                break;
        default: stringhigh = i+"";
            break;
        }
        return stringhigh;
    }

    /**
     * Orders cards by ascending index by subtracting the two ranks. Callers reverse the sorted
     * list when they want the highest rank first.
     */
    public static final Comparator<Cards> indexcomp = new Comparator<Cards>() {

        @Override
        public int compare(Cards arg0, Cards arg1) {

            return arg0.index - arg1.index;
        }
    };

        /**
         * Returns 0 when hand1 wins or the hands tie, and 1 when hand2 wins. Both hands are copied
         * first, so the sorts, removeAll calls and index rewrites below act on new lists holding
         * newcopy() cards rather than reordering hand1 or hand2.
         */
        public static int CalculateScoreBankervsPlayer(ArrayList<Cards> hand1,
            ArrayList<Cards> hand2) {

        ArrayList<Cards> allcards1 = copyList(hand1);
        ArrayList<Cards> allcards2 = copyList(hand2);

        Collections.sort(allcards1, indexcomp);
        Collections.sort(allcards2, indexcomp);
        // ScoringFiveCard also sorts each list into descending order. The two-pair and
        // four-of-a-kind branches rely on that order when they read position 0 or 2 without
        // sorting again.
        int point1 = Scoring.ScoringFiveCard(allcards1);
        int point2 = Scoring.ScoringFiveCard(allcards2);
        // A higher category wins outright. Only equal categories reach the tie-breaks below.
        // ROYALFLUSH has no tie-break branch and goes to the high-card comparison at the end.
        if (point1 > point2) {
            return 0;
        } else if (point1 < point2) {
            return 1;
        }

        /////////////////////////////////////////Same straight flush
        if (point1 == Scoring.STRAIGHTFLUSH) {

            // Both the hands and their copies are put in descending order, so the top card of each
            // straight sits at position 0.
            Collections.sort(allcards1, indexcomp);
            Collections.sort(allcards2, indexcomp);
            Collections.reverse(allcards1);
            Collections.reverse(allcards2);

            ArrayList<Cards> listcompare1 = copyList(allcards1);
            ArrayList<Cards> listcompare2 = copyList(allcards2);
            Collections.sort(listcompare1, indexcomp);
            Collections.sort(listcompare2, indexcomp);
            Collections.reverse(listcompare1);
            Collections.reverse(listcompare2);
            // In the wheel, 5-4-3-2-A, the ace plays low and is read as -1.
            if (listcompare1.get(0).index == 14 && listcompare1.get(1).index == 5) {
                listcompare1.get(0).index = -1;
            }
            if (listcompare2.get(0).index == 14 && listcompare2.get(1).index == 5) {
                listcompare2.get(0).index = -1;
            }

            // Compares the straights position by position from the top. A wheel's ace stays at
            // position 0 as -1 because the copy is not sorted again, so A-5-4-3-2 against
            // 6-5-4-3-2 compares -1 with 6 and hand2 wins.
            for (int i = 0; i < allcards1.size(); i++) {
                int index1 = listcompare1.get(i).index;
                int index2 = listcompare2.get(i).index;
                if (index1 > index2) {
                    return 0;
                } else if (index1 < index2) {
                    return 1;
                } else if (index1 == index2) {
                    // Five equal positions mean identical straights, and the tie goes to hand1.
                    if (i == 4) {
                        return 0;
                    }
                }
            }
        } else if (point1 == Scoring.FULLHOUSE) {       //the same fullhouse
            // FindCard.findThreePair gives the trio cards. removeAll then drops every card equal
            // to one of them from a copy, and what remains in alllist1 and alllist2 is compared as
            // the pair, highest first.
            Collections.sort(allcards1, indexcomp);
            Collections.sort(allcards2, indexcomp);
            Collections.reverse(allcards1);
            Collections.reverse(allcards2);
            ArrayList<Cards> alllist1 = copyList(allcards1);
            ArrayList<Cards> listthreedouble1 = FindCard.findThreePair(alllist1);
            alllist1.removeAll(listthreedouble1);
            Collections.sort(alllist1, indexcomp);
            Collections.reverse(alllist1);

            ArrayList<Cards> alllist2 = copyList(allcards2);
            ArrayList<Cards> listthreedouble2 = FindCard.findThreePair(alllist2);
            alllist2.removeAll(listthreedouble2);
            Collections.sort(alllist2, indexcomp);
            Collections.reverse(alllist2);

            Collections.sort(listthreedouble1, indexcomp);
            Collections.reverse(listthreedouble1);
            Collections.sort(listthreedouble2, indexcomp);
            Collections.reverse(listthreedouble2);

            // The trio rank decides first, so kings full of twos beats queens full of aces. Only
            // equal trios fall through to the remaining rank, and when that is equal too, 0 is
            // returned for hand1.
            if (listthreedouble1.get(0).index > listthreedouble2.get(0).index) {
                return 0;

            } else if (listthreedouble1.get(0).index < listthreedouble2
                    .get(0).index) {
                return 1;

            } else if (listthreedouble1.get(0).index == listthreedouble2
                    .get(0).index) {

                if (alllist1.get(0).index > alllist2.get(0).index) {
                    return 0;
                } else if (alllist1.get(0).index < alllist2.get(0).index) {
                    return 1;
                } else if (alllist1.get(0).index == alllist2.get(0).index) {
                    if (alllist1.get(0).index > alllist2.get(0).index) {
                        return 0;
                    } else if (alllist1.get(0).index < alllist2.get(0).index) {
                        return 1;
                    } else if (alllist1.get(0).index == alllist2.get(0).index) {
                        if (true) {
                            return 0;
                        }
                    }
                }
            }
        } else if (point1 == Scoring.FLUSH) {

            // An ace stored as -1 is read back as 14 before sorting, so in a flush it counts as
            // the highest card.
            for (int i = 0; i < allcards1.size(); i++) {
                if (allcards1.get(i).index == -1) {
                    allcards1.get(i).index = 14;
                }
                if (allcards2.get(i).index == -1) {
                    allcards2.get(i).index = 14;
                }
            }
            Collections.sort(allcards1, indexcomp);
            Collections.sort(allcards2, indexcomp);
            Collections.reverse(allcards1);
            Collections.reverse(allcards2);

            // Compares the five cards from the top down and the first difference decides. For
            // example, A-J-9-6-3 beats A-J-8-7-5 at the third card, and five equal ranks give 0.
            for (int i = 0; i < allcards1.size(); i++) {
                int index1 = allcards1.get(i).index;
                int index2 = allcards2.get(i).index;

                if (index1 == -1) {
                    index1 = 14;
                }
                if (index2 == -1) {
                    index2 = 14;
                }
                if (index1 > index2) {
                    return 0;
                } else if (index1 < index2) {
                    return 1;
                } else if (index1 == index2) {
                    if (i == 4) {
                        return 0;
                    }
                }
            }
        } else if (point1 == Scoring.STRAIGHT) {

            Collections.sort(allcards1, indexcomp);
            Collections.sort(allcards2, indexcomp);
            Collections.reverse(allcards1);
            Collections.reverse(allcards2);

            ArrayList<Cards> listcompare1 = copyList(allcards1);
            ArrayList<Cards> listcompare2 = copyList(allcards2);

            Collections.sort(listcompare1, indexcomp);
            Collections.sort(listcompare2, indexcomp);
            Collections.reverse(listcompare1);
            Collections.reverse(listcompare2);
            // In the wheel, 5-4-3-2-A, the ace plays low and is read as -1.
            if (listcompare1.get(0).index == 14 && listcompare1.get(1).index == 5) {
                listcompare1.get(0).index = -1;
            }
            if (listcompare2.get(0).index == 14 && listcompare2.get(1).index == 5) {
                listcompare2.get(0).index = -1;
            }

            // As in the straight-flush branch, position 0 decides unless both tops match, and a
            // wheel's -1 loses to the top card of any other straight. Equal straights return 0 at
            // the fifth position.
            for (int i = 0; i < allcards1.size(); i++) {
                int index1 = listcompare1.get(i).index;
                int index2 = listcompare2.get(i).index;
                if (index1 > index2) {
                    return 0;
                } else if (index1 < index2) {
                    return 1;
                } else if (index1 == index2) {
                    if (i == 4) {
                        return 0;
                    }
                }
            }

            // compare again, treating -1 as an ace
            for (int i = 0; i < allcards1.size(); i++) {
                int index1 = allcards1.get(i).index;
                int index2 = allcards2.get(i).index;

                if (index1 == -1) {
                    index1 = 14;
                }
                if (index2 == -1) {
                    index2 = 14;
                }
                if (index1 > index2) {
                    return 0;
                } else if (index1 < index2) {
                    return 1;
                } else if (index1 == index2) {
                    if (i == 4) {
                        return 0;
                    }
                }
            }

        } else if (point1 == Scoring.THREEOFAKIND) {
            // The trio cards from FindCard.findThreePair are sorted high first and only their rank
            // is compared. With equal trio ranks no other card is read and 0 is returned.
            ArrayList<Cards> listThreekind1 = FindCard.findThreePair(allcards1);
            ArrayList<Cards> listThreekind2 = FindCard.findThreePair(allcards2);
            Collections.sort(listThreekind1, indexcomp);
            Collections.sort(listThreekind2, indexcomp);
            Collections.reverse(listThreekind1);
            Collections.reverse(listThreekind2);

            int index1 = listThreekind1.get(0).index;
            int index2 = listThreekind2.get(0).index;
            if (index1 > index2) {
                return 0;
            } else if (index1 < index2) {
                return 1;
            } else if (index1 == index2) {
                return 0;
            }
        } else if (point1 == Scoring.TWOPAIR) {
            // When FindCard.find2pair returns the four pair cards, sorting them high first puts
            // the higher pair at positions 0 and 1 and the lower pair at positions 2 and 3. So
            // position 0 is compared first and position 2 next.
            ArrayList<Cards> list2pair1 = FindCard.find2pair(allcards1);
            ArrayList<Cards> list2pair2 = FindCard.find2pair(allcards2);
            Collections.sort(list2pair1, indexcomp);
            Collections.sort(list2pair2, indexcomp);
            Collections.reverse(list2pair1);
            Collections.reverse(list2pair2);

            if (list2pair1.get(0).index > list2pair2.get(0).index) {
                return 0;
            } else if (list2pair1.get(0).index < list2pair2.get(0).index) {
                return 1;
            } else {
                if (list2pair1.get(0).index == list2pair2.get(0).index) {
                    if (list2pair1.get(2).index > list2pair2.get(2).index) {
                        return 0;
                    } else if (list2pair1.get(2).index < list2pair2.get(2).index) {
                        return 1;
                    } else if (list2pair1.get(2).index == list2pair2.get(2).index) {

                        // With both pairs equal, removing the pair cards leaves the fifth card. It
                        // is still in the descending order ScoringFiveCard left, so position 0
                        // holds the kicker, and an ace stored as -1 is read as 14.
                        allcards1.removeAll(list2pair1);
                        allcards2.removeAll(list2pair2);

                        int index1;
                        if (allcards1.get(0).index == -1) {
                            index1 = 14;
                        } else {
                            index1 = allcards1.get(0).index;
                        }

                        int index2;
                        if (allcards2.get(0).index == -1) {
                            index2 = 14;
                        } else {
                            index2 = allcards2.get(0).index;
                        }

                        if (index1 > index2) {
                            return 0;
                        } else if (index1 < index2) {
                            return 1;
                        } else if (index1 == index2) {
                            return 0;
                        }
                    }
                }
            }
        } else if (point1 == Scoring.FOUROFAKIND) {
            // The middle card of a sorted hand is always one of the four, so it gives their rank.
            if (allcards1.get(2).index > allcards2.get(2).index) {
                return 0;
            } else if (allcards1.get(2).index < allcards2.get(2).index) {
                return 1;
            }
        } else if (point1 == Scoring.PAIR) {
            // The pair rank is compared first. On a tie, the pair cards are removed and the three
            // kickers are compared high first, so the loop ends at i == 2 rather than 4. For
            // example, 8-8-K-6-2 beats 8-8-Q-J-10 at the first kicker.
            ArrayList<Cards> listpair1 = FindCard.findpair(allcards1);
            ArrayList<Cards> listpair2 = FindCard.findpair(allcards2);

            Collections.sort(listpair1, indexcomp);
            Collections.sort(listpair2, indexcomp);
            Collections.reverse(listpair1);
            Collections.reverse(listpair2);

            if (listpair1.get(0).index > listpair2.get(0).index) {
                return 0;
            } else if (listpair1.get(0).index < listpair2.get(0).index) {
                return 1;
            } else {
                allcards1.removeAll(listpair1);
                allcards2.removeAll(listpair2);

                // Aces stored as -1 become 14 before the kickers are sorted, so an ace kicker
                // ranks highest.
                for (int i = 0; i < allcards1.size(); i++) {
                    if (allcards1.get(i).index == -1) {
                        allcards1.get(i).index = 14;
                    }
                    if (allcards2.get(i).index == -1) {
                        allcards2.get(i).index = 14;
                    }
                }

                Collections.sort(allcards1, indexcomp);
                Collections.sort(allcards2, indexcomp);
                Collections.reverse(allcards1);
                Collections.reverse(allcards2);

                for (int i = 0; i < allcards1.size(); i++) {
                    int index1 = allcards1.get(i).index;
                    int index2 = allcards2.get(i).index;

                    if (index1 == -1) {
                        index1 = 14;
                    }
                    if (index2 == -1) {
                        index2 = 14;
                    }
                    if (index1 > index2) {
                        return 0;
                    } else if (index1 < index2) {
                        return 1;
                    } else if (index1 == index2) {
                        if (i == 2) {
                            return 0;
                        }
                    }
                }
            }
        } else {
            ////COMPARE SAME HIGH
            for (int i = 0; i < allcards1.size(); i++) {
                // Aces held as -1 become 14. Then the five cards are compared from the highest
                // down and the first difference decides, with hand1 taking a full tie.
                if (allcards1.get(i).index == -1) {
                    allcards1.get(i).index = 14;
                }
                if (allcards2.get(i).index == -1) {
                    allcards2.get(i).index = 14;
                }
            }
            Collections.sort(allcards1, indexcomp);
            Collections.sort(allcards2, indexcomp);
            Collections.reverse(allcards1);
            Collections.reverse(allcards2);

            for (int i = 0; i < allcards2.size(); i++) {

                int index1;
                if (allcards1.get(i).index == -1) {
                    index1 = 14;
                } else {
                    index1 = allcards1.get(i).index;
                }

                int index2;
                if (allcards2.get(i).index == -1) {
                    index2 = 14;
                } else {
                    index2 = allcards2.get(i).index;
                }
                if (index1 > index2) {
                    return 0;
                } else if (index1 < index2) {
                    return 1;
                } else if (index1 == index2) {
                    if (i == 4) {
                        return 0;
                    }
                }
            }
        }
        // Reached when a branch finds no difference without returning, such as two four-of-a-kind
        // hands whose middle cards share a rank; hand1 takes the tie.
        return 0;
    }

    /**
     * Builds a new list with room for seven, holding newcopy() of each card in order. Later sorts
     * and removals therefore never reorder or shorten the caller's list.
     */
    private static ArrayList<Cards> copyList(ArrayList<Cards> hand1) {
        ArrayList<Cards> hand = new ArrayList<Cards>(7);
        for (int i = 0; i < hand1.size(); i++) {
            hand.add(hand1.get(i).newcopy());
        }
        return hand;
    }

}
