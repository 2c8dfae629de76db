/*
 * Posts a reminder notification each time this receiver gets a broadcast, unless the
 * "notificationenabled" flag in the private "pref" preferences has been set to false. onReceive
 * reads that flag and hands off to startNotification. startNotification builds a high-priority
 * notification whose tap relaunches HomeScreen as the only activity of a new task. Its body text
 * comes from getString, which picks one of six string resources at random.
 */
package com.melsaro.fivecarddraw.fivecarddraw.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.HomeScreen;

import java.util.Random;

public class MyAlarmReciver extends BroadcastReceiver {
    private static final String TAG = "MyAlarmReciver";
    private PendingIntent pendingIntent;
    private AlarmManager mAlarmManager;


    private SharedPreferences prefs;

    public MyAlarmReciver() {
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Preferences are reread on every broadcast, so a change to the flag takes effect on the
        // next broadcast without restarting anything.
        prefs=context.getSharedPreferences("pref", Context.MODE_PRIVATE);

        // A missing key counts as true, so notifications stay on until something stores false
        // under this key.
        if (prefs.getBoolean("notificationenabled", true)) {
            startNotification(context);
        }



    }	private void startNotification(Context context) {
        Intent i = new Intent(context, HomeScreen.class);

        // NEW_TASK is required to start an activity from a receiver's Context. CLEAR_TASK removes
        // the task's existing activities, so HomeScreen opens fresh.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent when the
        // app targets those versions.
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, i,  PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later the notification is shown only if a channel with id "10872"
        // exists. Auto-cancel removes it once it is tapped.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context,"10872")
                        .setSmallIcon(R.drawable.fivecardnotif)
                        .setColor(1481401)
                        .setContentTitle("Five Card Poker")
                        .setContentText(""+getString(context))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pIntent)
                        .setAutoCancel(true);
        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(context);
        // The fixed id 1 means a new notification from this receiver replaces the previous one
        // instead of stacking.
        notificationManager.notify(1,mBuilder.build());
    }

    /**
     * rnd.nextInt(6) yields 0 to 5, and each value maps to one resource; for example 2 selects
     * notification_content3. The empty initial value is never returned. Adding a seventh message
     * means raising the bound and adding a case together.
     */
    private String getString(Context context) {
        String s="";
        Random rnd = new Random();
        int random = rnd.nextInt(6);
        switch (random){
            case 0:
                s=context.getResources().getString(R.string.notification_content1);
                break;
            case 1:
                s=context.getResources().getString(R.string.notification_content2);
                break;
            case 2:
                s=context.getResources().getString(R.string.notification_content3);
                break;
            case 3:
                s=context.getResources().getString(R.string.notification_content4);
                break;
            case 4:
                s=context.getResources().getString(R.string.notification_content5);
                break;
            case 5:
                s=context.getResources().getString(R.string.notification_content6);
                break;
        }

        return s;
    }
}
