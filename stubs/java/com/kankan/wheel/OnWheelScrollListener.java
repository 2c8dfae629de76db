/* Stand-in for the android-wheel widget (not served here): told when the wheel starts and stops scrolling. */
package com.kankan.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
