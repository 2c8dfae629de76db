/*
 * Stand-in for the IronSource ads SDK (not served here): an ad is always to be had.
 * Loading an interstitial makes it ready at once; showing it runs the listener through
 * opened, show succeeded and closed, after which it must be loaded again. A rewarded
 * video is always available and showing it runs opened, started, ended, rewarded, closed.
 * Callbacks are made on the calling thread, before the call returns.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public final class IronSource {

    private static final String TAG = "IronSource";

    /** Error code given when an interstitial is shown before one was loaded. */
    private static final int ERROR_NO_ADS_TO_SHOW = 509;

    private static final String REWARD_NAME = "Chips";
    private static final int REWARD_AMOUNT = 1;

    private static String appKey;
    private static boolean interstitialReady;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    public static synchronized void init(Activity activity, String key) {
        appKey = key;
        Log.i(TAG, "init with app key " + key);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static synchronized void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static synchronized void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        InterstitialListener listener;
        synchronized (IronSource.class) {
            interstitialReady = true;
            listener = interstitialListener;
        }
        Log.d(TAG, "interstitial loaded (app key " + appKey + ")");
        if (listener != null) {
            listener.onInterstitialAdReady();
        }
    }

    public static synchronized boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        InterstitialListener listener;
        boolean wasReady;
        synchronized (IronSource.class) {
            wasReady = interstitialReady;
            interstitialReady = false;
            listener = interstitialListener;
        }
        if (!wasReady) {
            Log.w(TAG, "showInterstitial(" + placementName + ") with no interstitial loaded");
            if (listener != null) {
                listener.onInterstitialAdShowFailed(
                        new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show"));
            }
            return;
        }
        Log.d(TAG, "showing interstitial at " + placementName);
        if (listener != null) {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return true;
    }

    public static void showRewardedVideo(String placementName) {
        RewardedVideoListener listener;
        synchronized (IronSource.class) {
            listener = rewardedVideoListener;
        }
        Log.d(TAG, "showing rewarded video at " + placementName);
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement(placementName, REWARD_NAME, REWARD_AMOUNT));
            listener.onRewardedVideoAdClosed();
        }
    }
}
