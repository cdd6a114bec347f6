/*
 * Shows one hotspot's details in a ListView whose header holds the texts, image, gallery and
 * rating summary, and whose rows are reviews drawn from a shared comment list. onCreate sets up
 * the image loader, binds the header views, wires the rating and review click listeners and
 * registers a preference listener before calling loadDetails. loadDetails chooses the local or
 * server task chain from the "Database" value read once in onCreate. The fields are
 * package-private and each task and listener is handed the activity, so they all share its state.
 * A successful login result runs loadDetails again, and while in the foreground the activity
 * writes the current connectivity to the "InternetConnection" preference.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One hotspot ("hid" extra): image, texts, gallery, rating summary, the user's own rating and
 * review, and the other users' reviews below. Online the details come from the server
 * (HotspotConnectionCheckTask, then HotspotDetailsLoadTask); with "Database" "off" from the local
 * database (HotspotDetailsTask, then HotspotCommentsTask for the ratings and reviews).
 */
public class HotspotDetailsActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;
	String hotspotId;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	JsonParser jsonParser = new JsonParser();
	ImageLoader imageLoader;
	ProgressDialog progressDialog, loadingDialog;
	NetworkStateReceiver networkReceiver;

	HotspotItem hotspot = new HotspotItem();
	JSONObject json;
	JSONArray commentArray;
	List<CommentItem> comments;
	HotspotGalleryAdapter galleryAdapter;
	HotspotReviewAdapter reviewAdapter;

	/**
	 * Package-private counters, flags and rating texts, with no values given in this class;
	 * totalCount changes here only through showTotalCount.
	 */
	int commentSuccess, rateSuccess, reviewSuccess, totalCount, userRating;
	String rating, star1Count, star2Count, star3Count, star4Count, star5Count, userComment, userCommentDate;
	// The "Database" value the screen was opened with.
	String reloadStatus;
	// Set until an online load succeeds; the network coming back retries it.
	boolean reloadPending = true;

	View contentLayout, loadingView, errorView, noInternetView, noInternetLayout;
	View rateLayout, userRatingLayout, writeReviewLayout, userReviewLayout, reviewsLayout, directionsLayout;
	ProgressBar imageProgress, commentsProgress;
	ImageView hotspotImage;
	RatingBar ratingBar, userRatingBar;
	GridView galleryView;
	Button directionsButton;
	TextView tvName, tvLocation, tvDescription, tvAddress, tvRating, tvTotalCount;
	TextView tvStar1, tvStar2, tvStar3, tvStar4, tvStar5, tvUserReview, tvUserReviewDate;

	/**
	 * Any active network counts as online; whether it is actually connected is not checked.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

	/**
	 * The dialog is created on first use and then reused. Because it cannot be cancelled, the user
	 * cannot dismiss it while work is running.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(getString(R.string.please_wait_));
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden, so it can be called
	 * more than once.
	 */
	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Stores the count and shows it, keeping totalCount and the visible text in step.
	 */
	void showTotalCount(int count) {
		totalCount = count;
		tvTotalCount.setText(String.valueOf(count));
	}

	void showUserRating(int rating) {
		userRatingBar.setRating(rating);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotspot_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.hotspots));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(defaultOptions).build());
		imageLoader = ImageLoader.getInstance();

		hotspotId = getIntent().getStringExtra("hid");
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With the "" default, any value other than an explicit "off" takes the server path.
		reloadStatus = preferences.getString("Database", "");

		// The reviews are the list's rows; everything else is its header.
		ListView listView = (ListView) findViewById(R.id.lvHotspotDetails);
		// Inflated against the ListView for its layout params but not attached; addHeaderView
		// attaches it, and the false flag keeps the header from being selectable.
		View header = LayoutInflater.from(context).inflate(R.layout.header_hotspot_details, listView, false);
		listView.addHeaderView(header, null, false);
		contentLayout = listView;
		loadingView = findViewById(R.id.progressBar);
		errorView = findViewById(R.id.tvError);
		noInternetView = findViewById(R.id.LytConnectionFailed);
		// The banner starts from this single check, and network observation only begins in
		// onResume.
		noInternetView.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);

		hotspotImage = (ImageView) header.findViewById(R.id.imgHotspot);
		imageProgress = (ProgressBar) header.findViewById(R.id.progressBarImage);
		tvName = (TextView) header.findViewById(R.id.tvName);
		tvLocation = (TextView) header.findViewById(R.id.tvLocation);
		directionsLayout = header.findViewById(R.id.lytDirections);
		directionsButton = (Button) header.findViewById(R.id.btnDirections);
		tvDescription = (TextView) header.findViewById(R.id.tvDescription);
		tvAddress = (TextView) header.findViewById(R.id.tvAddress);
		galleryView = (GridView) header.findViewById(R.id.gvGallery);
		ratingBar = (RatingBar) header.findViewById(R.id.ratingBar);
		tvRating = (TextView) header.findViewById(R.id.tvRating);
		tvTotalCount = (TextView) header.findViewById(R.id.tvTotalCount);
		tvStar5 = (TextView) header.findViewById(R.id.tvStar5);
		tvStar4 = (TextView) header.findViewById(R.id.tvStar4);
		tvStar3 = (TextView) header.findViewById(R.id.tvStar3);
		tvStar2 = (TextView) header.findViewById(R.id.tvStar2);
		tvStar1 = (TextView) header.findViewById(R.id.tvStar1);
		rateLayout = header.findViewById(R.id.lytRate);
		userRatingLayout = header.findViewById(R.id.lytUserRating);
		userRatingBar = (RatingBar) header.findViewById(R.id.userRatingBar);
		writeReviewLayout = header.findViewById(R.id.lytWriteReview);
		userReviewLayout = header.findViewById(R.id.lytUserReview);
		tvUserReview = (TextView) header.findViewById(R.id.tvUserReview);
		tvUserReviewDate = (TextView) header.findViewById(R.id.tvUserReviewDate);
		reviewsLayout = header.findViewById(R.id.lytReviews);
		commentsProgress = (ProgressBar) header.findViewById(R.id.progressBarComments);
		noInternetLayout = header.findViewById(R.id.lytNoInternetComments);

		comments = new ArrayList<CommentItem>();
		// The adapter wraps this same list, so rows added to comments appear once the adapter is
		// notified.
		reviewAdapter = new HotspotReviewAdapter(this, this, comments);
		listView.setAdapter(reviewAdapter);

		rateLayout.setOnClickListener(new RatingClickListener(this));
		userRatingLayout.setOnClickListener(new RatingEditClickListener(this));
		writeReviewLayout.setOnClickListener(new ReviewButtonListener(this));
		userReviewLayout.setOnClickListener(new EditReviewButtonListener(this));

		// Kept in a field because SharedPreferences holds its listeners only weakly; a listener
		// that is only a local would be collected and stop firing.
		preferenceListener = new HotspotPreferenceListener(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		loadDetails();
	}

	/**
	 * Uses reloadStatus as it was captured in onCreate, so a later change to the preference does
	 * not switch the path here.
	 */
	private void loadDetails() {
		if (reloadStatus.equals("off"))
			new HotspotDetailsTask(this).execute();
		else
			new HotspotConnectionCheckTask(this).execute();
	}

	/**
	 * Back from the login asked for by rate or review: load again, now with the user's own rating
	 * and review.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 with RESULT_OK triggers a reload; a cancelled login leaves the
		// screen unchanged.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			loadDetails();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only later changes are written: the banner starts from onCreate's check.
		networkReceiver.getObservable().addObserver(this);
	}

	@Override
	protected void onPause() {
		networkReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the listener stops receiving changes once
		// the screen is destroyed.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		// Dismisses a dialog that is still showing before the window goes away.
		hideLoading();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Both arguments are ignored and connectivity is read again on every notification.
		PreferenceUtil.putBoolean(context, "InternetConnection", isNetworkAvailable());
	}
}
