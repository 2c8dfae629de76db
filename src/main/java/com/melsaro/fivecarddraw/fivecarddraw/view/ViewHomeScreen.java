/*
 * Builds the home layout in code when initViews is called. Each view is placed by passing width,
 * height, left and top design values to getParamsRelative; the 1218 x 563 background spans the
 * other positions. Text, pictures and list contents are left empty here, so whatever fills them
 * must find the views by these ids. Every button sends its clicks to the HomeScreen that was
 * passed in.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.HomeScreen;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Picasso;

/**
 * Home screen: player bar on top (picture, name, level ring, balance, store, settings), the
 * table list in the middle and the bottom bar of buttons. Ids are the ones HomeScreen declares.
 */
public class ViewHomeScreen extends AbstractRelativeLayout {

    /**
     * Typed as HomeScreen so that it can be set as every button's OnClickListener.
     */
    private HomeScreen mContext;

    public ViewHomeScreen(Context context) {
        super(context);
        // The context must be a HomeScreen; it is the click listener of every button.
        mContext = (HomeScreen) context;
    }

    @Override
    public void initViews() {
        ImageView background = new ImageView(mContext);
        background.setLayoutParams(getParamsRelative(1218, 563, 0, 0));
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(background);
        // Picasso loads the background from assets asynchronously, and noFade shows it without a
        // fade-in animation.
        Picasso.get().load("file:///android_asset/images/home_bg.png").noFade().into(background);

        ImageView userpic = new ImageView(mContext);
        // This is only the slot for the picture; nothing is loaded into it here.
        userpic.setLayoutParams(getParamsRelative(70, 70, 10, 8));
        userpic.setId(HomeScreen.ID_USER_IMAGE);
        addView(userpic);
        // The addText arguments are id, backing art, width, height, left, top and text size; here
        // they give a 220 x 50 name plate at (90, 18) with 14 sp text.
        addText(HomeScreen.ID_USERNAME_TEXT, R.drawable.home_player_name_bg, 220, 50, 90, 18, 14);

        CircularProgressBar progress = new CircularProgressBar(mContext, null);
        progress.setLayoutParams(getParamsEqualRelative(70, 70, 330, 8));
        // With a maximum of 100, the progress value reads as a percentage of the level.
        progress.setProgressMax(100f);
        progress.setProgressBarWidth(6f);
        progress.setBackgroundProgressBarWidth(6f);
        progress.setProgressBarColor(Color.parseColor("#e5b238"));
        progress.setBackgroundProgressBarColor(Color.parseColor("#5D4037"));
        progress.setId(HomeScreen.ID_PROGRESSBAR);
        addView(progress);
        addText(HomeScreen.ID_PROGRESSBAR_TEXT, R.drawable.home_level_bg, 150, 50, 410, 18, 14);
        addText(HomeScreen.ID_BALANCE, R.drawable.home_balance_bg, 260, 56, 620, 15, 15);
        addButton(HomeScreen.ID_STORE, R.drawable.home_buy_store, 890, 13);
        addButton(HomeScreen.ID_SETTING, R.drawable.home_settings, 1093, 13);

        ImageView logo = new ImageView(mContext);
        logo.setLayoutParams(getParamsRelative(400, 90, 409, 88));
        logo.setBackgroundResource(R.drawable.home_logo);
        addView(logo);

        RecyclerView tables = new RecyclerView(mContext);
        // HomeIconAdapter reads this layout height to size each table at 200/260 of it, so a
        // height of 260 pixels gives items 200 pixels wide.
        tables.setLayoutParams(getParamsRelative(1218, 260, 0, 185));
        tables.setId(HomeScreen.ID_LISTTABLES);
        addView(tables);

        ImageView bar = new ImageView(mContext);
        bar.setLayoutParams(getParamsRelative(1218, 110, 0, 453));
        bar.setBackgroundResource(R.drawable.home_bottom_bar);
        addView(bar);

        addButton(HomeScreen.ID_WATCH_VIDEO, R.drawable.home_watch_video, 10, 478);
        // Art 0 leaves the text without a backing plate, so the amount shows directly over the
        // bottom bar.
        addText(HomeScreen.ID_WATCH_AMOUNT, 0, 170, 60, 130, 478, 12);
        // HomeScreen sets the bonus image's art (home_bonus or home_bonus_off) by its state.
        addButton(HomeScreen.ID_COLLECT_BONUSIMG, 0, 310, 478);
        addText(HomeScreen.ID_COLLECT_BONUS, 0, 170, 60, 430, 478, 12);
        addButton(HomeScreen.ID_Rules, R.drawable.home_rules, 615, 478);
        addButton(HomeScreen.ID_LEADERBOARD, R.drawable.home_ranking, 735, 478);
        addButton(HomeScreen.ID_ACHIEVEMENT, R.drawable.home_awards, 855, 478);
        addButton(HomeScreen.ID_INVITE, R.drawable.home_invite_friends, 975, 478);
        addButton(HomeScreen.ID_FEEDBACK, R.drawable.home_feedback, 1095, 478);
    }

    /**
     * Every button is 115 x 60 at the given position and is tinted through TintableImageView with
     * the base layout's colour state list.
     */
    private void addButton(int id, int art, int left, int top) {
        TintableImageView button = new TintableImageView(mContext);
        button.setLayoutParams(getParamsRelative(115, 60, left, top));
        // Art 0 skips the background so that it can be set later, as for the bonus image.
        if (art != 0)
            button.setBackgroundResource(art);
        button.setColorFilter(getColorStateList());
        button.setOnClickListener(mContext);
        button.setId(id);
        addView(button);
    }

    /**
     * All texts share the gold colour and centred gravity; setTextSize(float) takes the size in
     * sp.
     */
    private void addText(int id, int art, int width, int height, int left, int top, int size) {
        TextBoxMarker text = new TextBoxMarker(mContext);
        text.setLayoutParams(getParamsRelative(width, height, left, top));
        if (art != 0)
            text.setBackgroundResource(art);
        text.setTextSize(size);
        text.setTextColor(Color.parseColor("#e5b238"));
        text.setGravity(Gravity.CENTER);
        text.setId(id);
        addView(text);
    }
}
