/*
 * A lookup table giving the four chip values offered at each level, returned as a new long array
 * on every call. Levels 0 to 37 each have their own case. Any other value, including a negative
 * one, falls to the default, which repeats level 37. Within a level the four values rise from
 * smallest to largest. The largest chip grows at every level, from 50 at level 0 to 10000000000000
 * at level 37, and the smallest chip never falls from one level to the next.
 */
package com.melsaro.fivecarddraw.fivecarddraw.util;

public class ChipsValue {
    /**
     * Method return the array chips values. The return values depends upon the level the user reached.
     */
    public static long[] getchipsValues(int level) {
              // A new array is made per call, so a caller can change its copy without affecting
              // later calls. Every path, the default included, fills all four slots.
              long chipsValue[]=new long[4];
        // There is no range check before the switch, so an out-of-range level reaches the default
        // instead of failing or leaving the slots at zero.
        switch (level) {
            // The starting level offers chips of 10, 20, 30 and 50.
            case 0:

                chipsValue[0]=10;
                chipsValue[1]=20;
                chipsValue[2]=30;
                chipsValue[3]=50;
                break;
            case 1:

                chipsValue[0]=20;
                chipsValue[1]=50;
                chipsValue[2]=100;
                chipsValue[3]=200;
                break;
            case 2:

                chipsValue[0]=50;
                chipsValue[1]=100;
                chipsValue[2]=200;
                chipsValue[3]=500;
                break;
            case 3:

                chipsValue[0]=100;
                chipsValue[1]=500;
                chipsValue[2]=1000;
                chipsValue[3]=2000;
                break;
            case 4:

                chipsValue[0]=500;
                chipsValue[1]=1000;
                chipsValue[2]=2000;
                chipsValue[3]=5000;
                break;
            case 5:

                // Levels 5, 6 and 7 share a smallest chip of 1000 and differ only above it. Their
                // top chips are 10000, 15000 and 20000.
                chipsValue[0]=1000;
                chipsValue[1]=2000;
                chipsValue[2]=5000;
                chipsValue[3]=10000;
                break;
            case 6:

                chipsValue[0]=1000;
                chipsValue[1]=5000;
                chipsValue[2]=10000;
                chipsValue[3]=15000;
                break;
            case 7:

                chipsValue[0]=1000;
                chipsValue[1]=5000;
                chipsValue[2]=10000;
                chipsValue[3]=20000;
                break;
            case 8:

                chipsValue[0]=5000;
                chipsValue[1]=10000;
                chipsValue[2]=20000;
                chipsValue[3]=25000;
                break;

            case 9:
                chipsValue[0]=5000;
                chipsValue[1]=10000;
                chipsValue[2]=20000;
                chipsValue[3]=30000;
                break;
            case 10:
                chipsValue[0]=10000;
                chipsValue[1]=20000;
                chipsValue[2]=30000;
                chipsValue[3]=50000;
                break;
            case 11:

                chipsValue[0]=10000;
                chipsValue[1]=20000;
                chipsValue[2]=50000;
                chipsValue[3]=75000;
                break;
            // Here the smallest chip rises from 10000 at level 11 to 20000, while the top chip
            // rises from 75000 to 100000.
            case 12:

                chipsValue[0]=20000;
                chipsValue[1]=50000;
                chipsValue[2]=75000;
                chipsValue[3]=100000;
                break;
            case 13:

                chipsValue[0]=50000;
                chipsValue[1]=75000;
                chipsValue[2]=100000;
                chipsValue[3]=250000;
                break;
            case 14:

                chipsValue[0]=50000;
                chipsValue[1]=100000;
                chipsValue[2]=200000;
                chipsValue[3]=500000;
                break;
            case 15:

                chipsValue[0]=100000;
                chipsValue[1]=200000;
                chipsValue[2]=500000;
                chipsValue[3]=1000000;
                break;
            case 16:

                chipsValue[0]=200000;
                chipsValue[1]=500000;
                chipsValue[2]=750000;
                chipsValue[3]=1500000;
                break;
            case 17:

                chipsValue[0]=200000;
                chipsValue[1]=500000;
                chipsValue[2]=1000000;
                chipsValue[3]=2000000;
                break;

            case 18:
                chipsValue[0]=500000;
                chipsValue[1]=750000;
                chipsValue[2]=1000000;
                chipsValue[3]=2500000;
                break;
            case 19:

                chipsValue[0]=500000;
                chipsValue[1]=1000000;
                chipsValue[2]=2000000;
                chipsValue[3]=3000000;
                break;
            case 20:

                chipsValue[0]=500000;
                chipsValue[1]=1000000;
                chipsValue[2]=2000000;
                chipsValue[3]=4000000;
                break;
            case 21:

                // Levels 21 to 24 all start at 1000000, and only their upper chips grow. The top
                // chip ends at 25000000 for level 24.
                chipsValue[0]=1000000;
                chipsValue[1]=2000000;
                chipsValue[2]=3000000;
                chipsValue[3]=5000000;
                break;
            case 22:

                chipsValue[0]=1000000;
                chipsValue[1]=2000000;
                chipsValue[2]=5000000;
                chipsValue[3]=10000000;
                break;
            case 23:

                chipsValue[0]=1000000;
                chipsValue[1]=5000000;
                chipsValue[2]=10000000;
                chipsValue[3]=20000000;
                break;
            case 24:

                chipsValue[0]=1000000;
                chipsValue[1]=5000000;
                chipsValue[2]=10000000;
                chipsValue[3]=25000000;
                break;
            case 25:

                chipsValue[0]=5000000;
                chipsValue[1]=10000000;
                chipsValue[2]=20000000;
                chipsValue[3]=50000000;
                break;

            // The top chip jumps to 250000000, five times the 50000000 of level 25.
            case 26:
                chipsValue[0]=10000000;
                chipsValue[1]=50000000;
                chipsValue[2]=100000000;
                chipsValue[3]=250000000;
                break;
            case 27:

                chipsValue[0]=50000000;
                chipsValue[1]=100000000;
                chipsValue[2]=200000000;
                chipsValue[3]=500000000;
                break;
            case 28:

                // 2500000000 is the first value above Integer.MAX_VALUE (2147483647), so it needs
                // the L suffix. The smaller literals are int and widen to long on assignment.
                chipsValue[0]=100000000;
                chipsValue[1]=500000000;
                chipsValue[2]=1000000000;
                chipsValue[3]=2500000000L;
                break;
            case 29:

                // 2000000000 still fits in an int and needs no suffix, while 5000000000 does not.
                chipsValue[0]=500000000;
                chipsValue[1]=1000000000;
                chipsValue[2]=2000000000;
                chipsValue[3]=5000000000L;
                break;
            case 30:

                chipsValue[0]=500000000;
                chipsValue[1]=1000000000;
                chipsValue[2]=5000000000L;
                chipsValue[3]=10000000000L;
                break;
            case 31:

                chipsValue[0]=1000000000;
                chipsValue[1]=5000000000L;
                chipsValue[2]=10000000000L;
                chipsValue[3]=20000000000L;
                break;
            case 32:

                chipsValue[0]=5000000000L;
                chipsValue[1]=10000000000L;
                chipsValue[2]=20000000000L;
                chipsValue[3]=50000000000L;
                break;

            case 33:
                // From this level on, every chip exceeds the int range and must be written as a
                // long literal.
                chipsValue[0]=10000000000L;
                chipsValue[1]=50000000000L;
                chipsValue[2]=100000000000L;
                chipsValue[3]=200000000000L;
                break;
            case 34:

                chipsValue[0]=50000000000L;
                chipsValue[1]=100000000000L;
                chipsValue[2]=200000000000L;
                chipsValue[3]=500000000000L;
                break;
            case 35:

                chipsValue[0]=100000000000L;
                chipsValue[1]=500000000000L;
                chipsValue[2]=1000000000000L;
                chipsValue[3]=2000000000000L;
                break;
            case 36:

                chipsValue[0]=500000000000L;
                chipsValue[1]=1000000000000L;
                chipsValue[2]=2000000000000L;
                chipsValue[3]=5000000000000L;
                break;
            case 37:

                // Level 37 matches the default exactly, so every level above 37 keeps these
                // values.
                chipsValue[0]=1000000000000L;
                chipsValue[1]=2000000000000L;
                chipsValue[2]=5000000000000L;
                chipsValue[3]=10000000000000L;
                break;default:

                chipsValue[0]=1000000000000L;
                chipsValue[1]=2000000000000L;
                chipsValue[2]=5000000000000L;
                chipsValue[3]=10000000000000L;
        }
        // Index 0 holds the smallest chip and index 3 the largest, for every level.
        return chipsValue;
    }
}
