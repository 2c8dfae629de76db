/* Stand-in for the android-wheel widget (not served here): told when the wheel's current item changes. */
package com.kankan.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
