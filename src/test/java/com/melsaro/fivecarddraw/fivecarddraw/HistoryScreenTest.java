/*
 * Seeds the session counters, opens HistoryScreen and checks the figures it shows, then checks
 * that Clear zeroes both the counters and the labels and that Skip closes the screen.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryScreenTest extends ScreenTestBase {

    private static String text(HistoryScreen h, int id) {
        return ((TextView) h.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSessionFiguresAndResetsThem() {
        prefs().edit().putString("gameid", "7").putLong("SESSIONHANDSPLAYED", 4).putLong("SESSIONWINCOUNT", 1)
                .putLong("SESSIONTOTALLOSE", 2).putLong("SESSIONTOTALFOLD", 1).putInt("SESSIONBONUSPLAYCOUNT", 3)
                .putInt("SESSIONBONUSWINCOUNT", 2).putLong("SESSIONPUSHCOUNT", 1).commit();
        HistoryScreen h = Robolectric.buildActivity(HistoryScreen.class).setup().get();
        idle(100);
        // Win, lose and fold are shares of the 4 hands shown with two decimals: 1/4 gives 25.00%
        // and 2/4 gives 50.00%; the push count is not shown among them.
        assertEquals("4", text(h, HistoryScreen.TOTALHANDSPLAYED));
        assertEquals("25.00%", text(h, HistoryScreen.TextWin));
        assertEquals("50.00%", text(h, HistoryScreen.TextLose));
        assertEquals("25.00%", text(h, HistoryScreen.TextFold));
        assertEquals("3", text(h, HistoryScreen.BONUSPLAYED));
        // Bonus wins use another format: 2 of 3 shows as 66 %, with the fraction cut off rather
        // than rounded.
        assertEquals("66 %", text(h, HistoryScreen.BONUSWON));

        h.findViewById(HistoryScreen.CLEAR).performClick();
        assertEquals(0, prefs().getLong("SESSIONHANDSPLAYED", -1));
        assertEquals(0, prefs().getLong("SESSIONWINCOUNT", -1));
        assertEquals(0, prefs().getInt("SESSIONBONUSWINCOUNT", -1));
        assertEquals(0, prefs().getLong("SESSIONPUSHCOUNT", -1));
        assertEquals("0", text(h, HistoryScreen.TOTALHANDSPLAYED));
        // With no hands the labels read 0 % instead of dividing by zero.
        assertEquals("0 %", text(h, HistoryScreen.TextWin));
        assertEquals("0 %", text(h, HistoryScreen.BONUSWON));

        h.findViewById(HistoryScreen.SKIP).performClick();
        assertTrue(h.isFinishing());
    }
}
