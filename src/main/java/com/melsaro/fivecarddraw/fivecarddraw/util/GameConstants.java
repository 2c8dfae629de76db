package com.melsaro.fivecarddraw.fivecarddraw.util;

/**
 * The tables and the level-based rewards. lockVal[n] is the level that opens table n and
 * MaxValue[n] the largest ante that table takes; both hold one entry per table.
 */
public class GameConstants {
    public static final int lockVal[] = {1, 1, 1, 3, 5, 8, 11, 14, 17, 20, 24, 28, 32, 36, 40};

    public static final long MaxValue[] = {
            1000L, 5000L, 10000L, 50000L, 100000L,
            500000L, 1000000L, 5000000L, 10000000L, 50000000L,
            100000000L, 500000000L, 1000000000L, 5000000000L, 10000000000L};

    private static final int BONUS_VALUES[] = {500, 1000, 1500, 2000, 2500, 3000, 4000, 5000, 7500, 10000};

    /** Chips for watching a rewarded video. */
    public static long getWatchValues(int level) {
        return 1000L * Math.max(level, 1);
    }

    /** The amounts on the daily bonus wheel. */
    public static int[] getBonusValues(int level) {
        int values[] = new int[BONUS_VALUES.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = BONUS_VALUES[i] * Math.max(level, 1);
        }
        return values;
    }
}
