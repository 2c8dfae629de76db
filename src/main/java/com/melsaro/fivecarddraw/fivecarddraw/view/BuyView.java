/*
 * Builds the store screen on the shared 1218 x 563 canvas: a background, a centred heading, a back
 * button (id 2), a chip-balance label (id 1) and a list with id 100 under the header. The host
 * must be a BuyScreen, because the constructor casts to it and back-button clicks go to it.
 * Nothing in this class fills in the balance text or the list contents. Sizes come from the
 * inherited scaling helpers, so the view must already have a size when initViews runs.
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
import com.melsaro.fivecarddraw.fivecarddraw.BuyScreen;
import com.squareup.picasso.Picasso;

public class BuyView extends AbstractRelativeLayout {

	private BuyScreen mContext;
	private int screenHeight;
	private int screenWidth;

	public BuyView(Context context) {
		super(context);
		// A context that is not a BuyScreen throws ClassCastException here.
		mContext = (BuyScreen) context;
	}

	@Override
	public void initViews() {
		ImageView imageView_bg = new ImageView(mContext);
		LayoutParams imageViewParams = getParamsRelative(1218, 563, 0, 0);
		imageView_bg.setLayoutParams(imageViewParams);
		imageView_bg.setScaleType(ScaleType.FIT_XY);
		addView(imageView_bg);
		// Picasso loads the background asynchronously, and noFade shows it without a fade-in.
		Picasso.get()
				.load("file:///android_asset/images/home_bg.png")
				.noFade()
				.into(imageView_bg);
		TextBoxHeading buy = new TextBoxHeading(mContext);
		LayoutParams textViewParams = getParamsRelative(1218, 80, 0, 0);
		buy.setLayoutParams(textViewParams);
		buy.setTextSize(28);
		buy.setTextColor(Color.parseColor("#dea824"));
		buy.setGravity(Gravity.CENTER);
		buy.setText("STORE");
		addView(buy);
		ImageView backbutton = new ImageView(mContext);
		backbutton.setBackgroundResource(R.drawable.icon_back);
		LayoutParams button_back_params = getParamsRelative(60, 60, 10, 20);
		backbutton.setLayoutParams(button_back_params);
		backbutton.setOnClickListener(mContext);
		backbutton.setId(2);
		addView(backbutton);

		TextBoxMarker chipcountText = new TextBoxMarker(mContext);
		// x 70 places the label right after the 60-wide back button at x 10 (10 + 60 = 70).
		LayoutParams view_balance_params_new = getParamsRelative(250, 60, 70, 20);
		chipcountText.setLayoutParams(view_balance_params_new);
		chipcountText.setId(1);
		chipcountText.setText("");
		chipcountText.setTextSize(12);
		chipcountText.setBackgroundResource(R.drawable.home_balance_bg);
		chipcountText.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, so it does not scale with the design canvas.
		chipcountText.setPadding(0, 0, 20, 0);
		chipcountText.setTextColor(Color.parseColor("#e5b238"));
		addView(chipcountText);

		ListView buy_list = new ListView(mContext);
		// The list starts at y 90, just below the 80-unit heading.
		LayoutParams scaleViewParams = getParamsRelative(1218, 668, 0, 90);
		buy_list.setLayoutParams(scaleViewParams);
		buy_list.setHorizontalFadingEdgeEnabled(true);
		buy_list.setId(100);
		buy_list.setDivider(new ColorDrawable(getResources().getColor(R.color.dividerColor)));
		buy_list.setDividerHeight(3);
		addView(buy_list);

	}
}
