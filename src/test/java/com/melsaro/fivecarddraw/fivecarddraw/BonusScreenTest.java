/*
 * Drives BonusScreen through a spin with a stored balance and level, then checks the chips added,
 * the stored end of the wait and the dialog whose button closes the screen. The second test
 * follows the alarm that the spin schedules. It takes the intent that alarm would fire and hands
 * it to MyAlarmService twice, so that only the notification preference differs between the runs.
 * Both tests share state through prefs() from ScreenTestBase.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kankan.wheel.WheelView;
import com.melsaro.fivecarddraw.fivecarddraw.service.MyAlarmService;
import com.melsaro.fivecarddraw.fivecarddraw.util.GameConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

public class BonusScreenTest extends ScreenTestBase {

    @Test
    public void spinAddsTheWheelValueAndStartsTheWait() {
        // Level 2 picks the row of GameConstants.getBonusValues that the wheel pays from, so the
        // expected win is read back from that same row.
        prefs().edit().putLong("BALANCE", 50000).putInt("currentlevel", 2).commit();
        BonusScreen bonus = Robolectric.buildActivity(BonusScreen.class).setup().get();
        idle(100);
        bonus.findViewById(BonusScreen.ID_SPIN).performClick();
        // The wheel is read only after idle(5000) has let the spin run; its item index then picks
        // the paid value, e.g. item 3 pays getBonusValues(2)[3].
        idle(5000);

        int item = ((WheelView) bonus.findViewById(BonusScreen.ID_FRAME)).getCurrentItem();
        long won = GameConstants.getBonusValues(2)[item];
        assertEquals(50000 + won, prefs().getLong("BALANCE", 0));
        // The stored end time must lie more than 7,200,000 ms ahead and at most 9,000 ms beyond
        // that, so small delays in the run do not fail the check.
        long wait = prefs().getLong("timetillend", 0) - System.currentTimeMillis();
        assertTrue(wait > 7200000L && wait <= 7209000L);
        assertEquals("$" + bonus.formatBalanceWithComma(50000 + won),
                ((TextView) bonus.findViewById(BonusScreen.ID_BALANCE)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You earned $" + won + " bonus coins",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only after the dialog's positive button is pressed must the screen be finishing.
        idle(100);
        assertTrue(bonus.isFinishing());
    }

    @Test
    public void theEndOfTheWaitPostsTheBonusReadyNotification() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        BonusScreen bonus = Robolectric.buildActivity(BonusScreen.class).setup().get();
        idle(100);
        bonus.findViewById(BonusScreen.ID_SPIN).performClick();
        idle(5000);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm must fire exactly at the stored end time, the same value Home counts down to.
        assertEquals(prefs().getLong("timetillend", -1), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        // With notifications switched off the service posts nothing; the same fired intent is then
        // replayed with them switched on.
        prefs().edit().putBoolean("notificationenabled", false).commit();
        Robolectric.buildService(MyAlarmService.class, fired).create().startCommand(0, 1);
        assertEquals(0, shadowOf(manager).size());

        prefs().edit().putBoolean("notificationenabled", true).commit();
        Robolectric.buildService(MyAlarmService.class, fired).create().startCommand(0, 1);
        // The notification is looked up with a null tag and id 1234, and its content intent must
        // reopen BonusScreen.
        Notification n = shadowOf(manager).getNotification(null, 1234);
        assertEquals("10872", n.getChannelId());
        assertEquals(BonusScreen.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
