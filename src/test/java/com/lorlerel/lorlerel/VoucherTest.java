/*
 * Tests the daily voucher reached from the Hotspots tab image: logging in first, drawing a
 * voucher, redeeming it with a scanned merchant code, the countdowns, the terms, the merchant
 * shortcuts, the history and the image pager. Most tests register a fresh account through the
 * login and registration screens, which leaves it logged in. They then tap the image and follow
 * the started VoucherDetailActivity. Each step waits for a dialog with a given title and presses
 * its positive button. The scan is simulated by registering an activity for the scan action and
 * handing back a result intent that carries the code.
 */
package com.lorlerel.lorlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 33: the voucher from the Hotspots tab image: draw, redeem with a scan result, countdowns, terms, history, images. */
@RunWith(HostTestRunner.class)
public class VoucherTest {

	/** Registers a new account through the app, which logs it in. */
	private static void register() {
		TestSupport.startServer();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btRegister).performClick();
		RegistrationActivity registration = TestSupport.follow(login, RegistrationActivity.class);
		// nanoTime keeps each address unique, so every call creates a new account.
		registration.emailEditText.setText("voucher" + System.nanoTime() + "@mail.example");
		registration.registerButton.performClick();
		TestSupport.waitFor(registration::isFinishing);
	}

	/**
	 * Starts the tabs with the online data source and taps the Hotspots image, which opens the
	 * voucher or, when no one is logged in, asks to log in.
	 */
	private static TabPagerActivity tapVoucherImage() {
		TabPagerActivity tabs = TestSupport.startTabs("on");
		((HotspotFragment) tabs.hotspotsFragment).loadingImage.performClick();
		return tabs;
	}

	private static VoucherDetailActivity openVoucher() {
		register();
		VoucherDetailActivity voucher = TestSupport.follow(tapVoucherImage(), VoucherDetailActivity.class);
		// autoRefresh turning false marks the end of the first load, and the loading dialog must
		// be closed by then.
		TestSupport.waitFor(() -> !voucher.autoRefresh);
		assertTrue(!voucher.loadingDialog.isShowing());
		return voucher;
	}

	/**
	 * The latest alert counts only when it is showing and is not a ProgressDialog, because
	 * ProgressDialog extends AlertDialog and the loading spinner would otherwise be taken for the
	 * answer.
	 */
	private static boolean dialogTitled(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing()
				&& title.equals(String.valueOf(shadowOf(dialog).getTitle()));
	}

	private static void draw(VoucherDetailActivity voucher, String title) {
		voucher.btnVoucherDraw.performClick();
		TestSupport.waitFor(() -> dialogTitled(title));
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
	}

	/** The scan as a scanner app answers it: the app asks for the scan, the host hands back the code read. */
	private static void redeem(VoucherDetailActivity voucher, String code, String title) {
		ResolveInfo scanner = new ResolveInfo();
		// Registering an activity for the scan action with the default category makes that intent
		// resolve, so the redeem button can start the scan for a result.
		scanner.activityInfo = new ActivityInfo();
		scanner.activityInfo.packageName = "com.google.zxing.client.android";
		scanner.activityInfo.name = "CaptureActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(
				"com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
		voucher.btnVoucherRedeem.performClick();
		Intent asked = shadowOf(voucher).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", asked.getAction());
		// The code comes back under SCAN_RESULT and its format under SCAN_RESULT_FORMAT, the
		// extras the scan result carries.
		shadowOf(voucher).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code)
				.putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
		TestSupport.waitFor(() -> dialogTitled(title));
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void theVoucherImageAsksToLogInFirst() {
		// Removing UserAccountID from the preferences leaves no account, so the image asks to log
		// in and its positive button starts the login screen.
		TestSupport.preferences().edit().remove("UserAccountID").commit();
		TabPagerActivity tabs = tapVoucherImage();
		assertEquals(tabs.getString(R.string.voucher_login), TestSupport.alertMessage());
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(tabs).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void drawRedeemWithAScanAndSeeItInTheHistory() {
		VoucherDetailActivity voucher = openVoucher();
		assertEquals(View.VISIBLE, voucher.lytVoucherDraw.getVisibility());
		assertTrue(voucher.tvTermAndCondition.isEnabled());

		draw(voucher, "Congratulations");
		assertEquals(View.VISIBLE, voucher.lytVoucherDetail.getVisibility());
		assertEquals(View.GONE, voucher.lytVoucherDraw.getVisibility());
		String code = voucher.tvVoucherCode.getText().toString();
		// A drawn code is LR followed by six digits, and the redeem countdown starts at 23 or 24
		// hours.
		assertTrue(code, code.matches("LR\\d{6}"));
		assertTrue(voucher.tvRedeemTime.getText().toString().matches("2[34] : \\d\\d : \\d\\d"));

		// a code that is no merchant's leaves the voucher open
		redeem(voucher, "NOT-A-MERCHANT", "Unknown merchant");
		// After the unknown merchant's code the voucher stays open; a merchant's code then redeems
		// it and shows the wait until the next draw.
		assertEquals(View.VISIBLE, voucher.lytVoucherDetail.getVisibility());
		redeem(voucher, "MERCHANT-F1", "Redeemed");
		assertEquals(View.GONE, voucher.lytVoucherDetail.getVisibility());
		assertEquals(View.VISIBLE, voucher.lytVoucherRedeemed.getVisibility());
		assertTrue(voucher.tvTime.getText().toString().matches("2[34] : \\d\\d : \\d\\d"));

		// The history holds one row with the merchant name, the code and one of the three amounts.
		shadowOf(voucher).clickMenuItem(R.id.action_view_record);
		VoucherRecordActivity record = TestSupport.follow(voucher, VoucherRecordActivity.class);
		TestSupport.waitFor(() -> record.recordAdapter != null);
		java.util.List<String> row = TestSupport.visibleTexts(record.recordAdapter.getView(0, null, record.listRecord));
		assertEquals(1, record.recordAdapter.getCount());
		assertTrue(row.toString(), row.containsAll(Arrays.asList("Lorong Noodle House", code)));
		assertTrue(row.toString(), row.contains("RM5") || row.contains("RM10") || row.contains("RM20"));
	}

	@Test
	public void theDetailShowsTheOpenVoucherThenTheWaitForTheNextDraw() {
		VoucherDetailActivity first = openVoucher();
		draw(first, "Congratulations");
		String code = first.tvVoucherCode.getText().toString();

		// Opening the voucher again shows the same open voucher and code rather than a new draw.
		VoucherDetailActivity again = TestSupport.follow(tapVoucherImage(), VoucherDetailActivity.class);
		TestSupport.waitFor(() -> !again.autoRefresh);
		assertEquals(View.VISIBLE, again.lytVoucherDetail.getVisibility());
		assertEquals(code, again.tvVoucherCode.getText().toString());

		redeem(again, "MERCHANT-S1", "Redeemed");
		// After redeeming, a new detail screen shows the wait for the next draw, and drawing now
		// answers "Not yet".
		VoucherDetailActivity waiting = TestSupport.follow(tapVoucherImage(), VoucherDetailActivity.class);
		TestSupport.waitFor(() -> !waiting.autoRefresh);
		assertEquals(View.VISIBLE, waiting.lytVoucherRedeemed.getVisibility());
		assertEquals(View.GONE, waiting.lytVoucherDraw.getVisibility());
		assertTrue(waiting.tvTime.getText().toString().matches("2[34] : \\d\\d : \\d\\d"));
		// the next draw is not open yet
		draw(waiting, "Not yet");
		assertEquals(View.VISIBLE, waiting.lytVoucherRedeemed.getVisibility());
	}

	@Test
	public void anUnknownAccountGetsTheServersRefusal() {
		TestSupport.startServer();
		// Account id -5 is put straight into the intent, and the server's refusal shows the
		// connection-fail alert.
		VoucherDetailActivity voucher = Robolectric.buildActivity(VoucherDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VoucherDetailActivity.class)
						.putExtra("useraccountid", "-5").putExtra("useremail", "nobody@mail.example")).setup().get();
		TestSupport.waitFor(() -> !voucher.autoRefresh);
		// Kept before drawing because draw leaves a newer dialog as the latest; pressing this
		// one's positive button finishes the activity.
		AlertDialog refusal = IuSupport.alert();
		assertEquals(voucher.getString(R.string.server_connection_fail), TestSupport.alertMessage());
		draw(voucher, "Sign in needed");
		assertEquals(View.GONE, voucher.lytVoucherDetail.getVisibility());
		refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(voucher::isFinishing);
	}

	@Test
	public void theCountdownsReachingZeroOpenTheDrawAgain() {
		VoucherDetailActivity voucher = openVoucher();
		draw(voucher, "Congratulations");
		// Setting endMillis to 1500 lets the redeem countdown reach zero during the wait, which
		// closes the voucher, clears the time and reopens the draw.
		voucher.endMillis = 1500;
		TestSupport.waitFor(() -> voucher.lytVoucherDraw.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, voucher.lytVoucherDetail.getVisibility());
		assertEquals("", voucher.tvRedeemTime.getText().toString());

		draw(voucher, "Your voucher");
		redeem(voucher, "MERCHANT-A1", "Redeemed");
		// Setting startMillis to 1500 does the same for the wait after redeeming, bringing the
		// draw back.
		voucher.startMillis = 1500;
		TestSupport.waitFor(() -> voucher.lytVoucherRedeemed.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, voucher.lytVoucherDraw.getVisibility());
	}

	@Test
	public void termsAndMerchantButtons() {
		VoucherDetailActivity voucher = openVoucher();
		voucher.tvTermAndCondition.performClick();
		assertTrue(TestSupport.alertMessage().startsWith("One voucher per user per day."));
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);

		// Eight buttons in two rows of four open the four discover activities in the same order,
		// so i % 4 picks the expected class: imgShop at index 5 gives 5 % 4 = 1,
		// DiscoverShopActivity. Every start says it came from VoucherDetail.
		int[] buttons = {R.id.imgDiscoverFood, R.id.imgDiscoverShop, R.id.imgDiscoverEntertainment, R.id.imgDiscoverAccommodation,
				R.id.imgFood, R.id.imgShop, R.id.imgEntertainment, R.id.imgAccommodation};
		Class<?>[] opened = {DiscoverFoodActivity.class, DiscoverShopActivity.class, DiscoverEntertainmentActivity.class,
				DiscoverAccommodationActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			voucher.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(voucher).getNextStartedActivity();
			assertEquals(opened[i % 4].getName(), next.getComponent().getClassName());
			assertEquals("VoucherDetail", next.getStringExtra("FromWhere"));
		}
		// offline, a list that was never downloaded offers the download instead
		TestSupport.preferences().edit().putString("Database", "off").commit();
		voucher.findViewById(R.id.imgShop).performClick();
		assertEquals(voucher.getString(R.string.no_data_shop), TestSupport.alertMessage());
		TestSupport.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(DataManageActivity.class.getName(), shadowOf(voucher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theImagePagerPagesTheImagesHandedToIt() {
		TestSupport.startServer();
		String[] images = {"http://voucher-app.example/lorlerel/img/lorlerel_voucher/voucher_merchant_1.jpg",
				"http://voucher-app.example/lorlerel/img/lorlerel_voucher/voucher_merchant_2.jpg"};
		// galleryimageposition 1 opens the pager on the second of the two images, and category "1"
		// gives the merchants title.
		VoucherViewPagerActivity pager = Robolectric.buildActivity(VoucherViewPagerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VoucherViewPagerActivity.class).putExtra("galleryimageurls", images)
						.putExtra("VoucherImageCategory", "1").putExtra("galleryimageposition", 1)).setup().get();
		assertEquals(pager.getString(R.string.merchants), pager.getSupportActionBar().getTitle());
		assertEquals(2, pager.galleryPager.getAdapter().getCount());
		assertEquals(1, pager.galleryPager.getCurrentItem());
		// Moving to the first page loads its zoomable image.
		pager.galleryPager.setCurrentItem(0);
		TestSupport.waitFor(() -> pager.zoomImageView != null && pager.zoomImageView.getDrawable() != null);
		assertEquals(0, pager.galleryPager.getCurrentItem());
	}
}
