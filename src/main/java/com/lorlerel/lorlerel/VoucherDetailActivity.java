/*
 * Runs the voucher screen for the account whose id and email arrive as intent extras. onCreate
 * hides the detail, draw and redeemed layouts, sizes the voucher image, initializes the shared
 * ImageLoader, wires every button to its listener and starts ConnectionCheckTask4. Redeeming goes
 * through a QR scan: startQrScan opens the ZXing scanner, and onActivityResult stores the scanned
 * text in scannedCode before starting RedeemVoucherTask. Two one-second tickers share
 * countdownTimer, so starting either stops the other. Network state is mirrored into the
 * "InternetConnection" preference on resume and on each observer update, and the activity observes
 * networkReceiver only between onResume and onPause.
 */
package com.lorlerel.lorlerel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

@SuppressLint("SimpleDateFormat")
public class VoucherDetailActivity extends SherlockFragmentActivity implements Observer {
	final Context context = this;

	ProgressBar progressBar;
	ImageButton btnVoucherDraw, btnVoucherRedeem;
	ImageButton btnDiscoverFood, btnDiscoverShop, btnDiscoverEntertainment, btnDiscoverAccommodation;
	ImageButton btnFood, btnShop, btnEntertainment, btnAccommodation;
	RelativeLayout lytVoucherDraw;
	LinearLayout lytVoucherRedeemed;
	RelativeLayout lytVoucherDetail;
	TextView tvTermAndCondition;
	RelativeLayout lytConnectionFailed;
	
	TextView tvRedeemTime;
	TextView tvVoucherCode;
	TextView tvVoucherValue;
	TextView tvTime;

	ImageLoader imageLoader;
	ImageView imgVoucher;

	long startMillis, endMillis;
	Date startDate, endDate;

	JsonParser sessionState = new JsonParser();
	/**
	 * 24-hour clock (HH), seconds included and no zone part, so text is read and written in the
	 * device's default time zone.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	JSONArray merchantImagesJson = null, termImages = null;
	List drawnList = new ArrayList();
	List redeemedList = new ArrayList();
	/**
	 * Holds at most one live Timer: both countdown starters cancel the previous one before
	 * replacing it, and onDestroy cancels it.
	 */
	Timer countdownTimer;
	String serverTime, voucherId, availableDrawDate;
	String userAccountId, userEmail, termsText, scannedCode, voucherStatus;
	VoucherRecordItem voucherData;
	
	String voucherDate;
	ProgressDialog loadingDialog, redeemDialog;
	boolean autoRefresh = true;
	String locale, appVersion = "";
	Bitmap[] bitmaps;
	SharedPreferences prefs;
	
