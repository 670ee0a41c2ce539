/*
 * Plays Android's part for one simulated device under Robolectric. The stack of
 * ActivityControllers mirrors the back stack with the front activity last. elsewhere marks another
 * app in front of it, and pictureRequests links each pending picture intent to the activity
 * waiting for its result. Every command runs through run: it does the action, calls settle so that
 * started activities and services, finishes, posts and network requests play out, and returns
 * screen(). Notes gathered on the way build up in out until screen prints them. The stub server
 * and the device directory are static and shared by every Console in the JVM.
 */
package com.ixletec.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The start command's console driver: Android's part, played by Robolectric. It starts the
 * replacement server, points the app at it, launches the launcher activity as Android would and
 * then does one command a line, as a user would on the screen in front, printing the screen after
 * each. Tests drive jobs through the same object.
 */
public class Console {

	/**
	 * Shared by every Console and every test in the JVM; the app's base addresses are taken from
	 * it.
	 */
	private static StubServer server;
	/**
	 * The current device's storage directory; the shutdown hook deletes whichever one is set when
	 * the JVM ends.
	 */
	private static File sdcard;

	/** The replacement server, started once per JVM; the app's addresses point at it. */
	public static synchronized StubServer server() {
		// Started lazily on the first call; later calls return the same server without starting it
		// again.
		if (server == null) {
			try {
				// The seed file comes from the stub.seed system property when it is set.
				server = new StubServer(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
				server.start();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Set only after start, so the properties carry the server's actual base URL.
			System.setProperty("car.ip", server.baseUrl());
			System.setProperty("car.ipimg", server.baseUrl());
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				if (sdcard != null) {
					deleteTree(sdcard);
				}
			}));
		}
		return server;
	}

	/**
	 * Notes from the current command; run empties it at the start, and screen() copies and then
	 * empties it.
	 */
	private final StringBuilder out = new StringBuilder();
	/**
	 * Controllers in the order the activities opened; the last one is the front, and closeFinished
	 * removes finished ones.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Keyed by service class name, so a second start reaches the same instance.
	 */
	private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	/**
	 * Looked up with the very Intent object that elsewhere holds, so a back or pick answers the
	 * request that put that app in front.
	 */
	private final Map<Intent, Activity> pictureRequests = new LinkedHashMap<>();
	/** Another app's activity in front of the app, or null. */
	private Intent elsewhere;
	private final List<String> gallery = new ArrayList<>();
	/**
	 * How many of Robolectric's shown toasts were already printed; screen prints only those from
	 * this index on.
	 */
	private int toasts;
	/**
	 * The last printed text per notification id, so a notification is printed again only when its
	 * text changes.
	 */
	private final Map<Integer, String> notifications = new HashMap<>();
	/**
	 * A start id that keeps counting up across all services, passed to each onStartCommand.
	 */
	private int serviceStarts;
	/**
	 * Counts launches: after the first one, launch calls the application's onCreate again, because
	 * freshProcess has reset its static state.
	 */
	private int launches;
	/**
	 * False once the app has exited; most commands then refuse to run until start.
	 */
	private boolean running;

	/** A new device with the app installed; the app starts as a user starts it. */
	public Console() {
		server(); // first: the app's addresses are read once, when it first needs them
		// Clears threads and static fields that an earlier Console in the same JVM left behind
		// before this device starts.
		freshProcess();
		server().drainLog(); // what an earlier app's stray threads asked is not this device's
		// The name depends only on the process id, so every Console in this JVM uses the same
		// directory; deleting it first wipes the previous device's files.
		sdcard = new File(System.getProperty("java.io.tmpdir"), "car-device-sdcard-" + ProcessHandle.current().pid());
		deleteTree(sdcard);
		new File(sdcard, "DCIM").mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		Gallery media = new Gallery();
		ProviderInfo info = new ProviderInfo();
		info.authority = "media";
		media.attachInfo(app(), info); // a provider Android has started (image decoding reads it)
		// Queries for the "media" authority, which MediaStore image URIs use, now reach this
		// Console's gallery.
		ShadowContentResolver.registerProviderInternal("media", media);
		launch();
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The activity in front. */
	public Activity top() {
		// Null when the stack is empty, for example after the app has exited.
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Launches the app from the launcher, in a new process: the app's static state starts afresh. */
	private void launch() {
		freshProcess();
		running = true;
		// On the first launch Robolectric has already created the application; a later launch
		// re-runs onCreate on the static state that freshProcess has just reset.
		if (launches++ > 0) {
			app().onCreate();
		}
		// The launcher intent from the manifest, as the home screen would send it.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		try {
			open(launch);
			settle();
		} catch (AppExit e) {
			closeAll();
		}
	}

	/** Does one command and returns what the console prints after it. */
	public String run(String line) {
		// Drops notes left from an earlier screen() or command.
		out.setLength(0);
		// At most three words, so the text for type keeps its spaces: "type nameEdt a b" gives
		// w[2] = "a b".
		String[] w = line.trim().split("\\s+", 3);
		try {
			// A blank line prints nothing, not even the screen.
			if (w[0].isEmpty()) {
				return "";
			} else if (w[0].equals("start")) {
				if (running) {
					return "the app is running\n";
				}
				launch();
				return screen();
			} else if (!running) {
				return "the app is not running: `start` launches it\n";
			} else if (w[0].equals("tap")) {
				// Takes the rest of the line after "tap", so a visible text with spaces can be
				// tapped.
				tap(line.trim().substring(4).trim());
			} else if (w[0].equals("type")) {
				// A view that is not an EditText throws ClassCastException, which is printed as a
				// ?? line.
				EditText field = (EditText) find(w[1]);
				field.requestFocus();
				// type with no text empties the field.
				field.setText(w.length > 2 ? w[2] : "");
			} else if (w[0].equals("item")) {
				// A word that is not a number throws NumberFormatException, an
				// IllegalArgumentException, and is printed as a ?? line.
				item(w[1], Integer.parseInt(w[2]));
			} else if (w[0].equals("swipe")) {
				swipe(find(w[1]), w[2]);
			} else if (w[0].equals("back")) {
				back();
			} else if (w[0].equals("pick")) {
				// Takes the rest of the line after "pick", so a path may contain spaces.
				pick(new File(line.trim().substring(5).trim()));
			} else if (w[0].equals("wait")) {
				waitSeconds(Double.parseDouble(w[1]));
			} else {
				return "commands: tap, type, item, swipe, back, pick, wait, start, quit\n";
			}
			// Every command that ran is followed by settle, so the printed screen shows its
			// effects.
			settle();
		} catch (AppExit e) {
			closeAll();
		} catch (IllegalArgumentException | ClassCastException | IndexOutOfBoundsException e) {
			out.append("?? ").append(e.getMessage()).append('\n');
		}
		return screen();
	}

	// ---- the commands ----

	private void tap(String what) {
		// Walks up from the view to the child of the nearest list, noting whether any view on the
		// way takes clicks itself; the row itself is not counted.
		View v = find(what);
		View row = v;
		boolean own = false; // a view in a row that takes clicks itself (a button, a check box) gets the tap
		while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
			own |= row.isClickable() || row.hasOnClickListeners();
			row = (View) row.getParent();
		}
		// Becomes a list item click only when the view sits in a list row, is not the list itself,
		// and neither a view on the way nor the row has its own click handling.
		if (row.getParent() instanceof AdapterView && v != row.getParent() && !own && !row.hasOnClickListeners()) {
			AdapterView<?> list = (AdapterView<?>) row.getParent();
			int pos = list.getPositionForView(row);
			list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
			return;
		}
		View target = v;
		// Otherwise the click goes to the nearest ancestor that is clickable or has a listener, as
		// a real touch bubbles up.
		while (!target.isClickable() && target.getParent() instanceof View && !target.hasOnClickListeners()) {
			target = (View) target.getParent();
		}
		if (!target.isClickable() && !target.hasOnClickListeners()) {
			swipe(v, "none"); // nothing takes a click (a view that reads touches itself): the finger's touch goes to it
			return;
		}
		target.performClick();
	}

	private void item(String id, int position) {
		AdapterView<?> list = (AdapterView<?>) (id.equals("dialog") && dialog() instanceof AlertDialog
				? ((AlertDialog) dialog()).getListView() : find(id)); // a dialog's list has no id of the app's
		// A Spinner reports a choice by selection, not by item clicks, so the position is selected
		// instead.
		if (list instanceof Spinner) {
			list.setSelection(position);
			return;
		}
		int first = list.getFirstVisiblePosition();
		// A row on screen is used as it is; for example, with first visible 10, position 12 is
		// child 2. A row that is off screen is built by the adapter without a parent.
		View row = position - first >= 0 && position - first < list.getChildCount()
				? list.getChildAt(position - first) : list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	private void swipe(View v, String direction) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// Aims at the view's centre; the minimum of 2 keeps the point at least 1 pixel inside a
		// view of zero size.
		float y = at[1] + Math.max(v.getHeight(), 2) / 2f;
		float x = at[0] + Math.max(v.getWidth(), 2) / 2f;
		// Any direction other than the four named, such as "none", gives no movement: a tap in
		// place.
		float dx = direction.equals("left") ? -300 : direction.equals("right") ? 300 : 0;
		float dy = direction.equals("down") ? 300 : direction.equals("up") ? -300 : 0;
		long t = SystemClock.uptimeMillis();
		// Taken before touch mode changes, and used for every event of the gesture.
		Activity activity = top();
		// a touch puts the window in touch mode (lists then keep their scroll, not a selection)
		v.getViewRootImpl().touchModeChanged(true);
		// Lets the change of touch mode take effect before the first event arrives.
		shadowOf(Looper.getMainLooper()).idle();
		// Five events 10 ms apart: DOWN, three MOVEs and UP, each a quarter further on; "left"
		// goes through x, x-75, x-150, x-225 and x-300.
		for (int i = 0; i <= 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, x + dx * i / 4, y + dy * i / 4, 0);
			// Sent through the activity, so any dispatchTouchEvent override in the app sees the
			// gesture as a real finger would.
			activity.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	private void back() {
		Dialog dialog = dialog();
		PopupWindow popup = popup();
		// Another app in front takes back first: its pending picture request is answered as
		// cancelled.
		if (elsewhere != null) {
			Intent request = elsewhere;
			Activity requester = pictureRequests.remove(request);
			// The front activity restarts, then gets the result, then resumes, in the order
			// Android uses when returning from another app.
			comeBack();
			if (requester != null) {
				shadowOf(requester).receiveResult(request, Activity.RESULT_CANCELED, null);
			}
			stack.get(stack.size() - 1).resume();
		} else if (dialog != null) {
			// A dialog takes back before a popup, and a popup before the activity.
			dialog.onBackPressed();
		} else if (popup != null) {
			popup.dismiss();
		} else {
			Activity activity = top();
			// A down and an up event, so activities that act on either one see the key.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}

	/**
	 * The device's part in choosing a picture: answers the pending request (gallery, camera, crop)
	 * with that file, and adds it to the gallery for in-app pickers.
	 */
	private void pick(File file) {
		// The exception becomes a ?? line and nothing changes.
		if (!file.isFile()) {
			throw new IllegalArgumentException("no such file: " + file);
		}
		// Every picked file joins the gallery, even when no request is waiting, so pickers inside
		// the app can list it.
		Uri uri = addToGallery(file);
		Intent request = elsewhere;
		// The request is removed here, so one request is answered only once.
		Activity requester = request == null ? null : pictureRequests.remove(request);
		if (requester == null) {
			out.append("(added to the gallery: ").append(uri).append(")\n");
			return;
		}
		Intent result = new Intent();
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try {
			// A request that names an output file (camera or crop) gets the picture copied there,
			// and the result points at that file.
			if (output != null) {
				File target = new File(output.getPath());
				target.getParentFile().mkdirs();
				Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				result.setData(output);
			} else {
				result.setData(uri);
			}
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		// A camera result carries no data intent; the picture reaches the app only through the
		// output file.
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
			result = null;
		}
		// Same order as in back: restart, deliver the result, then resume.
		comeBack();
		shadowOf(requester).receiveResult(request, Activity.RESULT_OK, result);
		stack.get(stack.size() - 1).resume();
	}

	private Uri addToGallery(File file) {
		gallery.add(file.getAbsolutePath());
		// The URI's last segment is the file's 1-based place in the gallery (the third file gives
		// .../3), which Gallery.query uses as its _ID.
		Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(gallery.size()));
		// Each open of the URI gets a new stream on the file.
		shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
			try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			}
		});
		return uri;
	}

	private void waitSeconds(double seconds) {
		// A wall-clock deadline for the real-time part of the wait below.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// Each pass moves the main looper's clock on by one second and then settles what that
		// released.
		for (int i = 0; i < seconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			settle();
		}
		// background timers keep real time: let it pass while one of the app's threads sleeps
		while (System.currentTimeMillis() < end && sleeping()) {
			sleep(50);
			settle();
		}
	}

	// ---- Android's part: idle, activities, services ----

	/**
	 * Lets the app run until it is idle: requests finished, what is posted within the next
	 * 2 seconds run, started activities and services created, finished activities closed.
	 */
	private void settle() {
		for (int round = 0; round < 2; round++) {
			int quiet = 0;
			// Stops after three quiet passes in a row, or after 3000 passes at most, about 30
			// seconds of sleeping at 10 ms per busy pass.
			for (int i = 0; i < 3000 && quiet < 3; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				// A plain | rather than ||, so both checks run on every pass.
				boolean changed = launchStarted() | closeFinished();
				notifications();
				// Any change or any work still going on outside the main thread resets the count
				// of quiet passes.
				if (changed || busy()) {
					quiet = 0;
					sleep(10);
				} else {
					quiet++;
					sleep(5);
				}
			}
			if (round == 0) {
				// Only after the first round: runs what was posted for the next 2 seconds, then
				// the second round settles its effects.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			}
		}
		// Requests the app made during this command are printed as [server] lines.
		for (String line : server().drainLog()) {
			out.append("[server] ").append(line).append('\n');
		}
	}

	private void open(Intent intent) {
		Class<? extends Activity> cls = activityClass(intent);
		if (!stack.isEmpty()) {
			ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
			// An activity that is already finishing is left for closeFinished to destroy, not
			// paused again.
			if (!below.get().isFinishing()) {
				below.pause().stop();
				if ((below.get().getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
					below.get().finish(); // a no-history activity leaves the stack once the user goes on
				}
			}
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
		// Pushed before setup, so if setup throws AppExit, closeAll still finds the activity and
		// destroys it.
		stack.add(c);
		c.setup();
		// While another app is in front, a newly opened activity stays behind it, paused and
		// stopped.
		if (elsewhere != null) {
			c.pause().stop();
		}
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(Intent intent) {
		try {
			// The intent must name a component by now; started fills it in for implicit intents.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean launchStarted() {
		boolean changed = false;
		ShadowActivity.IntentForResult r;
		// A negative request code marks a plain start, and a plain start does not wait for a
		// result.
		while ((r = shadowOf(app()).getNextStartedActivityForResult()) != null) {
			changed = true;
			started(r.intent, r.requestCode >= 0);
		}
		shadowOf(app()).clearNextStartedActivities();
		Intent i;
		while ((i = shadowOf(app()).getNextStartedService()) != null) {
			changed = true;
			startService(i);
		}
		while ((i = shadowOf(app()).getNextStoppedService()) != null) {
			changed = true;
			// A stop with no component passes an empty name, which matches no running service.
			stopService(i.getComponent() == null ? "" : i.getComponent().getClassName());
		}
		// Iterates over a copy, because stopService removes entries from the map.
		for (String name : new ArrayList<>(services.keySet())) {
			if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
				changed = true;
				stopService(name);
			}
		}
		return changed;
	}

	/** An activity was started: the app's own opens; another app's comes to the front over the app. */
	private void started(Intent intent, boolean forResult) {
		if (intent.getComponent() == null) {
			// An implicit intent is resolved through the package manager; if nothing resolves, it
			// counts as another app.
			intent.setComponent(intent.resolveActivity(app().getPackageManager()));
		}
		if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app().getPackageName())) {
			open(intent);
			return;
		}
		out.append(">> to another app: ").append(describe(intent)).append('\n');
		String action = String.valueOf(intent.getAction());
		// Only a start that expects a result, with a picture action, waits for a picked file.
		if (forResult && top() != null && (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)
				|| action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals("com.android.camera.action.CROP"))) {
			pictureRequests.put(intent, top());
			out.append("   (waiting for a picture: `pick <file>`)\n");
		}
		// The front activity is paused and stopped only when the app itself was in front, not
		// again for a second app on top of another.
		if (elsewhere == null && top() != null && !top().isFinishing()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		// The latest start becomes the app in front and replaces any earlier one.
		elsewhere = intent;
	}

	/** The user comes back from another app to the app's activity in front. */
	private void comeBack() {
		elsewhere = null;
		if (top() != null) {
			// Only onRestart and onStart run here; the callers resume once the result has been
			// delivered.
			stack.get(stack.size() - 1).restart();
		}
	}

	private void startService(Intent intent) {
		String name = intent.getComponent().getClassName();
		ServiceController<? extends Service> c = services.get(name);
		// Only the first start builds and creates the service; later starts reuse the instance and
		// only deliver onStartCommand.
		if (c == null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
				c = Robolectric.buildService(cls, intent).create();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			services.put(name, c);
			out.append("(service started: ").append(name.substring(name.lastIndexOf('.') + 1)).append(")\n");
		}
		c.withIntent(intent).startCommand(0, ++serviceStarts);
	}

	private void stopService(String name) {
		// Stopping a service that is not running does nothing.
		ServiceController<? extends Service> c = services.remove(name);
		if (c != null) {
			c.destroy();
			out.append("(service stopped: ").append(name.substring(name.lastIndexOf('.') + 1)).append(")\n");
		}
	}

	private boolean closeFinished() {
		boolean changed = false;
		// Goes from the top down, so removing an entry does not shift the indexes still to be
		// visited.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing() || c.get().isDestroyed()) {
				changed = true;
				stack.remove(i);
				// An activity that has already destroyed itself is not driven through its
				// lifecycle again.
				if (!c.get().isDestroyed()) {
					c.pause().stop().destroy();
				}
				// The removed activity was the front if i now equals the stack size: for example,
				// in [A, B], B finishing leaves size 1 at i = 1, and A restarts and resumes unless
				// it is finishing too.
				if (i == stack.size() && !stack.isEmpty()) {
					ActivityController<? extends Activity> now = stack.get(stack.size() - 1);
					if (!now.get().isFinishing()) {
						now.restart().resume();
					}
				}
			}
		}
		// An empty stack while running means the user left the app's last activity, which ends the
		// process.
		if (stack.isEmpty() && running) {
			closeAll();
		}
		return changed;
	}

	/** The app's process ends: every activity and service goes. */
	private void closeAll() {
		// Destroys from the front down, in the same order as a real back stack closing.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		stack.clear();
		for (ServiceController<? extends Service> c : services.values()) {
			c.destroy();
		}
		services.clear();
		pictureRequests.clear();
		// Printed once per exit, because running is already false on any second call.
		if (running) {
			out.append("(the app has exited; `start` launches it again)\n");
		}
		running = false;
	}

	/** Work of the app still going on outside the main thread: a request or an app thread running. */
	private boolean busy() {
		// A request still open on the stub server counts as work.
		if (server().inFlight() > 0) {
			return true;
		}
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			// So does any other thread that is runnable with app or library code on its stack.
			if (e.getKey() != Thread.currentThread() && e.getKey().getState() == Thread.State.RUNNABLE && appCode(e.getValue())) {
				return true;
			}
		}
		return false;
	}

	private boolean sleeping() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] st = e.getValue();
			// A thread counts as sleeping when its top frame is a Thread sleep method and app code
			// is somewhere below it.
			if (st.length > 0 && st[0].getMethodName().startsWith("sleep") && st[0].getClassName().equals("java.lang.Thread")
					&& appCode(st)) {
				return true;
			}
		}
		return false;
	}

	private static boolean appCode(StackTraceElement[] stack) {
		for (StackTraceElement f : stack) {
			String c = f.getClassName();
			// Console's own frames, including those of its inner and anonymous classes, never
			// count as app code.
			if (c.startsWith(Console.class.getName())) {
				continue;
			}
			// The app's packages, the libraries it bundles and AsyncTask mark a frame as the
			// app's.
			if (c.startsWith("com.ixletec.") || c.startsWith("com.main.") || c.startsWith("com.example.")
					|| c.startsWith("com.shareTools.") || c.startsWith("com.nostra13.") || c.startsWith("com.squareup.")
					|| c.startsWith("com.lidroid.") || c.startsWith("net.tsz.") || c.startsWith("android.os.AsyncTask")) {
				return true;
			}
		}
		return false;
	}

	// ---- the screen ----

	private Dialog dialog() {
		// Searches from the newest dialog back, so the one on top wins.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context owner = shown.get(i).getContext(); // a destroyed activity's dialogs go with its window
			// Unwraps context wrappers, such as a theme wrapper, to reach the activity that owns
			// the dialog.
			while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
				owner = ((android.content.ContextWrapper) owner).getBaseContext();
			}
			if (shown.get(i).isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
				return shown.get(i);
			}
		}
		return null;
	}

	private PopupWindow popup() {
		// Only the most recently shown popup is considered, and only while it is showing.
		PopupWindow p = shadowOf(app()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p : null;
	}

	/** The view with that id name or visible text, in the dialog or popup on top, else the activity. */
	public View find(String what) {
		// The exception is printed as a ?? line that tells the user to press back.
		if (elsewhere != null) {
			throw new IllegalArgumentException("another app is in front: `back` returns to the app");
		}
		List<View> roots = new ArrayList<>();
		if (dialog() != null) {
			// a dialog is modal: only its views can be reached
			roots.add(dialog().getWindow().getDecorView());
		} else if (popup() != null) {
			// A popup's views are searched before the activity's, so a name found in both matches
			// the popup.
			roots.add(popup().getContentView());
		}
		if (top() != null && dialog() == null) {
			roots.add(top().getWindow().getDecorView());
		}
		// "name#n": the n-th (from 0) of the shown views with that id name or text, e.g. in list rows
		int hash = what.matches(".+#\\d+") ? what.lastIndexOf('#') : -1;
		// For example, "row#2" gives hash 3, n = 2 and the name "row"; a plain name gives n = 0.
		int n = hash < 0 ? 0 : Integer.parseInt(what.substring(hash + 1));
		String name = hash < 0 ? what : what.substring(0, hash);
		for (View root : roots) {
			List<View> all = new ArrayList<>();
			// Names are matched as id names first; visible text is tried only when no id matches
			// in that root.
			find(root, name, true, all);
			if (all.isEmpty()) {
				find(root, name, false, all);
			}
			// When a root has too few matches, the next root is searched, which starts the count
			// again.
			if (all.size() > n) {
				return all.get(n);
			}
		}
		throw new IllegalArgumentException("no view '" + what + "' on the screen");
	}

	private void find(View v, String what, boolean byId, List<View> found) {
		// A hidden view and its whole subtree are skipped, so only what is on screen can be found.
		if (!v.isShown()) {
			return;
		}
		// Text must match exactly after trimming.
		if (byId ? what.equals(idName(v)) : v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()).trim())) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				find(g.getChildAt(i), what, byId, found);
			}
		}
	}

	private static String idName(View v) {
		// Only ids in the app's 0x7f resource range get a name; framework ids and generated ids do
		// not.
		if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) {
			return null;
		}
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** What the console prints: notes, the activity in front, a dialog or popup on top, toasts, notifications. */
	public String screen() {
		// The notes come first and are emptied, so a second call does not print them again.
		StringBuilder s = new StringBuilder(out);
		out.setLength(0);
		Activity a = top();
		if (elsewhere != null) {
			s.append("== another app in front: ").append(elsewhere.getAction()).append(" (`back` returns to the app)\n");
		} else if (a != null) {
			s.append("== ").append(a.getClass().getSimpleName()).append('\n');
			print(a.getWindow().getDecorView(), s, "  ");
			Dialog d = dialog();
			if (d != null) {
				s.append("-- dialog\n");
				print(d.getWindow().getDecorView(), s, "  ");
			}
			PopupWindow p = popup();
			if (p != null) {
				s.append("-- popup\n");
				print(p.getContentView(), s, "  ");
			}
		}
		List<Toast> shown = shadowOf(app()).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			// The toast's text is read from a private field of Robolectric's shadow.
			s.append("!! toast: ").append((String) ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text")).append('\n');
		}
		return s.toString();
	}

	/** Notes each notification posted or changed since the last look. */
	private void notifications() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		for (android.service.notification.StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
			String text = describe(n.getNotification());
			// A new id, or changed text under an old id, is printed and remembered.
			if (!text.equals(notifications.get(n.getId()))) {
				notifications.put(n.getId(), text);
				out.append("!! notification ").append(n.getId()).append(": ").append(text).append('\n');
			}
		}
	}

	private void print(View v, StringBuilder s, String indent) {
		if (!v.isShown()) {
			return;
		}
		String id = idName(v);
		String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).replace('\n', ' ').trim()
				: v instanceof WebView ? page((WebView) v) : "";
		boolean list = v instanceof AdapterView;
		// A line for each view with an id or text; an EditText gets a line even when it is empty.
		if (id != null || !text.isEmpty() || v instanceof EditText) {
			s.append(indent).append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
			if (v instanceof EditText || !text.isEmpty()) {
				s.append(" \"").append(text).append('"');
			}
			// Reads as (checkable and checked) or selected.
			if (v instanceof Checkable && ((Checkable) v).isChecked() || v.isSelected()) {
				s.append(" [selected]");
			}
			if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && id != null) {
				s.append(" [image]");
			}
			if (list) {
				// The count is the adapter's rows, not only the rows on screen.
				s.append(" (").append(((AdapterView<?>) v).getCount()).append(" rows)");
			}
			if (v instanceof ViewAnimator) {
				ViewAnimator pages = (ViewAnimator) v;
				// The page shown is counted from 1.
				s.append(" (page ").append(pages.getDisplayedChild() + 1).append(" of ").append(pages.getChildCount()).append(')');
			}
			s.append('\n');
		}
		// A list prints each visible row flattened to its texts, labelled by adapter position
		// (first visible plus child index), and is not walked any further.
		if (list) {
			AdapterView<?> l = (AdapterView<?>) v;
			for (int i = 0; i < l.getChildCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(l.getChildAt(i), row);
				s.append(indent).append("  [").append(l.getFirstVisiblePosition() + i).append("] ").append(row.toString().trim()).append('\n');
			}
			return;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				// The indent deepens only below views that have an id.
				print(g.getChildAt(i), s, id != null ? indent + "  " : indent);
			}
		}
	}

	/** The text of the page a WebView shows, when it was given the page itself. */
	private static String page(WebView w) {
		ShadowWebView.LoadDataWithBaseURL d = shadowOf(w).getLastLoadDataWithBaseURL();
		// Only a page loaded as data gives text; a page loaded from a URL prints as empty.
		return d == null ? "" : Html.fromHtml(d.data).toString().replace('\n', ' ').trim();
	}

	private void texts(View v, StringBuilder row) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			row.append(((TextView) v).getText().toString().replace('\n', ' ').trim()).append(" | ");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), row);
			}
		}
	}

	private static String describe(Intent i) {
		// An intent with no action starts with "null".
		StringBuilder s = new StringBuilder(String.valueOf(i.getAction()));
		if (i.getData() != null) {
			s.append(' ').append(i.getData());
		}
		if (i.getType() != null) {
			s.append(" (").append(i.getType()).append(')');
		}
		if (i.getExtras() != null) {
			for (String k : i.getExtras().keySet()) {
				s.append(' ').append(k).append('=').append(i.getExtras().get(k));
			}
		}
		return s.toString();
	}

	private String describe(Notification n) {
		StringBuilder s = new StringBuilder();
		CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
		CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
		if (title != null) {
			s.append(title);
		}
		if (text != null) {
			s.append(" / ").append(text);
		}
		// The ticker text is used only when there is neither a title nor a text.
		if (n.tickerText != null && s.length() == 0) {
			s.append(n.tickerText);
		}
		if (n.contentView != null) {
			StringBuilder views = new StringBuilder();
			// A custom content view is inflated so that its texts can be listed.
			texts(n.contentView.apply(app(), null), views);
			s.append(" [").append(views.toString().trim()).append(']');
		}
		return s.toString().trim();
	}

	// ---- the process and the device ----

	/** A new process: the app's static state back to what a fresh start gives it. */
	@SuppressWarnings("removal")
	private void freshProcess() {
		// the old process's own threads (its timers and loops) end with it
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			// Stops every thread with a frame in the app's package outside Console, and every
			// Timer thread, since a fresh process would not have them.
			Thread t = e.getKey();
			boolean own = false;
			for (StackTraceElement f : e.getValue()) {
				own |= f.getClassName().startsWith("com.ixletec.car.") && !f.getClassName().startsWith(Console.class.getName());
			}
			if (t != Thread.currentThread() && (own || t.getClass().getName().equals("java.util.TimerThread"))) {
				t.stop();
			}
		}
		ClassLoader cl = getClass().getClassLoader();
		// Rows of class, field and value; a null value sets the field to null, and any other is
		// converted to the field's type.
		String[][] fields = {
				{ "com.ixletec.car.common.Constant", "isLogin", "false" },
				{ "com.ixletec.car.common.Constant", "isVIP", "false" },
				{ "com.ixletec.car.common.Constant", "carOutPut", null },
				{ "com.ixletec.car.common.Constant", "provinceBean", null },
				{ "com.ixletec.car.common.Constant", "cityBean", null },
				{ "com.ixletec.car.common.Constant", "professionalBean", null },
				{ "com.ixletec.car.common.Constant", "carBrandBean", null },
				{ "com.ixletec.car.common.Constant", "carModelBean", null },
				{ "com.ixletec.car.common.ClickUtils", "lastClickTime", "0" },
				{ "com.main.base.AbsInitApplication", "BackKeyCount", "0" },
				{ "com.main.base.AbsInitApplication", "isFinish", "true" },
				{ "com.main.base.AbsInitApplication", "isDebug", "false" },
				{ "com.main.android.tools.ActivityManagerTool", "manager", null },
				{ "com.main.android.tools.ActivityManagerTool", "indexActivity", null },
				{ "com.main.android.net.HttpConnector", "mHttpConnector", null },
				{ "com.ixletec.car.wjjtools.WebCommon.GetQuestionMainTest", "questionResultBean", null },
		};
		for (String[] f : fields) {
			try {
				Field field = Class.forName(f[0], true, cl).getDeclaredField(f[1]);
				field.setAccessible(true);
				Class<?> t = field.getType();
				// For example, "false" on a boolean field gives Boolean.FALSE, and "0" on a long
				// field gives 0L; fields of any other type get the string.
				field.set(null, f[2] == null ? null : t == boolean.class ? Boolean.valueOf(f[2])
						: t == int.class ? Integer.valueOf(f[2]) : t == long.class ? (Object) Long.valueOf(f[2]) : f[2]);
			} catch (ReflectiveOperationException | LinkageError e) {
				// not in the build yet
			}
		}
		// These collections are emptied in place, so the app keeps the same objects it already
		// holds.
		for (String[] f : new String[][] { { "com.ixletec.car.ui.activity.QuestionMain", "allAnswer" },
				{ "com.example.testpic.Bimp", "map" } }) {
			try {
				Field field = Class.forName(f[0], true, cl).getDeclaredField(f[1]);
				field.setAccessible(true);
				Object value = field.get(null);
				if (value instanceof Collection) {
					((Collection<?>) value).clear();
				} else if (value instanceof Map) {
					((Map<?, ?>) value).clear();
				}
			} catch (ReflectiveOperationException | LinkageError e) {
				// not in the build yet
			}
		}
	}

	/** The device's gallery, as MediaStore answers it: the pictures `pick` added. */
	public class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			// Nothing to set up: rows come from the enclosing Console's gallery list.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			String[] cols = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME };
			// With no projection, the ID, path and display name columns are used.
			MatrixCursor c = new MatrixCursor(projection == null ? cols : projection);
			String last = uri.getLastPathSegment();
			for (int i = 0; i < gallery.size(); i++) {
				// A numeric last segment selects one picture (.../2 gives only the second file
				// picked); any other URI lists them all.
				if (last != null && last.matches("\\d+") && Integer.parseInt(last) != i + 1) {
					continue;
				}
				Object[] row = new Object[c.getColumnCount()];
				for (int k = 0; k < row.length; k++) {
					String col = c.getColumnName(k);
					// _ID is the 1-based place in the gallery, DISPLAY_NAME is the file name, and
					// any other column gets the absolute path.
					row[k] = col.equals(MediaStore.Images.Media._ID) ? (Object) (i + 1)
							: col.equals(MediaStore.Images.Media.DISPLAY_NAME) ? new File(gallery.get(i)).getName() : gallery.get(i);
				}
				c.addRow(row);
			}
			return c;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// no descriptors here (closing one needs java.io opened to Robolectric): readers such as
			// the image decoder fall back to the stream `pick` registered
			throw new FileNotFoundException(uri.toString());
		}

		@Override
		public String getType(Uri uri) {
			// Every URI is reported as an image.
			return "image/*";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes change nothing in this gallery.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The app ended its process (System.exit). */
	static class AppExit extends SecurityException {
	}

	static {
		try {
			// Permits everything except an exit from app code.
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(java.security.Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					// An exit is blocked only when some frame on the calling stack is app code, so
					// main's own System.exit, which has only Console and JUnit frames, still ends
					// the JVM.
					for (StackTraceElement f : new Throwable().getStackTrace()) {
						if (appCode(new StackTraceElement[] { f })) {
							// On the main thread this reaches the AppExit handlers in run and
							// launch, which close the app.
							throw new AppExit();
						}
					}
				}
			});
		} catch (UnsupportedOperationException e) {
			// a JVM that forbids it: System.exit from the app would end the run
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that sleep cleared.
			Thread.currentThread().interrupt();
		}
	}

	private static void deleteTree(File f) {
		// listFiles gives null for a plain file or a missing path, which then just gets deleted.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		f.delete();
	}

	// ---- the start command ----

	/** Runs the console under Robolectric, reading commands from standard input. */
	public static void main(String[] args) {
		// The exit code is 0 only if the session test passes.
		System.exit(new JUnitCore().run(Session.class).wasSuccessful() ? 0 : 1);
	}

	/** The console session: one command a line until `quit` or the end of input. */
	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void session() throws Exception {
			Console console = new Console();
			// Prints the screen after launch, before the first prompt.
			System.out.print(console.screen());
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			String line;
			System.out.print("> ");
			// Ends at quit or at the end of input; quit is checked after trimming.
			while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
				System.out.print(console.run(line));
				System.out.print("> ");
			}
			// Ends the last prompt's line.
			System.out.println();
		}
	}
}
