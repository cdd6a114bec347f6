package com.lorlerel.lorlerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the Discover tests share: the Discover tab from the program's start, downloads, lists, details. */
final class DiscoverSupport {

	private DiscoverSupport() {
	}

	/** The program's start for a returning user in the given data mode, on the Discover tab. */
	static DiscoverFragment discoverTab(String database) {
		TabPagerActivity tabs = TestSupport.startTabs(database);
		((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		return (DiscoverFragment) tabs.discoverFragment;
	}

	/** Taps a tile and starts the list it asked for. */
	static <T extends Activity> T open(DiscoverFragment tab, View tile, Class<T> type) {
		tile.performClick();
		return TestSupport.follow(tab.getActivity(), type);
	}

	/** Downloads one data set through Data manage, as the user does before switching to offline. */
	static void download(int buttonId, String syncKey) {
		TestSupport.startServer();
		DataManageActivity data = Robolectric.buildActivity(DataManageActivity.class).setup().get();
		((Button) data.findViewById(buttonId)).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> !TestSupport.preferences().getString(syncKey, "").isEmpty()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
						&& ShadowAlertDialog.getLatestAlertDialog().isShowing()));
	}

	/** The titles of a list's rows as its adapter draws them. */
	static List<String> names(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) != null) {
				names.add(TestSupport.visibleTexts(adapter.getView(i, null, list)).get(0));
			}
		}
		return names;
	}

	/** Taps a list row (the pull-to-refresh list counts its header) and starts the details it asked for. */
	static <T extends Activity> T details(Activity list, ListView view, int row, Class<T> type) {
		view.performItemClick(null, row + 1, row + 1);
		T details = TestSupport.follow(list, type);
		// done when the reviews (or their no-connection message) show and nothing loads any more
		TestSupport.waitFor(() -> (shown(details, R.id.lytDetailsReview) || shown(details, R.id.lytDetailsReviewMessage))
				&& !shown(details, R.id.pbDetailsPromo) && !shown(details, R.id.pbDetailsReview));
		return details;
	}

	static List<String> texts(Activity activity) {
		return TestSupport.visibleTexts(activity.getWindow().getDecorView());
	}

	/** Pulls a list down from its top and lets go, as the user does to refresh it. */
	static void pull(PullToRefreshListView list) {
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 30; y <= 800; y += 4) {
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 900, android.view.MotionEvent.ACTION_UP, 10, 800, 0));
	}

	/** Picks a state in the action bar's location dialog. */
	static void pickState(Activity list, String name) {
		TestSupport.waitFor(() -> list.getWindow().getDecorView().findViewById(R.id.MtvLocation) != null);
		list.getWindow().getDecorView().findViewById(R.id.MtvLocation).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < dialog.getListView().getCount(); i++) {
			if (name.equals(dialog.getListView().getItemAtPosition(i))) {
				shadowOf(dialog).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError("no state " + name);
	}

	/** A new account, registered on the server's user_register path; returns its email. */
	static String register() {
		String email = "discover" + System.nanoTime() + "@mail.example";
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://travelapp.example/api/user_register.php").openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(("email=" + email + "&gender=f&country=389&dob=1/2/1990").getBytes(StandardCharsets.UTF_8));
			}
			String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (new JSONObject(answer).getInt("success") != 1) {
				throw new AssertionError(answer);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return email;
	}

	/** Rate while logged out: the login the details ask for, with a new account; the ratings load again. */
	static void logInFromRate(Activity details) {
		details.findViewById(R.id.btnDetailsRate).performClick();
		if (!details.getString(R.string.rate_and_review_required_login_message).equals(TestSupport.alertMessage())) {
			throw new AssertionError("no login asked: " + TestSupport.alertMessage());
		}
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(details).getNextStartedActivityForResult();
		if (asked.requestCode != 100 || !LoginActivity.class.getName().equals(asked.intent.getComponent().getClassName())) {
			throw new AssertionError("no login started");
		}
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
		((EditText) login.findViewById(R.id.etEmail)).setText(register());
		login.findViewById(R.id.btLogin).performClick();
		TestSupport.waitFor(login::isFinishing);
		// back with the result, the details read the ratings again, now for this user
		shadowOf(details).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		TestSupport.waitFor(() -> shown(details, R.id.lytDetailsReview));
	}

	private static void waitForProgress() {
		TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				|| !ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/** Clicks a rate button (new or edit), gives the stars and sends them. */
	static void rate(Activity details, int button, float stars) {
		details.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		waitForProgress();
	}

	/** Clicks a review button (new or edit), writes the text and sends it; returns the dialog. */
	static AlertDialog review(Activity details, int button, String text) {
		details.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		waitForProgress();
		return dialog;
	}

	/** The texts of the details' review rows, as their adapter draws them. */
	static List<String> reviews(Activity details) {
		ListView view = (ListView) details.findViewById(R.id.lvDetailsReviews);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			if (view.getAdapter().getItem(i) != null) {
				texts.addAll(TestSupport.visibleTexts(view.getAdapter().getView(i, null, view)));
			}
		}
		return texts;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