	String databaseStatus;
	NetworkStateReceiver networkReceiver;
	SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_detail);

		Intent intent = this.getIntent();

		userAccountId = intent.getStringExtra("useraccountid");
		userEmail = intent.getStringExtra("useremail");
		voucherData = new VoucherRecordItem();

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		btnVoucherDraw = (ImageButton) findViewById(R.id.imgVoucherDraw);
		btnVoucherRedeem = (ImageButton) findViewById(R.id.imgVoucherRedeem);
		lytVoucherDraw = (RelativeLayout) findViewById(R.id.LytVoucherDraw);
		lytVoucherRedeemed = (LinearLayout) findViewById(R.id.LytVoucherRedeemed);
		lytVoucherDetail = (RelativeLayout) findViewById(R.id.lytVoucherDetail);
		tvRedeemTime = (TextView) findViewById(R.id.tvRedeemTime);
		tvVoucherCode = (TextView) findViewById(R.id.tvVoucherCode);
		tvVoucherValue = (TextView) findViewById(R.id.tvVoucherValue);
		imgVoucher = (ImageView) findViewById(R.id.imgVoucher);
		tvTime = (TextView) findViewById(R.id.tvTime);
		btnDiscoverFood = (ImageButton) findViewById(R.id.imgDiscoverFood);
		btnDiscoverShop = (ImageButton) findViewById(R.id.imgDiscoverShop);
		btnDiscoverEntertainment = (ImageButton) findViewById(R.id.imgDiscoverEntertainment);
		btnDiscoverAccommodation = (ImageButton) findViewById(R.id.imgDiscoverAccommodation);

		btnFood = (ImageButton) findViewById(R.id.imgFood);
		btnShop = (ImageButton) findViewById(R.id.imgShop);
		btnEntertainment = (ImageButton) findViewById(R.id.imgEntertainment);
		btnAccommodation = (ImageButton) findViewById(R.id.imgAccommodation);
		
		tvTermAndCondition = (TextView) findViewById(R.id.tvTermAndCondition);
		// OR-ing keeps the existing paint flags and adds underlining.
		tvTermAndCondition.setPaintFlags(tvTermAndCondition.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// Starts disabled, so the terms link ignores taps until it is enabled again.
		tvTermAndCondition.setEnabled(false);
		
		lytVoucherDetail.setVisibility(View.GONE);
		lytVoucherDraw.setVisibility(View.GONE);
		lytVoucherRedeemed.setVisibility(View.GONE);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		databaseStatus = prefs.getString("Database", "");
		
		lytConnectionFailed = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		
		// Reads this app's version name; any failure leaves appVersion empty.
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = pInfo.versionName;
		} catch(Exception ex) {
			appVersion = "";
		}
		
		// Only decides the initial banner; getActiveNetworkInfo returning null means no active
		// network.
		if (isNetworkConnected())
			lytConnectionFailed.setVisibility(View.GONE);
		else 
			lytConnectionFailed.setVisibility(View.VISIBLE);
		
		// Registered here and unregistered in onDestroy, so preference changes stop reaching it
		// once the screen is destroyed.
		prefsListener = new InternetStatusListener(this);
		prefs.registerOnSharedPreferenceChangeListener(prefsListener);
		
		Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
		
		// Falls back to "en" when no locale has been saved.
		locale = prefs.getString("Locale", "en");

		// The voucher image fills the display width. Its height is derived from that width by
		// AppUtils.scaleDimension.
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();  
		int height = AppUtils.scaleDimension(width);
		
		imageLoader = ImageLoader.getInstance();
		
		// Setting the layout params before the first layout pass fixes the image box to the full
		// display width and the scaled height.
		imgVoucher.getLayoutParams().width = width;
		imgVoucher.getLayoutParams().height = height;

		// Images are cached both in memory and on disk by default.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.lorlerel_voucher));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		// Started only after the views, image loader and action bar are ready.
		new ConnectionCheckTask4(this).execute();

		tvTermAndCondition.setOnClickListener(new TermsClickListener(this));

		btnDiscoverFood.setOnClickListener(new FoodCardClickListener(this));
		btnDiscoverShop.setOnClickListener(new ShopCardClickListener(this));
		btnDiscoverAccommodation.setOnClickListener(new AccommodationCardClickListener(this));
		btnDiscoverEntertainment.setOnClickListener(new EntertainmentButtonClickListener(this));
		btnFood.setOnClickListener(new VoucherFoodClickListener(this));
		btnShop.setOnClickListener(new VoucherShopClickListener(this));
		btnAccommodation.setOnClickListener(new VoucherAccommodationClickListener(this));
		btnEntertainment.setOnClickListener(new EntertainmentCardClickListener(this));

		btnVoucherDraw.setOnClickListener(new VoucherRefreshClickListener(this));
		btnVoucherRedeem.setOnClickListener(new RedeemClickListener(this));
		
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.actionbar_ivoucher_record, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		
		// Cancelling stops further ticks from the timer's background thread once the screen is
		// gone.
		if (countdownTimer != null)
			countdownTimer.cancel();
		prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity but still hands the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_view_record:
				// The history screen opens only with an active network and receives the same two
				// extras this activity got; otherwise a notice dialog is shown.
				if (isNetworkConnected()) {
					Intent intent = new Intent(context, VoucherRecordActivity.class);
					intent.putExtra("useraccountid", userAccountId);
					intent.putExtra("useremail", userEmail);
					startActivity(intent);
				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(context).create();
					alertDialog.setMessage(getString(R.string.internet_notice));
					alertDialog.setButton(getString(R.string.ok), new VoucherDialogOkListener(this));
					alertDialog.show();
				}
				return true;
			default:
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {	
		// Stops network updates while the screen is not in the foreground; onResume adds the
		// observer back.
		networkReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		networkReceiver.getObservable().addObserver(this);
		
		// Refreshes the stored flag on every resume, since the network may have changed while
		// paused.
		if (isNetworkConnected())
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		else
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * True whenever an active network exists; its connected state is not checked.
	 */
	final boolean isNetworkConnected() {
		ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni=cm.getActiveNetworkInfo();
		if (ni==null) {
			return false;
		}
		return true;
	}
	
	final void showLoading() {
		// Created once and reused on later calls; it cannot be cancelled by the user, so it stays
		// until hideLoading dismisses it.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(getString(R.string.please_wait_));
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		// Does nothing when the dialog was never created or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Replaces any running ticker with CountdownTimerTask, first run at once and then every 1000
	 * ms on the Timer's own thread.
	 */
	protected void startCountdown() {
		if (countdownTimer != null)
			countdownTimer.cancel();
		
		countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
	}

	/**
	 * Same as startCountdown but with ExpiryTimerTask; because both use countdownTimer, this also
	 * stops a running CountdownTimerTask.
	 */
	protected void startRedeemCountdown() {
		if (countdownTimer != null)
			countdownTimer.cancel();
		
		countdownTimer = new Timer();
		countdownTimer.schedule(new ExpiryTimerTask(this), 0, 1000);
	}
	
	/**
	 * Splits milliseconds into whole hours, then minutes and seconds from the remainders; hours
	 * are not padded, minutes and seconds are padded to two digits. Example: 3,725,000 ms gives 1
	 * hour (3,600,000), the 125,000 left gives 2 minutes, the 5,000 left gives 5 seconds, so the
	 * result is "1 : 02 : 05".
	 */
	public static String formatDuration(long duration) {
		long hours = TimeUnit.MILLISECONDS.toHours(duration);
		duration -= TimeUnit.HOURS.toMillis(hours);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
		duration -= TimeUnit.MINUTES.toMillis(minutes);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);

		String minText = (minutes < 10) ? "0" + minutes : "" + minutes;
		String secText = (seconds < 10) ? "0" + seconds : "" + seconds;

		StringBuilder sb = new StringBuilder(64);
		sb.append(hours);
		sb.append(" : ");
		sb.append((minutes < 10) ? "0" + minutes : minutes);
		sb.append(" : ");
		sb.append((seconds < 10) ? "0" + seconds : seconds);
		sb.append("");
		return (sb.toString());
	}
	
	public void startQrScan() {
		// The scan result comes back through onActivityResult.
		IntentIntegrator integrator = new IntentIntegrator(this);
		integrator.initiateScan();
	}
	
	// Pseudo-unique device id built from build properties and the serial number
	public static String deviceId() { 
		// Starts with "35" followed by seven digits, each the last digit of a build string's
		// length; a 12-character BOARD, for example, contributes 2.
		String devIDShort = "35" +
		(Build.BOARD.length()%10)+ 
		(Build.BRAND.length()%10) + 
		(Build.CPU_ABI.length()%10) + 
		(Build.DEVICE.length()%10) + 
		(Build.MANUFACTURER.length()%10) + 
		(Build.MODEL.length()%10) + 
		(Build.PRODUCT.length()%10); 

		String serial = null; 
		try { 
			// SERIAL is read by reflection; the UUID takes the prefix's hash as its high 64 bits
			// and the serial's hash as its low 64 bits, each int sign-extended.
			serial = android.os.Build.class.getField("SERIAL").get(null).toString(); 
			return new UUID(devIDShort.hashCode(), serial.hashCode()).toString(); 
			
		} catch (Exception e) { 
			// If SERIAL cannot be read, the literal word serial is hashed instead, so such devices
			// differ only by the prefix.
			return new UUID(devIDShort.hashCode(), "serial".hashCode()).toString(); 
		} 
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseActivityResult returns null when the result is not from the scanner; those results
		// go to the superclass.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (scanResult != null) {
			String format = scanResult.getContents();
			// A scan that returns no contents does nothing.
			if (format != null) {
				scannedCode = format;
				new RedeemVoucherTask(this).execute();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
	    if (isNetworkConnected())
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		else
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
	}
	
}
