/*
 * Entry screen that waits 3.5 seconds, seeds first-launch defaults, counts launches and then
 * routes to LoginScreen or HomeScreen. onCreate starts the IronSource SDK, loads the splash image
 * from assets with Picasso, logs the signing-key hash and schedules the delayed task on handler.
 * That task reads and writes the same "pref" file SettingScreen uses: LOGINTYPE "0" goes to login
 * and any other value goes to home. onDestroy drops the task if it has not run yet.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.melsaro.fivecarddraw.R;
import com.squareup.picasso.Picasso;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashScreen extends BaseActivity {

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;
    private PendingIntent pendingIntent;
    private AlarmManager mAlarmManager;
    private final Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        ImageView imageView = findViewById(R.id.imageViewSplash);
        Picasso.get().load("file:///android_asset/images/splashimg.png").into(imageView);

        prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
        mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        getAppKeyHash();

        handler.postDelayed(new Runnable() {
            public void run() {
                // The default is true, so this block runs on the first launch and again after
                // SettingScreen's account deletion sets FIRST_LOGIN back to true.
                if (prefs.getBoolean("FIRST_LOGIN", true)) {
                    prefEditor.putBoolean("FIRST_LOGIN", false);
                    prefEditor.putLong("BALANCE", 50000);
                    prefEditor.putInt("currentlevel", 1);
                    prefEditor.putBoolean("SOUNDSONOFF", true);
                    prefEditor.putInt("levelprogress", 0);

                    prefEditor.putBoolean("notificationenabled", true);
                    // 86400000 ms is 24 × 60 × 60 × 1000, one day.
                    prefEditor.putLong("NOTIFICATION INTERVAL", 86400000L);
                    startAlarmService();
                    // Written only when the key is absent (0), so a value that is already stored,
                    // such as the one account deletion sets, is kept.
                    Long first = prefs.getLong("date_firstlaunch", 0);
                    if (first == 0) {
                        Long now = System.currentTimeMillis();
                        prefEditor.putLong("date_firstlaunch", now);
                    }
                    prefEditor.commit();
                }

                // Counted on every launch, so a stored 4 becomes 5. This commit also saves the
                // count when the first-launch block is skipped.
                long count = prefs.getLong("launch_count", 0) + 1;
                prefEditor.putLong("launch_count", count);
                prefEditor.commit();

                if (prefs.getString("LOGINTYPE", "0").equals("0")) {
                    startActivity(new Intent(SplashScreen.this, LoginScreen.class));
                } else {
                    startActivity(new Intent(SplashScreen.this, HomeScreen.class));
                }
                // finish removes the splash, so Back from the next screen does not return here.
                finish();
            }
        }, 3500);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback keeps the delayed routing from starting an activity after
        // this one is gone, for example when the user leaves during the 3500 ms wait.
        handler.removeCallbacksAndMessages(null);
        System.gc();
    }

    /**
     * Logs a Base64 "SHA" (SHA-1) digest of each signing certificate. Failures are only logged and
     * do not stop the splash.
     */
    private void getAppKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("Hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }
}
