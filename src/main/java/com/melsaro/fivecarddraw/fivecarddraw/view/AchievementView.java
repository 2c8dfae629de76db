/*
 * Builds the awards screen on the 1218 x 563 canvas, stacked in the order added: a full-size
 * background, a centred heading, a back button (id 3), a chip-balance label (id 2) and a list (id
 * 1) below the 80-unit header. The host context must be an AchievementScreen, because the
 * constructor casts to it and the back button sends its clicks to it. Sizes come from the
 * inherited scaling helpers, so they depend on the view having been sized first.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.AchievementScreen;
import com.squareup.picasso.Picasso;

public class AchievementView extends AbstractRelativeLayout {

	private AchievementScreen mContext;
	private int screenHeight;
	private int screenWidth;

	public AchievementView(Context context) {
		super(context);
		// A context that is not an AchievementScreen throws ClassCastException here.
		mContext = (AchievementScreen) context;
	}

	@Override
	public void initViews() {
		ImageView imageView_bg = new ImageView(mContext);
		LayoutParams imageViewParams = getParamsRelative(1218, 563, 0, 0);

		imageView_bg.setLayoutParams(imageViewParams);
		imageView_bg.setScaleType(ScaleType.FIT_XY);
		addView(imageView_bg);
		// Picasso loads the asset asynchronously, so the background can appear after initViews
		// returns.
		Picasso.get()
				.load("file:///android_asset/images/home_bg.png")
				.into(imageView_bg);
		TextBoxHeading achievement = new TextBoxHeading(mContext);
		LayoutParams textViewParams = getParamsRelative(1218, 80, 0, 0);
		achievement.setLayoutParams(textViewParams);
		achievement.setTextSize(28);
		achievement.setTextColor(Color.parseColor("#dea824"));
		achievement.setGravity(Gravity.CENTER);
		achievement.setText("AWARDS");
		addView(achievement);
		ImageView back_button = new ImageView(mContext);
		back_button.setBackgroundResource(R.drawable.icon_back);
		LayoutParams button_back_params = getParamsRelative(60, 60, 10, 20);
		back_button.setLayoutParams(button_back_params);
		back_button.setOnClickListener(mContext);
		back_button.setId(3);
		addView(back_button);

		TextBoxMarker chipcountText = new TextBoxMarker(mContext);

		// The label starts at x 80, which leaves a 10-unit gap after the back button (10 + 60 =
		// 70).
		LayoutParams view_balance_params_new = getParamsRelative(250, 60, 80, 20);
		chipcountText.setLayoutParams(view_balance_params_new);
		chipcountText.setId(2);
		// Starts empty; nothing in this class fills in the balance.
		chipcountText.setText("");
		chipcountText.setTextSize(12);
		chipcountText.setBackgroundResource(R.drawable.home_balance_bg);
		chipcountText.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, not design units, so it does not scale with the screen.
		chipcountText.setPadding(0, 0, 20, 0);
		chipcountText.setTextColor(Color.parseColor("#e5b238"));
		addView(chipcountText);

		ListView listView_award = new ListView(mContext);
		// The list starts under the heading at y 80, and 80 + 483 fills the 563-unit height
		// exactly.
		LayoutParams scaleViewParams = getParamsRelative(1218, 483, 0, 80);
		listView_award.setLayoutParams(scaleViewParams);
		listView_award.setId(1);
		listView_award.setDivider(new ColorDrawable(getResources().getColor(R.color.dividerColor)));
		listView_award.setDividerHeight(3);
		addView(listView_award);
	}
}
