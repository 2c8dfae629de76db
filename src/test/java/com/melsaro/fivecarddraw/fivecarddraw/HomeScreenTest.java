/*
 * Drives HomeScreen through the labels it fills from the stored balance, name, level and bonus
 * state. It also covers the rating prompt, free chips for a video, the invite and feedback
 * dialogs, and the table list. openHome and tapOnHome are static so other tests can open Home too;
 * LeaderBoardScreenTest uses tapOnHome to get the intent Home starts. One test keeps an
 * ActivityController so it can stop Home, spin on BonusScreen and then bring Home back to read the
 * countdown.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.util.GameConstants;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends ScreenTestBase {

    static HomeScreen openHome() {
        prefs().edit().putBoolean("notification_once", false).commit();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idle(300);
        return home;
    }

    /** Opens Home, taps the view with this id and answers the screen it starts. */
    static Intent tapOnHome(int id) {
        HomeScreen home = openHome();
        home.findViewById(id).performClick();
        // Answers null when the tapped view starts no screen.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(HomeScreen home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBalanceNameAndLevel() {
        prefs().edit().putLong("BALANCE", 123456).putString("USERNAME", "Guest").putString("gameid", "7")
                .putInt("currentlevel", 4).putInt("levelprogress", 40).commit();
        HomeScreen home = openHome();
        assertEquals("$ 123,456", text(home, HomeScreen.ID_BALANCE));
        // The shown name is the user name with the game id appended: Guest + 7.
        assertEquals("Guest7", text(home, HomeScreen.ID_USERNAME_TEXT));
        assertEquals("Level 4", text(home, HomeScreen.ID_PROGRESSBAR_TEXT));
        assertEquals(40f, ((CircularProgressBar) home.findViewById(HomeScreen.ID_PROGRESSBAR)).getProgress(), 0f);
        // At level 4 the video offer reads $4,000.
        assertEquals("Free $4,000 Chips", text(home, HomeScreen.ID_WATCH_AMOUNT));
        assertEquals("AVAILABLE", text(home, HomeScreen.ID_COLLECT_BONUS));
        // This launch opens no dialog, unlike the launch below with five launches and an old
        // first-launch date.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appRaterAsksAfterFiveLaunchesAndThreeDays() {
        // Five launches and a first launch four days back meet both thresholds in the test name,
        // so the rating dialog is shown.
        prefs().edit().putLong("launch_count", 5)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 3600 * 1000).commit();
        openHome();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate 5 Card Draw Poker", shadowOf(rate).getTitle());
    }

    @Test
    public void freeChipsForAVideo() {
        prefs().edit().putLong("BALANCE", 50000).putInt("currentlevel", 3).commit();
        HomeScreen home = openHome();
        home.findViewById(HomeScreen.ID_WATCH_VIDEO).performClick();
        idle(500);
        // The expected reward comes from the same level table, getWatchValues(3).
        long chips = GameConstants.getWatchValues(3);
        assertEquals(50000 + chips, prefs().getLong("BALANCE", 0));
        assertEquals("$ " + home.formatBalanceWithComma(50000 + chips), text(home, HomeScreen.ID_BALANCE));
        AlertDialog congrats = dialog("Congrats!");
        assertEquals("$" + chips + " chips added.", ((TextView) congrats.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void afterTheSpinHomeCountsDownToTheNextBonus() throws InterruptedException {
        prefs().edit().putBoolean("notification_once", false).commit();
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        idle(300);
        HomeScreen home = controller.get();
        TextView state = home.findViewById(HomeScreen.ID_COLLECT_BONUS);
        View bonusImage = home.findViewById(HomeScreen.ID_COLLECT_BONUSIMG);
        assertEquals("AVAILABLE", state.getText().toString());
        bonusImage.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // Home is paused and stopped while BonusScreen runs, then restarted, so its resume sees
        // the new end time.
        controller.pause().stop();
        BonusScreen bonus = Robolectric.buildActivity(BonusScreen.class, open).setup().get();
        idle(100);
        bonus.findViewById(BonusScreen.ID_SPIN).performClick();
        idle(5000);
        controller.restart().start().resume();
        // The pattern lets the countdown read anything from 2:00:00 to 2:00:09, matching the
        // spin's window for the wait.
        assertTrue(state.getText().toString(), state.getText().toString().matches("Next in: 2:00:0\\d"));
        assertEquals(R.drawable.home_bonus_off, shadowOf(bonusImage.getBackground()).getCreatedFromResId());
        bonusImage.performClick();
        // While the wait runs, tapping the bonus image starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        // An end time 1.5 s ahead, picked up on resume, lets the countdown reach AVAILABLE within
        // waitFor.
        prefs().edit().putLong("timetillend", System.currentTimeMillis() + 1500).commit();
        controller.pause().resume();
        waitFor(() -> state.getText().toString().equals("AVAILABLE"));
        assertEquals(R.drawable.home_bonus, shadowOf(bonusImage.getBackground()).getCreatedFromResId());
        bonusImage.performClick();
        assertEquals(BonusScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static AlertDialog dialog(String title) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return d;
    }

    private static void answer(String title, int button) {
        dialog(title).getButton(button).performClick();
        idle(10);
    }

    @Test
    public void inviteSharesTheLinkAndFeedbackAsksRateOrFeedback() {
        HomeScreen home = openHome();
        // The invite text must end in the https form of this store link, while the rating path
        // opens its http form.
        String link = "play.google.com/store/apps/details?id=" + home.getPackageName();
        home.findViewById(HomeScreen.ID_INVITE).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + link));

        home.findViewById(HomeScreen.ID_FEEDBACK).performClick();
        // Yes to enjoying the game leads to the rate question, and yes there opens the store page.
        answer("Are you enjoying the game?", AlertDialog.BUTTON_POSITIVE);
        answer("Do you want to Rate us?", AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://" + link, store.getDataString());

        home.findViewById(HomeScreen.ID_FEEDBACK).performClick();
        // No to enjoying the game leads to the feedback question, whose positive button opens
        // FeedBackScreen.
        answer("Are you enjoying the game?", AlertDialog.BUTTON_NEGATIVE);
        answer("Feedback", AlertDialog.BUTTON_POSITIVE);
        assertEquals(FeedBackScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openTableStartsGameLockedOneDoesNot() {
        prefs().edit().putInt("currentlevel", 1).putLong("BALANCE", 50000).commit();
        HomeScreen home = openHome();
        RecyclerView tables = home.findViewById(HomeScreen.ID_LISTTABLES);
        // The list holds 15 tables; row 1 is open at level 1, and tapping it stores its index as
        // tableno.
        assertEquals(15, tables.getAdapter().getItemCount());
        tables.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(GameScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getInt("tableno", -1));

        // Row 3 is scrolled into view first, because findViewHolderForAdapterPosition only finds
        // rows that are laid out.
        tables.scrollToPosition(3);
        idle(100);
        View locked = tables.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Level 3", ((TextView) locked.findViewById(R.id.table_need)).getText().toString());
        locked.performClick();
        // A locked table starts nothing, shows the level it needs and leaves tableno at 1.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Reach Level 3 to open this table", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("tableno", -1));
    }
}
