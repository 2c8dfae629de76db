/*
 * Checks that FeedBackScreen refuses text under ten characters and posts longer text, with the
 * stored user name, to the test server before closing.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedBackScreenTest extends ScreenTestBase {

    @Test
    public void feedbackOfTenCharactersIsPostedElseRefused() throws Exception {
        prefs().edit().putString("gameid", "7").putString("USERNAME", "Ann").commit();
        FeedBackScreen f = Robolectric.buildActivity(FeedBackScreen.class).setup().get();
        idle(100);
        EditText text = (EditText) f.findViewById(FeedBackScreen.ID_ADDTEXT);
        // "too short" has nine characters, one below the minimum, so the screen must stay open.
        text.setText("too short");
        f.findViewById(FeedBackScreen.ID_SUBMIT).performClick();
        assertEquals("Minimum 10 characters", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());

        // "Nice game!" has exactly ten characters, the shortest length the screen accepts.
        text.setText("Nice game!");
        f.findViewById(FeedBackScreen.ID_SUBMIT).performClick();
        // The test waits for the screen to finish instead of asserting at once, and only then
        // reads the toast and the server's single record.
        waitFor(() -> f.isFinishing());
        assertEquals("Thanks for the Feedback!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getFeedback().size());
        assertEquals("Nice game!", server.getFeedback().get(0).get("message"));
        assertEquals("Ann", server.getFeedback().get(0).get("name"));
    }
}
