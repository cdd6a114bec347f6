package com.lorlerel.lorlerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The start example (README): does the host's part and no more. It starts the stub server, launches
 * MainActivity, follows the screens it opens, registers an account, then starts again and logs in with it,
 * printing each screen's title and visible texts. Run: mvn test -Dtest=StartExample
 */
@RunWith(HostTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		TestSupport.startServer();
		String email = "visitor" + System.currentTimeMillis() + "@mail.example";

		LoginActivity login = launch();
		print(login);
		login.findViewById(R.id.btRegister).performClick();
		RegistrationActivity registration = TestSupport.follow(login, RegistrationActivity.class);
		print(registration);
		registration.emailEditText.setText(email);
		registration.registerButton.performClick();
		TestSupport.waitFor(registration::isFinishing);
		System.out.println("registered " + email);
		finishWithResult(login, registration);
		finishWithResult(main, login);

		PreferenceManager.getDefaultSharedPreferences(login).edit().putBoolean("userLogin", false).commit();
		login = launch();
		((EditText) login.findViewById(R.id.etEmail)).setText(email);
		login.findViewById(R.id.btLogin).performClick();
		TestSupport.waitFor(login::isFinishing);
		System.out.println("logged in as " + email);
		finishWithResult(main, login);
		print(TestSupport.follow(main, TabPagerActivity.class));
	}

	private MainActivity main;

	private LoginActivity launch() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
	}

	/** Hands a finished activity's result back to the one that started it, as the host does. */
	private static void finishWithResult(Activity caller, Activity finished) {
		Intent data = shadowOf(finished).getResultIntent();
		shadowOf(caller).receiveResult(new Intent(finished, finished.getClass()), shadowOf(finished).getResultCode(),
				data);
	}

	private static void print(Activity activity) {
		TestSupport.waitFor(() -> true);
		CharSequence title = activity instanceof SherlockFragmentActivity
				? ((SherlockFragmentActivity) activity).getSupportActionBar().getTitle()
				: ((SherlockActivity) activity).getSupportActionBar().getTitle();
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + title);
		for (String text : TestSupport.visibleTexts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
	}
}
