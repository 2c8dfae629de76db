/* Stand-in for the android-wheel widget (not served here): gives the wheel its items as views. */
package com.kankan.wheel;

import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractWheelAdapter {

    /** How many items the wheel has. */
    public abstract int getItemsCount();

    /** The view showing item {@code index}; {@code cachedView} is an earlier view of this adapter to reuse, or null. */
    public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
