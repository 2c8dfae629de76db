/*
 * Shows session statistics read from the apppref preferences: hands played, the win, lose and fold
 * shares of those hands, bonus rounds played with the percentage won, and achievements earned out
 * of the total. onCreate installs a HistoryView and posts InitViewsRunnable, so init runs after
 * the views exist and fills them in one pass. In onClick, SKIP closes the screen. CLEAR zeroes the
 * session counters through the editor of the "pref" file and resets the displayed values, but
 * leaves the achievement count unchanged.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.melsaro.fivecarddraw.fivecarddraw.adapter.AchievementAdapter;
import com.melsaro.fivecarddraw.fivecarddraw.util.AchievementsConstants;
import com.melsaro.fivecarddraw.fivecarddraw.view.HistoryView;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

public class HistoryScreen extends BaseActivity implements View.OnClickListener {
    public static final int BONUSPLAYED = 5;
    public static final int BONUSWON = 6;
    public static final int CLEAR = 20;
    public static final int ID_ACHIEVEMENT_COVERED = 7;
    public static final int SKIP = 1;
    public static final int TOTALHANDSPLAYED = 2;
    /**
     * These are mutable statics, unlike the final constants above, but they are used the same way
     * as view ids in findViewById.
     */
    public static int TextFold = 13;
    public static int TextLose = 12;
    public static int TextPush = 14;
    public static int TextWin = 3;
    TextBoxMarker achievements;
    TextBoxMarker bonusplayed;
    TextBoxMarker bonuswon;
    HistoryView mainLayout;
    /**
     * The editor over the "pref" preferences file. Only the CLEAR branch of onClick writes through
     * it.
     */
    private SharedPreferences.Editor prefEditor;
    private SharedPreferences prefs;
    TextBoxMarker skip;
    TextBoxMarker textFold;
    TextBoxMarker textLose;
    TextBoxMarker textWin;
    TextBoxMarker totHandsplayed;

    class InitViewsRunnable implements Runnable {
        public void run() {
            HistoryScreen.this.mainLayout.initViews();
            HistoryScreen.this.init();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = getSharedPreferences("pref", MODE_PRIVATE);
        this.prefEditor = this.prefs.edit();
        this.mainLayout = new HistoryView(this);
        setContentView(this.mainLayout);
        this.mainLayout.post(new InitViewsRunnable());
    }

    private void init() {
        int playcount;
        int wincount;
        this.skip = (TextBoxMarker) this.mainLayout.findViewById(SKIP);
        this.totHandsplayed = (TextBoxMarker) this.mainLayout.findViewById(TOTALHANDSPLAYED);
        this.textWin = (TextBoxMarker) this.mainLayout.findViewById(TextWin);
        this.bonusplayed = (TextBoxMarker) this.mainLayout.findViewById(BONUSPLAYED);
        this.bonuswon = (TextBoxMarker) this.mainLayout.findViewById(BONUSWON);
        this.achievements = (TextBoxMarker) this.mainLayout.findViewById(ID_ACHIEVEMENT_COVERED);
        this.textLose = (TextBoxMarker) this.mainLayout.findViewById(TextLose);
        this.textFold = (TextBoxMarker) this.mainLayout.findViewById(TextFold);
        long totalhands = this.apppref.getLong("SESSIONHANDSPLAYED", 0);
        this.totHandsplayed.setText("" + totalhands);
        // This guard keeps calculatepercentage from dividing by zero, which in double arithmetic
        // would print NaN. For example, 37 wins out of 120 hands gives "30.83%".
        if (totalhands > 0) {
            this.textWin.setText(calculatepercentage(this.apppref.getLong("SESSIONWINCOUNT", 0), totalhands) + "%");
            this.textLose.setText(calculatepercentage(this.apppref.getLong("SESSIONTOTALLOSE", 0), totalhands) + "%");
            this.textFold.setText(calculatepercentage(this.apppref.getLong("SESSIONTOTALFOLD", 0), totalhands) + "%");
        } else {
            this.textWin.setText("0 %");
            this.textLose.setText("0 %");
            this.textFold.setText("0 %");
        }
        playcount = this.apppref.getInt("SESSIONBONUSPLAYCOUNT", 0);
        this.bonusplayed.setText("" + playcount);
        // Integer arithmetic truncates: 2 bonus wins out of 3 plays gives 200/3 = 66, shown as "66
        // %". The guard prevents an ArithmeticException when no bonus rounds were played.
        if (playcount > 0) {
            wincount = this.apppref.getInt("SESSIONBONUSWINCOUNT", 0);
            this.bonuswon.setText((wincount * 100) / playcount + " %");
        } else {
            this.bonuswon.setText("0 %");
        }
        // wincount is reused as the count of earned achievements. Each index of
        // AchievementAdapter.achievements is checked against apppref, and the result is shown as,
        // for example, "4/12".
        int i = 0;
        wincount = 0;
        while (i < AchievementAdapter.achievements.length) {
            if (AchievementsConstants.checkAchievement(i, this.apppref)) {
                wincount++;
            }
            i++;
        }
        this.achievements.setText(wincount + "/" + AchievementAdapter.achievements.length);
    }

    /**
     * Multiplies the ratio by 100 and formats it to two decimals with the default locale, so the
     * separator can be a comma. For example, a=1, b=3 gives "33.33".
     */
    private String calculatepercentage(long a, long b) {
        double val = (((double) a) / ((double) b)) * 100.0d;
        return String.format("%.2f", val);
    }

    public void onClick(View v) {
        // finish has no return after it, so the CLEAR comparison below still runs, but a view can
        // match only one id.
        if (v.getId() == SKIP) {
            finish();
        }
        // SESSIONPUSHCOUNT is zeroed here as well, although init never displays it. commit writes
        // synchronously before the displayed text is reset.
        if (v.getId() == CLEAR) {
            this.prefEditor.putLong("SESSIONHANDSPLAYED", 0);
            this.prefEditor.putLong("SESSIONWINCOUNT", 0);
            this.prefEditor.putLong("SESSIONTOTALLOSE", 0);
            this.prefEditor.putLong("SESSIONTOTALFOLD", 0);
            this.prefEditor.putInt("SESSIONBONUSPLAYCOUNT", 0);
            this.prefEditor.putInt("SESSIONBONUSWINCOUNT", 0);
            this.prefEditor.putLong("SESSIONPUSHCOUNT", 0);
            this.prefEditor.commit();
            this.totHandsplayed.setText("0");
            this.textWin.setText("0 %");
            this.textLose.setText("0 %");
            this.textFold.setText("0 %");
            this.bonusplayed.setText("0");
            this.bonuswon.setText("0 %");
        }
    }

    public void onResume() {
        super.onResume();
        // Immersive sticky fullscreen: hide status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }
}
