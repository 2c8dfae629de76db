/*
 * Builds a settings screen: a background, a heading, a back button, sound and notification labels
 * with controls beside them, the txtName text next to a sign-out button, and a Delete Account
 * label beside a Delete button. Each clickable child sends clicks to the SettingScreen that
 * created the view and has its own id. Sizes and positions come from scaling a 1218 by 563 design
 * frame to the size last passed to onSizeChanged, so initViews needs that size first. A two-entry
 * pressed/disabled colour table also feeds a method that builds a ColorStateList.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.SettingScreen;
import com.squareup.picasso.Picasso;

public class SettingView extends RelativeLayout
{
	private int screenHeight;
	private int screenWidth;
	private SettingScreen mContext;

	public SettingView(Context context)
	{
		super(context);
		// The cast throws unless the Context is a SettingScreen.
		mContext = (SettingScreen) context;

	}
	public void initViews()
	{
		TintableImageView background = new TintableImageView(mContext);
		background.setScaleType(ImageView.ScaleType.FIT_XY);
		background.setLayoutParams(getParamsRelative(1218,563,0,0));
		this.addView(background);
		// fit() makes Picasso wait for the view's measured size and scale the image to it; no
		// noFade is set here, so the image fades in.
		Picasso.get().load("file:///android_asset/images/home_bg.png").fit().into(background);

		TextBoxMarker heading = new TextBoxMarker(mContext);
		heading.setLayoutParams(getParamsRelative(1218,80,0,0));
		heading.setTextSize(28);
		heading.setTextColor(Color.parseColor("#e5b238"));
		heading.setGravity(Gravity.CENTER);
		heading.setText("SETTINGS");
		this.addView(heading);

		ImageView ivClose= new ImageView(mContext);
		ivClose.setBackgroundResource(R.drawable.icon_back);
		ivClose.setLayoutParams(getParamsRelative(60,60,10,10));
		ivClose.setOnClickListener(mContext);
		ivClose.setId(10);
		this.addView(ivClose);
		TextBoxMarker sound_txt = new TextBoxMarker(mContext);
		sound_txt.setText("Sounds");
		sound_txt.setTextColor(Color.parseColor("#ffffff"));
		sound_txt.setLayoutParams(getParamsRelative(167,47,50,148));
		sound_txt.setTextSize(20);
		sound_txt.setGravity(Gravity.LEFT);
		this.addView(sound_txt);

		TextBoxMarker notify_txt = new TextBoxMarker(mContext);
		notify_txt.setText("Notifications");
		notify_txt.setLayoutParams(getParamsRelative(233,47,50,268));
		notify_txt.setTextSize(20);
		notify_txt.setTextColor(Color.parseColor("#ffffff"));
		notify_txt.setGravity(Gravity.LEFT);
		this.addView(notify_txt);

		TintableImageView sound_button = new TintableImageView(mContext);
		// No image is set on these two controls here; ids 1 and 2 are how they can be updated and
		// told apart in the click handler.
		sound_button.setLayoutParams(getParamsRelative(105,65,1006,138));
		sound_button.setId(1);
		sound_button.setOnClickListener(mContext);
		this.addView(sound_button);

		TintableImageView notify_button = new TintableImageView(mContext);
		notify_button.setLayoutParams(getParamsRelative(105,65,1006,259));
		notify_button.setId(2);
		notify_button.setOnClickListener(mContext);
		this.addView(notify_button);


		final TextBoxMarker txtName = new TextBoxMarker(mContext);
		txtName.setLayoutParams(getParamsRelative(567,47,50,388));
		txtName.setId(4);
		txtName.setTextSize(20);
		txtName.setGravity(Gravity.LEFT);
		txtName.setTextColor(Color.parseColor("#ffffff"));
		this.addView(txtName);

		TintableImageView signout_button = new TintableImageView(mContext);
		signout_button.setLayoutParams(getParamsRelative(184,62,926,380));
		signout_button.setBackgroundResource(R.drawable.logout);
		signout_button.setId(3);
		signout_button.setOnClickListener(mContext);
		this.addView(signout_button);

		TextBoxMarker accountdelete = new TextBoxMarker(mContext);
		accountdelete.setLayoutParams(getParamsRelative(567,47,50,500));
		accountdelete.setId(4);
		accountdelete.setTextSize(20);
		accountdelete.setText("Delete Account");
		accountdelete.setGravity(Gravity.LEFT);
		accountdelete.setTextColor(Color.parseColor("#ffffff"));
		this.addView(accountdelete);

		TextBoxMarker delete_botton = new TextBoxMarker(mContext);
		delete_botton.setLayoutParams(getParamsRelative(184,62,936,490));
		delete_botton.setBackgroundResource(R.drawable.buy_button);
		delete_botton.setId(12);

		delete_botton.setGravity(Gravity.CENTER);
		delete_botton.setTextSize(20);
		delete_botton.setOnClickListener(mContext);
		delete_botton.setText("Delete");

		this.addView(delete_botton);



	}

	/**
	 * States are checked in order and the first match wins, so a view that is both pressed and
	 * disabled gets the pressed colour.
	 */
	int[][] states = new int[][] {
			new int[] { android.R.attr.state_pressed},
			new int[] {-android.R.attr.state_enabled},

	};

	int[] colors = new int[] {
			Color.parseColor("#44000000"),
			Color.parseColor("#00000000"),

	};

	// Scales a value from the 1218x563 design space to the current view size
	protected int getAdjustedValue(int value, boolean isWidth)
	{
		// Example: with height 1126, top 380 gives 380*1126/563 = 760; the product is formed in
		// int before the division.
		return (isWidth) ? ((value*screenWidth) / 1218) :  ((value*screenHeight) / 563);
	}
	@Override
	protected void onSizeChanged(int w,int h, int oldw, int oldh)
	{
		screenHeight=h;
		screenWidth=w;

		super.onSizeChanged(w, h, oldw, oldh);
	}

	protected LayoutParams getParamsRelative(int w,int h,int l, int t)
	{
		LayoutParams params =new LayoutParams(getAdjustedValue(w, true),getAdjustedValue(h,false));
		params.setMargins(getAdjustedValue(l, true),getAdjustedValue(t,false), 0, 0);
		return params;
	}

	/**
	 * Builds the list from the two tables above; if construction throws, the exception is
	 * swallowed and null is returned, so callers must allow for null.
	 */
	protected ColorStateList getColorStateList()
	{
		ColorStateList list = null;
		try
		{
			list = new ColorStateList(states, colors);
		}
		catch (Exception e)
		{
		}
		return list;
	}

}
