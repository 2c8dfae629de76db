package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.service.MyAlarmService;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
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
        assertEquals("Guest7", text(home, HomeScreen.ID_USERNAME_TEXT));
        assertEquals("Level 4", text(home, HomeScreen.ID_PROGRESSBAR_TEXT));
        assertEquals(40f, ((CircularProgressBar) home.findViewById(HomeScreen.ID_PROGRESSBAR)).getProgress(), 0f);
        assertEquals("Free $4,000 Chips", text(home, HomeScreen.ID_WATCH_AMOUNT));
        assertEquals("AVAILABLE", text(home, HomeScreen.ID_COLLECT_BONUS));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appRaterAsksAfterFiveLaunchesAndThreeDays() {
        prefs().edit().putLong("launch_count", 5)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 3600 * 1000).commit();
        openHome();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate 5 Card Draw Poker", shadowOf(rate).getTitle());
    }

    @Test
    public void bonusSpinSchedulesTheBonusReadyAlarm() {
        Intent open = tapOnHome(HomeScreen.ID_COLLECT_BONUSIMG);
        BonusScreen bonus = Robolectric.buildActivity(BonusScreen.class, open).setup().get();
        idle(100);
        bonus.findViewById(BonusScreen.ID_SPIN).performClick();
        idle(5000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(bonus.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(prefs().getLong("timetillend", -1), alarm.getTriggerAtMs());
        assertEquals(MyAlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void openTableStartsGameLockedOneDoesNot() {
        prefs().edit().putInt("currentlevel", 1).putLong("BALANCE", 50000).commit();
        HomeScreen home = openHome();
        RecyclerView tables = home.findViewById(HomeScreen.ID_LISTTABLES);
        assertEquals(15, tables.getAdapter().getItemCount());
        tables.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(GameScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getInt("tableno", -1));

        tables.scrollToPosition(3);
        idle(100);
        View locked = tables.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Level 3", ((TextView) locked.findViewById(R.id.table_need)).getText().toString());
        locked.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Reach Level 3 to open this table", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("tableno", -1));
    }
}
