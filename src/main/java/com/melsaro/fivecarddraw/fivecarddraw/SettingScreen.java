/*
 * Settings screen that toggles sound and notifications, logs the user out and deletes the account,
 * all backed by the "pref" SharedPreferences file. The layout is built in code by SettingView, and
 * a posted task then runs init, which reads the stored flags to pick the on/off images and the
 * login label. onClick dispatches on fixed view ids, and each toggle flips one boolean and commits
 * it at once. Logout and deletion clear the stored identity and then restart the app at
 * SplashScreen with a cleared task, where the reset LOGINTYPE of "0" sends the user to
 * LoginScreen. Deletion asks for confirmation, runs DeleteUser in the background and resets local
 * data only when the server reports success.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.service.MyAlarmService;
import com.melsaro.fivecarddraw.fivecarddraw.util.AchievementsConstants;
import com.melsaro.fivecarddraw.fivecarddraw.util.Utilities;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;
import com.melsaro.fivecarddraw.fivecarddraw.view.SettingView;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;
import com.melsaro.fivecarddraw.fivecarddraw.view.TintableImageView;

import org.json.JSONObject;

public class SettingScreen extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SettingScreen.class.getName();
    private SettingView mainLayout;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;

    private AlarmManager mAlarmManager;
    private PendingIntent pendingIntent;


    private TextBoxMarker logouttxt;
    private TintableImageView logout;
    private TintableImageView soundButton, notifctnButton;

    /**
     * init looks views up by these ids and onClick switches on v.getId(), so the children
     * SettingView creates need these same values.
     */
    public static final int BACK = 10;
    public static final int SOUND = 1;
    public static final int NOTIFICATION = 2;
    public static final int LOGOUT = 3;
    public static final int LOGOUTTXT = 4;
    public static final int DELETE = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = prefs.edit();
        mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        mainLayout = new SettingView(this);
        setContentView(mainLayout);

        // initViews runs in a posted task, after setContentView has attached the layout, and init
        // must come after it because init finds the children by id and casts them.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                mainLayout.initViews();
                init();
            }
        });
        // Immersive full-screen: hide navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    private void init() {
        logouttxt = ((TextBoxMarker) mainLayout.findViewById(LOGOUTTXT));
        logout = ((TintableImageView) mainLayout.findViewById(LOGOUT));
        soundButton = ((TintableImageView) mainLayout.findViewById(SOUND));
        notifctnButton = ((TintableImageView) mainLayout.findViewById(NOTIFICATION));
        // The default is true, so sound shows as on until the flag has been stored as false.
        if (prefs.getBoolean("SOUNDSONOFF", true)) {
            soundButton.setImageResource(R.drawable.setting_on);
        } else {
            soundButton.setImageResource(R.drawable.setting_off);
        }
        if (this.prefs.getBoolean("notificationenabled", true)) {
            notifctnButton.setImageResource(R.drawable.setting_on);
        } else {
            notifctnButton.setImageResource(R.drawable.setting_off);
        }
        // LOGINTYPE "0" is shown as Guest, and any other value, such as the "1" or "2" handled in
        // onClick, shows the stored USERNAME.
        if (this.prefs.getString("LOGINTYPE", "0").equals("0")) {
            this.logouttxt.setText("You are logged in as Guest.");
            this.logout.setVisibility(View.VISIBLE);
        } else {
            this.logouttxt.setText("You are logged in as " + this.prefs.getString("USERNAME", "") + ".");
            this.logout.setVisibility(View.VISIBLE);
        }
    }

    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    private void cancelIfAnyAlarmStarted() {
        PendingIntent.getService(this, 0, new Intent(getApplicationContext(), MyAlarmService.class), PendingIntent.FLAG_IMMUTABLE).cancel();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case SOUND:
                // Reads the current flag and stores the opposite: a stored false becomes true with
                // the setting_on image. commit writes synchronously, so the next click reads the
                // new value.
                if (this.prefs.getBoolean("SOUNDSONOFF", true)) {
                    this.prefEditor.putBoolean("SOUNDSONOFF", false);
                    this.soundButton.setImageResource(R.drawable.setting_off);
                } else {
                    this.prefEditor.putBoolean("SOUNDSONOFF", true);
                    this.soundButton.setImageResource(R.drawable.setting_on);
                }
                this.prefEditor.commit();
                break;
            case NOTIFICATION:
                if (this.prefs.getBoolean("notificationenabled", true)) {
                    this.prefEditor.putBoolean("notificationenabled", false);
                    this.notifctnButton.setImageResource(R.drawable.setting_off);
                } else {
                    // NotificationTask runs only when switching from off to on, before the flag is
                    // stored as true.
                    NotificationTask();
                    this.prefEditor.putBoolean("notificationenabled", true);
                    this.notifctnButton.setImageResource(R.drawable.setting_on);
                }
                this.prefEditor.commit();
                break;
            case LOGOUT:
                // LOGINTYPE chooses the logout path. "1" clears the stored identity including
                // fbID, "2" also signs out of Firebase and Google, and any other value only
                // restarts at SplashScreen. Both "1" and "2" need a connection, and when offline
                // they call showNoInternet and change nothing.
                if (prefs.getString("LOGINTYPE", "0").equals("1")) {
                    if (Utilities.isOnline(SettingScreen.this)) {
                        // UpdateUser starts only when a gameid is stored, and it is started before
                        // the fields below are cleared.
                        if (prefs.getString("gameid", "").length() > 0) {
                            if (Utilities.isOnline(SettingScreen.this)) {
                                new UpdateUser().execute();
                            }
                        }
                        prefEditor.putString("USERNAME", "Guest");
                        prefEditor.putString("userid", "");
                        prefEditor.putString("LOGINID", "");
                        prefEditor.putString("IMGURL", "");
                        prefEditor.putString("gameid", "");
                        prefEditor.putString("fbID", "");
                        prefEditor.putString("LOGINTYPE", "0");
                        prefEditor.commit();
                        if (Utilities.isOnline(SettingScreen.this)) {
                            Log.e("get user id SETTING", "" + prefs.getString("gameid", ""));
                            // GetUserId is started after the commit, so the guest values are
                            // already stored when it runs.
                            new GetUserId().execute();
                        }
                        Intent intent2 = new Intent(SettingScreen.this, SplashScreen.class);
                        // NEW_TASK with CLEAR_TASK removes this screen and every other activity in
                        // the task, so Back cannot return to a signed-in screen. NO_HISTORY keeps
                        // SplashScreen out of the back stack once it moves on.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent2);
                        finish();
                    } else {
                        showNoInternet();
                    }
                } else if (prefs.getString("LOGINTYPE", "0").equals("2")) {
                    if (Utilities.isOnline(SettingScreen.this)) {
                        FirebaseAuth.getInstance().signOut();
                        mGoogleSignInClient.signOut();
                        mAuth.signOut();

                        prefEditor.putString("USERNAME", "Guest");
                        prefEditor.putString("userid", "");
                        prefEditor.putString("LOGINID", "");
                        prefEditor.putString("IMGURL", "");
                        prefEditor.putString("LOGINTYPE", "0");
                        prefEditor.putString("gameid", "");
                        prefEditor.commit();

                        new GetUserId().execute();
                        Intent intent2 = new Intent(SettingScreen.this, SplashScreen.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent2);
                        finish();
                    } else {
                        showNoInternet();
                    }
                } else {
                    Intent intent = new Intent(SettingScreen.this, SplashScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                break;

            case BACK:
                finish();
                break;
            case DELETE:
                // The connection is checked before the dialog is shown, so no request is sent
                // while offline.
                if (Utilities.isOnline(SettingScreen.this)) {
                    deleteAlert();
                } else {
                    showNoInternet();
                }
                break;
        }
    }

    /**
     * Sends a DELETE for the current gameid's session off the main thread, and its result decides
     * in onPostExecute whether local data is reset.
     */
    public class DeleteUser extends AsyncTask<Void, String, String> {
        JsonObject json;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String jsonobj) {
            super.onPostExecute(jsonobj);
            try {
                // A body whose "success" is "true" leads to deletAccount. Any other value, a
                // missing key or a body that does not parse as JSON ends in the same toast and
                // leaves stored data unchanged.
                if (new JSONObject(jsonobj).getString("success").equals("true")) {
                    deletAccount();
                } else {
                    showToast("Something went wrong");
                }
            } catch (Exception e) {
                Log.e("error", "" + e.toString());
                showToast("Something went wrong");
            }

        }

        @Override
        protected String doInBackground(Void... voids) {
            // The gameid is read from apppref rather than prefs and appended to the USER_SESSION
            // path.
            String response = new WebService().deleteRequest(WebService.USER_SESSION + apppref.getString("gameid", ""));
            return response;
        }
    }

    /**
     * Resets to a fresh-install state: identity cleared, balance 50000, level 1 and session
     * counters 0. FIRST_LOGIN set to true makes SplashScreen run its first-launch block again,
     * which also turns notifications back on. date_firstlaunch is set to now here, and the splash
     * writes that key only when it is 0, so this value is kept.
     */
    private void deletAccount() {

        if (prefs.getString("LOGINTYPE", "0").equals("2")) {
            FirebaseAuth.getInstance().signOut();
            mGoogleSignInClient.signOut();
            mAuth.signOut();
        }

        // Achievements are reset through apppref, apart from the prefs edits below.
        AchievementsConstants.ResetAchievement(apppref);

        prefEditor.putString("USERNAME", "Guest");
        prefEditor.putString("IMGURL", "");
        prefEditor.putString("gameid", "");
        prefEditor.putString("userid", "");
        prefEditor.putString("LOGINID", "");
        prefEditor.putString("fbID", "");
        prefEditor.putString("LOGINTYPE", "0");

        prefEditor.putLong("BALANCE", 50000);

        prefEditor.putBoolean("removeadd", false);

        prefEditor.putInt("currentlevel", 1);
        prefEditor.putBoolean("SOUNDSONOFF", true);
        prefEditor.putBoolean("FIRST_LOGIN", true);
        prefEditor.putBoolean("FIRST_FBLOGIN", true);
        prefEditor.putInt("levelprogress", 0);
        prefEditor.putInt("yourbett", 0);
        prefEditor.putLong("SESSIONHANDSPLAYED", 0);
        prefEditor.putLong("SESSIONWINCOUNT", 0);
        prefEditor.putLong("SESSIONTOTALLOSE", 0);
        prefEditor.putLong("SESSIONTOTALFOLD", 0);
        prefEditor.putInt("SESSIONBONUSPLAYCOUNT", 0);
        prefEditor.putInt("SESSIONBONUSWINCOUNT", 0);
        prefEditor.putLong("SESSIONPUSHCOUNT", 0);
        prefEditor.putLong("date_firstlaunch", System.currentTimeMillis());
        prefEditor.commit();
        Intent intent2 = new Intent(SettingScreen.this, SplashScreen.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
        finish();
    }

    private void deleteAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Alert!!!")
                .setMessage("Are you sure you want to delete the account ? It will not be recovered .")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new DeleteUser().execute();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher);
        AlertDialog dialog = builder.create();
        // The window is made non-focusable before show so the dialog does not take focus first.
        // The activity's current system UI flags are then copied onto the dialog's decor view, and
        // the flag is cleared so the dialog can take focus again.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
