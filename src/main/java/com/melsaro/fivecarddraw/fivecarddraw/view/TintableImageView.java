/*
 * Keeps a colour state list and applies its current colour to both the image and the background
 * each time the view's drawable state changes.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * An ImageView tinted by a colour state list: the colour follows its drawable state (pressed,
 * disabled).
 */
public class TintableImageView extends ImageView {
    private ColorStateList tint;

    public TintableImageView(Context context) {
        super(context);
    }

    /**
     * This overloads ImageView.setColorFilter. The call inside updateTintColor passes an int, so
     * it reaches ImageView's version and does not loop back here.
     */
    public void setColorFilter(ColorStateList tint) {
        this.tint = tint;
        updateTintColor();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateTintColor();
    }

    private void updateTintColor() {
        if (tint != null) {
            // Transparent (0) is used when no state in the list matches.
            int color = tint.getColorForState(getDrawableState(), 0);
            setColorFilter(color);
            if (getBackground() != null) {
                // mutate stops the filter from reaching other views that share the same background
                // drawable.
                getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
