/*
 * Drives the start, login and registration screens through Robolectric against the stub server,
 * which is started before each test. Each test builds activities directly and idles the main
 * looper so posted work runs. It then reads the intent, result code or dialog that the shadows
 * recorded. Server answers arrive on real threads, so the login and registration helpers poll
 * until the screen finishes or an alert shows. Assertions read the same default preferences the
 * activities write.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1, 2, 3 and 7: the start, log in, registration and the connection banner. */
@RunWith(HostTestRunner.class)
public class StartTest {

	/**
	 * The default shared preferences the activities write to, so assertions see what the screens
	 * stored.
	 */
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		TestSupport.startServer();
		preferences = TestSupport.preferences();
	}

	/**
	 * Idling after setup lets MainActivity's posted start-up work run, so its started intents and
	 * preference writes exist before the test looks.
	 */
	private MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void startSeedsThePreferencesAndAsksForLoginWhenOnline() {
		MainActivity main = start();
		// Read from the for-result queue, because the start opens login expecting a result back.
		Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("login", next.getStringExtra("from"));
		assertEquals("on", preferences.getString("Database", null));
		assertFalse(preferences.getBoolean("FirstTimeRunApp", true));
		// the Country table is seeded: the login reads it to name the user's country
		assertEquals("Malaysia", LorlerelDatabase.getInstance(main).getCountryName("389"));
	}

	@Test
	public void startOpensTheTabsWhenLoggedInOrOffline() {
		preferences.edit().putBoolean("userLogin", true).commit();
		// With userLogin true the start goes straight to the tabs, and follow builds them from the
		// recorded intent.
		TabPagerActivity tabs = TestSupport.follow(start(), TabPagerActivity.class);
		assertTrue(TestSupport.visibleTexts(tabs.getWindow().getDecorView()).contains("PUBLIC TRANSPORT"));

		preferences.edit().putBoolean("userLogin", false).commit();
		TestSupport.offline();
		// Offline and not logged in, MainActivity still opens the tabs but also finishes itself,
		// and the intent shows up in the plain started-activity queue.
		MainActivity main = start();
		assertTrue(main.isFinishing());
		assertEquals(TabPagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void skipIsOfferedOnlyAtTheStart() {
		// The "from" extra set to "login" marks a start-time login, the only case that shows Skip.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("from", "login")).setup().get();
		assertEquals(View.VISIBLE, login.findViewById(R.id.btSkip).getVisibility());
		// on a device the email field holds the focus when the window opens
		shadowOf(login).setCurrentFocus(login.findViewById(R.id.etEmail));
		login.findViewById(R.id.btSkip).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(preferences.getBoolean("userLogin", false));

		// Built without the "from" extra, this login hides Skip.
		LoginActivity fromRating = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(View.GONE, fromRating.findViewById(R.id.btSkip).getVisibility());
	}

	/**
	 * Either a finishing screen or an alert ends the wait, so one helper serves success and
	 * refusal; waitFor fails after 20 seconds if neither comes.
	 */
	private LoginActivity logIn(String email) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etEmail)).setText(email);
		login.findViewById(R.id.btLogin).performClick();
		TestSupport.waitFor(() -> login.isFinishing() || TestSupport.alertMessage() != null);
		return login;
	}

	@Test
	public void logInWithAKnownEmailStoresTheAccountAndAnUnknownOneIsRefused() {
		LoginActivity login = logIn("traveller@mail.example");
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(preferences.getBoolean("userLogin", false));
		assertEquals("1", preferences.getString("UserAccountID", null));
		assertEquals("Malaysia", preferences.getString("UserCountry", null));

		// Clearing first matters: userLogin would otherwise still be true from the successful
		// login above.
		preferences.edit().clear().commit();
		// nanoTime makes an address with no account on the server.
		LoginActivity unknown = logIn("nobody" + System.nanoTime() + "@mail.example");
		assertFalse(unknown.isFinishing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(unknown.getString(R.string.login_failed), shadowOf(alert).getTitle().toString());
		assertFalse(preferences.getBoolean("userLogin", false));
	}

	@Test
	public void logInChecksTheEmailBeforeAsking() {
		LoginActivity login = logIn("not-an-email");
		assertFalse(login.isFinishing());
		assertEquals(login.getString(R.string.invalid_email_),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private RegistrationActivity register(String email) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btRegister).performClick();
		RegistrationActivity registration = TestSupport.follow(login, RegistrationActivity.class);
		registration.emailEditText.setText(email);
		registration.registerButton.performClick();
		// Waits for either outcome, as logIn does, so the duplicate case returns with its alert
		// showing.
		TestSupport.waitFor(() -> registration.isFinishing() || TestSupport.alertMessage() != null);
		return registration;
	}

	@Test
	public void registerLogsTheNewAccountInAndTheSameEmailTwiceIsTaken() {
		// A unique address, so the first registration meets no existing account.
		String email = "new" + System.nanoTime() + "@mail.example";
		RegistrationActivity first = register(email);
		assertTrue(first.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
		assertEquals(email, preferences.getString("UserEmail", null));
		assertNotNull(preferences.getString("UserAccountID", null));

		// The upper-cased copy of the same address is still refused as taken.
		RegistrationActivity second = register(email.toUpperCase());
		assertFalse(second.isFinishing());
		assertEquals(second.getString(R.string.email_address_is_taken),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void theConnectionBannerFollowsTheNetwork() {
		DataManageActivity screen = Robolectric.buildActivity(DataManageActivity.class).setup().get();
		View banner = screen.findViewById(R.id.LytConnectionFailed);
		assertEquals(View.GONE, banner.getVisibility());

		TestSupport.offline();
		// offline() only changes the shadow's network state, so the broadcast is sent here and the
		// looper idled to deliver it to the screen's receiver.
		screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());

		// online() sends the broadcast and idles on its own, so the banner can be checked straight
		// away.
		TestSupport.online();
		assertEquals(View.GONE, banner.getVisibility());
	}
}
