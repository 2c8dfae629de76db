/*
 * Base layout that places children on a virtual 1218 x 563 design canvas and scales each design
 * coordinate to the view's real size. onSizeChanged stores the width and height, and the scaling
 * helpers read those fields. Until the first size change they are 0, so any parameters built
 * earlier come out as 0. Subclasses override initViews to add their children.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.melsaro.fivecarddraw.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class AbstractRelativeLayout extends RelativeLayout {
	private int screenWidth;
	private Context mContext;
	private int screenHeight;

	public AbstractRelativeLayout(Context context) {
		super(context);
		mContext = context;

	}

	public void initViews() {

	}

	protected int getAdjustedValue(int value, boolean onWidth) {
		// Multiplies before dividing, so with integer math a width of 100 on a 2436-px-wide view
		// becomes 100 * 2436 / 1218 = 200.
		return onWidth ? (value * screenWidth / 1218) : (value * screenHeight / 563);
	}

	protected int getScaledValue(int value, boolean equal) {
		// Scales by height alone for both axes, so a square stays square: 60 on a 1126-px-high
		// view gives 120.
		return (value * screenHeight / 563);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		screenHeight = h;
		screenWidth = w;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	protected LayoutParams getParamsRelative(int width, int height, int leftMargin, int topMargin) {
		LayoutParams params = new LayoutParams(getAdjustedValue(width, true), getAdjustedValue(height, false));
		params.setMargins(getAdjustedValue(leftMargin, true), getAdjustedValue(topMargin, false), 0, 0);
		return params;

	}
	/**
	 * The size follows height only, while the margins still follow both axes. This keeps icons in
	 * proportion when the screen's aspect ratio differs from 1218:563.
	 */
	protected LayoutParams getParamsEqualRelative(int width, int height, int leftMargin, int topMargin) {
		LayoutParams params = new LayoutParams(getScaledValue(width, true), getScaledValue(height, false));
		params.setMargins(getAdjustedValue(leftMargin, true), getAdjustedValue(topMargin, false), 0, 0);
		return params;
	}
	/**
	 * Returns null if color_selector is missing or cannot be parsed, so callers get null instead
	 * of an exception.
	 */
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
