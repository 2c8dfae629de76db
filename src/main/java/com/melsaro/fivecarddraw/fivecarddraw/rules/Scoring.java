/*
 * Classifies a five-card hand into a poker category. ScoringFiveCard and ScoringFiveCardBonus sort
 * the hand in place, highest rank first, then try the checks from strongest to weakest and return
 * the value of the first that matches. Each check can therefore assume every stronger check has
 * already failed. Most checks count matching ranks with nested loops, and several first count
 * distinct ranks through a HashSet. The pointIndex methods give the rank behind a pair or three of
 * a kind, and indexcomp supplies the ascending order that each sort here then reverses.
 */
package com.melsaro.fivecarddraw.fivecarddraw.rules;

import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class Scoring {

    /**
     * Category points rise with hand strength, so callers can compare two hands' points directly.
     * A hand matching none of them scores 1.
     */
    public static final int ROYALFLUSH = 100;
    public static final int STRAIGHTFLUSH = 50;
    public static final int FOUROFAKIND = 20;
    public static final int FULLHOUSE = 10;
    public static final int FLUSH = 7;
    public static final int STRAIGHT = 5;
    public static final int THREEOFAKIND = 4;
    public static final int TWOPAIR = 3;
    public static final int PAIR = 2;
    //BONUS
    public static final int BONUS_FOUROFAKIND = 16;
    /**
     * ScoringFiveCardBonus returns these values for a flush or better. They also rise with
     * strength, from 6 for a flush to 101 for a royal flush.
     */
    public static final int BONUS_FULLHOUSE = 11;
    public static final int BONUS_FLUSH = 6;
    public static final int BONUS_STRAIGHTFLUSH = 26;
    public static final int BONUS_ROYALFLUSH = 101;

    /**
     * Sorts allcards1 in place, highest rank first, and that order stays with the caller's list.
     * The order of the checks matters: check2pair also accepts 7-7-7-3-2, which has three distinct
     * ranks and a card with one later match, so checkThreePair has to run before it.
     */
    public static int ScoringFiveCard(ArrayList<Cards> allcards1) {
        int point = 1;

        Collections.sort(allcards1, indexcomp);
        Collections.reverse(allcards1);

        if (checkRoyalFlush(allcards1)) {
            return ROYALFLUSH;
        } else if (checkStraightFlush(allcards1)) {
            return STRAIGHTFLUSH;
        } else if (check4ofAKind(allcards1)) {
            return FOUROFAKIND;
        } else if (checkfullHouse(allcards1)) {
            return FULLHOUSE;
        } else if (checkFlush(allcards1)) {
            return FLUSH;
        } else if (checkStaight(allcards1)) {
            return STRAIGHT;
        } else if (checkThreePair(allcards1)) {
            return THREEOFAKIND;
        } else if (check2pair(allcards1)) {
            return TWOPAIR;
        } else if (checkPair(allcards1)) {
            return PAIR;
        } else {
            return point;
        }
    }

    /**
     * Uses the same descending sort and strongest-first order as ScoringFiveCard, but only a flush
     * or better earns a bonus value; anything weaker returns -1.
     */
    public static int ScoringFiveCardBonus(ArrayList<Cards> allcards1) {
        Collections.sort(allcards1, indexcomp);
        Collections.reverse(allcards1);
        if (checkRoyalFlush(allcards1)) {
            return BONUS_ROYALFLUSH;
        } else if (checkStraightFlush(allcards1)) {
            return BONUS_STRAIGHTFLUSH;
        } else if (check4ofAKind(allcards1)) {
            return BONUS_FOUROFAKIND;
        } else if (checkfullHouse(allcards1)) {
            return BONUS_FULLHOUSE;
        } else if (checkFlush(allcards1)) {
            return BONUS_FLUSH;
        } else {
            return -1;
        }
    }

    /**
     * For each card but the last, counts every card of the same rank, itself included. A count of
     * exactly 2 means a pair, so trips or quads alone never match here. For J-J-9-4-2 the first
     * jack gives a count of 2.
     */
    private static boolean checkPair(ArrayList<Cards> allcards) {

        Collections.sort(allcards, indexcomp);
        Collections.reverse(allcards);

        for (int i = 0; i < allcards.size() - 1; i++) {
            int dem = 0;
            for (int j = 0; j < allcards.size(); j++) {
                if (allcards.get(i).index == allcards.get(j).index) {
                    dem++;
                }
            }
            if (dem == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts the caller's list in place, highest first, so checkpairIndex meets the higher pair
     * first.
     */
    public static int pointIndexcheckPAIR(ArrayList<Cards> allcards) {

        Collections.sort(allcards, indexcomp);
        Collections.reverse(allcards);
        return checkpairIndex(allcards);
    }

    /**
     * For each card, counts the later cards of the same rank and records that rank, stopping at
     * the first card with exactly one later match. On K-K-5-5-2 that is the first king, giving 13.
     * On 7-7-7-3-2 the first seven has two matches and the second has one, giving 7. With no
     * repeated rank it returns -1.
     */
    private static int checkpairIndex(ArrayList<Cards> allcards) {

        int numberedpair = -1;
        for (int i = 0; i < allcards.size() - 1; i++) {
            int dem = 0;
            for (int j = i + 1; j < allcards.size(); j++) {
                if (allcards.get(i).index == allcards.get(j).index) {
                    dem++;
                    numberedpair = allcards.get(i).index;
                }
            }
            if (dem == 1) {
                break;
            }
        }
        return numberedpair;
    }
//		///////////////////////////////////////////Jack Queen King Ace

    private static boolean checkTensorBetter(ArrayList<Cards> allcards) {

        // Sorted high first, it returns true at the first card that has exactly one later card of
        // the same rank when that rank is above 10, which means jacks or better. Pairs of 10 or
        // lower never count.
        Collections.sort(allcards, indexcomp);
        Collections.reverse(allcards);

        for (int i = 0; i < allcards.size() - 1; i++) {
            int dem = 0;
            for (int j = i + 1; j < allcards.size(); j++) {
                if ((allcards.get(i).index == allcards.get(j).index)
                        && (allcards.get(i).index > 10)) {
                    dem++;
                }
            }
            if (dem == 1) {
                return true;
            }
        }
        return false;
    }
//			///////////////////////////////////////////2PAIR

    private static boolean check2pair(ArrayList<Cards> allcard) {

        // Collects the ranks and drops duplicates through a HashSet. Five cards with three
        // distinct ranks are either two pair (2+2+1) or three of a kind (3+1+1).
        ArrayList<Integer> list2indexpair = new ArrayList<Integer>();
        for (int i = 0; i < allcard.size(); i++) {
            list2indexpair.add(allcard.get(i).index);
        }

        HashSet<Integer> setpoint = new HashSet<Integer>(list2indexpair);
        ArrayList<Integer> indexlist2pair = new ArrayList<Integer>(setpoint);

        if (indexlist2pair.size() == 3) {

            // Any card with exactly one later match is enough. This holds for both shapes, for
            // example the second seven of 7-7-7-3-2, which is why ScoringFiveCard tests three of a
            // kind first.
            for (int i = 0; i < allcard.size() - 1; i++) {
                int dem = 0;
                for (int j = i + 1; j < allcard.size(); j++) {
                    if (allcard.get(i).index == allcard.get(j).index) {
                        dem++;
                    }
                }
                if (dem == 1) {
                    return true;
                }
            }
        }
        return false;
    }
    ////////////////////////////////////////////////////////THREE OF A KIND

    public static int pointIndexcheckThreePair(ArrayList<Cards> allcard) {

        // Sorts the caller's list in place, highest first, before reading the trio rank.
        Collections.sort(allcard, indexcomp);
        Collections.reverse(allcard);

        return checkThreePairINDEX(allcard);
    }

    /**
     * When the hand has three distinct ranks, returns the rank of a card with two later matches,
     * for example 9 for K-9-9-9-2. Any other hand gives the rank at position 0, which is the
     * highest once sorted.
     */
    private static int checkThreePairINDEX(ArrayList<Cards> allcard) {

        ArrayList<Integer> listthreepairpoint = new ArrayList<Integer>();
        for (int i = 0; i < allcard.size(); i++) {
            listthreepairpoint.add(allcard.get(i).index);
        }

        HashSet<Integer> setpoint = new HashSet<Integer>(listthreepairpoint);
        ArrayList<Integer> indexthreepair = new ArrayList<Integer>(setpoint);

        if (indexthreepair.size() == 3) {
            for (int i = 0; i < allcard.size() - 1; i++) {
                int dem = 0;
                for (int j = i + 1; j < allcard.size(); j++) {
                    if (allcard.get(i).index == allcard.get(j).index) {
                        dem++;
                    }
                }
                if (dem == 2) {
                    return allcard.get(i).index;
                }
            }
        }
        return allcard.get(0).index;
    }

    private static boolean checkThreePair(ArrayList<Cards> allcard) {

        // Three distinct ranks plus a card with two later matches can only be 3+1+1. Two pair,
        // where no rank has more than one later match, and a full house, which has two distinct
        // ranks, are both rejected.
        ArrayList<Integer> listthreepairpoint = new ArrayList<Integer>();
        for (int i = 0; i < allcard.size(); i++) {
            listthreepairpoint.add(allcard.get(i).index);
        }

        HashSet<Integer> setpoint = new HashSet<Integer>(listthreepairpoint);
        ArrayList<Integer> indexthreepair = new ArrayList<Integer>(setpoint);

        if (indexthreepair.size() == 3) {
            for (int i = 0; i < allcard.size() - 1; i++) {
                int dem = 0;
                for (int j = i + 1; j < allcard.size(); j++) {
                    if (allcard.get(i).index == allcard.get(j).index) {
                        dem++;
                    }
                }
                if (dem == 2) {
                    return true;
                }
            }
        }
        return false;
    }
    ////////////////////////////////////////////////////////Straight

    private static boolean checkStaight(ArrayList<Cards> allcard) {

        // Sorted high first, a straight steps down by exactly 1 at each of its four adjacent gaps,
        // so counting four such steps is enough. A repeated rank gives a step of 0 and blocks the
        // count.
        Collections.sort(allcard, indexcomp);
        Collections.reverse(allcard);

        //2 3 4 5 6
        int dem = 0;
        for (int i = 0; i < allcard.size() - 1; i++) {
            if ((allcard.get(i).index - allcard.get(i + 1).index) == 1) {// ranks one apart
                dem++;
            }
            if (dem == 4) {
                return true;
            }
        }

        //2 3 4 5 14
        if (allcard.get(0).index == 14) { // highest card is an ace
            if (allcard.get(4).index == 2) { // lowest card is a two
                // The ace-low wheel A-5-4-3-2 sorts as 14, 5, 4, 3, 2. Skipping the ace, the three
                // gaps from 5 down to 2 must each be 1. Position 4 is read directly, so the hand
                // must hold at least five cards.
                int dem1 = 0;
                for (int i = 1; i < allcard.size() - 1; i++) {
                    if (allcard.get(i).index - allcard.get(i + 1).index == 1) {
                        dem1++;
                    }
                    if (dem1 == 3) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    ////////////////////////////////////////////////////////Flush

    private static boolean checkFlush(ArrayList<Cards> allcard) {

        // Each of the four adjacent pairs must share a suit. In a five-card hand that happens only
        // when all five suits match, whatever the order.
        int dem = 0;
        for (int i = 0; i < allcard.size() - 1; i++) {
            if (allcard.get(i).suit == allcard.get(i + 1).suit) {
                dem++;
            }
            if (dem == 4) {
                return true;
            }
        }
        return false;
    }
    ////////////////////////////////////////////////////////Full House

    private static boolean checkfullHouse(ArrayList<Cards> allcards) {

        // Two distinct ranks split either 3+2 or 4+1, and counting the cards of each rank tells
        // them apart, so four of a kind is rejected. The Integer from the list is unboxed for ==,
        // so ranks compare by value.
        ArrayList<Integer> indexlist = new ArrayList<Integer>();
        for (int i = 0; i < allcards.size(); i++) {
            indexlist.add(allcards.get(i).index);
        }

        HashSet<Integer> setpoint = new HashSet<Integer>(indexlist);
        ArrayList<Integer> indexfullhouse = new ArrayList<Integer>(setpoint);
        if (indexfullhouse.size() == 2) {

            int dem = 0;
            for (int i = 0; i < allcards.size(); i++) {
                if (indexfullhouse.get(0) == allcards.get(i).index) {
                    dem++;
                }
            }
            int dem1 = 0;
            for (int i = 0; i < allcards.size(); i++) {
                if (indexfullhouse.get(1) == allcards.get(i).index) {
                    dem1++;
                }
            }
            if ((dem == 2 && dem1 == 3) || (dem == 3 && dem1 == 2)) {
                return true;
            }
        }
        return false;

    }
    ////////////////////////////////////////////////////////FOUR OF A KIND

    private static boolean check4ofAKind(ArrayList<Cards> allcard) {

//		 2 2 2 2 5 6 7
        for (int i = 0; i < allcard.size() - 3; i++) {
            // With five cards only positions 0 and 1 are tried. After the descending sort the four
            // matching cards fill positions 0 to 3 or 1 to 4, so one of those two positions
            // belongs to the four. Each try counts all cards of that rank, itself included.
            int dem = 0;
            for (int j = 0; j < allcard.size(); j++) {
                if (allcard.get(i).index == allcard.get(j).index) {
                    dem++;
                }
            }
            if (dem == 4) {
                return true;
            }
        }
        return false;
    }

    private static boolean checkStraightFlush(ArrayList<Cards> allcard) {

        // After the descending sort, each adjacent pair must share a suit and step down by exactly
        // 1. Four such gaps make a straight flush, for example 9-8-7-6-5 of hearts.
        Collections.sort(allcard, indexcomp);
        Collections.reverse(allcard);
//		  2 3 4 5 6
        int dem = 0;
        for (int i = 0; i < allcard.size() - 1; i++) {
            if (allcard.get(i).suit == allcard.get(i + 1).suit) {
                if (allcard.get(i).index - allcard.get(i + 1).index == 1) {
                    dem++;
                }
            }
            if (dem == 4) {
                return true;
            }
        }

        //2 3 4 5 14
        if (allcard.get(0).index == 14) {// highest card is an ace
            if (allcard.get(4).index == 2) { // lowest card is a two
                if (allcard.get(0).suit == allcard.get(4).suit) { // ace and two share a suit
                    // The wheel A-5-4-3-2 needs the ace and the two in one suit, and the four
                    // cards from 5 down to 2 in that suit and in single steps.
                    int dem1 = 0;
                    for (int i = 1; i < allcard.size() - 1; i++) {
                        if (allcard.get(i).suit == allcard.get(i + 1).suit) {
                            if (allcard.get(i).index - allcard.get(i + 1).index == 1) {
                                dem1++;
                            }
                        }
                        if (dem1 == 3) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Does not sort: it relies on the caller having put the hand high first, as ScoringFiveCard
     * and ScoringFiveCardBonus do. An ace at the top plus four same-suit steps of 1 can only be
     * A-K-Q-J-10 in one suit.
     */
    private static boolean checkRoyalFlush(ArrayList<Cards> allcard) {

        if (allcard.get(0).index == 14) {

            int dem = 0;
            for (int i = 0; i < allcard.size() - 1; i++) {
                if (allcard.get(i).suit == allcard.get(i + 1).suit) {
                    if (allcard.get(i).index - allcard.get(i + 1).index == 1) {
                        dem++;
                    }
                }
                if (dem == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    
    /**
     * Orders by ascending rank through subtraction. Each sort in this file is followed by
     * Collections.reverse to put the highest rank first.
     */
    public static final Comparator<Cards> indexcomp = new Comparator<Cards>() {

        @Override
        public int compare(Cards arg0, Cards arg1) {

            return arg0.index - arg1.index;
        }
    };

}
