/*
 * Builds a rules screen with a background, a heading, a WebView with id 1 and a back button with
 * id 2 whose clicks go to the RulesScreen. It scales its own layout from a 1218 by 563 design
 * frame to the size last reported to onSizeChanged.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.RulesScreen;
import com.squareup.picasso.Picasso;

public class RuleView extends RelativeLayout
{
	private int screenHeight;
	private int screenWidth;
	private RulesScreen mContext;

	public RuleView(Context context)
	{
		super(context);
		mContext = (RulesScreen) context;

	}

	/**
	 * Call only after onSizeChanged has run: until then both sizes are 0 and every scaled width,
	 * height and margin comes out 0; positions are computed once here and are not redone if the
	 * size later changes.
	 */
	public void initViews()
	{
		ImageView background = new ImageView(mContext);
		background.setLayoutParams(getParamsRelative(1218,563,0,0));
		background.setScaleType(ImageView.ScaleType.FIT_XY);
		this.addView(background);

		Picasso.get().load("file:///android_asset/images/home_bg.png").noFade().into(background);

		TextBoxHeading title =  new TextBoxHeading(mContext);
		title.setLayoutParams(getParamsRelative(1218,80,0,0));
		title.setTextSize(28);
		title.setTextColor(Color.parseColor("#e5b238"));
		title.setGravity(Gravity.CENTER);
		title.setText("RULES");
		this.addView(title);

		WebView webView = new WebView(mContext);
		webView.setId(1);
		webView.setLayoutParams(getParamsRelative(1218, 483, 0, 80));
		this.addView(webView);


		ImageView ivBack= new ImageView(mContext);
		ivBack.setBackgroundResource(R.drawable.icon_back);
		ivBack.setLayoutParams(getParamsRelative(60,60,10,10));
		ivBack.setOnClickListener(mContext);
		ivBack.setId(2);
		this.addView(ivBack);
	}
	// Scales a value from the 1218x563 design space to the current view size
	protected int getAdjustedValue(int value, boolean isWidth)
	{
		// Integer math truncates: with width 1000, value 609 gives 609*1000/1218 = 500.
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
		// With no rules set, a child of RelativeLayout sits at the top-left, so the left and top
		// margins act as its position.
		LayoutParams params =new LayoutParams(getAdjustedValue(w, true),getAdjustedValue(h,false));
		params.setMargins(getAdjustedValue(l, true),getAdjustedValue(t,false), 0, 0);
		return params;
	}
}
