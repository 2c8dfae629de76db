/*
 * Static helpers with no shared state, so they can be called in any order. They convert
 * density-independent pixels to screen pixels, check whether the device has an active network,
 * detach drawables from a whole view tree, and map a chip balance or a player level to a fixed
 * text bucket.
 */
package com.melsaro.fivecarddraw.fivecarddraw.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class Utilities {
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi over 160 gives the scale factor, so 10 dp at 480 dpi is 10 * 3 = 30 px. The
        // 160f keeps the division in floating point, so 240 dpi gives 1.5 and not 1.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }
    public static boolean isOnline(Context pContext) {
        ConnectivityManager cm = (ConnectivityManager) pContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null result means there is no default network. A network that is still connecting
        // counts as online, so true can come back before a link is usable.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    /**
     * Works depth first: each view's background drops its callback, then the children of
     * non-adapter groups are visited before the group is emptied.
     */
    public static void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
    public static String getBalanceRange(long balance) {
        String range = "not in range";
        // Each upper bound is inclusive, so 10000 is "below 10k" and 10001 is "10k-50k". Negative
        // balances keep "not in range".
        if (balance >= 0 && balance <= 10000) {
            range = "below 10k";
        } else if (balance > 10000 && balance <= 50000) {
            range = "10k-50k";
        } else if (balance > 50000 && balance <= 100000) {
            range = "50k-100k";
        } else if (balance > 100000 && balance <= 500000) {
            range = "100k-500k";
        } else if (balance > 500000 && balance <= 1000000) {
            range = "500k-1000k";
        } else if (balance > 1000000) {
            range = "above 1000k";
        }
        return range;
    }
    public static String getLevelRange(int level) {
        String range = "not in range";
        // Ranges are tested in order: 4 gives "below 5", both 5 and 10 give "5-10", and 11 gives
        // "11-25". Negative levels keep "not in range".
        if (level >= 0 && level < 5) {
            range = "below 5";
        } else if (level >= 5 && level <= 10) {
            range = "5-10";
        } else if (level > 10 && level <= 25) {
            range = "11-25";
        } else if (level > 25 && level <= 50) {
            range = "25-50";
        } else if (level > 50 && level <= 100) {
            range = "50-100";
        } else if (level > 100) {
            range = "above 100";
        }
        return range;
    }
}
