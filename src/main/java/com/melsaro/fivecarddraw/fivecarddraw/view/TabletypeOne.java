/*
 * Builds the whole five card draw table screen in code as a flat set of image and text views, each
 * placed with the parent's getParamsRelative or getParamsEqualRelative helper and given a fixed
 * numeric id. The constructor captures the hosting GameScreen and its "pref" preferences.
 * initViews runs the parent's setup and then initBottomBar, which reads the stored table number
 * and adds every child. Taps and touches go straight to GameScreen, which is the click listener on
 * buttons and bet areas and the touch listener on card slots, so GameScreen must tell views apart
 * by id. Children are added back to front, so later ones draw over earlier ones.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.GameScreen;
import com.squareup.picasso.Picasso;

/**
 * Besides the host and the preferences handle, the class keeps no references to the views it
 * creates; they stay reachable through the ids set in initBottomBar.
 */
public class TabletypeOne extends AbstractRelativeLayout {
    /**
     * Asset names of the six table images. The stored table number picks one by remainder, so the
     * array length and the % 6 in initBottomBar must change together.
     */
    String tablenames[] = {"table_1.png", "table_2.png", "table_3.png", "table_4.png", "table_5.png", "table_6.png"};
    private SharedPreferences prefs;
    /**
     * Host activity, used as the Context for every child and as the click and touch listener set
     * on them.
     */
    private GameScreen mContext;

