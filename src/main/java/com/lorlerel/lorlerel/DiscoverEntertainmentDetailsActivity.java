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
 * One entertainment place, opened with the extra "entertainmentid". With "Database" set to "off" it
 * shows the downloaded data (EntertainmentDetailsTask), then fetches the promotion and the ratings
 * when a network exists; otherwise ConnectionCheckTask8 checks the server and
 * EntertainmentDetailTask loads everything in one request. The online task and the local tasks use
 * different names for the same views, so each view below is bound under all of its names.
 */
public class DiscoverEntertainmentDetailsActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	JsonParser jsonParser = new JsonParser();
	ImageLoader imageLoader;
	ProgressDialog progressDialog;

	String entertainmentId;
	EntertainmentInfo entertainment;

	// "Database" setting, read once in onCreate.
	String reloadStatus;
	// True until the online load has filled the screen; the banner listener reloads only then.
	boolean isLoading = true;

	// Promotion
	String entertainmentMainId;
	String promoText;
	JSONArray promoGalleryArray;
	int promoGallerySuccess;
	List<InfoRecord> promoGalleryList = new ArrayList<InfoRecord>();
	GalleryAdapter2 galleryAdapter;
	GalleryAdapter2 promoGalleryAdapter;

	// Ratings and comments (jsonResponse holds the last answer of any request)
	JSONArray commentArray;
	JSONObject jsonResponse;
	List<CountryItem> commentList;
	UserReviewAdapter2 commentAdapter;
	int commentSuccess;
	int rateSuccess;
	int reviewSuccess;
	String rating;
	int totalCount;
	String star5Count, star4Count, star3Count, star2Count, star1Count;
	int userRating;
	String userComment;
	String userCommentDate;

	// Views
	RelativeLayout noInternetView;
	ProgressBar busyView;
	ListView reviewListView;

	View layoutInfoRetry, promoNoConnectionLayout;
	ProgressBar progressBarInfo, promoLoadingLayout;
	View layoutInfo, promoContentLayout;
	View layoutReviewRetry, commentNoConnectionLayout;
	ProgressBar progressBarReview, commentLoadingLayout;
	View layoutReview, commentContentLayout;

	ImageView imgEntertainment, mainImage;
	ProgressBar progressBarImage, imageProgress;
	TextView txtName, nameText;
	TextView txtCityState, locationText;
	TextView txtDescription, summaryText;
	TextView txtAddress, addressText;
	TextView txtPrice, priceText;
	TextView txtOperatingHour, operatingHourText;
	View layoutVoucher, featuredLayout;
	View layoutNavigation, navigationLayout;
	Button btnNavigate, navigationButton;
	TextView txtContactLabel, contactLabel;
	TextView txtContact, contactText;
	TextView txtEmailLabel, emailLabel;
	TextView txtEmail, emailText;
	TextView txtWebsiteLabel, websiteLabel;
	TextView txtWebsite, websiteText;
	GridView gridGallery, galleryView;
	TextView txtPromoText;
	GridView gridPromoGallery, promoGalleryView;

	RatingBar ratingBar;
	TextView txtRating, ratingText;
	TextView totalCountText;
	TextView txtStar5, star5Text;
	TextView txtStar4, star4Text;
	TextView txtStar3, star3Text;
	TextView txtStar2, star2Text;
	TextView txtStar1, star1Text;
	View layoutUserRating, userRatingLayout, ratedLayout;
	RatingBar userRatingBar;
	TextView editRatingButton;
	View layoutRatePrompt, rateLayout, ratingInputLayout;
	Button rateButton;
	View layoutUserComment, userCommentLayout, reviewedLayout;
	TextView txtUserComment, userCommentText, userReviewText;
	TextView txtUserCommentDate, userCommentDateText, userReviewDate;
	TextView editReviewButton;
	View layoutCommentPrompt, commentLayout, reviewInputLayout;
	Button reviewButton;

	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Shown by the connection check and kept until the online load ends.
	 */
	void showLoading() {
		busyView.setVisibility(View.VISIBLE);
	}

	void hideLoading() {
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
		getSupportActionBar().setTitle(getString(R.string.discover_entertainment_details));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		reloadStatus = preferences.getString("Database", "");
		entertainmentId = getIntent().getStringExtra("entertainmentid");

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

		layoutInfoRetry = promoNoConnectionLayout = header.findViewById(R.id.lytDetailsPromoMessage);
		progressBarInfo = promoLoadingLayout = (ProgressBar) header.findViewById(R.id.pbDetailsPromo);
		layoutInfo = promoContentLayout = header.findViewById(R.id.lytDetailsPromo);
		layoutReviewRetry = commentNoConnectionLayout = header.findViewById(R.id.lytDetailsReviewMessage);
		progressBarReview = commentLoadingLayout = (ProgressBar) header.findViewById(R.id.pbDetailsReview);
		layoutReview = commentContentLayout = header.findViewById(R.id.lytDetailsReview);

		imgEntertainment = mainImage = (ImageView) header.findViewById(R.id.imgDetails);
		progressBarImage = imageProgress = (ProgressBar) header.findViewById(R.id.pbDetailsImage);
		txtName = nameText = (TextView) header.findViewById(R.id.tvDetailsName);
		txtCityState = locationText = (TextView) header.findViewById(R.id.tvDetailsLocation);
		txtDescription = summaryText = (TextView) header.findViewById(R.id.tvDetailsDescription);
		txtAddress = addressText = (TextView) header.findViewById(R.id.tvDetailsAddress);
		txtPrice = priceText = (TextView) header.findViewById(R.id.tvDetailsPrice);
		txtOperatingHour = operatingHourText = (TextView) header.findViewById(R.id.tvDetailsHour);
		layoutVoucher = featuredLayout = header.findViewById(R.id.tvDetailsVoucher);
		layoutNavigation = navigationLayout = header.findViewById(R.id.lytDetailsNavigation);
		btnNavigate = navigationButton = (Button) header.findViewById(R.id.btnDetailsNavigation);
		txtContactLabel = contactLabel = (TextView) header.findViewById(R.id.tvDetailsContactLabel);
		txtContact = contactText = (TextView) header.findViewById(R.id.tvDetailsContact);
		txtEmailLabel = emailLabel = (TextView) header.findViewById(R.id.tvDetailsEmailLabel);
		txtEmail = emailText = (TextView) header.findViewById(R.id.tvDetailsEmail);
		txtWebsiteLabel = websiteLabel = (TextView) header.findViewById(R.id.tvDetailsWebsiteLabel);
		txtWebsite = websiteText = (TextView) header.findViewById(R.id.tvDetailsWebsite);
		gridGallery = galleryView = (GridView) header.findViewById(R.id.gvDetailsGallery);
		txtPromoText = (TextView) header.findViewById(R.id.tvDetailsPromoText);
		gridPromoGallery = promoGalleryView = (GridView) header.findViewById(R.id.gvDetailsPromoGallery);

		ratingBar = (RatingBar) header.findViewById(R.id.rbDetailsRating);
		txtRating = ratingText = (TextView) header.findViewById(R.id.tvDetailsRating);
		totalCountText = (TextView) header.findViewById(R.id.tvDetailsTotalCount);
		txtStar5 = star5Text = (TextView) header.findViewById(R.id.tvDetailsStar5);
		txtStar4 = star4Text = (TextView) header.findViewById(R.id.tvDetailsStar4);
		txtStar3 = star3Text = (TextView) header.findViewById(R.id.tvDetailsStar3);
		txtStar2 = star2Text = (TextView) header.findViewById(R.id.tvDetailsStar2);
		txtStar1 = star1Text = (TextView) header.findViewById(R.id.tvDetailsStar1);
		layoutUserRating = userRatingLayout = ratedLayout = header.findViewById(R.id.lytDetailsUserRating);
		userRatingBar = (RatingBar) header.findViewById(R.id.rbDetailsUserRating);
		editRatingButton = (TextView) header.findViewById(R.id.tvDetailsEditRating);
		layoutRatePrompt = rateLayout = ratingInputLayout = header.findViewById(R.id.lytDetailsRate);
		rateButton = (Button) header.findViewById(R.id.btnDetailsRate);
		layoutUserComment = userCommentLayout = reviewedLayout = header.findViewById(R.id.lytDetailsUserReview);
		txtUserComment = userCommentText = userReviewText = (TextView) header.findViewById(R.id.tvDetailsUserReview);
		txtUserCommentDate = userCommentDateText = userReviewDate = (TextView) header.findViewById(R.id.tvDetailsUserReviewDate);
		editReviewButton = (TextView) header.findViewById(R.id.tvDetailsEditReview);
		layoutCommentPrompt = commentLayout = reviewInputLayout = header.findViewById(R.id.lytDetailsWriteReview);
		reviewButton = (Button) header.findViewById(R.id.btnDetailsReview);

		// The online task adds the comments to commentList and then notifies the adapter.
		commentList = new ArrayList<CountryItem>();
		commentAdapter = new UserReviewAdapter2(this, context, commentList);
		reviewListView.setAdapter(commentAdapter);

		if (isNetworkAvailable()) {
			noInternetView.setVisibility(View.GONE);
		} else {
			noInternetView.setVisibility(View.VISIBLE);
		}
		preferenceListener = new DetailsConnectionListener(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		rateButton.setOnClickListener(new RateButtonListener(this));
		editRatingButton.setOnClickListener(new RatingDialogClickListener(this));
		reviewButton.setOnClickListener(new ReviewButtonListener2(this));
		editReviewButton.setOnClickListener(new PrefilledReviewListener(this));

		if (reloadStatus.equals("off")) {
			// Raw AsyncTask whose doInBackground casts its arguments to Void[].
			new EntertainmentDetailsTask(this).execute(new Void[0]);
		} else {
			new ConnectionCheckTask8(this).execute();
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
			new EntertainmentCommentsTask(this).execute(new Void[0]);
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
