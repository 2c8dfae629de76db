/*
 * Drives the login screen under Robolectric against the game server that ScreenTestBase starts.
 * The tests cover entering as guest, a Google sign-in that is cancelled and then completed, a
 * Google account that gives only an email, and a Google tap with no network. Each test opens the
 * screen through openLogin and clicks buttons by the LoginScreen ID constants. It then checks the
 * outcome through the activity shadow's started intents, the latest toast or dialog, and the
 * "pref" preferences.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends ScreenTestBase {

    private LoginScreen openLogin() {
        // setup() takes the activity through create, start and resume; the 100 ms idle then runs
        // whatever start-up posted to the main looper before a test clicks anything.
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        idle(100);
        return login;
    }

    @Test
    public void guestOpensHome() {
        LoginScreen login = openLogin();
        login.findViewById(LoginScreen.ID_GUEST).performClick();
        assertEquals(HomeScreen.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void googleAccountSignsInCancelledOneStays() throws Exception {
        LoginScreen login = openLogin();
        // The screen's start-up stores a game id without blocking the main thread, so waitFor
        // polls for it; the last check of this test looks the user up on the server under this id.
        waitFor(() -> prefs().getString("gameid", "").length() > 0);
        String gameid = prefs().getString("gameid", "");

        login.findViewById(LoginScreen.ID_GOOGLE).performClick();
        // The Google button must start the sign-in intent for a result with request code
        // BaseActivity.RC_SIGN_IN; the test answers that intent itself through receiveResult.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(BaseActivity.RC_SIGN_IN, signIn.requestCode);
        // A cancelled result with no data must show the toast, keep the screen open and leave
        // LOGINTYPE at its default "0".
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle(100);
        assertEquals("Google sign in cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("0", prefs().getString("LOGINTYPE", "0"));

        login.findViewById(LoginScreen.ID_GOOGLE).performClick();
        // For a full account the expected mapping is name to USERNAME, photo to IMGURL, id to
        // LOGINID and login type "2", after which HomeScreen opens and this screen finishes.
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com")
                .putExtra(GoogleSignIn.EXTRA_ID, "g-42").putExtra(GoogleSignIn.EXTRA_NAME, "Ann Lee")
                .putExtra(GoogleSignIn.EXTRA_PHOTO, "http://127.0.0.1/ann.png");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        idle(100);
        assertEquals("Ann Lee", prefs().getString("USERNAME", ""));
        assertEquals("http://127.0.0.1/ann.png", prefs().getString("IMGURL", ""));
        assertEquals("g-42", prefs().getString("LOGINID", ""));
        assertEquals("2", prefs().getString("LOGINTYPE", ""));
        assertEquals(HomeScreen.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The session (UpdateUser) reached the server under the guest's game id.
        waitFor(() -> new WebService().getRequest(WebService.LEADERBOARD + gameid).contains("Ann Lee"));
    }

    @Test
    public void googleAccountWithoutNameIsNamedByEmail() {
        LoginScreen login = openLogin();
        login.findViewById(LoginScreen.ID_GOOGLE).performClick();
        // Only an email is given, so USERNAME is expected to fall back to the email.
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        idle(100);
        assertEquals("ann@example.com", prefs().getString("USERNAME", ""));
    }

    @Test
    public void googleOfflineShowsNoInternet() {
        LoginScreen login = openLogin();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection: no sign-in intent may start,
        // and a dialog is shown instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        login.findViewById(LoginScreen.ID_GOOGLE).performClick();
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
