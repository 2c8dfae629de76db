/*
 * Central list of SharedPreferences keys for achievements and unlocks, plus helpers that read and
 * clear their flags. ACHIEVEMENTS orders 43 of the keys so callers can refer to an achievement by
 * position. checkAchievement reads the unlock flag for a position, and checkAchievementCollected
 * reads a second flag stored under the same key with "C" appended. achievements_addvalue also has
 * 43 entries, so any position from 0 to 42 is valid in both arrays. The string values, not the
 * field names, are what gets stored, so changing a value orphans flags already saved under the old
 * one.
 */
package com.melsaro.fivecarddraw.fivecarddraw.util;

import android.content.SharedPreferences;

public class AchievementsConstants {
    /**
     * These fields are plain static Strings. ACHIEVEMENTS copies their values when the class
     * initialises, so reassigning a field later does not change the array.
     */
    public static String  SENDGIFT="SENDGIFT";
    /**
     * Holds 43 values, matching the length of ACHIEVEMENTS. For example, position 0 holds 20000
     * and position 42 holds 6000.
     */
    public static final long achievements_addvalue[]={
            20000,
            15000,
            12000,
            2000,
            5000,
            3000,
            10000,
            1500,
            3000,
            4000,
            5000,
            6000,
            7000,
            8000,
            9000,
            10000,
            12000,
            15000,
            20000,
            25000,
            30000,
            35000,
            40000,
            50000,
            60000,
            70000,
            100000,
            100000,
            1500,
            2000,
            2500,
            5000,
            10000,
            50000,
            100000,
            200000,
            300000,
            400000,
            500000,
            800000,
            50000,
            5000,
            6000

    };

    /**
     * This key is not in ACHIEVEMENTS, and neither are RANK7, RANK3, WIN3INAROW, WIN5INAROW,
     * LEVELJUMPED, RANK10 and ACHIEVEMENTSHARESCORE. They therefore have no position, the check
     * helpers cannot reach them, and ResetAchievement leaves them untouched.
     */
    public static String  WIN7INAROW="WIN7INAROW";
    public static String  RANK7="RANK7";
    public static String  RANK3="RANK3";
    public static String  WIN3INAROW="WIN3INAROW";
    public static String  WIN5INAROW="WIN5INAROW";
    public static String  LEVELJUMPED="LEVELJUMPED";
    public static String  RECIEVEGIFT="RECIEVEGIFT";
    public static String  RANK10="RANK10";
    public static String  ACHIEVEMENTRoyalFlush="achievementRoyalFlush";
    public static String  ACHIEVEMENTFourofaKind="achievementFourofaKind";
    public static String  ACHIEVEMENTFullHouse="achievementFullHouse";
    /**
     * The stored key is the lowercase "achievementflush", which differs in case from the field
     * name.
     */
    public static String  ACHIEVEMENTFLUSH="achievementflush";
    public static String  ACHIEVEMENTSTRAIGHT="ACHIEVEMENTSTRAIGHT";
    public static String  ACHIEVEMENTTHREEOFAKIND="ACHIEVEMENTTHREEOFAKIND";
    public static String  ACHIEVEMENTSTRAIGHTFLUSH="ACHIEVEMENTSTRAIGHTFLUSH";
    public static String  ACHIEVEMENTLEVELUP="ACHIEVEMENTLEVELUP";
    public static String  ACHIEVEMENTLEVELUP6="ACHIEVEMENTLEVELUP6";
    public static String  ACHIEVEMENTLEVELUP10="ACHIEVEMENTLEVELUP10";
    public static String  ACHIEVEMENTLEVELUP15="ACHIEVEMENTLEVELUP15";
    public static String  ACHIEVEMENTLEVELUP19="ACHIEVEMENTLEVELUP19";
    public static String  ACHIEVEMENTLEVELUP22="ACHIEVEMENTLEVELUP22";
    public static String  ACHIEVEMENTLEVELUP26="ACHIEVEMENTLEVELUP26";
    public static String  ACHIEVEMENTLEVELUP31="ACHIEVEMENTLEVELUP31";
    public static String  ACHIEVEMENTLEVELUP34="ACHIEVEMENTLEVELUP34";
    public static String  ACHIEVEMENTLEVELUP40="ACHIEVEMENTLEVELUP40";
    public static String  ACHIEVEMENTLEVELUP45="ACHIEVEMENTLEVELUP45";
    public static String  ACHIEVEMENTLEVELUP51="ACHIEVEMENTLEVELUP51";
    public static String  ACHIEVEMENTLEVELUP55="ACHIEVEMENTLEVELUP55";
    public static String  ACHIEVEMENTLEVELUP65="ACHIEVEMENTLEVELUP65";
    public static String  ACHIEVEMENTLEVELUP71="ACHIEVEMENTLEVELUP71";
    public static String  ACHIEVEMENTLEVELUP80="ACHIEVEMENTLEVELUP80";
    public static String  ACHIEVEMENTLEVELUP87="ACHIEVEMENTLEVELUP87";
    public static String  ACHIEVEMENTLEVELUP95="ACHIEVEMENTLEVELUP95";
    public static String  ACHIEVEMENTLEVELUP100="ACHIEVEMENTLEVELUP100";
    public static String  ACHIEVEMENTWIN1M="ACHIEVEMENTWIN1M";
    public static String  ACHIEVEMENTBET1M="ACHIEVEMENTBET1M";
    public static String  ACHIEVEMENTSHARESCORE="ACHIEVEMENTSHARESCORE";

