package com.melsaro.fivecarddraw.fivecarddraw.rules;

import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;

import java.util.ArrayList;

/**
 * Picks the matching cards out of a hand. The cards returned are the hand's own objects, so
 * Rules can removeAll them to leave the kickers.
 */
public class FindCard {

    /** The two cards of the pair. */
    public static ArrayList<Cards> findpair(ArrayList<Cards> allcards) {
        return findSameIndex(allcards, 2);
    }

    /** The three cards of three of a kind, also the trips of a full house. */
    public static ArrayList<Cards> findThreePair(ArrayList<Cards> allcards) {
        return findSameIndex(allcards, 3);
    }

    /** The four cards of two pairs. */
    public static ArrayList<Cards> find2pair(ArrayList<Cards> allcards) {
        return findSameIndex(allcards, 2);
    }

    private static ArrayList<Cards> findSameIndex(ArrayList<Cards> allcards, int count) {
        ArrayList<Cards> found = new ArrayList<Cards>();
        for (Cards card : allcards) {
            int same = 0;
            for (Cards other : allcards) {
                if (other.index == card.index) {
                    same++;
                }
            }
            if (same == count) {
                found.add(card);
            }
        }
        return found;
    }
}
