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
 * One accommodation, opened with the extra "accommodationid". With "Database" set to "off" it shows
 * the downloaded data (AccommodationDetailsLoadTask) and, when a network exists, the ratings
 * (RatingCommentLoadTask); otherwise ConnectionCheckTask6 checks the server and
 * AccommodationDetailTask loads everything in one request. The online task and the local tasks use
 * different names for the same views, so each view below is bound under all of its names.
 */
public class DiscoverAccommodationDetailsActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	JsonParser jsonParser = new JsonParser();
	ImageLoader imageLoader;
	ProgressDialog progressDialog;

	String accommodationId;
	AccommodationInfo accommodation;

	// "Database" setting, read once in onCreate.
	String autoRefreshSetting;
	// True until the online load has filled the screen; the banner listener reloads only then.
	boolean isLoading = true;

	// Promotion
	String mainAccommodationId;
	String promoText;
	JSONArray promoGalleryArray;
	List<InfoRecord> promoGalleryList = new ArrayList<InfoRecord>();
	GalleryAdapter galleryAdapter;
	GalleryAdapter promoGalleryAdapter;

	// Ratings and comments
	JSONArray commentArray;
	JSONObject jsonResponse;
	List<CommentItem> commentList;
	UserReviewAdapter commentAdapter;
	int commentSuccess;
	int ratingSuccess;
	int reviewSuccess;
	String rating;
	int totalCount;
	String star5Total, star4Total, star3Total, star2Total, star1Total;
	int userRating;
	String userComment;
	String userCommentDate;

	// Views
	RelativeLayout noticeView;
	ProgressBar busyView;
	ListView reviewListView;

	View detailMessageView, layoutNoConnection;
	ProgressBar detailProgress, layoutHeader;
	View detailLayout, layoutDetails;
	View reviewMessageView, tvReviewNoConnection;
	ProgressBar reviewProgress, pbReviews;
	View reviewLayout, layoutReviews;

	ImageView accommodationImage, ivHeaderImage;
	ProgressBar imageProgressBar, pbHeaderImage;
	TextView nameText, tvName;
	TextView locationText, tvCityState;
	TextView descriptionText, tvCategory;
	TextView addressText, tvAddress;
	TextView priceText, tvPrice;
	TextView hourText, tvOperatingHour;
	View voucherIcon, ivFeatured;
	ImageView starIcon1, starIcon2, starIcon3, starIcon4, starIcon5, starIcon6, starIcon7;
	ImageView ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, ivStar7;
	View navigationLayout, layoutNavigation;
	Button navigationButton, btnNavigation;
	TextView contactLabel, tvContactLabel;
	TextView contactText, tvContact;
	TextView emailLabel, tvEmailLabel;
	TextView emailText, tvEmail;
	TextView websiteLabel, tvWebsiteLabel;
	TextView websiteText, tvWebsite;
	GridView galleryGrid, gvGallery;
	TextView promoTextView;
	GridView promoGalleryGrid;

	RatingBar ratingBar;
	TextView ratingText, tvRating;
	TextView totalCountText;
	TextView star5TotalText, tvStar5Count;
	TextView star4TotalText, tvStar4Count;
	TextView star3TotalText, tvStar3Count;
	TextView star2TotalText, tvStar2Count;
	TextView star1TotalText, tvStar1Count;
	View userRatingLayout, layoutUserRating;
	RatingBar userRatingBar;
	TextView editRatingButton;
	View addRatingLayout, layoutRateNow;
	Button rateButton;
	View userCommentLayout, layoutUserReview;
	TextView userCommentText, tvUserReview, reviewText;
	TextView userCommentDateText, tvUserReviewDate;
	TextView editReviewButton;
	View addCommentLayout, layoutWriteReview;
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
		getSupportActionBar().setTitle(getString(R.string.discover_accommodation_details));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		autoRefreshSetting = preferences.getString("Database", "");
		accommodationId = getIntent().getStringExtra("accommodationid");

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		noticeView = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		busyView = (ProgressBar) findViewById(R.id.pbDetailsBusy);
		reviewListView = (ListView) findViewById(R.id.lvDetailsReviews);
		View header = LayoutInflater.from(context).inflate(R.layout.view_discover_details_header, null);
		reviewListView.addHeaderView(header, null, false);

		detailMessageView = layoutNoConnection = header.findViewById(R.id.lytDetailsPromoMessage);
		detailProgress = layoutHeader = (ProgressBar) header.findViewById(R.id.pbDetailsPromo);
		detailLayout = layoutDetails = header.findViewById(R.id.lytDetailsPromo);
		reviewMessageView = tvReviewNoConnection = header.findViewById(R.id.lytDetailsReviewMessage);
		reviewProgress = pbReviews = (ProgressBar) header.findViewById(R.id.pbDetailsReview);
		reviewLayout = layoutReviews = header.findViewById(R.id.lytDetailsReview);

		accommodationImage = ivHeaderImage = (ImageView) header.findViewById(R.id.imgDetails);
		imageProgressBar = pbHeaderImage = (ProgressBar) header.findViewById(R.id.pbDetailsImage);
		nameText = tvName = (TextView) header.findViewById(R.id.tvDetailsName);
		locationText = tvCityState = (TextView) header.findViewById(R.id.tvDetailsLocation);
		descriptionText = tvCategory = (TextView) header.findViewById(R.id.tvDetailsDescription);
		addressText = tvAddress = (TextView) header.findViewById(R.id.tvDetailsAddress);
		priceText = tvPrice = (TextView) header.findViewById(R.id.tvDetailsPrice);
		hourText = tvOperatingHour = (TextView) header.findViewById(R.id.tvDetailsHour);
		voucherIcon = ivFeatured = header.findViewById(R.id.tvDetailsVoucher);
		starIcon1 = ivStar1 = (ImageView) header.findViewById(R.id.imgDetailsStar1);
		starIcon2 = ivStar2 = (ImageView) header.findViewById(R.id.imgDetailsStar2);
		starIcon3 = ivStar3 = (ImageView) header.findViewById(R.id.imgDetailsStar3);
		starIcon4 = ivStar4 = (ImageView) header.findViewById(R.id.imgDetailsStar4);
		starIcon5 = ivStar5 = (ImageView) header.findViewById(R.id.imgDetailsStar5);
		starIcon6 = ivStar6 = (ImageView) header.findViewById(R.id.imgDetailsStar6);
		starIcon7 = ivStar7 = (ImageView) header.findViewById(R.id.imgDetailsStar7);
		navigationLayout = layoutNavigation = header.findViewById(R.id.lytDetailsNavigation);
		navigationButton = btnNavigation = (Button) header.findViewById(R.id.btnDetailsNavigation);
		contactLabel = tvContactLabel = (TextView) header.findViewById(R.id.tvDetailsContactLabel);
		contactText = tvContact = (TextView) header.findViewById(R.id.tvDetailsContact);
		emailLabel = tvEmailLabel = (TextView) header.findViewById(R.id.tvDetailsEmailLabel);
		emailText = tvEmail = (TextView) header.findViewById(R.id.tvDetailsEmail);
		websiteLabel = tvWebsiteLabel = (TextView) header.findViewById(R.id.tvDetailsWebsiteLabel);
		websiteText = tvWebsite = (TextView) header.findViewById(R.id.tvDetailsWebsite);
		galleryGrid = gvGallery = (GridView) header.findViewById(R.id.gvDetailsGallery);
		promoTextView = (TextView) header.findViewById(R.id.tvDetailsPromoText);
		promoGalleryGrid = (GridView) header.findViewById(R.id.gvDetailsPromoGallery);

		ratingBar = (RatingBar) header.findViewById(R.id.rbDetailsRating);
		ratingText = tvRating = (TextView) header.findViewById(R.id.tvDetailsRating);
		totalCountText = (TextView) header.findViewById(R.id.tvDetailsTotalCount);
		star5TotalText = tvStar5Count = (TextView) header.findViewById(R.id.tvDetailsStar5);
		star4TotalText = tvStar4Count = (TextView) header.findViewById(R.id.tvDetailsStar4);
		star3TotalText = tvStar3Count = (TextView) header.findViewById(R.id.tvDetailsStar3);
		star2TotalText = tvStar2Count = (TextView) header.findViewById(R.id.tvDetailsStar2);
		star1TotalText = tvStar1Count = (TextView) header.findViewById(R.id.tvDetailsStar1);
		userRatingLayout = layoutUserRating = header.findViewById(R.id.lytDetailsUserRating);
		userRatingBar = (RatingBar) header.findViewById(R.id.rbDetailsUserRating);
		editRatingButton = (TextView) header.findViewById(R.id.tvDetailsEditRating);
		addRatingLayout = layoutRateNow = header.findViewById(R.id.lytDetailsRate);
		rateButton = (Button) header.findViewById(R.id.btnDetailsRate);
		userCommentLayout = layoutUserReview = header.findViewById(R.id.lytDetailsUserReview);
		userCommentText = tvUserReview = reviewText = (TextView) header.findViewById(R.id.tvDetailsUserReview);
		userCommentDateText = tvUserReviewDate = (TextView) header.findViewById(R.id.tvDetailsUserReviewDate);
		editReviewButton = (TextView) header.findViewById(R.id.tvDetailsEditReview);
		addCommentLayout = layoutWriteReview = header.findViewById(R.id.lytDetailsWriteReview);
		reviewButton = (Button) header.findViewById(R.id.btnDetailsReview);

		// The online task adds the comments to commentList and then notifies the adapter.
		commentList = new ArrayList<CommentItem>();
		commentAdapter = new UserReviewAdapter(this, context, commentList);
		reviewListView.setAdapter(commentAdapter);

		if (isNetworkAvailable()) {
			noticeView.setVisibility(View.GONE);
		} else {
			noticeView.setVisibility(View.VISIBLE);
		}
		preferenceListener = new ConnectionPreferenceListener3(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		rateButton.setOnClickListener(new RateClickListener(this));
		editRatingButton.setOnClickListener(new EditRatingClickListener(this));
		reviewButton.setOnClickListener(new ReviewButtonClickListener(this));
		editReviewButton.setOnClickListener(new WriteReviewClickListener(this));

		if (autoRefreshSetting.equals("off")) {
			new AccommodationDetailsLoadTask(this).execute();
			// The local task starts no follow-up, so the ratings are fetched here.
			if (isNetworkAvailable()) {
				new RatingCommentLoadTask(this).execute();
			}
		} else {
			new ConnectionCheckTask6(this).execute();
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
			new RatingCommentLoadTask(this).execute();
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
