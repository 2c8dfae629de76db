/*
 * Builds the bonus wheel screen on its own 1024 x 768 design canvas instead of the 1218 x 563 one,
 * so it extends RelativeLayout directly and carries its own size tracking, scaling and color-state
 * helpers. initViews adds the children in z-order, so later views draw on top: background,
 * heading, back button, a wheel frame image, the WheelView (id 1), a tinted spin button, a hidden
 * result label (id 4), an arrow image and a chip-balance label. The back button (id 5), the spin
 * button (id 2) and the balance label (id 3) all send clicks to the BonusScreen host, which can
 * tell them apart by id. Every size is computed from the stored width and height, so both must be
 * set before initViews runs.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.kankan.wheel.WheelView;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.BonusScreen;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class BonusView extends RelativeLayout {

	private BonusScreen mContext;
	private int screenHeight;
	private int screenWidth;

	public BonusView(Context context) {
		super(context);
		// A context that is not a BonusScreen throws ClassCastException here.
		mContext = (BonusScreen) context;
	}

	public void initViews() {
		ImageView imageView_bg = new ImageView(mContext);
		LayoutParams imageViewParams = getParamsRelative(1024, 768, 0, 0);
		imageView_bg.setLayoutParams(imageViewParams);
		imageView_bg.setScaleType(ScaleType.FIT_XY);
		addView(imageView_bg);
		Picasso.get()
				.load("file:///android_asset/images/home_bg.png")
				.noFade()
				.into(imageView_bg);
		TextBoxHeading bonus = new TextBoxHeading(mContext);
		LayoutParams textViewParams = getParamsRelative(1024, 100, 0, 20);
		bonus.setLayoutParams(textViewParams);
		bonus.setTextSize(28);
		bonus.setTextColor(Color.parseColor("#dea824"));
		bonus.setGravity(Gravity.CENTER);
		bonus.setText("BONUS");
		addView(bonus);
		ImageView buttonBack = new ImageView(mContext);
		buttonBack.setBackgroundResource(R.drawable.icon_back);
		LayoutParams button_back_params = getParamsRelative(65, 65, 10, 20);
		buttonBack.setLayoutParams(button_back_params);
		buttonBack.setOnClickListener(mContext);
		buttonBack.setId(5);
		addView(buttonBack);
		ImageView image_bonus = new ImageView(mContext);
		image_bonus.setBackgroundResource(R.drawable.bonus_roler);
		// The frame spans y 255 to 617 (255 + 362).
		LayoutParams image_bonus_params = getParamsRelative(735, 362, 144, 255);
		image_bonus.setLayoutParams(image_bonus_params);
		addView(image_bonus);
		WheelView spin = new WheelView(mContext);
		spin.setId(1);
		spin.setHorizontalFadingEdgeEnabled(true);
		// The wheel is 7 units lower and 12 shorter than the frame (y 262 to 612), so it sits
		// inside it.
		LayoutParams scrollParams = getParamsRelative(735, 350, 144, 262);
		spin.setLayoutParams(scrollParams);
		addView(spin);
		TintableImageView spinButton = new TintableImageView(mContext);
		// Centre is 420 + 180 / 2 = 510, about the middle of the 1024 canvas, and y 606 puts it
		// below the wheel.
		LayoutParams spinParams = getParamsRelative(180, 100, 420,606);
		spinButton.setLayoutParams(spinParams);
		spinButton.setClickable(true);
		spinButton.setBackgroundResource(R.drawable.bonus_spin_button);
		// getColorStateList gives null if the selector cannot be loaded, and that null is passed
		// straight on.
		spinButton.setColorFilter(getColorStateList());
		spinButton.setOnClickListener(mContext);
		spinButton.setId(2);
		addView(spinButton);
		TextBoxMarker textview_bonusText = new TextBoxMarker(mContext);
		LayoutParams parameters_bonus = getParamsRelative(500, 100, 645,0);
		textview_bonusText.setLayoutParams(parameters_bonus);
		textview_bonusText.setTextColor(Color.parseColor("#402b1e"));
		textview_bonusText.setGravity(Gravity.CENTER);
		textview_bonusText.setText("");
		textview_bonusText.setTextSize(20);
		textview_bonusText.setId(4);
		// Invisible and empty at start; id 4 lets other code find it, fill it and show it.
		textview_bonusText.setVisibility(View.INVISIBLE);
		addView(textview_bonusText);
		// Added after the wheel so it draws over it. At y 350 to 417 it lies inside the wheel's
		// 262 to 612 band.
		TintableImageView bonus_arrow = new TintableImageView(mContext);
		LayoutParams bonus_arrow_params = getParamsRelative(530, 67, 247,350);
		bonus_arrow.setLayoutParams(bonus_arrow_params);
		bonus_arrow.setBackgroundResource(R.drawable.m_bonus_arrow);
		addView(bonus_arrow);
		TextBoxMarker chipcountText = new TextBoxMarker(mContext);
		chipcountText.setBackgroundResource(R.drawable.home_balance_bg);
		LayoutParams view_balance_params_new = getParamsRelative(230, 65, 80, 20);
		chipcountText.setLayoutParams(view_balance_params_new);
		// The balance label is also clickable and reaches the host under id 3.
		chipcountText.setOnClickListener(mContext);
		chipcountText.setText("");
		chipcountText.setTextColor(Color.parseColor("#e5b238"));
		chipcountText.setGravity(Gravity.CENTER);
		chipcountText.setId(3);
		addView(chipcountText);

	}

	protected int getAdjustedValue(int v, boolean b) {
		// b picks the width axis: 144 on a 2048-px-wide view gives 144 * 2048 / 1024 = 288. With b
		// false, the height is divided by 768 instead.
		return b ? (v * screenWidth / 1024) : (v * screenHeight / 768);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Both fields start at 0, so parameters built before the first size change are all 0.
		screenHeight = h;
		screenWidth = w;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	protected LayoutParams getParamsRelative(int width, int height, int leftMargin, int topMargin) {
		LayoutParams params = new LayoutParams(getAdjustedValue(width, true),
				getAdjustedValue(height, false));
		params.setMargins(getAdjustedValue(leftMargin, true), getAdjustedValue(topMargin, false), 0, 0);
		return params;

	}

	protected ColorStateList getColorStateList() {
		ColorStateList colorStates = null;
		try {
			colorStates = ColorStateList.createFromXml(getResources(), getResources().getXml(R.drawable.color_selector));
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return colorStates;
	}

}
