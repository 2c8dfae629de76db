/*
 * The device: stands in for the phone the app runs on (no test code; JUnit only starts Robolectric, its host).
 * It starts the game server stand-in, launches the app and follows it as a phone would, driven by commands on
 * standard input (README, "The start").
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.squareup.picasso.PicassoProvider;

import gameserver.GameServer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The screen is fixed at 812 by 375 dp, landscape, xhdpi, whereas a real phone's size and density
 * vary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w812dp-h375dp-land-xhdpi")
public class Device {
	private static final List<String> BUTTONS = Arrays.asList("positive", "negative", "neutral");
	private static final long FRAME = 16;

	/** An activity on the back stack; state 2 resumed, 1 paused, 0 stopped. */
	private static class Screen {
		ActivityController<? extends Activity> c;
		int state = 2;
	}

	private final List<Screen> stack = new ArrayList<>();
	private Application app;
	private Map<String, String> last = new LinkedHashMap<>();
	private Activity lastTop;
	private int toasts;
	private IntentForResult asked;

	public static void main(String[] args) {
		System.setProperty("webservice.url", "http://127.0.0.1:" + System.getProperty("device.port", "8000") + "/");
		// Native graphics (for screenshots) exist for some machines only.
		String os = System.getProperty("os.name").toLowerCase().split(" ")[0], arch = System.getProperty("os.arch");
		boolean drawn = Device.class.getResource("/native/" + os + "/" + arch.replace("amd64", "x86_64") + "/") != null;
		System.setProperty("robolectric.graphicsMode", System.getProperty("robolectric.graphicsMode", drawn ? "NATIVE" : "LEGACY"));
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = new JUnitCore().run(Device.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		GameServer server = new GameServer(Integer.parseInt(System.getProperty("device.port", "8000")));
		server.start();
		app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(PicassoProvider.class);
		launch();
		settle(true);
		report(false);
		boolean echo = System.console() == null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("quit"); ) {
			if (!line.isEmpty()) {
				System.out.print(echo ? "> " + line + "\n" : "");
				try {
					command(line.split("\\s+"), line);
				} catch (Exception e) {
					error(e);
				}
				try {
					settle(true);
					report(line.equals("show"));
				} catch (Exception e) {
					error(e);
				}
			}
		}
		server.stop();
	}

	private static void error(Exception e) {
		System.out.println("error: " + (e instanceof IllegalStateException ? e.getMessage() : e));
	}

	private void command(String[] w, String line) throws Exception {
		w = w[0].equals("tap") ? line.split("\\s+", 2) : w; // the name may be a text with spaces
		String c = w[0] + w.length;
		if (top() == null && !c.matches("show1|wait2|launch1|notification2"))
			throw new IllegalStateException("the app is closed");
		switch (c) {
			case "show1":
				return;
			case "launch1":
				if (top() != null)
					throw new IllegalStateException("the app is open");
				launch();
				return;
			case "notification2":
				notification(Integer.parseInt(w[1]));
				return;
			case "wait2":
				waitFor(Long.parseLong(w[1]));
				return;
			case "back1":
				if (dialog() != null)
					dialog().onBackPressed();
				else
					top().onBackPressed();
				return;
			case "dialog2":
				answer(w[1]);
				return;
			case "shot2":
				shot(w[1]);
				return;
			case "tap2":
				click(find(w[1], null));
				return;
			case "touch2":
				View v = find(w[1], null);
				for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
					long t = SystemClock.uptimeMillis();
					v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0));
				}
				return;
			case "item3":
			case "item4":
				item(find(w[1], null), Integer.parseInt(w[2]), w.length > 3 ? w[3] : null);
				return;
			default:
				if (!w[0].equals("type") || w.length < 3)
					throw new IllegalStateException("unknown command: " + line);
				if (!(find(w[1], null) instanceof TextView))
					throw new IllegalStateException(w[1] + " takes no text");
				((TextView) find(w[1], null)).setText(line.split("\\s+", 3)[2]);
		}
	}

	/** Opens the launcher activity, as the app's icon does. */
	private void launch() throws Exception {
		open(new IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
	}

	/** Taps the n-th notification listed (from 1): sends its content intent, cancels it if it auto-cancels. */
	private void notification(int n) throws Exception {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		if (n < 1 || n > posted.size())
			throw new IllegalStateException("no notification " + n);
		Notification tapped = posted.get(n - 1);
		if (tapped.contentIntent != null)
			tapped.contentIntent.send();
		for (StatusBarNotification s : manager.getActiveNotifications()) {
			if (s.getNotification() == tapped && (tapped.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				manager.cancel(s.getTag(), s.getId());
		}
	}

	private static void click(View v) {
		if (!v.isEnabled())
			throw new IllegalStateException(v.getId() + " is not enabled");
		v.performClick();
	}

	/** Clicks row pos of a ListView or RecyclerView (scrolled to), or view id in it. */
	private void item(View list, int pos, String id) throws Exception {
		if (list instanceof AbsListView && row(list, pos) == null)
			((AbsListView) list).setSelection(pos);
		else if (list instanceof RecyclerView && row(list, pos) == null)
			((RecyclerView) list).scrollToPosition(pos);
		settle(false);
		View row = row(list, pos);
		if (row == null)
			throw new IllegalStateException("no row " + pos + " in " + name(list.getId()));
		else if (id != null)
			click(find(id, row));
		else if (list instanceof AdapterView)
			((AdapterView<?>) list).performItemClick(row, pos, ((AdapterView<?>) list).getItemIdAtPosition(pos));
		else
			click(row);
	}

	/** The first shown view with this id (number, R.id name, button), else text, in the dialog, else the screen. */
	private View find(String name, View in) {
		int id = BUTTONS.indexOf(name);
		id = id >= 0 ? android.R.id.button1 + id : name.matches("\\d+") ? Integer.parseInt(name)
				: app.getResources().getIdentifier(name, "id", app.getPackageName());
		id = id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
		String text = id == 0 && !name.matches("\\d+") ? name : null;
		View v = shown(in != null ? in : (dialog() != null ? dialog().getWindow() : top().getWindow()).getDecorView(), id, text);
		if (v == null)
			throw new IllegalStateException("no view " + name + " on the screen");
		return v;
	}

	private static View shown(View v, int id, String text) {
		View found = v.isShown() && (text == null ? v.getId() == id
				: v instanceof TextView && text.equals(((TextView) v).getText().toString())) ? v : null;
		for (int i = 0; found == null && v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = shown(((ViewGroup) v).getChildAt(i), id, text);
		return found;
	}

	private static View row(View list, int pos) {
		View row = null;
		for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++)
			row = position(list, ((ViewGroup) list).getChildAt(i)) == pos ? ((ViewGroup) list).getChildAt(i) : row;
		return row;
	}

	private static int position(View list, View row) {
		return list instanceof AdapterView ? ((AdapterView<?>) list).getPositionForView(row)
				: list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(row) : -1;
	}

	/** A button of the dialog showing, else allow (positive) or deny the permissions asked. */
	private void answer(String which) {
		// No system permission dialog is drawn here. A request waits in asked until a "dialog
		// positive" or "dialog negative" command answers all of its permissions the same way,
		// where a phone asks about each permission separately.
		if (dialog() == null && (asked == null || which.equals("neutral")))
			throw new IllegalStateException("no dialog showing");
		if (dialog() != null) {
			click(find(which, null));
			return;
		}
		String[] names = asked();
		int[] results = new int[names.length];
		Arrays.fill(results, which.equals("positive") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
		shadowOf(app).grantPermissions(which.equals("positive") ? names : new String[0]);
		top().onRequestPermissionsResult(asked.requestCode, names, results);
		asked = null;
	}

	private String[] asked() {
		return asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
	}

	/** Lets time pass from task to task of the main thread (frame by frame while animating). */
	private void waitFor(long ms) throws Exception {
		long end = SystemClock.uptimeMillis() + ms;
		for (long now = SystemClock.uptimeMillis(); now < end; now = SystemClock.uptimeMillis()) {
			long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
			ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(next > now ? next : now + FRAME, end) - now));
			settle(false);
		}
	}

	/** Runs the due tasks of the main thread, lets background work end; the clock stands but for a frame. */
	private void settle(boolean patient) throws Exception {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long start = SystemClock.uptimeMillis();
		for (int i = 0, quiet = 0; i < 500 && quiet < (patient ? 3 : 1); i++) {
			while (!main.isIdle() && SystemClock.uptimeMillis() - start <= FRAME)
				main.runOneTask();
			boolean busy = !main.isIdle() && SystemClock.uptimeMillis() - start <= FRAME
					|| pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
			quiet = follow() || busy ? 0 : quiet + 1;
			if (busy || patient)
				Thread.sleep(20);
		}
	}

	/** Opens the activities the app started, runs its started services, closes finished activities. */
	private boolean follow() throws Exception {
		List<IntentForResult> started = new ArrayList<>();
		for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; )
			started.add(0, r);
		shadowOf(app).clearNextStartedActivities();
		boolean changed = !started.isEmpty();
		for (IntentForResult r : started)
			open(r);
		// Alarms go off when due, RTC ones by the machine's clock, which the app reads.
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			// Each alarm fires as soon as it is due, checked only while settle runs. Android may
			// batch or delay inexact and repeating alarms instead.
			if (a.getTriggerAtMs() <= (a.getType() > AlarmManager.RTC ? SystemClock.elapsedRealtime() : System.currentTimeMillis()))
				alarms.fireAlarm(a);
		}
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; changed = true) {
			// Each start creates a new service and gives it one start command, and the service is
			// not kept. A phone keeps a started service running and sends further starts to the
			// same instance.
			Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s)
					.create().startCommand(0, 1);
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).c.get().isFinishing()) {
				changed = true;
				move(stack.get(i), 0);
				stack.remove(i).c.destroy();
			}
		}
		if (!stack.isEmpty())
			move(stack.get(stack.size() - 1), 2);
		else
			asked = null; // the permission request closes with the app
		return changed;
	}

	/** Puts an activity of the app on top (clearing as the flags say), or answers the intent here. */
	private void open(IntentForResult r) throws Exception {
		Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		String component = r.intent.getComponent() == null ? "" : r.intent.getComponent().getClassName();
		Class<?> cls = component.startsWith(app.getPackageName()) ? Class.forName(component) : Object.class;
		if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction())) {
			asked = r;
		} else if (GoogleSignIn.ACTION_SIGN_IN.equals(r.intent.getAction())) {
			signIn(top, r.requestCode);
		} else if (!Activity.class.isAssignableFrom(cls)) {
			// Intents for other apps, and implicit ones, are only printed; a phone would open the
			// other app or a chooser.
			System.out.println("opens outside the app: " + describe(r.intent));
		} else {
			int flags = r.intent.getFlags();
			// Only FLAG_ACTIVITY_CLEAR_TOP and the pair CLEAR_TASK with NEW_TASK are honoured. A
			// match finishes that screen, and because the flags then widen, every screen above it
			// too. Launch modes and FLAG_ACTIVITY_SINGLE_TOP are not read, so a new instance is
			// always built where Android may reuse the existing one through onNewIntent.
			for (Screen s : stack) {
				if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && s.c.get().getClass() == cls
						|| (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
					flags |= Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
					s.c.get().finish();
				}
			}
			if (top != null)
				move(top, 1);
			Screen s = new Screen();
			s.c = Robolectric.buildActivity(cls.asSubclass(Activity.class), r.intent).setup();
			stack.add(s);
			if (top != null && !translucent(s.c.get()))
				move(top, 0);
		}
	}

	/**
	 * No account picker is shown. The sign-in is answered at once from the device.account system
	 * properties, is cancelled when no email is set, and its result carries no EXTRA_ID.
	 */
	private void signIn(Screen caller, int requestCode) {
		String email = System.getProperty("device.account.email", "");
		System.out.println("sign-in: " + (email.isEmpty() ? "cancelled (no account set)" : email));
		if (caller != null && requestCode >= 0) {
			Intent data = new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email)
					.putExtra(GoogleSignIn.EXTRA_NAME, System.getProperty("device.account.name", ""))
					.putExtra(GoogleSignIn.EXTRA_PHOTO, System.getProperty("device.account.photo", ""));
			move(caller, 1);
			shadowOf(caller.c.get()).callOnActivityResult(requestCode,
					email.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, email.isEmpty() ? null : data);
			move(caller, 2);
		}
	}

	private static void move(Screen s, int to) {
		if (s.state == 2 && to < 2)
			s.c.pause();
		if (s.state > 0 && to == 0)
			s.c.stop();
		if (s.state == 0 && to > 0)
			s.c.restart();
		if (s.state < 2 && to == 2)
			s.c.resume();
		s.state = to;
	}

	private static boolean translucent(Activity a) {
		return a.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
	}

	private Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
	}

	private static Dialog dialog() {
		Dialog showing = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			showing = d.isShowing() ? d : showing;
		return showing;
	}

	private void shot(String file) throws Exception {
		if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode")))
			throw new IllegalStateException("screenshots need native graphics, which this machine lacks");
		View screen = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (Screen s : stack) // from the bottom, as a translucent top lets the screen below show
			s.c.get().getWindow().getDecorView().draw(canvas);
		if (dialog() != null) {
			View d = dialog().getWindow().getDecorView();
			// The dim is a fixed 0x99000000 and the dialog is always centred, whatever dim amount
			// or gravity its window has on a phone.
			canvas.drawColor(0x99000000);
			canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}

	/** Prints the state (show), else what changed ("gone" what went); a new screen whole. */
	private void report(boolean all) {
		Map<String, String> now = state();
		boolean screen = top() != lastTop;
		for (Map.Entry<String, String> e : now.entrySet()) {
			String key = e.getKey();
			boolean news = key.equals("toast") || key.startsWith("notification");
			boolean toast = key.equals("toast") && ShadowToast.shownToastCount() != toasts;
			if (all || toast || !e.getValue().equals(last.get(key)) || screen && !news)
				System.out.println(e.getValue());
		}
		for (String key : last.keySet()) {
			// a row or dialog goes in one line
			if (!all && !screen && !now.containsKey(key) && (!key.contains(" ") || now.containsKey(key.split(" ")[0])))
				System.out.println("gone " + key);
		}
		last = now;
		lastTop = top();
		toasts = ShadowToast.shownToastCount();
	}

	private Map<String, String> state() {
		Map<String, String> s = new LinkedHashMap<>();
		Activity top = top();
		s.put("screen", "screen " + (top == null ? "none (the app is closed)" : top.getClass().getSimpleName() + extras(top.getIntent().getExtras())));
		if (top != null)
			views(top.getWindow().getDecorView(), "", false, s);
		if (dialog() != null) {
			s.put("dialog", "dialog");
			views(dialog().getWindow().getDecorView(), "dialog ", false, s);
		}
		if (asked != null)
			s.put("permission", "permission asked " + String.join(" ", asked()));
		if (ShadowToast.getLatestToast() != null)
			s.put("toast", "toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
		for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
			String line = "notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
					+ n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"";
			s.put(line, line);
		}
		return s;
	}

	/** A line for each shown view with an id, button without one (by its text) and list row ("LIST[POS]", then its views). */
	private void views(View v, String prefix, boolean row, Map<String, String> s) {
		// Robolectric's WebView never gets a size; it shows all the same.
		if (!v.isShown() || (v.getWidth() == 0 || v.getHeight() == 0) && !(v instanceof WebView))
			return;
		int id = v.getId();
		boolean list = v instanceof AdapterView || v instanceof RecyclerView;
		boolean text = !row && id == View.NO_ID && v instanceof TextView && v.isClickable();
		if (row || text || id != View.NO_ID && (id >>> 24 == 0 || v instanceof TextView || v instanceof ImageView || v.isClickable() || list)) {
			String line = prefix + (row ? "" : text ? describe(v) : name(id)), key = line;
			while (s.containsKey(key))
				key += "'";
			s.put(key, line + (text ? "" : " " + describe(v)) + (v.isEnabled() ? " enabled" : " disabled"));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View child = ((ViewGroup) v).getChildAt(i);
			views(child, list ? prefix + name(id) + "[" + position(v, child) + "]" : row ? prefix + " " : prefix, list, s);
		}
	}

	private String name(int id) {
		int button = id - android.R.id.button1;
		return button >= 0 && button < 3 ? BUTTONS.get(button) : id >>> 24 == 0 ? "" + id : app.getResources().getResourceEntryName(id);
	}

	private String describe(View v) {
		if (v instanceof TextView)
			return "text \"" + ((TextView) v).getText() + "\"";
		if (v instanceof ImageView) {
			Drawable d = ((ImageView) v).getDrawable() != null ? ((ImageView) v).getDrawable() : v.getBackground();
			int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
			return "image " + (d == null ? "none" : res >>> 24 == 0 ? "unknown" : app.getResources().getResourceEntryName(res));
		}
		if (v instanceof WebView) {
			ShadowWebView web = shadowOf((WebView) v);
			Object page = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
					: web.getLastLoadData() != null ? web.getLastLoadData().data : web.getLastLoadedUrl();
			String asset = "file:///android_asset/";
			try { // an asset page by its text, as the phone shows it
				if (String.valueOf(page).startsWith(asset))
					page = new Scanner(app.getAssets().open(((String) page).substring(asset.length())), "UTF-8").useDelimiter("\\A").next();
			} catch (java.io.IOException e) {
				page = e;
			}
			return "web \"" + String.valueOf(page).replaceAll("(?s)<style.*?</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim() + "\"";
		}
		if (v instanceof AdapterView)
			return "list of " + ((AdapterView<?>) v).getCount();
		RecyclerView.Adapter<?> a = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : null;
		return a != null ? "list of " + a.getItemCount() : v.getClass().getSimpleName();
	}

	private static String extras(Bundle b) {
		StringBuilder s = new StringBuilder();
		for (String key : b == null ? new ArrayList<String>() : b.keySet())
			s.append(' ').append(key.replace("android.intent.extra.", "")).append("=\"").append(b.get(key)).append('"');
		return s.toString();
	}

	private static String describe(Intent i) {
		Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
		return inner != null ? "chooser \"" + i.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\": " + describe(inner)
				: i.getAction() + (i.getData() == null ? "" : " " + i.getData()) + extras(i.getExtras());
	}
}
