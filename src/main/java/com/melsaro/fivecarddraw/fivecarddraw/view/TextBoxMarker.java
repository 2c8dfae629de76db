/*
 * A TextView subclass used for most game text; it only passes its two constructors, for code and
 * for XML, on to TextView.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextBoxMarker extends TextView {

    public TextBoxMarker(Context context) {
        super(context);
    }

    public TextBoxMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
