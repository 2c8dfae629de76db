/*
 * Runs the home screen of a card game. It builds its view tree in code, then after the first
 * layout pass finds the child views by the numeric ids below and fills them from the "pref"
 * SharedPreferences: chip balance, level and progress, the video reward amount, a horizontal room
 * list scrolled to a fitting room, and a daily bonus countdown driven by a Timer whose ticks are
 * posted to a Handler. Clicks open other screens, a share sheet or a rewarded video, and the
 * IronSource reward callback credits chips and shows a dialog. Each resume refreshes the views,
 * may offer a rating prompt, and, when a game id exists and the device is online, sends the stored
 * player stats to a web service through UpdateUser.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.adapter.HomeIconAdapter;
import com.melsaro.fivecarddraw.fivecarddraw.util.CircleTransform;
import com.melsaro.fivecarddraw.fivecarddraw.util.GameConstants;
import com.melsaro.fivecarddraw.fivecarddraw.util.SoundHelper;
import com.melsaro.fivecarddraw.fivecarddraw.util.Utilities;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;
import com.melsaro.fivecarddraw.fivecarddraw.view.TintableImageView;
import com.melsaro.fivecarddraw.fivecarddraw.view.ViewHomeScreen;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class HomeScreen extends BaseActivity implements View.OnClickListener, RewardedVideoListener {

    /**
     * View ids that init passes to findViewById on mainLayout and that onClick switches on; a
     * switch needs its case labels to be distinct constants, so no two clickable ids may share a
     * value.
     */
    public static final int ID_BALANCE = 0;
    public static final int ID_WATCH_VIDEO = 66;
    public static final int ID_USER_IMAGE = 70;
    public static final int ID_USERNAME_TEXT = 69;
    public static final int ID_WATCH_AMOUNT = 72;
    public static final int ID_PROGRESSBAR_TEXT = 17;
    public static final int ID_PROGRESSBAR = 16;
    public static final int ID_COLLECT_BONUSIMG = 71;
    public static final int ID_COLLECT_BONUS = 6;
    public static final int ID_INVITE = 11;
    public static final int ID_LEADERBOARD = 12;
    public static final int ID_Rules = 15;
    public static final int ID_SETTING = 57;
    public static final int ID_LISTTABLES=61;
    public static final int ID_GIFT=60;
    public static final int ID_ACHIEVEMENT = 64;
    public static final int ID_ACHIEVEMENTCOUNT = 68;
    public static final int ID_FEEDBACK=67;
    public static final  int ID_STORE=1;
    private ViewHomeScreen mainLayout;
    private ImageView userpic, store;
    private TextBoxMarker username;
    private SharedPreferences.Editor prefEditor;
    private TextView totaldollars;
    private SharedPreferences apppref;
    private RecyclerView listview;
    private HomeIconAdapter roomAdapter;
    private CircularProgressBar progressbar;
    private TextBoxMarker progresstext;
    private TextBoxMarker watch_Amount;
    private TintableImageView collectImg;
    Random rnd = new Random();
    private boolean activityrunning = false;
    /**
     * Created with the activity, so it posts to the thread that built the activity; the bonus
     * timer uses it to move each tick's UI update off the Timer's own thread.
     */
    Handler handlerplayerone = new Handler();
    Calendar c;
    int count = 0;
    /**
     * A single Timer thread for the whole activity; tasks on it are cancelled on pause and stop,
     * and the Timer itself only in onDestroy, after which it accepts no new schedules.
     */
    Timer tplayeronetime = new Timer();
    TimerTask mTimerTaskplayerone;
    TextBoxMarker txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apppref = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = apppref.edit();
        mainLayout = new ViewHomeScreen(this);
        setContentView(mainLayout);
        // Finding views and filling them is deferred to a runnable posted on the layout; initViews
        // must run before init, because init looks up the views initViews sets up.
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
                init();
            }
        });
        // Registers this activity for rewarded video callbacks; only onRewardedVideoAdRewarded
        // acts on them.
        IronSource.setRewardedVideoListener(this);
        activityrunning = true;
        AppRater.app_launched(this);
    }


    @Override
    public void onResume() {
        super.onResume();


        // Marks the screen as visible; onPause and onStop reset it to false.
        activityrunning = true;
        // immersive fullscreen: hide navigation and status bars
        getWindow().getDecorView().setSystemUiVisibility(5894);
        // Each null check covers a resume that happens before init has run from the posted
        // runnable; init performs the same refreshes itself once the views exist. Any exception in
        // this block is swallowed, so one failed refresh skips the ones after it.
        try {
            if (totaldollars != null)
                showBalance();
            if(progresstext!=null && progressbar!=null && watch_Amount!=null)
                getprogress();
            if(listview!=null)
                settableView();
            if(txt!=null)
                dailyBonus();
            // An empty stored game id means there is no server record to patch, so the stats sync
            // is skipped.
            if (apppref.getString("gameid", "").length() > 0 && Utilities.isOnline(this)) {
                new UpdateUser().execute();
            }


            // Offers the rating prompt only above level 10 at every seventh level: 15 % 7 == 1
            // qualifies, then 22, 29 and so on, while 8 is excluded by the first test.
            if (apppref.getInt("currentlevel", 1) > 10 && (apppref.getInt("currentlevel", 1) % 7) == 1 &&
                    !apppref.getBoolean("RATINGSHOWN", false) && !apppref.getBoolean("dontshowagain", false)) {
                // The flag is committed before the dialog opens, so later resumes skip the prompt
                // even if it is dismissed without an answer.
                prefEditor.putBoolean("RATINGSHOWN", true);
                prefEditor.commit();
                enjoyingPopUp();
            }
        } catch (Exception e) {

        }

        // The key defaults to true, so NotificationTask runs on the first resume that finds no
        // stored value, and the stored false stops it from running again.
        if(apppref.getBoolean("notification_once", true)){
            prefEditor.putBoolean("notification_once", false);
            prefEditor.commit();
            NotificationTask();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the countdown here matters because its runnable writes to views and prefs;
        // dailyBonus restarts it from the stored end time on the next resume.
        activityrunning = false;
        if(mTimerTaskplayerone!=null)
            mTimerTaskplayerone.cancel();

    }

    private void getprogress() {
        try {
            // The level defaults to 0 here when nothing is stored; the label, the progress bar and
            // the reward text all come straight from prefs on each call.
            int level = apppref.getInt("currentlevel", 0);
            progresstext.setText("Level " + level);
            int progress = apppref.getInt("levelprogress", 0);
            progressbar.setProgress(progress);
            // The reward shown is the one onRewardedVideoAdRewarded will credit, since both pass
            // the current level to GameConstants.getWatchValues.
            long watch_value=GameConstants.getWatchValues(level);
            watch_Amount.setText("Free $"+formatBalanceWithComma(watch_value)+" Chips");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showBalance() {
        if (totaldollars != null) {
            // Defaults to 6000 when no balance is stored, and the text carries a "$ " prefix;
            // init's first write to the same view is replaced by this call.
            long amount = apppref.getLong("BALANCE", 6000);
            totaldollars.setText("$ " + formatBalanceWithComma(amount));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the Timer thread for good; Utilities.unbindDrawables is then given the whole
        // layout.
        tplayeronetime.cancel();
        Utilities.unbindDrawables(mainLayout);
        System.gc();

    }

    private void init() {
        // A balance with no stored value reads as 0 for this first write only; showBalance below
        // rewrites it.
        long amount = apppref.getLong("BALANCE", 0);
        try {
            // Every cast assumes the view carrying that id has the matching type; a mismatch
            // throws, is caught below and leaves the remaining fields null.
            totaldollars = (TextView) mainLayout.findViewById(ID_BALANCE);
            totaldollars.setText("" + formatBalanceWithComma(amount));
            store=(ImageView) mainLayout.findViewById(ID_STORE);
            progresstext = (TextBoxMarker) mainLayout.findViewById(ID_PROGRESSBAR_TEXT);
            progressbar = (CircularProgressBar) mainLayout.findViewById(ID_PROGRESSBAR);
            listview = (RecyclerView) mainLayout.findViewById(ID_LISTTABLES);
            roomAdapter = new HomeIconAdapter(this);
            collectImg=(TintableImageView) mainLayout.findViewById(ID_COLLECT_BONUSIMG);
            watch_Amount=(TextBoxMarker)mainLayout.findViewById(ID_WATCH_AMOUNT);
            userpic = (ImageView) mainLayout.findViewById(ID_USER_IMAGE);
            username = (TextBoxMarker) mainLayout.findViewById(ID_USERNAME_TEXT);

            // An image URL longer than five characters is loaded and cropped with CircleTransform;
            // anything shorter falls back to the bundled guest icon.
            if(apppref.getString("IMGURL", "").length()>5){
                Picasso.get()
                        .load(apppref.getString("IMGURL", ""))
                        .transform(new CircleTransform())
                        .into(userpic);
            }else{
                Picasso.get()
                        .load(R.drawable.guest_icon)
                        .transform(new CircleTransform())
                        .into(userpic);
            }

            // The position of the first space, or -1 when there is none; used only for non-zero
            // login types.
            int space = apppref.getString("USERNAME", "").indexOf(' ');
            // Login type "0", also the default, shows the username directly followed by the game
            // id; other types show only the first word of the username, so a name whose first
            // space is at index 5 shows its first five characters.
            if (apppref.getString("LOGINTYPE", "0").equals("0")) {
                username.setText(apppref.getString("USERNAME", "") + ""+ apppref.getString("gameid", ""));
            } else {
                if (space > 0) {
                    username.setText("" + apppref.getString("USERNAME", "").substring(0, space));
                } else {
                    username.setText("" + apppref.getString("USERNAME", ""));
                }
            }


            // These run after every field above is assigned, because each one dereferences views
            // found in this method.
            showBalance();
            settableView();
            getprogress();
            dailyBonus();
            positionRoom();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void settableView(){
        // Sets up a horizontal, non-reversed layout manager; positionRoom then installs
        // roomAdapter in place of this adapter and scrolls to the chosen room.
        HomeIconAdapter adapter = new HomeIconAdapter(this);
        listview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        listview.setAdapter(adapter);
        positionRoom();
    }

    private void positionRoom(){
        // scrollIndex picks a room from both the level and the balance before the list is
        // scrolled.
        int index=scrollIndex();
        roomAdapter = new HomeIconAdapter(this);
        listview.scrollToPosition(index);
        listview.setAdapter(roomAdapter);
    }


    private void dailyBonus(){
        // Cancels any running countdown so two tasks never tick the same label.
        if(mTimerTaskplayerone!=null)
            mTimerTaskplayerone.cancel();
        txt=(TextBoxMarker)mainLayout.findViewById(ID_COLLECT_BONUS);
        long currenttime=Calendar.getInstance().getTimeInMillis();
        // timetillend holds an absolute epoch time in milliseconds; 0 or any past time makes the
        // difference zero or negative, and the bonus shows as available.
        long timediff=apppref.getLong("timetillend", 0)-currenttime;
        if(timediff>0){
            // Whole seconds, with the remainder dropped: a difference of 90500 ms gives 90 s and
            // the label "Next in: 0:01:30".
            int seconds=(int) (timediff/ 1000);
            txt.setText("Next in: "+getHours(seconds)+":"+getminutes(seconds)+":"+getSeconds(seconds));
            timertaskBonus(timediff);
            collectImg.setBackgroundResource(R.drawable.home_bonus_off);
        }else{
            txt.setText("AVAILABLE");
            collectImg.setBackgroundResource(R.drawable.home_bonus);
        }
    }


    private void timertaskBonus(final long timediff){
        count=0;
        // Each run counts one more elapsed second from the difference captured when the task was
        // created, rather than rereading the clock.
        mTimerTaskplayerone = new TimerTask() {
            public void run() {
                // TimerTask.run executes on the Timer thread, so the label and prefs updates are
                // posted to handlerplayerone.
                handlerplayerone.post(new Runnable() {
                    public void run() {
                        count++;
                        // With timediff 5500 the base is 5 seconds, so ticks one to four show 4
                        // down to 1 and the fifth reaches 0 and takes the else branch.
                        int seconds=(int) (timediff/ 1000)-count;
                        if(seconds>0){
                            txt.setText("Next in: "+getHours(seconds)+":"+getminutes(seconds)+":"+getSeconds(seconds));
                        }else{
                            // On expiry the task cancels itself, stores 0 so later resumes also
                            // show the bonus as available, and switches the icon to the active
                            // image.
                            mTimerTaskplayerone.cancel();
                            prefEditor.putLong("timetillend", 0);
                            prefEditor.commit();
                            txt.setText("AVAILABLE");
                            collectImg.setBackgroundResource(R.drawable.home_bonus);
                        }
                    }
                });
            }
        };

        // The first tick fires after one second and each later tick one second apart.
        tplayeronetime.schedule(mTimerTaskplayerone, 1000, 1000);  // 1000 = 1 Second
    }

    @Override
    public void onPause() {
        super.onPause();
        activityrunning = false;
        // Stops the countdown as soon as the screen leaves the foreground; onStop repeats the
        // cancel, which does no harm on an already cancelled task.
        if(mTimerTaskplayerone!=null)
            mTimerTaskplayerone.cancel();

    }

    @Override
    public void onClick(View v) {
        // The click sound plays for any view routed here, including ids the switch ignores.
        SoundHelper.playButtonClick(HomeScreen.this, apppref);
        Intent intent;
        switch ((v.getId())) {
            case ID_STORE:
                intent=new Intent(HomeScreen.this, BuyScreen.class);
                startActivity(intent);
                break;

            case ID_WATCH_VIDEO:
                // Rewarded video and the leaderboard check connectivity first and show
                // showNoInternet instead when offline.
                if(Utilities.isOnline(HomeScreen.this))
                    showRewardedVideo();
                else
                    showNoInternet();
                break;

            case ID_COLLECT_BONUSIMG:
                Log.e("bonustext", ""+txt.getText().toString());
                // The label text is the only availability state read here: the bonus screen opens
                // only when dailyBonus or the countdown has written "AVAILABLE".
                if(txt.getText().toString().equals("AVAILABLE")){
                    intent=new Intent(HomeScreen.this, BonusScreen.class);
                    startActivity(intent);
                }
                break;

            case ID_SETTING:
                intent=new Intent(HomeScreen.this,SettingScreen.class);
                startActivity(intent);
                break;

            case ID_Rules:
                intent=new Intent(HomeScreen.this,RulesScreen.class);
                startActivity(intent);
                break;

            case ID_LEADERBOARD:
                if(Utilities.isOnline(HomeScreen.this)){
                    intent=new Intent(this, LeaderBoardScreen.class);
                    startActivity(intent);
                }
                else
                    showNoInternet();
                break;

            case ID_INVITE:
                invite_Fb();
                break;



            case ID_ACHIEVEMENT:
                intent=new Intent(this, AchievementScreen.class);
                startActivity(intent);
                break;

            case ID_FEEDBACK:
                enjoyingPopUp();
                break;

            default:
                break;
        }

        }

    private void invite_Fb(){
        final String appPackageName = getPackageName();
        // The shared text builds a store link from this app's own package name, so it follows
        // whatever application id the build uses.
        String sAux = "Here is an interesting Poker game, have a look at the link android: https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mississippi Stud Poker");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

        private long getHours(int sec) {
           // Hours are not wrapped or padded, so 36000 seconds gives 10.
           return sec/3600;
        }

        private String getminutes(int sec){
            String text="";
            // Whole minutes with the hours removed, padded to two digits: 3725 seconds gives 62
            // minutes, 62 % 60 = 2, and "02".
            long minute= (int)((sec / 60) % 60);
            if(minute<10)
                text="0"+minute;
            else
                text=""+minute;
            return text;
        }

    private String getSeconds(int sec){
        String text="";
        // The remaining seconds padded to two digits: 3725 % 60 = 5 gives "05", so the label reads
        // 1:02:05.
        int second=sec % 60;
        if(second<10)
            text="0"+second;
        else
            text=""+second;
        return text;
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly rather than going through the default back handling.
        finish();
    }

    private int scrollIndex(){
        int value1=scrollLevelIndex();
        int value2=scrollBalanceIndex();
        Log.e("levelbased", ""+value1);
        Log.e("balancebased", ""+value2);
        // The smaller of the two indexes wins; a level-based winner is moved back by one when
        // above 0. With level index 3 and balance index 5 the result is 2, and with 6 and 4 it is
        // 4.
        if(value1<=value2){
            if(value1>0)
                return (value1-1);
            return value1;
        }else
            return value2;
    }

    private int scrollLevelIndex(){
        int x;
        // Returns the first index whose lockVal is at least the current level; when no entry is,
        // the loop ends with x equal to the array length, and that value is returned.
        for (x=0;x<GameConstants.lockVal.length;x++){
            int level=apppref.getInt("currentlevel", 0);
            if(level<=GameConstants.lockVal[x])
                return x;
        }
        if(x>GameConstants.lockVal.length)
            return GameConstants.lockVal.length-1;

        return  x;
    }

    private int scrollBalanceIndex(){
        int y;
        // Returns the first index whose MaxValue is at least the stored balance; a balance above
        // every entry leaves y equal to the array length.
        for (y=0;y<GameConstants.MaxValue.length;y++){
            long balance=apppref.getLong("BALANCE", 0);
            if(balance<=GameConstants.MaxValue[y])
                return y;
        }
        if(y>GameConstants.MaxValue.length)
            return GameConstants.MaxValue.length-1;
        return y;
    }


    private void showRewardedVideo(){
        // When IronSource has no video ready, a dialog counts down and then calls playZeroVideos
        // if it is still open.
        if(IronSource.isRewardedVideoAvailable()){
            playZeroVideos();
        }else{
            if (!this.isFinishing()) {
                // The Yes listener is empty and No has none, so either button just dismisses the
                // dialog, which stops the countdown from calling playZeroVideos.
                AlertDialog alertDialog = new AlertDialog.Builder(HomeScreen.this).setTitle("Please Wait while we load an Ad...")
                        .setMessage("Loading Ad...")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton(android.R.string.no, null).create();
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    // The countdown lasts 6000 ms and ticks every 100 ms.
                    private static final int AUTO_DISMISS_MILLIS = 6000;
                    @Override
                    public void onShow(final DialogInterface dialog) {
                        final Button defaultButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                        final CharSequence negativeButtonText = defaultButton.getText();
                        // The timer is never cancelled; dismissing the dialog only makes onFinish
                        // skip its work.
                        new CountDownTimer(AUTO_DISMISS_MILLIS, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows the seconds left rounded up: with 5950 ms remaining,
                                // toSeconds gives 5 and the label reads "No (6)".
                                defaultButton.setText(String.format(
                                        Locale.getDefault(), "%s (%d)",
                                        negativeButtonText,
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1));
                            }
                            @Override
                            public void onFinish() {
                                // Acts only if the user has not already closed the dialog.
                                if (((AlertDialog) dialog).isShowing()) {
                                    playZeroVideos();
                                    dialog.dismiss();
                                }
                            }
                        }.start();
                    }
                });
                // Keeping the dialog window non-focusable while it is shown, and copying the
                // activity's system UI flags onto it, stops the dialog from bringing back the
                // hidden system bars.
                alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                alertDialog.show();
                // Must come after show(), when the dialog's decor view exists.
                alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                // Clearing the flag after showing lets the dialog's buttons take input again; the
                // same three steps are used for every dialog below.
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }

    }

    private void enjoyingPopUp(){
        // The first step of the rating flow: Yes leads to rateUsPopUp and No to feedbackPopUp. It
        // opens from the level check in onResume and from the feedback button.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("Are you enjoying the game?")
                .setMessage("")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The next dialog is created before this one is dismissed.
                        rateUsPopUp();
                        dialog.dismiss();
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        feedbackPopUp();
                        dialog.dismiss();
                    }

                })
                .setIcon(R.mipmap.ic_launcher)
                .create();

        alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alert.show();
        alert.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void rateUsPopUp(){
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("Do you want to Rate us?")
                .setMessage("")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the app's store page through ACTION_VIEW, built from the package
                        // name as in invite_Fb.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                })

                .setIcon(R.mipmap.ic_launcher)
                .create();

        alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alert.show();
        alert.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void feedbackPopUp(){
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("Feedback")
                .setMessage("Would you like to provide feedback and help us improve?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the in-app feedback screen after this dialog closes.
                        Intent intent=new Intent(HomeScreen.this, FeedBackScreen.class);
                        startActivity(intent);
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                })

                .setIcon(R.mipmap.ic_launcher)
                .create();
        alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alert.show();
        alert.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private boolean can_generate_mysteryGift() {
        try{
            long mintil_gift = apppref.getLong("timetillgift", 0);
            Calendar c = Calendar.getInstance();
            long currenttime = c.getTimeInMillis();
            // True when the stored gift time is now or already past; a missing value reads as 0
            // and so counts as ready. Any exception returns false.
            if((mintil_gift-currenttime)<=0)
                return true;
            else
                return false;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    int bonusval;

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // The level is read as the reward arrives and captured for the delayed runnable; it
        // defaults to 1 here.
        final int level = apppref.getInt("currentlevel", 1);
        if (!isFinishing()) {
            // The crediting work is posted to the main looper with a 500 ms delay, so it runs on
            // the UI thread whatever thread delivered the callback; isFinishing is checked only
            // when posting.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Credits the same level-based amount that getprogress shows, refreshes the
                    // balance text, then shows the amount in a dialog.
                    long balance=GameConstants.getWatchValues(level);
                    addBalance(balance);
                    showBalance();
                    adcompletereward(balance);
                }
            }, 500);
        }
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }


    private void adcompletereward(long balance){
        // The message shows the raw amount without the comma formatting used on the balance label.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("Congrats!")
                .setMessage("$"+balance+" chips added.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .create();

        alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alert.show();
        alert.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    /**
     * Sends the locally stored stats to the server once per execute; the response is returned by
     * doInBackground and then ignored.
     */
    public class UpdateUser extends AsyncTask<Void, String, String> {

        JsonObject json;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built in onPreExecute, on the UI thread, so the prefs are read before the background
            // request starts; every value is turned into a string by concatenation with "".
            json = new JsonObject();
            json.add("username", new JsonPrimitive(""+apppref.getString("USERNAME", "Guest")));
            json.add("balance", new JsonPrimitive(""+apppref.getLong("BALANCE", 0)));
            json.add("appid", new JsonPrimitive("31"));
            json.add("userid", new JsonPrimitive(""+apppref.getString("fbID", "")));
            json.add("gameplayedOffline", new JsonPrimitive(""+apppref.getLong("HANDSPLAYEDD", 0)));
            json.add("level", new JsonPrimitive(""+apppref.getInt("currentlevel", 0)));
            json.add("wins", new JsonPrimitive(""+apppref.getLong("wincountt", 0)));
            json.add("wincount", new JsonPrimitive(""+apppref.getLong("wincountt", 0)));
            json.add("losecount", new JsonPrimitive(""+apppref.getLong("TOTALLOSE", 0)));
            json.add("foldcount", new JsonPrimitive(""+apppref.getLong("TOTALFOLD", 0)));
            json.add("bonusplay", new JsonPrimitive(""+apppref.getInt("BONUSPLAYCOUNT", 0)));
            json.add("bonusfold", new JsonPrimitive(""+apppref.getInt("BONUSWINCOUNT", 0)));
            json.add("levelprogress", new JsonPrimitive(""+apppref.getInt("levelprogress", 0)));
            json.add("yourbetvalue", new JsonPrimitive(""+apppref.getInt("yourbett", 0)));
            json.add("platform", new JsonPrimitive("android"));
            json.add("isbuyer", new JsonPrimitive(""+apppref.getBoolean("IS_BUYER", false)));
            json.add("login_count", new JsonPrimitive(""+apppref.getLong("launch_count", 0)));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Void... strings) {

            // Sends a PATCH to USER_SESSION followed by the stored game id; onResume only starts
            // this task when that id is non-empty.
            String formBody = new WebService().patchRequest(WebService.USER_SESSION + apppref.getString("gameid", ""), json);
            return formBody;

        }

    }


}
