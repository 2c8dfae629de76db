/*
 * Builds a new ordered deck on each call. The four suits come in the order of the Cards constants,
 * each from ace to king, and each card gets its drawable from a suit-by-rank table. Every call
 * creates new Cards objects, so callers may shuffle or change them without affecting another deck.
 */
package com.melsaro.fivecarddraw.fivecarddraw.util;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.model.Cards;

import java.util.ArrayList;

public class ArrangeCards {
    /** Card art by suit (clubs, diamonds, hearts, spades) and rank 1-13, the ace first. */
    private static final int[][] IMAGES = {
            {R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7,
                    R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11, R.drawable.c12, R.drawable.c13},
            {R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4, R.drawable.d5, R.drawable.d6, R.drawable.d7,
                    R.drawable.d8, R.drawable.d9, R.drawable.d10, R.drawable.d11, R.drawable.d12, R.drawable.d13},
            {R.drawable.h1, R.drawable.h2, R.drawable.h3, R.drawable.h4, R.drawable.h5, R.drawable.h6, R.drawable.h7,
                    R.drawable.h8, R.drawable.h9, R.drawable.h10, R.drawable.h11, R.drawable.h12, R.drawable.h13},
            {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7,
                    R.drawable.s8, R.drawable.s9, R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13}};

    /** The 52 cards in order, index 2-14 with the ace as 14. */
    public static ArrayList<Cards> initCards() {
        // A capacity of 52 matches the 4 x 13 loop.
        ArrayList<Cards> cards = new ArrayList<Cards>(52);
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= 13; rank++) {
                // The table column is rank - 1 because the art starts at the ace, while the index
                // moves the ace to 14 so it outranks the king. For hearts, rank 1 gives Cards(14,
                // 2, h1) and rank 13 gives Cards(13, 2, h13).
                cards.add(new Cards(rank == 1 ? 14 : rank, suit, IMAGES[suit][rank - 1]));
            }
        }
        return cards;
    }
}
