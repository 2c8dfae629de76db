package com.melsaro.fivecarddraw.fivecarddraw.model;

/**
 * One playing card. index runs 2 to 14 with the ace as 14, suit is one of the constants below and
 * image is the card's drawable (suit letter c, d, h, s and rank 1-13, the ace as 1).
 */
public class Cards {
    public static final int CLUBS = 0;
    public static final int DIAMONDS = 1;
    public static final int HEARTS = 2;
    public static final int SPADES = 3;

    public int index;
    public int suit;
    public int image;

    public Cards(int index, int suit, int image) {
        this.index = index;
        this.suit = suit;
        this.image = image;
    }

    public Cards newcopy() {
        return new Cards(index, suit, image);
    }
}
