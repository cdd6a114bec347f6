package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.RelativeLayout;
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
 * One food place, opened with the extra "foodid". With "Database" set to "off" it shows the
 * downloaded data (LoadFoodDetailsTask), then fetches the promotion and the ratings when a network
 * exists; otherwise ConnectionCheckTask9 checks the server and FetchFoodDetailsTask loads
 * everything in one request. The online task and the local tasks use different names for the same
 * views, so each view below is bound under all of its names.
 */
public class DiscoverFoodDetailsActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	JsonParser jsonParser = new JsonParser();
	ImageLoader imageLoader;
	ProgressDialog progressDialog;

	String foodId;
	FoodItem food;

	// "Database" setting, read once in onCreate.
	String refreshSetting;
	// True until the online load has filled the screen; the banner listener reloads only then.
	boolean isLoading = true;

	// Promotion
	String foodMainId;
	String promoText;
	JSONArray promoGalleryArray;
	JSONObject promoGalleryJson;
	int promoGallerySuccess;
	List<InfoRecord> promoGalleryList = new ArrayList<InfoRecord>();
	GalleryAdapter3 galleryAdapter;
	GalleryAdapter3 promoGalleryAdapter;

	// Ratings and comments
	JSONArray commentArray;
	JSONArray comments;
	JSONObject response;
	List<CountryItem> commentList;
	FoodReviewAdapter commentAdapter;
	int commentResult;
	int ratingResult;
	int reviewResult;
	String rating;
	int totalCount;
	String fiveStarCount, fourStarCount, threeStarCount, twoStarCount, oneStarCount;
	int userRating;
	String userComment;
	String userCommentDate;

	// Views
	RelativeLayout noInternetView;
	ProgressBar busyView;
	ListView reviewListView;

	View errorLayout, offlineView;
	ProgressBar detailsProgressBar, actionsContainer;
	View detailsLayout, mainContent;
	View commentErrorLayout, errorView;
	ProgressBar commentProgressBar, loadingView;
	View commentLayout, ratingsContent;

	ImageView foodImageView, foodImage;
	ProgressBar imageProgressBar, imageLoadingView;
	TextView nameTextView, nameText;
	TextView locationTextView, locationText;
	TextView descriptionTextView, categoryText;
	TextView addressTextView, addressText;
	TextView priceTextView, priceView;
	TextView operatingHourTextView, hoursText;
	ImageView halalView, halalIcon;
	View voucherView, featuredIcon;
	View navigationLayout, directionsContainer;
	Button navigationButton, directionsButton;
	TextView contactLabelTextView, phoneLabel;
	TextView contactTextView, phoneText;
	TextView emailLabelTextView, emailLabel;
	TextView emailTextView, emailText;
	TextView websiteLabelTextView, websiteLabel;
	TextView websiteTextView, websiteText;
	GridView galleryView;
	TextView promoTextView;
	GridView promoGalleryView;

	RatingBar ratingBar;
	TextView ratingTextView, ratingText;
	TextView totalCountText;
	TextView fiveStarTextView, star5Text;
	TextView fourStarTextView, star4Text;
	TextView threeStarTextView, star3Text;
	TextView twoStarTextView, star2Text;
	TextView oneStarTextView, star1Text;
	View userRatingLayout, userRatingView;
	RatingBar userRatingBar;
	TextView editRatingButton;
	View rateLayout, rateHintView;
	Button rateButton;
	View userCommentLayout, userCommentView;
	TextView userCommentTextView, userCommentText, txtReview;
	TextView userCommentDateTextView, userCommentDateText;
	TextView editReviewButton;
	View writeCommentLayout, commentHintView;
	Button reviewButton;

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Shown by the connection check and kept until the online load ends.
	 */
	void showProgress() {
		busyView.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		busyView.setVisibility(View.GONE);
	}

	void showTotalCount(int count) {
		totalCountText.setText(String.format(getString(R.string.discover_total_ratings), count));
	}

	void showUserRating(int stars) {
		userRatingBar.setRating(stars);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_details);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.discover_food_details));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		refreshSetting = preferences.getString("Database", "");
		foodId = getIntent().getStringExtra("foodid");

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		noInternetView = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		busyView = (ProgressBar) findViewById(R.id.pbDetailsBusy);
		reviewListView = (ListView) findViewById(R.id.lvDetailsReviews);
		View header = LayoutInflater.from(context).inflate(R.layout.view_discover_details_header, null);
		reviewListView.addHeaderView(header, null, false);

		errorLayout = offlineView = header.findViewById(R.id.lytDetailsPromoMessage);
		detailsProgressBar = actionsContainer = (ProgressBar) header.findViewById(R.id.pbDetailsPromo);
		detailsLayout = mainContent = header.findViewById(R.id.lytDetailsPromo);
		commentErrorLayout = errorView = header.findViewById(R.id.lytDetailsReviewMessage);
		commentProgressBar = loadingView = (ProgressBar) header.findViewById(R.id.pbDetailsReview);
		commentLayout = ratingsContent = header.findViewById(R.id.lytDetailsReview);

		foodImageView = foodImage = (ImageView) header.findViewById(R.id.imgDetails);
		imageProgressBar = imageLoadingView = (ProgressBar) header.findViewById(R.id.pbDetailsImage);
		nameTextView = nameText = (TextView) header.findViewById(R.id.tvDetailsName);
		locationTextView = locationText = (TextView) header.findViewById(R.id.tvDetailsLocation);
		descriptionTextView = categoryText = (TextView) header.findViewById(R.id.tvDetailsDescription);
		addressTextView = addressText = (TextView) header.findViewById(R.id.tvDetailsAddress);
		priceTextView = priceView = (TextView) header.findViewById(R.id.tvDetailsPrice);
		operatingHourTextView = hoursText = (TextView) header.findViewById(R.id.tvDetailsHour);
		halalView = halalIcon = (ImageView) header.findViewById(R.id.imgDetailsHalal);
		voucherView = featuredIcon = header.findViewById(R.id.tvDetailsVoucher);
		navigationLayout = directionsContainer = header.findViewById(R.id.lytDetailsNavigation);
		navigationButton = directionsButton = (Button) header.findViewById(R.id.btnDetailsNavigation);
		contactLabelTextView = phoneLabel = (TextView) header.findViewById(R.id.tvDetailsContactLabel);
		contactTextView = phoneText = (TextView) header.findViewById(R.id.tvDetailsContact);
		emailLabelTextView = emailLabel = (TextView) header.findViewById(R.id.tvDetailsEmailLabel);
		emailTextView = emailText = (TextView) header.findViewById(R.id.tvDetailsEmail);
		websiteLabelTextView = websiteLabel = (TextView) header.findViewById(R.id.tvDetailsWebsiteLabel);
		websiteTextView = websiteText = (TextView) header.findViewById(R.id.tvDetailsWebsite);
		galleryView = (GridView) header.findViewById(R.id.gvDetailsGallery);
		promoTextView = (TextView) header.findViewById(R.id.tvDetailsPromoText);
		promoGalleryView = (GridView) header.findViewById(R.id.gvDetailsPromoGallery);

		ratingBar = (RatingBar) header.findViewById(R.id.rbDetailsRating);
		ratingTextView = ratingText = (TextView) header.findViewById(R.id.tvDetailsRating);
		totalCountText = (TextView) header.findViewById(R.id.tvDetailsTotalCount);
		fiveStarTextView = star5Text = (TextView) header.findViewById(R.id.tvDetailsStar5);
		fourStarTextView = star4Text = (TextView) header.findViewById(R.id.tvDetailsStar4);
		threeStarTextView = star3Text = (TextView) header.findViewById(R.id.tvDetailsStar3);
		twoStarTextView = star2Text = (TextView) header.findViewById(R.id.tvDetailsStar2);
		oneStarTextView = star1Text = (TextView) header.findViewById(R.id.tvDetailsStar1);
		userRatingLayout = userRatingView = header.findViewById(R.id.lytDetailsUserRating);
		userRatingBar = (RatingBar) header.findViewById(R.id.rbDetailsUserRating);
		editRatingButton = (TextView) header.findViewById(R.id.tvDetailsEditRating);
		rateLayout = rateHintView = header.findViewById(R.id.lytDetailsRate);
		rateButton = (Button) header.findViewById(R.id.btnDetailsRate);
		userCommentLayout = userCommentView = header.findViewById(R.id.lytDetailsUserReview);
		userCommentTextView = userCommentText = txtReview = (TextView) header.findViewById(R.id.tvDetailsUserReview);
		userCommentDateTextView = userCommentDateText = (TextView) header.findViewById(R.id.tvDetailsUserReviewDate);
		editReviewButton = (TextView) header.findViewById(R.id.tvDetailsEditReview);
		writeCommentLayout = commentHintView = header.findViewById(R.id.lytDetailsWriteReview);
		reviewButton = (Button) header.findViewById(R.id.btnDetailsReview);

		// The online task adds the comments to commentList and then notifies the adapter.
		commentList = new ArrayList<CountryItem>();
		commentAdapter = new FoodReviewAdapter(this, context, commentList);
		reviewListView.setAdapter(commentAdapter);

		if (isNetworkAvailable()) {
			noInternetView.setVisibility(View.GONE);
		} else {
			noInternetView.setVisibility(View.VISIBLE);
		}
		preferenceListener = new ConnectionStatusListener(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		rateButton.setOnClickListener(new RateButtonClickListener(this));
		editRatingButton.setOnClickListener(new EditRateClickListener(this));
		reviewButton.setOnClickListener(new ReviewButtonListener3(this));
		editReviewButton.setOnClickListener(new EditReviewButtonListener2(this));

		if (refreshSetting.equals("off")) {
			new LoadFoodDetailsTask(this).execute();
		} else {
			new ConnectionCheckTask9(this).execute();
		}
	}

	/**
	 * Coming back from LoginActivity (request 100), the ratings are read again so the user's own
	 * rating and review show.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			new LoadFoodRatingTask(this).execute();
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
	protected void onPause() {
		NetworkStateReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NetworkStateReceiver.getObservable().addObserver(this);
		PreferenceUtil.putBoolean(context, "InternetConnection", isNetworkAvailable());
	}

	@Override
	protected void onDestroy() {
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	public void update(Observable observable, Object data) {
		PreferenceUtil.putBoolean(context, "InternetConnection", isNetworkAvailable());
	}
}
