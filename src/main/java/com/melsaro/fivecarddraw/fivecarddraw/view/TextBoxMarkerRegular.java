/*
 * A TextView subclass that adds nothing: its two constructors, one for code and one for XML
 * inflation, pass straight to TextView.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextBoxMarkerRegular extends TextView {

    public TextBoxMarkerRegular(Context context) {
        super(context);
    }

    public TextBoxMarkerRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