    public TabletypeOne(Context context) {
        super(context);
        // The cast makes a GameScreen host a precondition: building this layout from any other
        // Context throws ClassCastException here.
        mContext = (GameScreen) context;
        // Preferences are opened here so initBottomBar can read "tableno"; initViews must
        // therefore run after this constructor finishes, or prefs is still null.
        prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);

    }

    /**
     * Setup hook; the parent's work comes first, then this layout's own children.
     */
    @Override
    public void initViews() {
        // Anything the parent adds here comes earlier in child order than initBottomBar's views,
        // so those draw above it.
        super.initViews();
        initBottomBar();
    }

    /**
     * Creates and adds every child of the table screen in one fixed sequence. RelativeLayout draws
     * children in the order they were added, so this sequence is also the stacking order:
     * background and table image first, then panels, buttons, bet areas, chips, cards and labels,
     * and finally the pooled card and chip views and the robot view on top. Touch dispatch runs
     * the other way, so where clickable views overlap, the one added later gets the tap. Within
     * this method no two views share an id.
     */
    private void initBottomBar() {
        // Bottom layer, given the same 1218 by 563 parameters as the table image; its listener
        // passes taps on empty table space to GameScreen.
        ImageView backgroung = new ImageView(mContext);
        backgroung.setBackgroundResource(R.drawable.bgtable);
        backgroung.setLayoutParams(getParamsRelative(1218, 563, 0, 0));
        backgroung.setOnClickListener(mContext);
        addView(backgroung);

        ImageView table = new ImageView(mContext);
        table.setLayoutParams(getParamsRelative(1218, 563, 0, 0));
        // FIT_XY stretches the loaded table image to the view's bounds whatever its aspect ratio.
        table.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(table);
        // table image chosen from the stored table number
        Picasso.get().load("file:///android_asset/images/" + tablenames[prefs.getInt("tableno", 0) % 6]).noFade().into(table);
        // Back button; GameScreen recognises its taps by id 2017.
        ImageView btn_back = new ImageView(mContext);
        btn_back.setBackgroundResource(R.drawable.icon_back);
        btn_back.setLayoutParams(getParamsRelative(60, 60, 10, 10));
        btn_back.setOnClickListener(mContext);
        btn_back.setId(2017);
        addView(btn_back);

        // The chip box, the two payout panels and the bottom bar get no listener or id here and
        // serve only as imagery.
        TintableImageView tv_chip_box = new TintableImageView(mContext);
        tv_chip_box.setBackgroundResource(R.drawable.table_chip_box_dealer);
        tv_chip_box.setLayoutParams(getParamsRelative(225, 63, 495, 0));
        tv_chip_box.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(tv_chip_box);

        TintableImageView tv_bonus_payments = new TintableImageView(mContext);
        tv_bonus_payments.setBackgroundResource(R.drawable.bonuspayment);
        tv_bonus_payments.setLayoutParams(getParamsRelative(210, 121, 910, 110));
        tv_bonus_payments.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(tv_bonus_payments);

        TintableImageView tv_payments = new TintableImageView(mContext);
        tv_payments.setBackgroundResource(R.drawable.table1_payouts);
        tv_payments.setLayoutParams(getParamsRelative(218, 191, 90, 100));
        tv_payments.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(tv_payments);

        // The bottom bar is added before the action buttons and chip selectors so that they draw
        // on top of it.
        TintableImageView ll_bottom = new TintableImageView(mContext);
        ll_bottom.setBackgroundResource(R.drawable.table_bottom_bar);
        ll_bottom.setLayoutParams(getParamsRelative(1019, 110, 100, 453));
        ll_bottom.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(ll_bottom);

        // Every action button follows one pattern: clickable, given the parent's
        // getColorStateList() as its color filter, with taps sent to GameScreen under its id (deal
        // 12, undo 14, clear 2014, fold 1, rebet 1602, replace 1010, play 2018).
        TintableImageView deal_btn = new TintableImageView(mContext);
        deal_btn.setBackgroundResource(R.drawable.table1_deal_button);
        // Deal and rebet get the same position (900, 455), and undo, clear and fold share (80,
        // 455); if several are visible at once, the one added last draws on top and takes the tap.
        deal_btn.setLayoutParams(getParamsEqualRelative(74, 86, 900, 455));
        deal_btn.setClickable(true);
        deal_btn.setColorFilter(getColorStateList());
        deal_btn.setOnClickListener(mContext);
        deal_btn.setId(12);
        addView(deal_btn);

        TintableImageView undo_btn = new TintableImageView(mContext);
        undo_btn.setBackgroundResource(R.drawable.table1_undo_button);
        undo_btn.setLayoutParams(getParamsEqualRelative(74, 86, 80, 455));
        undo_btn.setClickable(true);
        undo_btn.setColorFilter(getColorStateList());
        undo_btn.setOnClickListener(mContext);
        undo_btn.setId(14);
        addView(undo_btn);

        TintableImageView clear_bet = new TintableImageView(mContext);
        clear_bet.setBackgroundResource(R.drawable.table1_clear_button);
        clear_bet.setLayoutParams(getParamsEqualRelative(74, 86, 80, 455));
        clear_bet.setClickable(true);
        clear_bet.setColorFilter(getColorStateList());
        clear_bet.setOnClickListener(mContext);
        clear_bet.setId(2014);
        addView(clear_bet);

        TintableImageView fold_btn = new TintableImageView(mContext);
        fold_btn.setBackgroundResource(R.drawable.table1_fold_button);
        fold_btn.setLayoutParams(getParamsEqualRelative(74, 86, 80, 455));
        fold_btn.setClickable(true);
        fold_btn.setColorFilter(getColorStateList());
        fold_btn.setOnClickListener(mContext);
        fold_btn.setId(1);
        addView(fold_btn);

        TintableImageView rebet_btn = new TintableImageView(mContext);
        rebet_btn.setBackgroundResource(R.drawable.table1_rebet_button);
        rebet_btn.setLayoutParams(getParamsEqualRelative(74, 86, 900, 455));
        rebet_btn.setClickable(true);
        rebet_btn.setColorFilter(getColorStateList());
        rebet_btn.setOnClickListener(mContext);
        rebet_btn.setId(1602);
        addView(rebet_btn);

        TintableImageView replace_btn = new TintableImageView(mContext);
        replace_btn.setBackgroundResource(R.drawable.table1_replace_button);
        // Replace sits at 780 and play at 980 with height 89 instead of 86, so the deal and rebet
        // slot at 900 lies between them.
        replace_btn.setLayoutParams(getParamsEqualRelative(74, 86, 780, 455));
        replace_btn.setColorFilter(getColorStateList());
        replace_btn.setOnClickListener(mContext);
        replace_btn.setClickable(true);
        replace_btn.setId(1010);
        addView(replace_btn);

        TintableImageView play_button = new TintableImageView(mContext);
        play_button.setBackgroundResource(R.drawable.table1_play_button);
        play_button.setLayoutParams(getParamsEqualRelative(74, 89, 980, 455));
        play_button.setClickable(true);
        play_button.setColorFilter(getColorStateList());
        play_button.setOnClickListener(mContext);
        play_button.setId(2018);
        addView(play_button);

        // Bet areas: each is a clickable RelativeLayout outline, and GameScreen tells them apart
        // by id (ante 712, replace 1001, play 1002, bonus 1603). Their left positions run 400
        // bonus, 500 ante, 600 replace, 700 play, all at 210.
        RelativeLayout ante_outline = new RelativeLayout(mContext);
        ante_outline.setLayoutParams(getParamsEqualRelative(90, 90, 500, 210));
        ante_outline.setOnClickListener(mContext);
        ante_outline.setBackgroundResource(R.drawable.table1_ante_outline);
        ante_outline.setId(712);
        addView(ante_outline);

        RelativeLayout replace_outline = new RelativeLayout(mContext);
        replace_outline.setLayoutParams(getParamsEqualRelative(90, 90, 600, 210));
        replace_outline.setOnClickListener(mContext);
        replace_outline.setBackgroundResource(R.drawable.table1_replace_outline);
        replace_outline.setId(1001);
        addView(replace_outline);

        RelativeLayout play_outline = new RelativeLayout(mContext);
        play_outline.setLayoutParams(getParamsEqualRelative(90, 90, 700, 210));
        play_outline.setOnClickListener(mContext);
        play_outline.setBackgroundResource(R.drawable.table1_play_outline);
        play_outline.setId(1002);
        addView(play_outline);


        // Added after the other three outlines but placed leftmost at 400, so it lies before them
        // in child order while appearing first on screen.
        RelativeLayout bonus_outline = new RelativeLayout(mContext);
        bonus_outline.setLayoutParams(getParamsEqualRelative(90, 90, 400, 210));
        bonus_outline.setOnClickListener(mContext);
        bonus_outline.setBackgroundResource(R.drawable.table1_bonus_outline);
        bonus_outline.setId(1603);
        addView(bonus_outline);

        // bottom-bar-lower-elements normal


        TextBoxMarker tv_small_chip_1 = new TextBoxMarker(mContext);
        // Four chip selectors with ids 9, 8, 7, 6 sit 120 apart at 290, 410, 530 and 650. Only
        // this first one sets a text size (9); the others keep TextBoxMarker's default.
        tv_small_chip_1.setBackgroundResource(R.drawable.chip_1);
        tv_small_chip_1.setLayoutParams(getParamsEqualRelative(60, 60, 290, 450));
        tv_small_chip_1.setClickable(true);
        tv_small_chip_1.setTextSize(9);
        tv_small_chip_1.setTextColor(Color.WHITE);
        tv_small_chip_1.setGravity(Gravity.CENTER);
        tv_small_chip_1.setId(9);
        addView(tv_small_chip_1);

        TextBoxMarker tv_small_chip_5 = new TextBoxMarker(mContext);
        tv_small_chip_5.setBackgroundResource(R.drawable.chip_2);
        tv_small_chip_5.setLayoutParams(getParamsEqualRelative(60, 60, 410, 450));
        tv_small_chip_5.setClickable(true);
        tv_small_chip_5.setTextColor(Color.WHITE);
        tv_small_chip_5.setGravity(Gravity.CENTER);
        tv_small_chip_5.setId(8);
        addView(tv_small_chip_5);

        TextBoxMarker tv_small_chip_10 = new TextBoxMarker(mContext);
        tv_small_chip_10.setBackgroundResource(R.drawable.chip_3);
        tv_small_chip_10.setLayoutParams(getParamsEqualRelative(60, 60, 530, 450));
        tv_small_chip_10.setClickable(true);
        tv_small_chip_10.setTextColor(Color.WHITE);
        tv_small_chip_10.setGravity(Gravity.CENTER);
        tv_small_chip_10.setId(7);
        addView(tv_small_chip_10);

        TextBoxMarker tv_small_chip_20 = new TextBoxMarker(mContext);
        tv_small_chip_20.setBackgroundResource(R.drawable.chip_4);
        tv_small_chip_20.setLayoutParams(getParamsEqualRelative(60, 60, 650, 450));
        tv_small_chip_20.setClickable(true);
        tv_small_chip_20.setTextColor(Color.WHITE);
        tv_small_chip_20.setGravity(Gravity.CENTER);
        tv_small_chip_20.setId(6);
        addView(tv_small_chip_20);

        // Four clickable text boxes, ids 2001 to 2004, at left positions 245, 365, 485 and 605
        // (steps of 120) on the row at 525 below the chip selectors; they get no text or
        // background here.
        TextBoxMarker tv_betall = new TextBoxMarker(mContext);
        tv_betall.setLayoutParams(getParamsEqualRelative(164, 30, 245, 525));
        tv_betall.setClickable(true);
        tv_betall.setTextSize(13);
        tv_betall.setTextColor(Color.WHITE);
        tv_betall.setGravity(Gravity.CENTER);
        tv_betall.setId(2001);
        addView(tv_betall);

        TextBoxMarker tv_betposition = new TextBoxMarker(mContext);
        tv_betposition.setLayoutParams(getParamsEqualRelative(164, 30, 365, 525));
        tv_betposition.setClickable(true);
        tv_betposition.setTextSize(13);
        tv_betposition.setTextColor(Color.WHITE);
        tv_betposition.setGravity(Gravity.CENTER);
        tv_betposition.setId(2002);
        addView(tv_betposition);

        TextBoxMarker tv_betplay = new TextBoxMarker(mContext);
        tv_betplay.setLayoutParams(getParamsEqualRelative(164, 30, 485, 525));
        tv_betplay.setClickable(true);
        tv_betplay.setTextSize(13);
        tv_betplay.setTextColor(Color.WHITE);
        tv_betplay.setGravity(Gravity.CENTER);
        tv_betplay.setId(2003);
        addView(tv_betplay);

        TextBoxMarker tv_bonus = new TextBoxMarker(mContext);
        tv_bonus.setLayoutParams(getParamsEqualRelative(164, 30, 605, 525));
        tv_bonus.setClickable(true);
        tv_bonus.setTextSize(13);
        tv_bonus.setTextColor(Color.WHITE);
        tv_bonus.setGravity(Gravity.CENTER);
        tv_bonus.setId(2004);
        addView(tv_bonus);

        // A 30 by 30 clickable view with id 800 near the top, given no image or listener in this
        // method.
        TintableImageView iv_history = new TintableImageView(mContext);
        iv_history.setLayoutParams(getParamsRelative(30, 30, 440, 2));
        iv_history.setClickable(true);
        iv_history.setId(800);
        addView(iv_history);
        // Five upper card slots, ids 500 to 504, at left positions i * 80 + 400, that is 400, 480,
        // 560, 640 and 720; touches on them go to GameScreen's touch listener.
        for (int i = 0; i < 5; i++) {
            ImageView tv_value = new ImageView(mContext);
            tv_value.setLayoutParams(getParamsRelative(70, 91, i * 80 + 400, 70));
            tv_value.setOnTouchListener(mContext);
            tv_value.setId(i + 500);
            addView(tv_value);
        }

        // each card slot has a visible view and a hidden view placed slightly above it
        for (int i = 0; i < 5; i++) {
            ImageView tv_user = new ImageView(mContext);

            // Both views of slot i share this left position; for i = 3 it is 640. Visible slots
            // take ids 601 to 605 and hidden ones 651 to 655, so a slot's hidden partner has its
            // id plus 50.
            int x = i * 80 + 400;
            tv_user.setLayoutParams(getParamsRelative(70, 91, x, 340));
            tv_user.setOnTouchListener(mContext);
            tv_user.setVisibility(View.VISIBLE);
            tv_user.setId(i + 601);
            addView(tv_user);

            ImageView tv_userhidden = new ImageView(mContext);
            tv_userhidden.setLayoutParams(getParamsRelative(70, 91, x, 300));
            tv_userhidden.setOnTouchListener(mContext);
            // While INVISIBLE, this view draws nothing and is skipped during touch dispatch, so it
            // gets no touches until it is made visible.
            tv_userhidden.setVisibility(View.INVISIBLE);
            tv_userhidden.setId(i + 651);
            addView(tv_userhidden);
        }
        // A 10 by 10 view with id 100 at the top; its taps go to GameScreen.
        TintableImageView iv_info = new TintableImageView(mContext);
        iv_info.setLayoutParams(getParamsRelative(10, 10, 500, 5));
        iv_info.setClickable(true);
        iv_info.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_info.setOnClickListener(mContext);
        iv_info.setId(100);
        addView(iv_info);

        // Each bet area gets a two-by-two block of 30 by 30 chip markers in rows 220 and 255, with
        // columns at 505/545 for ante, 615/655 for replace, 715/755 for play and 410/440 for
        // bonus. Only the ante markers set text size 7, light gray text and centering.
        TextBoxMarker ante_marker_1 = new TextBoxMarker(mContext);
        ante_marker_1.setLayoutParams(getParamsEqualRelative(30, 30, 505, 220));
        ante_marker_1.setBackgroundResource(R.drawable.chip_1);
        ante_marker_1.setTextSize(7);
        ante_marker_1.setTextColor(Color.LTGRAY);
        ante_marker_1.setGravity(Gravity.CENTER);
        // Ante markers carry ids 701, 702, 703 and then 700 for the fourth; replace uses 704 to
        // 707, play 1101 to 1104 and bonus 1606 to 1609.
        ante_marker_1.setId(701);
        addView(ante_marker_1);

        TextBoxMarker ante_marker_2 = new TextBoxMarker(mContext);
        ante_marker_2.setLayoutParams(getParamsEqualRelative(30, 30, 505, 255));
        ante_marker_2.setTextSize(7);
        ante_marker_2.setTextColor(Color.LTGRAY);
        ante_marker_2.setGravity(Gravity.CENTER);
        ante_marker_2.setClickable(true);
        ante_marker_2.setBackgroundResource(R.drawable.chip_2);
        ante_marker_2.setId(702);
        addView(ante_marker_2);

        TextBoxMarker ante_marker_3 = new TextBoxMarker(mContext);
        ante_marker_3.setLayoutParams(getParamsEqualRelative(30, 30, 545, 220));
        ante_marker_3.setBackgroundResource(R.drawable.chip_3);
        ante_marker_3.setTextSize(7);
        ante_marker_3.setTextColor(Color.LTGRAY);
        ante_marker_3.setGravity(Gravity.CENTER);
        ante_marker_3.setId(703);
        addView(ante_marker_3);

        TextBoxMarker ante_marker_4 = new TextBoxMarker(mContext);
        ante_marker_4.setLayoutParams(getParamsEqualRelative(30, 30, 545, 255));
        ante_marker_4.setTextSize(7);
        ante_marker_4.setTextColor(Color.LTGRAY);
        ante_marker_4.setGravity(Gravity.CENTER);
        ante_marker_4.setBackgroundResource(R.drawable.chip_4);
        // The fourth ante marker uses 700, the lowest of the four ante ids, so code looking it up
        // must use that value.
        ante_marker_4.setId(700);
        addView(ante_marker_4);

        TextBoxMarker replace_marker_1 = new TextBoxMarker(mContext);
        replace_marker_1.setLayoutParams(getParamsEqualRelative(30, 30, 615, 220));
        replace_marker_1.setGravity(Gravity.CENTER);
        replace_marker_1.setBackgroundResource(R.drawable.chip_1);
        replace_marker_1.setId(704);
        addView(replace_marker_1);

        TextBoxMarker replace_marker_2 = new TextBoxMarker(mContext);
        replace_marker_2.setLayoutParams(getParamsEqualRelative(30, 30, 615, 255));
        replace_marker_2.setGravity(Gravity.CENTER);
        replace_marker_2.setBackgroundResource(R.drawable.chip_2);
        replace_marker_2.setId(705);
        addView(replace_marker_2);

        TextBoxMarker replace_marker_3 = new TextBoxMarker(mContext);
        replace_marker_3.setLayoutParams(getParamsEqualRelative(30, 30, 655, 220));
        replace_marker_3.setBackgroundResource(R.drawable.chip_3);
        replace_marker_3.setId(706);
        addView(replace_marker_3);

        TextBoxMarker replace_marker_4 = new TextBoxMarker(mContext);
        replace_marker_4.setLayoutParams(getParamsEqualRelative(30, 30, 655, 255));
        replace_marker_4.setClickable(true);
        replace_marker_4.setBackgroundResource(R.drawable.chip_4);
        replace_marker_4.setId(707);
        addView(replace_marker_4);

        TextBoxMarker play_marker_1 = new TextBoxMarker(mContext);
        play_marker_1.setLayoutParams(getParamsEqualRelative(30, 30, 715, 220));
        play_marker_1.setGravity(Gravity.CENTER);
        play_marker_1.setBackgroundResource(R.drawable.chip_1);
        play_marker_1.setId(1101);
        addView(play_marker_1);

        TextBoxMarker play_marker_2 = new TextBoxMarker(mContext);
        play_marker_2.setLayoutParams(getParamsEqualRelative(30, 30, 715, 255));
        play_marker_2.setBackgroundResource(R.drawable.chip_2);
        play_marker_2.setId(1102);
        addView(play_marker_2);

        TextBoxMarker play_marker_3 = new TextBoxMarker(mContext);
        play_marker_3.setLayoutParams(getParamsEqualRelative(30, 30, 755, 220));
        play_marker_3.setBackgroundResource(R.drawable.chip_3);
        play_marker_3.setId(1103);
        addView(play_marker_3);

        TextBoxMarker play_marker_4 = new TextBoxMarker(mContext);
        play_marker_4.setLayoutParams(getParamsEqualRelative(30, 30, 755, 255));
        play_marker_4.setClickable(true);
        play_marker_4.setBackgroundResource(R.drawable.chip_4);
        play_marker_4.setId(1104);
        addView(play_marker_4);

        TextBoxMarker bonus_marker_1 = new TextBoxMarker(mContext);
        bonus_marker_1.setLayoutParams(getParamsEqualRelative(30, 30, 410, 220));
        bonus_marker_1.setBackgroundResource(R.drawable.chip_1);
        bonus_marker_1.setId(1606);
        addView(bonus_marker_1);

        TextBoxMarker bonus_marker_2 = new TextBoxMarker(mContext);
        bonus_marker_2.setLayoutParams(getParamsEqualRelative(30, 30, 410, 255));
        bonus_marker_2.setBackgroundResource(R.drawable.chip_2);
        bonus_marker_2.setId(1607);
        addView(bonus_marker_2);

        TextBoxMarker bonus_marker_3 = new TextBoxMarker(mContext);
        bonus_marker_3.setLayoutParams(getParamsEqualRelative(30, 30, 440, 220));
        bonus_marker_3.setBackgroundResource(R.drawable.chip_3);
        bonus_marker_3.setId(1608);
        addView(bonus_marker_3);

        TextBoxMarker bonus_marker_4 = new TextBoxMarker(mContext);
        bonus_marker_4.setLayoutParams(getParamsEqualRelative(30, 30, 440, 255));
        bonus_marker_4.setClickable(true);
        bonus_marker_4.setBackgroundResource(R.drawable.chip_4);
        bonus_marker_4.setId(1609);
        addView(bonus_marker_4);

        // Labels lined up with the bet areas: ids 1604, 803, 1151 and 1152 sit on the row at 300
        // at the bonus, ante, replace and play left positions (400, 500, 600, 700). Ids 1605, 1200
        // and 1400 sit near 170 to 180 at 400, 500 and 700. setBackgroundResource(0) leaves them
        // without a background.
        TextBoxMarkerRegular tv_quote2 = new TextBoxMarkerRegular(mContext);
        tv_quote2.setLayoutParams(getParamsRelative(100, 30, 500, 300));
        tv_quote2.setBackgroundResource(0);
        tv_quote2.setTextSize(15);
        tv_quote2.setTextColor(Color.WHITE);
        tv_quote2.setGravity(Gravity.CENTER);
        tv_quote2.setId(803);
        addView(tv_quote2);

        TextBoxMarker tv_quote1 = new TextBoxMarker(mContext);
        tv_quote1.setLayoutParams(getParamsRelative(100, 30, 500, 170));
        tv_quote1.setBackgroundResource(0);
        tv_quote1.setTextSize(13);
        tv_quote1.setTextColor(Color.WHITE);
        tv_quote1.setGravity(Gravity.CENTER);
        tv_quote1.setId(1200);
        addView(tv_quote1);

        TextBoxMarkerRegular stat_1 = new TextBoxMarkerRegular(mContext);
        stat_1.setLayoutParams(getParamsRelative(100, 30, 600, 300));
        stat_1.setBackgroundResource(0);
        stat_1.setTextSize(15);
        stat_1.setTextColor(Color.WHITE);
        stat_1.setGravity(Gravity.CENTER);
        stat_1.setId(1151);
        addView(stat_1);

        TextBoxMarkerRegular stat_2 = new TextBoxMarkerRegular(mContext);
        stat_2.setLayoutParams(getParamsRelative(100, 30, 700, 300));
        stat_2.setBackgroundResource(0);
        stat_2.setTextSize(15);
        stat_2.setTextColor(Color.WHITE);
        stat_2.setGravity(Gravity.CENTER);
        stat_2.setId(1152);
        addView(stat_2);

        TextBoxMarker tv_best_hand = new TextBoxMarker(mContext);
        tv_best_hand.setLayoutParams(getParamsRelative(100, 30, 700, 180));
        tv_best_hand.setBackgroundResource(0);
        tv_best_hand.setTextSize(15);
        tv_best_hand.setTextColor(Color.WHITE);
        tv_best_hand.setGravity(Gravity.CENTER);
        tv_best_hand.setId(1400);
        addView(tv_best_hand);

        TextBoxMarkerRegular stat_wins = new TextBoxMarkerRegular(mContext);
        stat_wins.setLayoutParams(getParamsRelative(100, 30, 400, 300));
        stat_wins.setBackgroundResource(0);
        stat_wins.setTextSize(15);
        stat_wins.setTextColor(Color.WHITE);
        stat_wins.setGravity(Gravity.CENTER);
        stat_wins.setId(1604);
        addView(stat_wins);

        TextBoxMarker tv_total_hands = new TextBoxMarker(mContext);
        tv_total_hands.setLayoutParams(getParamsRelative(100, 30, 400, 180));
        tv_total_hands.setBackgroundResource(0);
        tv_total_hands.setTextSize(15);
        tv_total_hands.setTextColor(Color.WHITE);
        tv_total_hands.setGravity(Gravity.CENTER);
        tv_total_hands.setId(1605);
        addView(tv_total_hands);

        // A tall 100 by 160 text box with id 1611 at 300, to the left of the bet areas, with text
        // right-aligned and vertically centered.
        TextBoxMarker tv_bet = new TextBoxMarker(mContext);
        tv_bet.setLayoutParams(getParamsRelative(100, 160, 300, 220));
        tv_bet.setBackgroundResource(0);
        tv_bet.setTextSize(16);
        tv_bet.setTextColor(Color.parseColor("#e5b238"));
        tv_bet.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        tv_bet.setId(1611);
        addView(tv_bet);

        // Result banners with id 1550 at 120 and 1551 at 380, both at 470. The later
        // setBackgroundResource call wins, so both end up with result_bg.
        TextBoxMarker vsResult = new TextBoxMarker(mContext);
        vsResult.setLayoutParams(getParamsRelative(300, 50, 470, 120));
        vsResult.setBackgroundResource(0);
        vsResult.setTextSize(18);
        vsResult.setTextColor(Color.parseColor("#e5b238"));
        vsResult.setGravity(Gravity.CENTER);
        vsResult.setBackgroundResource(R.drawable.result_bg);
        vsResult.setId(1550);
        addView(vsResult);

        TextBoxMarker computer_vsResult = new TextBoxMarker(mContext);
        computer_vsResult.setLayoutParams(getParamsRelative(300, 50, 470, 380));
        computer_vsResult.setBackgroundResource(0);
        computer_vsResult.setTextSize(18);
        computer_vsResult.setBackgroundResource(R.drawable.result_bg);
        computer_vsResult.setTextColor(Color.parseColor("#e5b238"));
        computer_vsResult.setGravity(Gravity.CENTER);
        computer_vsResult.setId(1551);
        addView(computer_vsResult);

        // Result-styled counter box with id 2012 on the right side at (900, 250).
        TextBoxMarker card_play_count = new TextBoxMarker(mContext);
        card_play_count.setLayoutParams(getParamsRelative(200, 40, 900, 250));
        card_play_count.setBackgroundResource(0);
        card_play_count.setTextSize(18);
        card_play_count.setTextColor(Color.parseColor("#e5b238"));
        card_play_count.setGravity(Gravity.CENTER);
        card_play_count.setBackgroundResource(R.drawable.result_bg);
        card_play_count.setId(2012);
        addView(card_play_count);

        // Balance box with id 11, starting with empty text; the right padding of 20 shifts its
        // centered text left, and the plus button added next at 220 to 260 covers the box's right
        // end (10 + 250 = 260) and, being added later, draws over it.
        TextBoxMarker user_bal = new TextBoxMarker(mContext);
        user_bal.setLayoutParams(getParamsRelative(250, 45, 10, 390));
        user_bal.setId(11);
        user_bal.setText("");
        user_bal.setTextSize(10);
        user_bal.setGravity(Gravity.CENTER);
        user_bal.setTextColor(Color.parseColor("#e5b238"));
        user_bal.setPadding(0, 0, 20, 0);
        user_bal.setBackgroundResource(R.drawable.table1_balance_bg);
        addView(user_bal);
        //plusbutton
        TintableImageView img_plus = new TintableImageView(mContext);
        // Clicks on it reach GameScreen under id 1610.
        img_plus.setLayoutParams(getParamsRelative(40, 40, 220, 390));
        img_plus.setOnClickListener(mContext);
        img_plus.setId(1610);
        img_plus.setImageResource(R.drawable.coin_plus);
        addView(img_plus);
        // Profile block: a decorative backdrop, then the avatar, name, level label, level progress
        // ring and guest picture drawn over it in that order.
        TintableImageView username_BG = new TintableImageView(mContext);
        username_BG.setLayoutParams(getParamsRelative(278, 89, 65, 5));
        username_BG.setBackgroundResource(R.drawable.usernamebg);
        addView(username_BG);

        TintableImageView tv_user_img = new TintableImageView(mContext);
        tv_user_img.setLayoutParams(getParamsEqualRelative(70, 70, 155, 10));
        tv_user_img.setClickable(true);
        // Starts INVISIBLE, so despite its click listener it receives no taps until shown.
        tv_user_img.setVisibility(View.INVISIBLE);
        tv_user_img.setOnClickListener(mContext);
        tv_user_img.setId(101);
        addView(tv_user_img);

        TextBoxMarkerRegular tv_username = new TextBoxMarkerRegular(mContext);
        tv_username.setLayoutParams(getParamsRelative(110, 30, 145, 20));
        tv_username.setClickable(true);
        tv_username.setTextSize(12);
        tv_username.setTextColor(Color.parseColor("#e5b238"));
        tv_username.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv_username.setId(2011);
        addView(tv_username);

        TextBoxMarker level_upgrade = new TextBoxMarker(mContext);
        level_upgrade.setLayoutParams(getParamsRelative(100, 30, 145, 50));
        level_upgrade.setBackgroundResource(R.drawable.table1_level_bg);
        level_upgrade.setTextSize(9);
        level_upgrade.setTextColor(Color.parseColor("#e5b238"));
        level_upgrade.setGravity(Gravity.CENTER);
        level_upgrade.setId(811);
        addView(level_upgrade);

        // Passing null as the AttributeSet builds the bar from code alone. Color.parseColor reads
        // "#88c7ae85" as ARGB, so its alpha is 0x88, about 53% opaque.
        CircularProgressBar progress = new CircularProgressBar(mContext, null);
        progress.setLayoutParams(getParamsRelative(52, 52, 80, 23));
        progress.setBackgroundResource(R.drawable.level_progress_bg);
        progress.setProgressBarColor(Color.parseColor("#69AB21"));
        progress.setBackgroundColor(Color.parseColor("#88c7ae85"));
        progress.setProgressBarWidth(3);
        progress.setBackgroundProgressBarWidth(4);
        progress.setId(810);
        addView(progress);

        // Added after the progress ring at nearly the same position, so the guest picture draws
        // over the ring's centre.
        TintableImageView img_guest = new TintableImageView(mContext);
        img_guest.setLayoutParams(getParamsRelative(40, 40, 85, 26));
        img_guest.setBackgroundResource(R.drawable.guest_img);
        img_guest.setId(2010);
        addView(img_guest);

        // Two left-aligned white labels with ids 2016 and 2015, stacked at 328 and 360 on the left
        // side.
        TextBoxMarkerRegular tv_played_rounds = new TextBoxMarkerRegular(mContext);
        tv_played_rounds.setLayoutParams(getParamsRelative(250, 30, 30, 328));
        tv_played_rounds.setClickable(true);
        tv_played_rounds.setTextSize(11);
        tv_played_rounds.setTextColor(Color.parseColor("#ffffff"));
        tv_played_rounds.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv_played_rounds.setId(2016);
        addView(tv_played_rounds);

        TextBoxMarkerRegular tv_remaining_rounds = new TextBoxMarkerRegular(mContext);
        tv_remaining_rounds.setLayoutParams(getParamsRelative(250, 30, 30, 360));
        tv_remaining_rounds.setClickable(true);
        tv_remaining_rounds.setTextSize(11);
        tv_remaining_rounds.setTextColor(Color.parseColor("#ffffff"));
        tv_remaining_rounds.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv_remaining_rounds.setId(2015);
        addView(tv_remaining_rounds);

        //history button
        TintableImageView img_history = new TintableImageView(mContext);
        // History button, id 1601, and the settings button after it, id 2013, sit 100 apart at the
        // top right; both send taps to GameScreen.
        img_history.setBackgroundResource(R.drawable.table1_history_button);
        img_history.setLayoutParams(getParamsEqualRelative(60, 60, 1000, 10));
        img_history.setId(1601);
        img_history.setOnClickListener(mContext);
        img_history.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(img_history);
        // settings button
        TintableImageView img_settings = new TintableImageView(mContext);
        img_settings.setBackgroundResource(R.drawable.table1_settings);
        img_settings.setLayoutParams(getParamsEqualRelative(60, 60, 1100, 10));
        img_settings.setId(2013);
        img_settings.setOnClickListener(mContext);
        img_settings.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(img_settings);

        // Pool of 20 card views, ids 300 to 319, all with the same placeholder parameters and
        // GONE, so they take no space and no touches until shown. Adding them this late puts them
        // above the table, buttons and bet areas.
        for (int i = 0; i < 20; i++) {
            TintableImageView card = new TintableImageView(mContext);
            card.setLayoutParams(getParamsRelative(102, 10, 0, 0));
            card.setId(i + 300);
            card.setVisibility(View.GONE);
            addView(card);
        }
        // Pool of 100 chip views with ids 400 to 499; the range ends just below the upper card
        // slots at 500, so the two id ranges do not collide.
        for (int i = 0; i < 100; i++) {
            TextBoxMarker chip = new TextBoxMarker(mContext);
            chip.setLayoutParams(getParamsRelative(102, 10, 0, 0));
            chip.setId(i + 400);
            chip.setVisibility(View.GONE);
            chip.setTextSize(7);
            chip.setGravity(Gravity.CENTER);
            addView(chip);
        }
        // Added last, so with id 1612 it draws above every other child at (650, 315).
        ImageView robot_playing_event = new ImageView(mContext);
        robot_playing_event.setLayoutParams(getParamsEqualRelative(90, 90, 650, 315));
        robot_playing_event.setId(1612);
        robot_playing_event.setVisibility(View.VISIBLE);
        addView(robot_playing_event);
    }

}
