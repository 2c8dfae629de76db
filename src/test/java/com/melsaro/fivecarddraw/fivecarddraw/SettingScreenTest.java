/*
 * Exercises the settings screen: the sound and notification toggles with their on/off images,
 * logging out for each login type, and deleting the account on the game server. Preferences are
 * seeded before each open() and read back afterwards. Server-side effects are checked through
 * WebService requests to the server that ScreenTestBase starts.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingScreenTest extends ScreenTestBase {

    private static SettingScreen open() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        idle(100);
        return settings;
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, read through its
     * shadow; this tells setting_on apart from setting_off.
     */
    private static int art(SettingScreen s, int id) {
        return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Logging out or deleting is expected to start SplashScreen and finish the settings screen.
     */
    private static void assertOpensSplash(SettingScreen s) {
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void togglesAreStoredAndShown() {
        // The notification permission is granted first, and both settings start on, so the first
        // clicks turn both off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs().edit().putString("gameid", "7").putBoolean("SOUNDSONOFF", true)
                .putBoolean("notificationenabled", true).commit();
        SettingScreen s = open();
        assertEquals(R.drawable.setting_on, art(s, SettingScreen.SOUND));
        assertEquals(R.drawable.setting_on, art(s, SettingScreen.NOTIFICATION));

        s.findViewById(SettingScreen.SOUND).performClick();
        s.findViewById(SettingScreen.NOTIFICATION).performClick();
        assertFalse(prefs().getBoolean("SOUNDSONOFF", true));
        assertFalse(prefs().getBoolean("notificationenabled", true));
        assertEquals(R.drawable.setting_off, art(s, SettingScreen.SOUND));
        assertEquals(R.drawable.setting_off, art(s, SettingScreen.NOTIFICATION));

        // A third click turns notifications back on. The fresh screen opened at the end shows that
        // sound off was read back from preferences rather than kept in the old view.
        s.findViewById(SettingScreen.NOTIFICATION).performClick();
        assertTrue(prefs().getBoolean("notificationenabled", false));
        assertEquals(R.drawable.setting_on, art(s, SettingScreen.NOTIFICATION));
        assertEquals(R.drawable.setting_off, art(open(), SettingScreen.SOUND));
    }

    @Test
    public void logOutForEachLoginTypeReturnsToSplash() throws Exception {
        // An empty game id with login type "0" is a guest without an id; opening settings obtains
        // one, and the test waits for it before logging out.
        prefs().edit().putString("gameid", "").putString("LOGINTYPE", "0").commit();
        SettingScreen s = open();
        waitFor(() -> prefs().getString("gameid", "").length() > 0);
        assertEquals("You are logged in as Guest.", ((TextView) s.findViewById(SettingScreen.LOGOUTTXT)).getText().toString());
        s.findViewById(SettingScreen.LOGOUT).performClick();
        assertOpensSplash(s);

        // A Firebase user is signed in once before the loop, so the final assertion shows that
        // logging out also signs it out of FirebaseAuth.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("{\"id\":\"g1\"}", null));
        // Types "1" (Facebook) and "2" (Google) must both come back as a guest: login type "0",
        // name "Guest", and an empty id and image URL.
        for (String type : new String[] {"1", "2"}) {
            prefs().edit().putString("LOGINTYPE", type).putString("USERNAME", "Ann").putString("LOGINID", "g1")
                    .putString("IMGURL", "http://127.0.0.1/a.png").putLong("BALANCE", 4321).commit();
            // The current game id is kept because logging out asks for a new one. The Facebook
            // case then looks up its saved session under this old id.
            String id = prefs().getString("gameid", "");
            s = open();
            assertEquals("You are logged in as Ann.", ((TextView) s.findViewById(SettingScreen.LOGOUTTXT)).getText().toString());
            s.findViewById(SettingScreen.LOGOUT).performClick();
            assertOpensSplash(s);
            assertEquals("0", prefs().getString("LOGINTYPE", ""));
            assertEquals("Guest", prefs().getString("USERNAME", ""));
            assertEquals("", prefs().getString("LOGINID", "x"));
            assertEquals("", prefs().getString("IMGURL", "x"));
            // a new guest id is asked for; a Facebook user's session is saved first, under the old id
            waitFor(() -> prefs().getString("gameid", "").length() > 0);
            if (type.equals("1")) {
                // The BALANCE of 4321 seeded above must appear as the balance in the leaderboard
                // reply for the old id.
                waitFor(() -> new WebService().getRequest(WebService.LEADERBOARD + id).contains("\"balance\":\"4321\""));
            }
        }
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void deleteAccountOnTheServerResetsTheGame() throws Exception {
        prefs().edit().putString("gameid", "").commit();
        SettingScreen s = open();
        waitFor(() -> prefs().getString("gameid", "").length() > 0);
        // Every value is set away from its default after the id arrives, so the reset to balance
        // 50000, level 1, ads on and zero session hands can be seen.
        prefs().edit().putLong("BALANCE", 999).putInt("currentlevel", 9).putBoolean("removeadd", true)
                .putLong("SESSIONHANDSPLAYED", 12).commit();

        s.findViewById(SettingScreen.DELETE).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete runs off the main thread, so the test waits until the server's answer has
        // finished the screen.
        waitFor(() -> s.isFinishing());
        assertOpensSplash(s);
        assertEquals(50000, prefs().getLong("BALANCE", 0));
        assertEquals(1, prefs().getInt("currentlevel", 0));
        assertFalse(prefs().getBoolean("removeadd", true));
        assertEquals(0, prefs().getLong("SESSIONHANDSPLAYED", -1));
        assertEquals("", prefs().getString("gameid", "x"));

        // the server no longer knows that id: it answers "false"
        prefs().edit().putString("gameid", "999").commit();
        // On failure the screen must stay open and the balance must keep its reset value of 50000.
        SettingScreen again = open();
        again.findViewById(SettingScreen.DELETE).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(50000, prefs().getLong("BALANCE", 0));
    }
}