    public static String UNLOCKTABLE4="UNLOCKTABLE4";
    public static String UNLOCKTABLE5="UNLOCKTABLE5";
    public static String UNLOCKTABLE6="UNLOCKTABLE6";
    public static String UNLOCKTABLE7="UNLOCKTABLE7";
    public static String UNLOCKTABLE8="UNLOCKTABLE8";
    public static String UNLOCKTABLE9="UNLOCKTABLE9";
    public static String UNLOCKTABLE10="UNLOCKTABLE10";
    public static String UNLOCKTABLE11="UNLOCKTABLE11";
    public static String UNLOCKTABLE12="UNLOCKTABLE12";
    public static String UNLOCKTABLE13="UNLOCKTABLE13";
    public static String UNLOCKTABLE14="UNLOCKTABLE14";
    public static String UNLOCKTABLE15="UNLOCKTABLE15";
    public static String HIGHSCORE="HIGHSCORE";

    /**
     * Order matters because callers address entries by index. Positions 0 to 6 are the hand keys,
     * 7 to 25 the level milestones, and 26 and 27 the 1M win and bet. Positions 28 to 39 are table
     * unlocks 4 to 15, and HIGHSCORE, SENDGIFT and RECIEVEGIFT sit at 40 to 42. Inserting an entry
     * shifts every later position.
     */
    public static final String ACHIEVEMENTS[] = {
            ACHIEVEMENTRoyalFlush,
            ACHIEVEMENTFourofaKind,
            ACHIEVEMENTFullHouse,
            ACHIEVEMENTFLUSH,
            ACHIEVEMENTSTRAIGHT,
            ACHIEVEMENTTHREEOFAKIND,
            ACHIEVEMENTSTRAIGHTFLUSH,
            ACHIEVEMENTLEVELUP,
            ACHIEVEMENTLEVELUP6,
            ACHIEVEMENTLEVELUP10,
            ACHIEVEMENTLEVELUP15,
            ACHIEVEMENTLEVELUP19,
            ACHIEVEMENTLEVELUP22,
            ACHIEVEMENTLEVELUP26,
            ACHIEVEMENTLEVELUP31,
            ACHIEVEMENTLEVELUP34,
            ACHIEVEMENTLEVELUP40,
            ACHIEVEMENTLEVELUP45,
            ACHIEVEMENTLEVELUP51,
            ACHIEVEMENTLEVELUP55,
            ACHIEVEMENTLEVELUP65,
            ACHIEVEMENTLEVELUP71,
            ACHIEVEMENTLEVELUP80,
            ACHIEVEMENTLEVELUP87,
            ACHIEVEMENTLEVELUP95,
            ACHIEVEMENTLEVELUP100,
            ACHIEVEMENTWIN1M,
            ACHIEVEMENTBET1M,
            UNLOCKTABLE4,
            UNLOCKTABLE5,
            UNLOCKTABLE6,
            UNLOCKTABLE7,
            UNLOCKTABLE8,
            UNLOCKTABLE9,
            UNLOCKTABLE10,
            UNLOCKTABLE11,
            UNLOCKTABLE12,
            UNLOCKTABLE13,
            UNLOCKTABLE14,
            UNLOCKTABLE15,
            HIGHSCORE,
            SENDGIFT ,
            RECIEVEGIFT
    };

    /**
     * Position must be 0 to 42, or the array access throws ArrayIndexOutOfBoundsException. An
     * unset key reads as false. For example, position 3 reads "achievementflush".
     */
    public static boolean checkAchievement(int position,final SharedPreferences prefs) {
       return  prefs.getBoolean(ACHIEVEMENTS[position], false);
    }

    /**
     * Uses a separate flag from the unlock flag. For example, position 3 reads "achievementflushC"
     * and position 0 reads "achievementRoyalFlushC".
     */
    public static boolean checkAchievementCollected(int position,final SharedPreferences prefs) {
        return  prefs.getBoolean(ACHIEVEMENTS[position]+"C", false);
    }

    /**
     * Sets the unlock flag of each of the 43 listed keys to false but leaves the "C" collected
     * flags as they are. commit() writes synchronously on the calling thread.
     */
    public static void ResetAchievement(SharedPreferences prefs) {
       SharedPreferences.Editor editor = prefs.edit();
        for (int i=0;i<ACHIEVEMENTS.length;i++){
            editor.putBoolean(ACHIEVEMENTS[i],false);
        }
        editor.commit();
    }
}
