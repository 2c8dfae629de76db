/*
 * A TextView subclass with only the two constructors, one for code and one for XML inflation; it
 * adds no behaviour.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextBoxHeading extends TextView {

    public TextBoxHeading(Context context) {
        super(context);
    }

    public TextBoxHeading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
