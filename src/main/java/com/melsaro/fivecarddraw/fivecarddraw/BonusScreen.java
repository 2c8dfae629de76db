/*
 * Runs a one-time bonus wheel: the player taps spin, the wheel scrolls to a random row, and that
 * row's amount from GameConstants.getBonusValues for the saved level is added to the balance in
 * the "pref" SharedPreferences. The views come from BonusView and are looked up by numeric id only
 * after the layout has been posted, so init must run before any click or wheel callback. When
 * scrolling finishes, updateStatus animates the balance text, stores the new balance, shows a
 * dialog that closes the screen, and schedules MyAlarmService through AlarmManager about two hours
 * later.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kankan.wheel.AbstractWheelAdapter;
import com.kankan.wheel.OnWheelChangedListener;
import com.kankan.wheel.OnWheelScrollListener;
import com.kankan.wheel.WheelView;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.service.MyAlarmService;
import com.melsaro.fivecarddraw.fivecarddraw.util.GameConstants;
import com.melsaro.fivecarddraw.fivecarddraw.util.SoundHelper;
import com.melsaro.fivecarddraw.fivecarddraw.util.Utilities;
import com.melsaro.fivecarddraw.fivecarddraw.view.BonusView;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

import java.util.Calendar;

public class BonusScreen extends BaseActivity implements View.OnClickListener {

    /**
     * Numeric view ids passed to findViewById to reach the widgets BonusView creates; onClick also
     * compares the tapped view's id against BACK and ID_SPIN.
     */
    public static final int
            ID_FRAME = 1,
            ID_SPIN = 2,
            ID_BALANCE = 3,
            ID_WIN = 4,
            BACK = 5;

    /**
     * Bonus amounts for the saved level; the wheel shows one row per entry, and the index of the
     * row left under the wheel selects the amount credited.
     */
    private int[] Values;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;

    //Widgets

    private TextBoxMarker win, balanc;
    private ImageView spin, mix;

    private BonusView mainLayout;

    /**
     * True while the wheel is scrolling, so that the row changes reported during a spin do not
     * each credit the balance.
     */
    private boolean wheelScrolled = false;
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            wheelScrolled = true;
        }
        // Credit is granted once, when the programmatic scroll comes to rest on its final row.
        public void onScrollingFinished(WheelView wheel) {
            wheelScrolled = false;
            updateStatus();
        }
    };

    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Outside a scroll, a change of the current row credits at once; changes reported
            // mid-spin are ignored here.
            if (!wheelScrolled) {
                updateStatus();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = prefs.edit();

        mainLayout = new BonusView(this);
        setContentView(mainLayout);

        // Falls back to level 0 when no level has been saved yet.
        Values = GameConstants.getBonusValues(prefs.getInt("currentlevel", 0));

        // Posting defers the lookups until the view is attached; initViews has to create the
        // widgets before init and the ID_SPIN lookup can find them.
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
                init();
                // Looks up the same ID_SPIN view as spin, through the activity; onClick clears
                // this listener after the first tap.
                mix = (ImageView) findViewById(ID_SPIN);
                mix.setOnClickListener(BonusScreen.this);
            }
        });

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    private void init() {
        initWheel(ID_FRAME);

        long Bal = prefs.getLong("BALANCE", 0L);

        balanc = (TextBoxMarker) mainLayout.findViewById(ID_BALANCE);
        balanc.setText("$" + formatBalanceWithComma(Bal));

        spin = (ImageView) mainLayout.findViewById(ID_SPIN);
        win = (TextBoxMarker) mainLayout.findViewById(ID_WIN);
        spin.setOnClickListener(BonusScreen.this);
        win.setText("$0");
    }

    public void onResume() {
        super.onResume();
        // Hides the status and navigation bars in sticky immersive mode; the dialogs in
        // updateStatus copy these same flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void updateStatus() {
        // Both the animation and the stored value use the balance before the credit. For example,
        // a balance of 1,000 and a wheel row worth 500 animate the text from $1,000 to $1,500 and
        // store 1,500.
        handleTextView(prefs.getLong("BALANCE", 0L), prefs.getLong("BALANCE", 0L) + Values[currentValueIndex()], balanc);
        long newBalance = prefs.getLong("BALANCE", 0L) + Values[currentValueIndex()];
        prefEditor.putLong("BALANCE", newBalance);
        prefEditor.commit();

        // Skips the dialog when the activity is already closing, where showing a window could
        // fail.
        if (!isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog
                    .setTitle("You earned $" + Values[currentValueIndex()]+" bonus coins")
                    .setMessage("")
                    .setPositiveButton(
                            android.R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // Confirming the reward closes the bonus screen.
                                    finish();

                                }

                            }).setIcon(R.mipmap.ic_launcher);
            AlertDialog alert = alertDialog.create();
            // The window is made non-focusable while it is shown, so the activity's immersive
            // flags can be copied to it before it takes focus and the system bars stay hidden. The
            // flag is cleared afterwards so the dialog can receive input.
            alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alert.show();
            alert.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // Stores the time of the next bonus: now plus 7,200,000 ms (two hours) plus 9,000 ms. The
        // alarm below reads the value back from preferences.
        prefEditor.putLong("timetillend", Calendar.getInstance().getTimeInMillis() + 7200000L + 9000);
        prefEditor.commit();
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, prefs.getLong("timetillend", 0),
                PendingIntent.getService(this, 0, new Intent(getApplicationContext(), MyAlarmService.class), PendingIntent.FLAG_IMMUTABLE));
    }

    private void initWheel(int id) {
        WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        // Picks a starting row from 0 to 9. The listeners are attached after this call, so setting
        // the start row credits nothing.
        wheel.setCurrentItem((int) (Math.random() * 10.0)); // Initialize as random
        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        wheel.setCyclic(true); // Wheels will be cyclic
        // The wheel is disabled so only mixWheel can move it, not the user's finger.
        wheel.setEnabled(false); // Wheels won't be clickable
    }

    private WheelView getWheel(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * The row now selected, used as the index into Values.
     */
    private int currentValueIndex() {
        return getWheel(ID_FRAME).getCurrentItem();
    }

    private void mixWheel(int id) {
        // Scrolls back by 301 to 350 rows (-350 plus 0 to 49) over 3000 ms; the cyclic wheel wraps
        // around, so the row it lands on depends on both the start row and this random offset.
        int i = (int) (Math.random() * 50.0);
        getWheel(id).scroll(-350+i, 3000);
    }

    public void onClick(View v) {
        if (v.getId() == BACK)
            finish();
        if (v.getId() == ID_SPIN) {
            // Removing the listener makes further taps on the spin view do nothing, so each visit
            // to the screen allows only one spin.
            mix.setOnClickListener(null);
            SoundHelper.playButtonClick(BonusScreen.this, prefs);

            // Plays the click sound at once and starts the spin one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mixWheel(ID_FRAME);
                }
            }, 1000);
        }

    }

    /**
     * Adapter showing the bonus values on the wheel.
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {
        /**
         * Each wheel row is 550 dp by 50 dp, converted to pixels for this screen's density.
         */
        final int IMAGE_WIDTH = (int) Utilities.convertDpToPixel(550, BonusScreen.this);
        final int IMAGE_HEIGHT = (int) Utilities.convertDpToPixel(50, BonusScreen.this);

        // Layout params for each item
        final ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                IMAGE_WIDTH, IMAGE_HEIGHT);

        // Context
        private Context context;

        /**
         * Constructor
         */
        public SlotMachineAdapter(Context context) {
            this.context = context;

        }

        public int getItemsCount() {
            return Values.length;
        }

        /**
         * Reuses the recycled row view when the wheel offers one; otherwise builds a new
         * TextBoxMarker. The text and style are set again in both cases, because a reused view
         * still shows another row's amount.
         */
        public View getItem(int index, View cachedView, ViewGroup parent) {
            TextBoxMarker im;

            if (cachedView != null) {
                im = (TextBoxMarker) cachedView;
            } else {
                im = new TextBoxMarker(context);
            }

            im.setLayoutParams(params);
            im.setGravity(Gravity.CENTER);
            im.setTextSize(22);
            im.setTextColor(Color.parseColor("#402b1e"));
            im.setText("$" + Values[index]);
            im.setBackgroundResource(0);
            return im;
        }
    }

    private void handleTextView(long init, final long end, final TextView tv) {
        // Counts the TextView up from init to end over 1000 ms, formatting each frame with
        // thousands separators.
        ValueAnimator numberAnimator = new ValueAnimator();
        numberAnimator.setObjectValues(init, end);
        numberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Object; it goes through its string form to get back a
                // long.
                tv.setText("$" + formatBalanceWithComma(Long.parseLong(String.valueOf(animation.getAnimatedValue()))));
            }
        });
        // Interpolates longs linearly. For example, from 1,000 to 1,500 at fraction 0.5 this gives
        // 1,000 + (long)(0.5 × 500) = 1,250.
        numberAnimator.setEvaluator(new TypeEvaluator<Long>() {
            public Long evaluate(float fraction, Long startValue, Long endValue) {
                return startValue + (long) (fraction * (endValue - startValue));
            }
        });
        numberAnimator.setDuration(1000);
        numberAnimator.start();

        // Writes the exact end value 100 ms after the animation's 1000 ms duration, so the text
        // finishes on the stored balance.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setText("$" + formatBalanceWithComma(end));
            }
        }, 1000 + 100);
    }

}
