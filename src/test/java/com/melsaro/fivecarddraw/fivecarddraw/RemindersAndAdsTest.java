/*
 * Covers the daily reminder: the alarm that the notification toggle schedules, the notification
 * its receiver posts, and the time of the first alarm. It also covers the rate-the-app prompt and
 * the throttle on interstitial ads. Most tests open a screen through screen(), which stores game
 * id "7" first. They steer the code under test by seeding the counters and timestamps in "pref"
 * that it reads.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melsaro.fivecarddraw.fivecarddraw.service.MyAlarmReciver;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

public class RemindersAndAdsTest extends ScreenTestBase {
    /**
     * One day is 86,400,000 ms; it serves as the age unit for launch dates and as the modulus of
     * the time-zone arithmetic below.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Stores game id "7" before the activity is built, so the screen starts with an id. The
     * HistoryScreen is returned as a BaseActivity because the tests only call methods declared
     * there.
     */
    private static BaseActivity screen() {
        prefs().edit().putString("gameid", "7").commit();
        return Robolectric.buildActivity(HistoryScreen.class).setup().get();
    }

    @Test
    public void reminderOpensHomeOnlyWhileNotificationsAreOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front and notifications start off, so the first click on
        // the toggle below switches them on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        prefs().edit().putString("gameid", "7").putBoolean("notificationenabled", false).commit();
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        idle(100);
        settings.findViewById(SettingScreen.NOTIFICATION).performClick();
        // The toggle is expected to set a repeating alarm with a one-day interval; the intent
        // saved in its PendingIntent is replayed by hand below.
        ShadowAlarmManager.ScheduledAlarm daily =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        Intent fired = shadowOf(daily.operation).getSavedIntent();

        // Calling onReceive directly plays the alarm going off. With notifications on, it must
        // post notification 1 on a channel that exists, and tapping that notification opens
        // HomeScreen.
        new MyAlarmReciver().onReceive(app, fired);
        Notification n = shadowOf(manager).getNotification(1);
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertEquals(HomeScreen.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // The tray is cleared and a second click turns notifications off. The same intent must
        // then post nothing, so the receiver itself reads the setting.
        manager.cancelAll();
        settings.findViewById(SettingScreen.NOTIFICATION).performClick();
        new MyAlarmReciver().onReceive(app, fired);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void firstReminderIsTodaysOnlyBeforeItsTime() {
        BaseActivity any = screen();
        AlarmManager alarms = (AlarmManager) any.getSystemService(Context.ALARM_SERVICE);
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis(), hour = 3600 * 1000L;
        try {
            // zones in which it is now 23:00 and 10:00
            for (long local : new long[] {23 * hour, 10 * hour}) {
                // The fixed offset makes the zone's time of day equal local. With UTC now at
                // 15:00, (23h - 15h + 24h) mod 24h gives +8h; for 10:00, (10h - 15h + 24h) mod 24h
                // gives +19h.
                TimeZone.setDefault(new SimpleTimeZone((int) ((local - now % DAY + DAY) % DAY), "test"));
                any.startAlarmService();
                long first = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - now;
                // The first alarm is due at 19:25:11 local time, or a day later once that time has
                // passed. At 23:00 it is 20h 25m 11s away; at 10:00 it is 9h 25m 11s away. The
                // 2000 ms tolerance covers the time between reading now and scheduling.
                long expected = 19 * hour + 25 * 60 * 1000 + 11 * 1000 - local + (local > 19 * hour ? DAY : 0);
                assertEquals(expected, first, 2000);
            }
        } finally {
            // TimeZone.setDefault changes the whole JVM, so the real zone is put back even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Searches depth-first for the first Button whose text equals label. It returns null when none
     * matches, so a missing button fails as a NullPointerException at the click.
     */
    private static Button button(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i), label);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void appRaterAsksAfterFiveLaunchesAndThreeDays() {
        BaseActivity home = screen();
        Dialog before = ShadowDialog.getLatestDialog();
        // Two calls that each miss one threshold. The first has the count seeded at 4 with a first
        // launch 4 days back; the second has 5 with a first launch only 2 days back. The latest
        // dialog must stay the same object through both.
        prefs().edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
        AppRater.app_launched(home);
        prefs().edit().putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
        AppRater.app_launched(home);
        assertSame(before, ShadowDialog.getLatestDialog());

        // Moving the first launch just past three days lets both thresholds hold, so a new dialog
        // must show.
        prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY - 1000).commit();
        AppRater.app_launched(home);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotSame(before, rate);
        assertTrue(rate.isShowing());
        // Pressing "No, thanks" must store dontshowagain, after which even a launch that meets
        // both thresholds shows no new dialog.
        button(rate.getWindow().getDecorView(), "No, thanks").performClick();
        assertTrue(prefs().getBoolean("dontshowagain", false));

        AppRater.app_launched(home);
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialShowsOnlyWithoutRemoveAds() {
        BaseActivity any = screen();
        // With removeadd set, decidetype must not stamp an ad, so AD_LAST_APPEARANCE stays 0.
        prefs().edit().putBoolean("removeadd", true).putLong("AD_LAST_APPEARANCE", 0).commit();
        any.decidetype();
        assertEquals(0, prefs().getLong("AD_LAST_APPEARANCE", -1));

        prefs().edit().putBoolean("removeadd", false).commit();
        // start is read before the call, so a stamp written during the call is at least start.
        long start = System.currentTimeMillis();
        any.decidetype();
        long shown = prefs().getLong("AD_LAST_APPEARANCE", 0);
        assertTrue(shown >= start);

        // within 320 s of the last one, no other
        prefs().edit().putLong("AD_LAST_APPEARANCE", shown - 300000L).commit();
        // A stamp 300 s old lies inside the 320 s window, so the call must leave it untouched.
        any.decidetype();
        assertEquals(shown - 300000L, prefs().getLong("AD_LAST_APPEARANCE", 0));
    }
}
