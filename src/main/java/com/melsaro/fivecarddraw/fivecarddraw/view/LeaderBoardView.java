/*
 * Builds a leaderboard screen: a full-size background, a heading, a back button, an empty status
 * line, four column headings, a RecyclerView for the rows, and a bottom bar holding empty fields
 * for the player's own rank, picture, profile, level and balance. The own-row fields share the
 * headings' columns (20, 282 and 850 across, with level at 560 under a heading at 570), so the
 * bottom row lines up with the list. Each field meant to change is left empty and given an id, its
 * handle, since the class keeps no reference. Clicks go to the LeaderBoardScreen that created the
 * view.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.LeaderBoardScreen;
import com.squareup.picasso.Picasso;

public class LeaderBoardView extends AbstractRelativeLayout
{
    private LeaderBoardScreen mContext;

    public LeaderBoardView(Context context)
    {
        super(context);
        // The Context must be a LeaderBoardScreen or the cast throws; it also serves as the back
        // button's click listener.
        mContext = (LeaderBoardScreen) context;

    }

    @Override
    public void initViews()
    {
        ImageView background = new ImageView(mContext);
        // Unlike the other children, the background is sized MATCH_PARENT rather than scaled, so
        // it fills this layout; fit() makes Picasso wait until the view is measured and then
        // resize the image to that size.
        background.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.addView(background);
        Picasso.get().load("file:///android_asset/images/home_bg.png").fit().noFade().into(background);

        TextBoxMarker title = new TextBoxMarker(mContext);
        title.setLayoutParams(getParamsRelative(1218,80,0,0));
        title.setText("WEEKLY LEADERBOARD");
        title.setTextSize(20);
        title.setTextColor(Color.parseColor("#e5b238"));
        title.setGravity(Gravity.CENTER);
        this.addView(title);

        ImageView backButton = new ImageView(mContext);
        backButton.setBackgroundResource(R.drawable.icon_back);
        backButton.setLayoutParams(getParamsRelative(60,60,10,10));
        backButton.setOnClickListener(mContext);
        backButton.setId(10);
        this.addView(backButton);

        final TextBoxMarker status_txt = new TextBoxMarker(mContext);
        status_txt.setLayoutParams(getParamsRelative(1218,30,0,75));
        status_txt.setText("");
        status_txt.setTextSize(14);
        status_txt.setTextColor(Color.parseColor("#ffffff"));
        status_txt.setGravity(Gravity.CENTER);
        // Id 2 marks the status line, which spans the full width between the heading and the
        // column headings.
        status_txt.setId(2);
        this.addView(status_txt);

        TextBoxMarker rank = new TextBoxMarker(mContext);
        rank.setLayoutParams(getParamsRelative(150,40,20,110));
        rank.setText("Rank");
        rank.setTextSize(16);
        rank.setTextColor(Color.parseColor("#e5b238"));
        rank.setGravity(Gravity.CENTER);
        this.addView(rank);

        TextBoxMarker profile = new TextBoxMarker(mContext);
        profile.setLayoutParams(getParamsRelative(250,40,282,110));
        profile.setText("Profile");
        profile.setTextSize(16);
        profile.setTextColor(Color.parseColor("#e5b238"));
        profile.setGravity(Gravity.LEFT|Gravity.CENTER);
        this.addView(profile);

        TextBoxMarker level = new TextBoxMarker(mContext);
        level.setLayoutParams(getParamsRelative(275,40,570,110));
        level.setText("Level");
        level.setTextSize(16);
        level.setTextColor(Color.parseColor("#e5b238"));
        level.setGravity(Gravity.CENTER);
        this.addView(level);

        TextBoxMarker balance = new TextBoxMarker(mContext);
        balance.setLayoutParams(getParamsRelative(250,40,850,110));
        balance.setText("Balance");
        balance.setTextSize(16);
        balance.setTextColor(Color.parseColor("#e5b238"));
        balance.setGravity(Gravity.LEFT|Gravity.CENTER);
        this.addView(balance);

        // No layout manager or adapter is attached here, and RecyclerView lays out no rows until
        // both are set, so whatever fills the list can find it by id 3.
        RecyclerView leaderBoard = new RecyclerView(mContext);
        // The list occupies 150 to 480 down, ending just above the bottom bar at 483.
        leaderBoard.setLayoutParams(getParamsRelative(1218,330,0,150));
        leaderBoard.setId(3);
        leaderBoard.setVisibility(View.VISIBLE);
        leaderBoard.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        this.addView(leaderBoard);

        ImageView iv = new ImageView(mContext);
        // The bar spans 483 to 563, the bottom of the frame; it is added before the own-row fields
        // so they draw on top of it.
        iv.setLayoutParams(getParamsRelative(1218,80,0,483));
        iv.setBackgroundResource(R.drawable.table_bottom_bar);
        this.addView(iv);

        final TextBoxMarker self_rank = new TextBoxMarker(mContext);
        self_rank.setLayoutParams(getParamsRelative(150,80,20,483));
        self_rank.setText("");
        self_rank.setTextSize(18);
        self_rank.setId(5);
        self_rank.setTextColor(Color.parseColor("#e5b238"));
        self_rank.setGravity(Gravity.CENTER);
        this.addView(self_rank);

        final ImageView self_image = new ImageView(mContext);
        // The picture is 60 square and sits 10 below the bar's top, centred in its 80 height; ids
        // 5 to 9 mark rank, picture, profile, level and balance.
        self_image.setLayoutParams(getParamsRelative(60,60,185,493));
        self_image.setId(6);
        this.addView(self_image);


        final TextBoxMarker self_profile = new TextBoxMarker(mContext);
        self_profile.setLayoutParams(getParamsRelative(275,80,282,483));
        self_profile.setText("");
        self_profile.setTextSize(18);
        self_profile.setId(7);
        self_profile.setTextColor(Color.parseColor("#e5b238"));
        self_profile.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        this.addView(self_profile);


        final TextBoxMarker self_level = new TextBoxMarker(mContext);
        self_level.setLayoutParams(getParamsRelative(250,80,560,483));
        self_level.setText("");
        self_level.setId(8);
        self_level.setTextSize(18);
        self_level.setTextColor(Color.parseColor("#e5b238"));
        self_level.setGravity(Gravity.CENTER);
        this.addView(self_level);

        final TextBoxMarker self_balance = new TextBoxMarker(mContext);
        self_balance.setLayoutParams(getParamsRelative(275,80,850,483));
        self_balance.setText("");
        self_balance.setTextSize(18);
        self_balance.setId(9);
        self_balance.setTextColor(Color.parseColor("#e5b238"));
        self_balance.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        this.addView(self_balance);
    }

}
