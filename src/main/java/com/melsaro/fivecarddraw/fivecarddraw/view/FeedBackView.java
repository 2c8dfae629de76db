/*
 * Builds the feedback screen on the 1218 x 563 canvas: a background, a centred heading, a back
 * button (id 3), a text box (id 1) and a SUBMIT button (id 2). Both buttons send clicks to the
 * FeedBackScreen host, which can look up the text box by its id. The view itself reads no input
 * and sends nothing. It only creates the widgets in the order they should stack.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.FeedBackScreen;
import com.squareup.picasso.Picasso;

public class FeedBackView extends AbstractRelativeLayout {
	private SharedPreferences prefs;
	private FeedBackScreen mContext;
	private int casinono;

	public FeedBackView(Context context) {
		super(context);
		// A context that is not a FeedBackScreen throws ClassCastException here.
		mContext = (FeedBackScreen) context;
		prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
	}

	@Override
	public void initViews() {
		// Runs the base initViews, which adds nothing, before building this screen's widgets.
		super.initViews();
		initBottomBar();
	}

	private void initBottomBar() {
		ImageView imageView_bg = new ImageView(mContext);
		LayoutParams imageViewParams = getParamsRelative(1218, 563, 0, 0);
		imageView_bg.setLayoutParams(imageViewParams);
		addView(imageView_bg);
		Picasso.get()
				.load("file:///android_asset/images/home_bg.png")
				.fit()
				.noFade()
				.into(imageView_bg);
		TextBoxHeading feedback = new TextBoxHeading(mContext);
		LayoutParams textViewParams = getParamsRelative(1218, 80, 0, 0);
		feedback.setLayoutParams(textViewParams);
		feedback.setTextSize(28);
		feedback.setTextColor(Color.parseColor("#e5b238"));
		feedback.setGravity(Gravity.CENTER);
		feedback.setText("FEEDBACK");
		addView(feedback);
		ImageView buttonBack = new ImageView(mContext);
		buttonBack.setBackgroundResource(R.drawable.icon_back);
		LayoutParams button_back_params = getParamsRelative(60, 60, 10, 10);
		buttonBack.setLayoutParams(button_back_params);
		buttonBack.setOnClickListener(mContext);
		buttonBack.setId(3);
		addView(buttonBack);
		EditText editText = new EditText(mContext);
		// Spans x 160 to 1060, so its centre is 160 + 900 / 2 = 610, close to the canvas middle of
		// 609.
		editText.setLayoutParams(getParamsRelative(900, 330, 160,110));
		editText.setHint("   We need your support to make our Game better.\n    Please share your Feedback with us...");
		editText.setTextSize(14);
		editText.setBackgroundResource(R.drawable.editboxbg);
		editText.setTextColor(Color.parseColor("#000000"));
		// Gravity CENTER centres both the hint and the typed text in the box.
		editText.setGravity(Gravity.CENTER);
		editText.setId(1);
		addView(editText);
		Button feedbackButton = new Button(mContext);
		// Centre is at 530 + 100 = 630, and y 480 + 81 = 561 reaches almost to the 563-unit
		// bottom.
		feedbackButton.setLayoutParams(getParamsRelative(200, 81, 530,480));
		feedbackButton.setClickable(true);
		feedbackButton.setText("SUBMIT");
		feedbackButton.setOnClickListener(mContext);
		feedbackButton.setBackgroundResource(R.drawable.buy_button);
		feedbackButton.setId(2);
		feedbackButton.setTextColor(Color.parseColor("#ffffff"));
		feedbackButton.setTextSize(16);
		feedbackButton.setGravity(Gravity.CENTER);
		addView(feedbackButton);
	}
}
