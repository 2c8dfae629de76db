/*
 * Builds a statistics screen by adding fixed-position children in initViews: a background image, a
 * heading, gold labels paired with white value fields for hands played, losses, wins, folds, bonus
 * play, bonus wins and awards, and two clickable buttons. Each value field starts empty and no
 * field of this class keeps a reference to it, so its id is the handle for filling it later. Both
 * buttons send clicks to the HistoryScreen that created the view. Children draw in the order
 * added, so the background, added first, stays behind the rest.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.HistoryScreen;
import com.squareup.picasso.Picasso;

public class HistoryView extends AbstractRelativeLayout
{
    private int screenHeight;
    private int screenWidth;
    private HistoryScreen mContext;

    public HistoryView(Context context)
    {
        super(context);
        // The cast throws ClassCastException for any Context that is not a HistoryScreen; the
        // stored screen then serves as the Context for every child and as the click listener.
        mContext = (HistoryScreen)context;

    }

    /**
     * Each position is four numbers passed to the inherited getParamsRelative; the background asks
     * for 1218 by 563 at 0,0, the full frame the sibling views in this package scale from, and
     * every other child is placed inside that frame.
     */
    @Override
    public void initViews()
    {
        ImageView background = new ImageView(mContext);
        background.setLayoutParams(getParamsRelative(1218,563,0,0));
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        this.addView(background);

        // Picasso loads the asset image asynchronously into the view; noFade shows it at once
        // instead of animating it in.
        Picasso.get().load("file:///android_asset/images/home_bg.png").noFade().into(background);

        TextBoxHeading title =  new TextBoxHeading(mContext);
        title.setLayoutParams(getParamsRelative(1218,80,0,0));
        title.setTextSize(28);
        title.setTextColor(Color.parseColor("#e5b238"));
        title.setGravity(Gravity.CENTER);
        title.setText("STATS");
        this.addView(title);

        TextBoxMarker handplayedheading = new TextBoxMarker(mContext);
        // The right-aligned label fills 120 to 620 and its value starts at 640, leaving a 20-unit
        // gap between the label text and the number.
        handplayedheading.setLayoutParams(getParamsRelative(500,50,120,120));
        handplayedheading.setTextSize(20);
        handplayedheading.setTextColor(Color.parseColor("#e5b238"));
        handplayedheading.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        handplayedheading.setText("Hands Played:");
        this.addView(handplayedheading);

        final TextBoxMarker handPlayed = new TextBoxMarker(mContext);
        handPlayed.setLayoutParams(getParamsRelative(500,50,640,120));
        handPlayed.setTextSize(20);
        handPlayed.setTextColor(Color.parseColor("#ffffff"));
        handPlayed.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        handPlayed.setText("");
        // Id 2 marks the hands-played count; the three counts on the next row take their ids from
        // HistoryScreen constants instead of literals.
        handPlayed.setId(2);
        this.addView(handPlayed);

        TextBoxMarker lose_txt = new TextBoxMarker(mContext);
        // Lose, Win and Fold share one row at top 180, each value placed just after its label, at
        // 210, 550 and 890 across.
        lose_txt.setLayoutParams(getParamsRelative(110,50,110,180));
        lose_txt.setTextSize(20);
        lose_txt.setTextColor(Color.parseColor("#e5b238"));
        lose_txt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        lose_txt.setText("Lose:");
        this.addView(lose_txt);

        final TextBoxMarker losse_num = new TextBoxMarker(mContext);
        losse_num.setLayoutParams(getParamsRelative(240,50,210,180));
        losse_num.setTextSize(20);
        losse_num.setTextColor(Color.parseColor("#ffffff"));
        losse_num.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        losse_num.setText("");
        losse_num.setId(HistoryScreen.TextLose);
        this.addView(losse_num);

        TextBoxMarker win_txt = new TextBoxMarker(mContext);
        win_txt.setLayoutParams(getParamsRelative(90,50,460,180));
        win_txt.setTextSize(20);
        win_txt.setTextColor(Color.parseColor("#e5b238"));
        win_txt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        win_txt.setText("Win:");
        this.addView(win_txt);

        final TextBoxMarker win_num = new TextBoxMarker(mContext);
        win_num.setLayoutParams(getParamsRelative(240,50,550,180));
        win_num.setTextSize(20);
        win_num.setTextColor(Color.parseColor("#ffffff"));
        win_num.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        win_num.setText("");
        win_num.setId(HistoryScreen.TextWin);
        this.addView(win_num);

        TextBoxMarker fold_txt = new TextBoxMarker(mContext);
        fold_txt.setLayoutParams(getParamsRelative(100,50,800,180));
        fold_txt.setTextSize(20);
        fold_txt.setTextColor(Color.parseColor("#e5b238"));
        fold_txt.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        fold_txt.setText("Fold:");
        this.addView(fold_txt);

        final TextBoxMarker fold_num = new TextBoxMarker(mContext);
        fold_num.setLayoutParams(getParamsRelative(180,50,890,180));
        fold_num.setTextSize(20);
        fold_num.setTextColor(Color.parseColor("#ffffff"));
        fold_num.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        fold_num.setText("");
        fold_num.setId(HistoryScreen.TextFold);
        this.addView(fold_num);

        TextBoxMarker bonusHandPlayed = new TextBoxMarker(mContext);
        // On the bonus row, right-aligned labels pair with left-aligned values so each label's
        // text ends next to its number: Bonus Played ends at 460 with its value at 480, and Bonus
        // Win ends at 890 with its value at 910.
        bonusHandPlayed.setLayoutParams(getParamsRelative(400,50,60,310));
        bonusHandPlayed.setTextSize(20);
        bonusHandPlayed.setTextColor(Color.parseColor("#e5b238"));
        bonusHandPlayed.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        bonusHandPlayed.setText("Bonus Played:");
        this.addView(bonusHandPlayed);

        final TextBoxMarker bonusPlayed = new TextBoxMarker(mContext);
        bonusPlayed.setLayoutParams(getParamsRelative(243,50,480,310));
        bonusPlayed.setTextSize(20);
        bonusPlayed.setTextColor(Color.parseColor("#ffffff"));
        bonusPlayed.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        bonusPlayed.setText("");
        // Ids 5, 6 and 7 mark the bonus-played, bonus-win and awards values.
        bonusPlayed.setId(5);
        this.addView(bonusPlayed);

        TextBoxMarker bonusWin_txt = new TextBoxMarker(mContext);
        bonusWin_txt.setLayoutParams(getParamsRelative(300,50,590,310));
        bonusWin_txt.setTextSize(20);
        bonusWin_txt.setTextColor(Color.parseColor("#e5b238"));
        bonusWin_txt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        bonusWin_txt.setText("Bonus Win:");
        this.addView(bonusWin_txt);

        final TextBoxMarker bonusWin_num = new TextBoxMarker(mContext);
        bonusWin_num.setLayoutParams(getParamsRelative(243,50,910,310));
        bonusWin_num.setTextSize(20);
        bonusWin_num.setTextColor(Color.parseColor("#ffffff"));
        bonusWin_num.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        bonusWin_num.setText("");
        bonusWin_num.setId(6);
        this.addView(bonusWin_num);

        TextBoxMarker bonus_txt = new TextBoxMarker(mContext);
        bonus_txt.setLayoutParams(getParamsRelative(500,80,120,380));
        bonus_txt.setTextSize(20);
        bonus_txt.setTextColor(Color.parseColor("#e5b238"));
        bonus_txt.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        bonus_txt.setText("AWARDS:");
        this.addView(bonus_txt);

        final TextBoxMarker bouns_num = new TextBoxMarker(mContext);
        bouns_num.setLayoutParams(getParamsRelative(500,80,640,380));
        bouns_num.setTextSize(20);
        bouns_num.setTextColor(Color.parseColor("#ffffff"));
        bouns_num.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        bouns_num.setText("");
        bouns_num.setId(7);
        this.addView(bouns_num);

        TextBoxMarker ok_button = new TextBoxMarker(mContext);
        ok_button.setBackgroundResource(R.drawable.ok_button);
        // 200 wide from 505 puts the button's centre at 605, near the middle of the 1218-wide
        // frame, and it ends at 546, just above the 563 bottom.
        ok_button.setLayoutParams(getParamsRelative(200,81,505,465));
        // The screen's click handler receives this view and can tell it from the reset button by
        // id 1 versus 20.
        ok_button.setId(1);
        ok_button.setOnClickListener(mContext);
        this.addView(ok_button);

        TextBoxMarker reset_button = new TextBoxMarker(mContext);
        reset_button.setBackgroundResource(R.drawable.buy_button);
        // The reset button sits top right, from 905 to 1105 across and 20 from the top, with its
        // own text drawn over the buy-button drawable.
        reset_button.setLayoutParams(getParamsRelative(200,81,905,20));
        reset_button.setId(20);

        reset_button.setTextColor(Color.parseColor("#5c3719"));
        reset_button.setText("Reset");
        reset_button.setTextSize(14);
        reset_button.setGravity(Gravity.CENTER);
        reset_button.setOnClickListener(mContext);
        this.addView(reset_button);

    }

}
