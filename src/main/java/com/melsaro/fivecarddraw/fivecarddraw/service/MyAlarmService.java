/*
 * A started service that, on each start command, reads the same "notificationenabled" flag and
 * posts a notification whose tap opens BonusScreen. It does this unless the flag is false. Both
 * branches of onStartCommand then post killService to a Handler, so the service stops itself 1.5
 * seconds after every start. The service only supports being started, since onBind returns null.
 */
package com.melsaro.fivecarddraw.fivecarddraw.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.BonusScreen;


public class MyAlarmService extends Service {
    private PendingIntent pendingIntent;
    private AlarmManager mAlarmManager;
    private static final String TAG = "MyAlarmService";
    private SharedPreferences prefs;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Method handles alarm. If notification are enable, will call startNotification method.
     * In either case the killService Runnable is posted to stop the service shortly after.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prefs=getSharedPreferences("pref", MODE_PRIVATE);
        mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Handler() with no argument binds to the calling thread's Looper. onStartCommand runs on
        // the main thread, so killService runs there after 1500 ms. Both branches return the base
        // Service class's default restart mode.
        if(!prefs.getBoolean("notificationenabled",true)) {
            new Handler().postDelayed(killService, 1500);
            return super.onStartCommand(intent, flags, startId);
        }
        else {

            startNotification();
            new Handler().postDelayed(killService, 1500);
            return super.onStartCommand(intent, flags, startId);
        }





    }	Runnable killService = new Runnable() {
        // stopSelf() without a start id stops the service even if another start arrived within the
        // 1.5 seconds. A later start creates the service again.
        @Override
        public void run() {
           stopSelf();
        }
    };

    /**
     * Method constructs the notification that opens the bonus screen.
     */
    private void startNotification() {


        // Request code 4 with FLAG_IMMUTABLE, which Android 12 and later require. The intent
        // carries no task flags, unlike the one built in MyAlarmReciver.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 4, new Intent(this, BonusScreen.class), PendingIntent.FLAG_IMMUTABLE);
        // Sets an ID for the notification, so it can be updated
        int notifyID = 1234;
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Resources res = getResources();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "10872");
        // Uses the same channel "10872" as MyAlarmReciver. Only default lights are requested, and
        // the launcher icon serves as both the small and the large icon.
        builder.setContentIntent(mPendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setTicker(res.getString(R.string.ticker_text))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(res.getString(R.string.notification_title))
                .setContentText(res.getString(R.string.notification_content));
        //built notification
        Notification n = builder.build();
        // A null tag plus id 1234 means each new bonus notification replaces the previous one. It
        // can still appear beside MyAlarmReciver's notification, which uses id 1.
        mNotifyMgr.notify(null, notifyID, n);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }

}
