/*
 * On each launch, decides whether to offer a rating prompt for the app's Google Play page and
 * builds that prompt as a plain Dialog in code. app_launched reads counters from the "pref" store,
 * records the first-launch time once, and calls showRateDialog when both thresholds are met. The
 * dialog's buttons open the store page, close it for now, or set a dontshowagain flag that makes
 * app_launched return early from then on.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Display a rating dialog for the app's marketplace page on Google Play
 */
public class AppRater {

	private static final int LAUNCHES_UNTIL_PROMPT = 5;
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final String APP_PNAME = "com.melsaro.fivecarddraw";
	/**
	 * Reassigned on every app_launched call; showRateDialog reads its own store instead.
	 */
	private static SharedPreferences prefs;
	private static final String APP_TITLE = "5 Card Draw Poker";

	/**
	 * Called on each app start. Shows the rating dialog once the app has been
	 * launched enough times and enough days have passed since the first launch.
	 */
	public static void app_launched(Context mContext) {

		prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		long launch_count = prefs.getLong("launch_count", 0);
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

		// Zero means no first launch was recorded, so the current time is stored and the three-day
		// wait starts now.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// The wait is 3*24*60*60*1000 = 259,200,000 ms, which still fits in an int before it
			// is added to the long timestamp.
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(mContext, editor);
			}
		}
		// Committed whether or not the dialog was shown, so a newly recorded first-launch time is
		// kept.
		editor.commit();
	}

	/**
	 * Show the rating dialog
	 *
	 */
	public static void showRateDialog(final Context mContext,
									  final SharedPreferences.Editor editor) {

		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate " + APP_TITLE);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it.");
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText("Rate " + APP_TITLE);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PNAME)));
				dialog.dismiss();
				// Uses a fresh editor rather than the passed one, so rating sets the flag even
				// when editor is null.
				SharedPreferences prefs = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		});
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Leaves the flag unset, so the prompt appears again on the next launch that
				// passes both checks.
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText("No, thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With a null editor, declining only closes the dialog and the prompt can return
				// later.
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}
}
