/*
 * Starts SplashScreen from clean preferences and checks a first launch. The splash screen obtains
 * a guest game id from the server, which a fresh server is expected to hand out as "1". It also
 * seeds balance 50000, level 1 and a launch count of 1, then moves on to LoginScreen after a
 * delay.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends ScreenTestBase {

    @Test
    public void firstLaunchStartsTheGuestAndOpensLogin() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> prefs().getString("gameid", "").length() > 0);
        // Once the id is stored, 3000 ms of looper time must not yet start the next screen, while
        // 600 ms more must.
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(600);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(50000, prefs().getLong("BALANCE", 0));
        assertEquals(1, prefs().getInt("currentlevel", 0));
        assertEquals(1, prefs().getLong("launch_count", 0));
        assertEquals("1", prefs().getString("gameid", ""));
    }
}
