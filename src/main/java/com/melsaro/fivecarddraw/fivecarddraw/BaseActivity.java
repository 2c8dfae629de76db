/*
 * Shared base for the game's activities, bundling preference access, ads, analytics, speech,
 * notifications and a remote user record. onCreate opens the "pref" store used by every helper
 * here and sets up sign-in, Firebase and text-to-speech. It also registers the activity as the
 * IronSource interstitial listener and, when no gameid is stored and the device is online, starts
 * GetUserId to create one on the server. decidetype and onInterstitialAdShowSucceeded share the
 * AD_LAST_APPEARANCE timestamp to space out interstitials. NotificationTask, the EasyPermissions
 * callbacks and createNotificationChannel keep the notificationenabled flag in step with the
 * permission and schedule a daily alarm.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.model.User;
import com.melsaro.fivecarddraw.fivecarddraw.popup.Achievementpopup;
import com.melsaro.fivecarddraw.fivecarddraw.service.MyAlarmReciver;
import com.melsaro.fivecarddraw.fivecarddraw.util.ParseEditData;
import com.melsaro.fivecarddraw.fivecarddraw.util.Utilities;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AppCompatActivity implements InterstitialListener,EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    public static final int RC_SIGN_IN = 100;
    /**
     * Request code EasyPermissions uses to route the notification permission result back to the
     * annotated NotificationTask.
     */
    private static final int RC_NOTIFICATION_PERM=1456;
    /**
     * Opened in onCreate on the "pref" file other classes also read; prefEditor is one editor
     * shared by every write helper here, and each helper commits at once.
     */
    public SharedPreferences apppref;
    public SharedPreferences.Editor prefEditor;
    String TAG="base activtity";
    public FirebaseAuth mAuth;
    private FirebaseAnalytics mFirebaseAnalytics;
    public GoogleSignInClient mGoogleSignInClient;
    public Toast mToast;
    private TextToSpeech ttobj;
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apppref = getSharedPreferences("pref", Context.MODE_PRIVATE);
        prefEditor = apppref.edit();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mAuth = FirebaseAuth.getInstance();

        FirebaseApp.initializeApp(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The engine starts asynchronously; the US language is set only when the init callback
        // reports a status other than ERROR.
        ttobj = new TextToSpeech(BaseActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    ttobj.setLanguage(Locale.US);
                }
            }
        });

        // An empty gameid means no server user has been stored yet; since this runs in every
        // subclass's onCreate, a failed or offline attempt is retried on the next screen created.
        if (apppref.getString("gameid", "").length() == 0) {
            if (Utilities.isOnline(this))
                new GetUserId().execute();
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | 5894 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Registers this activity for interstitial callbacks, so the show-success callback below
        // can record the ad time.
        IronSource.setInterstitialListener(this);
    }


    /**
     * Shows an interstitial only when online, ads are not removed and more than 320,000 ms have
     * passed since the last successful show; e.g. a last show at t and now t+300,000 gives
     * diffToDisplay = -20,000, so nothing is shown.
     */
    public void decidetype() {
        if (Utilities.isOnline(this) && !apppref.getBoolean("removeadd", false)) {
            long diffToDisplay = System.currentTimeMillis() - (apppref.getLong("AD_LAST_APPEARANCE", 0) + 320000L);
            // Starts a load whenever none is ready so a later call has one to show; readiness is
            // checked again before showing.
            if(!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
            if (diffToDisplay > 0 && IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("Game_Screen");
            }

        }
    }

    /**
     * Uses id both as the event name and as the single parameter key, with name as its value.
     */
    public void LogEventF(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(id, name);
        mFirebaseAnalytics.logEvent(id, bundle);
    }

    /**
     * Shows a rewarded video only when one is available; online with none available, nothing
     * happens.
     */
    public void playZeroVideos() {
        if (Utilities.isOnline(this)) {
            if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo("Home_Screen");
            }
        } else {
            showToast("Check connection setting!!!");
        }
    }

    public void showToast(String message) {
        // Cancelling the previous toast keeps only the newest message on screen instead of
        // queueing them.
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(BaseActivity.this, message, Toast.LENGTH_LONG);
        mToast.show();
    }

    protected void cancelToast() {
        if (mToast != null)
            mToast.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to IronSource, paired with the onPause call below.
        IronSource.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);

    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly rather than leaving back handling to the framework.
        finish();
    }

    protected void addBalance(long val) {
        // A player with no stored balance starts from 6000 before val is added; a negative val
        // lowers the balance.
        long balance = apppref.getLong("BALANCE", 6000);
        balance = balance + val;
        prefEditor.putLong("BALANCE", balance);
        prefEditor.commit();

    }

    public void showAchievement(String share, String msg, String ids) {
        // The achievement id is marked and committed before the popup starts, so it stays recorded
        // even if the popup is never seen.
        prefEditor.putBoolean(ids, true);
        prefEditor.commit();
        Intent i = new Intent(BaseActivity.this, Achievementpopup.class);
        i.putExtra("sharetext", share);
        i.putExtra("chips", msg);
        startActivity(i);
    }

    /**
     * Groups digits with US commas whatever the device locale, e.g. 1234567 gives "1,234,567"; if
     * formatting throws, the plain number is returned.
     */
    public String formatBalanceWithComma(long chipsValue) {
        try {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            String ret = numberFormat.format(chipsValue);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "" + chipsValue;

    }


    public void speakText(String text) {
        // Nothing is spoken when sounds are off; QUEUE_FLUSH drops speech still pending so only
        // the latest text plays.
        if (apppref.getBoolean("SOUNDSONOFF", true)) {
            HashMap<String, String> myHashRender = new HashMap<String, String>();
            myHashRender.put("networkTts", "true");
            ttobj.speak(text, TextToSpeech.QUEUE_FLUSH, myHashRender);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending toast so it does not linger after the activity leaves the screen.
        cancelToast();
    }

    public void showNoInternet() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(BaseActivity.this);
        builder1.setTitle("No Internet Connection").setMessage("Check your connection and try again.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher);

        AlertDialog dialog = builder1.create();
        dialog.show();
    }
    /**
     * IronSource Listeners
     **/


    @Override
    public void onInterstitialAdReady() {

        Log.e("ads", "ready");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.e("ads", "failed");
    }

    @Override
    public void onInterstitialAdOpened() {

        Log.e("ads", "opened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.e("ads", "closed");
    }

    /**
     * Stores the show time that decidetype compares against its 320,000 ms gap.
     */
    @Override
    public void onInterstitialAdShowSucceeded() {

        prefEditor.putLong("AD_LAST_APPEARANCE", System.currentTimeMillis());
        prefEditor.commit();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.e("ads", "show failed");
    }

    @Override
    public void onInterstitialAdClicked() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the speech engine created in onCreate.
        if (ttobj != null) {
            ttobj.stop();
            ttobj.shutdown();
        }
    }


    /**
     * Shortens a chip count with a T, B, M or K scale: whole results use the grouping formatter,
     * others keep up to three decimals, e.g. 1500000 gives "1.5 M", 2000000000 gives "2 B " and
     * 1234 gives "1.234K". Suffix spacing differs between branches.
     */
    public String formatBalance(long chipsValue) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(0);
        DecimalFormat df = new DecimalFormat("#.###");
        double value = Double.parseDouble("" + chipsValue);
        double thousand = value / 1000;
        double million = value / 1000000;
        double billion = value / 1000000000;
        double trillion = value / 1000000000000L;
        // Scales are tested from largest to smallest, so each value takes the first threshold it
        // reaches.
        if (value >= 1000000000000L) {
            boolean isInt = (Math.floor(trillion) == trillion);
            if (isInt == true) {
                String val = formatter.format(Double.parseDouble("" + trillion));
                return (val) + " T";
            } else if (isInt == false) {
                String strDouble = df.format(trillion);
                return (strDouble) + " T ";
            }

        } else if (value >= 1000000000) {
            boolean isInt = (Math.floor(billion) == billion);
            if (isInt == true) {
                String val = formatter.format(Double.parseDouble("" + billion));
                return (val) + " B ";
            } else if (isInt == false) {
                String strDouble = df.format(billion);
                return (strDouble) + "B ";
            }
        } else if (value >= 1000000) {
            boolean isInt = (Math.floor(million) == million);
            if (isInt == true) {
                String val = formatter.format(Double.parseDouble("" + million));
                return (val) + " M";
            } else if (isInt == false) {
                String strDouble = df.format(million);
                return (strDouble) + " M";
            }
        } else if (value >= 1000) {
            boolean isInt = (Math.floor(thousand) == thousand);
            if (isInt == true) {
                String val = formatter.format(Double.parseDouble("" + thousand));
                return (val) + "K";
            } else if (isInt == false) {
                String strDouble = df.format(thousand);
                return (strDouble) + "K";
            }
        }
        // Reached for values below 1000, including negatives, because every scale branch returns.
        int numIntV = (int) value;
        return "" + numIntV;
    }

    /**
     * Schedules the daily reminder for the next 19:25:11 local time: called at 20:00 it moves to
     * 19:25:11 the next day, while called at 10:00 it stays today.
     */
    public void startAlarmService() {
        Date currentDate = new Date();
        Calendar mCalendar = Calendar.getInstance();
        Calendar current = Calendar.getInstance();
        current.setTime(currentDate);
        mCalendar.setTime(currentDate);
        current.setTime(currentDate);
        mCalendar.setTime(currentDate);
        mCalendar.set(Calendar.HOUR_OF_DAY, 19);
        mCalendar.set(Calendar.MINUTE, 25);
        mCalendar.set(Calendar.SECOND, 11);
        if (mCalendar.before(current))
            mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        setAlarmManager(mCalendar);
    }
    /**
     * Uses request code 0 and the same receiver intent as cancelAlarmManager, so both refer to one
     * PendingIntent and setting it again replaces the earlier schedule.
     */
    private void setAlarmManager(Calendar mCalendar) {
        Intent mIntent = new Intent(this, MyAlarmReciver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void cancelAlarmManager() {
        Intent mIntent = new Intent(this, MyAlarmReciver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mAlarmManager.cancel(pendingIntent);
    }

    private boolean hasNotificationPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * EasyPermissions calls this again once the permission is granted, and then the channel is
     * created and the alarm started; without the permission it starts a request whose outcome
     * reaches the callbacks below.
     */
    @AfterPermissionGranted(RC_NOTIFICATION_PERM)
    public void NotificationTask() {
        if (hasNotificationPermission()) {
            prefEditor.putBoolean("notificationenabled", true);
            prefEditor.commit();
            createNotificationChannel();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_notification), RC_NOTIFICATION_PERM, Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and to the annotated NotificationTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only records the flag; channel creation and scheduling happen when NotificationTask runs
     * again.
     */
    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
        Toast.makeText(this,"Permission granted.",Toast.LENGTH_SHORT).show();
        prefEditor.putBoolean("notificationenabled", true);
        prefEditor.commit();
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {
        Toast.makeText(this,"Permission DENIED.",Toast.LENGTH_SHORT).show();
        prefEditor.putBoolean("notificationenabled", false);
        prefEditor.commit();
    }

    /**
     * Creates the channel and then schedules the daily alarm, so calling this is what turns
     * reminders on.
     */
    public void createNotificationChannel()
    {
        String id="10872";
        String name="FiveCardchannel";
        String description="FiveCarddefaultchannel";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel= new NotificationChannel(id, name, importance);
        mChannel.setDescription(description);
        NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
        mNotificationManager.createNotificationChannel(mChannel);
        startAlarmService();
    }

    /**
     * Records the choice made on the rationale dialog; the permission callbacks above can
     * overwrite it when the result arrives.
     */
    @Override
    public void onRationaleAccepted(int i) {
        prefEditor.putBoolean("notificationenabled", true);
        prefEditor.commit();
    }

    @Override
    public void onRationaleDenied(int i) {
        prefEditor.putBoolean("notificationenabled", false);
        prefEditor.commit();
    }

    public void showPopUp(String t, String m) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(BaseActivity.this);
        // Concatenating with an empty string turns a null title or message into the text "null"
        // rather than failing.
        builder1.setTitle("" + t).setMessage("" + m)
                .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher);

        AlertDialog dialog = builder1.create();
        dialog.show();
    }

    /**
     * Creates a guest user on the server and stores its id as gameid; the request body is built in
     * onPreExecute on the main thread before doInBackground sends it.
     */
    public class GetUserId extends AsyncTask<Void, String, String> {
        JsonObject json;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            json = new JsonObject();
            json.add("username",new JsonPrimitive("Guest"));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A null or unparsable result, or a success value other than "true", ends in the
                // swallowed exception or skipped branch, leaving gameid empty so a later onCreate
                // tries again.
                JSONObject js = new JSONObject(result);
                String status=js.getString("success");
                    if(status.equals("true"))
                    {
                        User user = ParseEditData.JsonParserUser(result);
                        prefEditor.putString("gameid", user.getId());
                        prefEditor.commit();
                    }
            } catch (Exception e) {
            }
        }
        @Override
        protected String doInBackground(Void... params) {
            WebService webService = new WebService();

            String str = webService.postRequest(WebService.USER_CREATE, json);
            return str;
        }
    }

    /**
     * Sends a snapshot of stored stats as a PATCH to USER_SESSION followed by gameid; values are
     * read in onPreExecute, so later changes are not included, and the response is not used.
     */
    public class UpdateUser extends AsyncTask<Void, String, String> {
        JsonObject json;
        String gameid;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            json = new JsonObject();
            json.add("username",new JsonPrimitive(""+apppref.getString("USERNAME","Guest")));
            json.add("balance",new JsonPrimitive(""+apppref.getLong("BALANCE",0)));
            json.add("appid",new JsonPrimitive("31"));
            json.add("userid",new JsonPrimitive("0"));
            json.add("loginid",new JsonPrimitive(""+apppref.getString("LOGINID","")));


            // Each stat is sent as a string; wins and wincount both carry the wincountt counter.
            json.add("gameplayedOffline",new JsonPrimitive(""+apppref.getLong("HANDSPLAYEDD",0)));
            json.add("level",new JsonPrimitive(""+apppref.getInt("currentlevel",0)));
            json.add("wins",new JsonPrimitive(""+apppref.getLong("wincountt",0)));
            json.add("wincount",new JsonPrimitive(""+apppref.getLong("wincountt",0)));
            json.add("losecount",new JsonPrimitive(""+apppref.getLong("TOTALLOSE",0)));
            json.add("foldcount",new JsonPrimitive(""+apppref.getLong("TOTALFOLD",0)));
            json.add("bonusplay",new JsonPrimitive(""+apppref.getInt("BONUSPLAYCOUNT",0)));
            json.add("bonusfold",new JsonPrimitive(""+apppref.getInt("BONUSWINCOUNT",0)));
            json.add("levelprogress",new JsonPrimitive(""+apppref.getInt("levelprogress",0)));
            json.add("yourbetvalue",new JsonPrimitive(""+apppref.getInt("yourbett",0)));

            json.add("platform",new JsonPrimitive("android"));
            json.add("isbuyer",new JsonPrimitive(""+apppref.getBoolean("IS_BUYER",false)));
            // Reuses the launch_count key that AppRater also reads.
            json.add("login_count",new JsonPrimitive(""+apppref.getLong("launch_count",0)));
            // With no stored gameid, the request path is USER_SESSION alone.
            gameid = apppref.getString("gameid","");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
        @Override
        protected String doInBackground(Void... params) {
            WebService webService = new WebService();

            String str = webService.patchRequest(WebService.USER_SESSION+gameid, json);
            return str;
        }
    }
}
