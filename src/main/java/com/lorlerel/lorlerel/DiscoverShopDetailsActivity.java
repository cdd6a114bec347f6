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
 * One shop, opened with the extra "shopid". With "Database" set to "off" it shows the downloaded
 * data (ShopDetailsLoadTask), then fetches the promotion (PromoGalleryTask) and the ratings
 * (ShopRatingLoadTask) when a network exists; otherwise ConnectionCheckTask10 checks the server and
 * ShopDetailTask loads everything in one request. The online task and the local tasks use
 * different names for the same views, so each view below is bound under all of its names.
 */
public class DiscoverShopDetailsActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;
	SharedPreferences preferences;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	JsonParser jsonParser = new JsonParser();
	ImageLoader imageLoader;
	ProgressDialog progressDialog;

	String shopId;
	ShopInfo shopInfo;

	// "Database" setting, read once in onCreate.
	String autoReloadSetting;
	// True until the online load has filled the screen; the banner listener reloads only then.
	boolean isLoading = true;

	// Promotion
	String shopMainId;
	String promoText;
	JSONArray promoGalleryArray;
	JSONObject jsonResult;
	int promoStatus;
	List<InfoRecord> promoList = new ArrayList<InfoRecord>();
	GalleryAdapter4 galleryAdapter;
	GalleryAdapter4 promoAdapter;

	// Ratings and comments
	JSONArray commentArray;
	JSONArray comments;
	JSONObject ratingResponse;
	JSONObject response;
	List<CommentItem> commentList;
	ReviewListAdapter commentAdapter;
	int successComment;
	int ratingSuccess;
	int reviewSuccess;
	String ratingValue;
	int totalCount;
	String star5Count, star4Count, star3Count, star2Count, star1Count;
	int userRating;
	String userComment;
	String userCommentDate;

	// Views
	RelativeLayout noInternetView;
	ProgressBar busyView;
	ListView reviewListView;

	View emptyView, offlineView;
	ProgressBar loadingView, shopActions;
	View contentLayout, shopContent;
	View noDataView, errorView;
	ProgressBar detailProgress, progressView;
	View detailLayout, contentView;

	ImageView shopImageView;
	ProgressBar imageProgress, imageProgressView;
	TextView nameView, nameText;
	TextView locationView, addressText;
	TextView descriptionView, categoryText;
	TextView addressView, addressDetailText;
	TextView priceView, priceText;
	TextView hoursView, hoursText;
	View voucherView, featuredBadge;
	View navigateLayout, mapLayout;
	Button navigateButton, mapButton;
	TextView contactLabel;
	TextView contactView, phoneText;
	TextView emailLabel;
	TextView emailView, emailText;
	TextView websiteLabel;
	TextView websiteView, websiteText;
	GridView galleryGridView, galleryGrid;
	TextView promoTextView;
	GridView promoGridView;

	RatingBar ratingBar;
	TextView ratingText, averageRatingText;
	TextView totalCountText;
	TextView star5Text, star4Text, star3Text, star2Text, star1Text;
	View userRatingLayout, userRatingView, ratingContent;
	RatingBar userRatingBar;
	TextView editRatingButton;
	View noUserRatingView, ratingProgress;
	Button rateButton;
	View userCommentLayout, reviewDoneView;
	TextView userCommentView, userCommentText, reviewText, userReviewText;
	TextView userCommentDateView, userCommentDateText, reviewDateText;
	TextView editReviewButton;
	View noCommentView, noUserCommentView, reviewFormView;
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

	void setTotalCount(int count) {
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
		getSupportActionBar().setTitle(getString(R.string.discover_shop_details));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		autoReloadSetting = preferences.getString("Database", "");
		shopId = getIntent().getStringExtra("shopid");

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

		emptyView = offlineView = header.findViewById(R.id.lytDetailsPromoMessage);
		loadingView = shopActions = (ProgressBar) header.findViewById(R.id.pbDetailsPromo);
		contentLayout = shopContent = header.findViewById(R.id.lytDetailsPromo);
		noDataView = errorView = header.findViewById(R.id.lytDetailsReviewMessage);
		detailProgress = progressView = (ProgressBar) header.findViewById(R.id.pbDetailsReview);
		detailLayout = contentView = header.findViewById(R.id.lytDetailsReview);

		shopImageView = (ImageView) header.findViewById(R.id.imgDetails);
		imageProgress = imageProgressView = (ProgressBar) header.findViewById(R.id.pbDetailsImage);
		nameView = nameText = (TextView) header.findViewById(R.id.tvDetailsName);
		locationView = addressText = (TextView) header.findViewById(R.id.tvDetailsLocation);
		descriptionView = categoryText = (TextView) header.findViewById(R.id.tvDetailsDescription);
		addressView = addressDetailText = (TextView) header.findViewById(R.id.tvDetailsAddress);
		priceView = priceText = (TextView) header.findViewById(R.id.tvDetailsPrice);
		hoursView = hoursText = (TextView) header.findViewById(R.id.tvDetailsHour);
		voucherView = featuredBadge = header.findViewById(R.id.tvDetailsVoucher);
		navigateLayout = mapLayout = header.findViewById(R.id.lytDetailsNavigation);
		navigateButton = mapButton = (Button) header.findViewById(R.id.btnDetailsNavigation);
		contactLabel = (TextView) header.findViewById(R.id.tvDetailsContactLabel);
		contactView = phoneText = (TextView) header.findViewById(R.id.tvDetailsContact);
		emailLabel = (TextView) header.findViewById(R.id.tvDetailsEmailLabel);
		emailView = emailText = (TextView) header.findViewById(R.id.tvDetailsEmail);
		websiteLabel = (TextView) header.findViewById(R.id.tvDetailsWebsiteLabel);
		websiteView = websiteText = (TextView) header.findViewById(R.id.tvDetailsWebsite);
		galleryGridView = galleryGrid = (GridView) header.findViewById(R.id.gvDetailsGallery);
		promoTextView = (TextView) header.findViewById(R.id.tvDetailsPromoText);
		promoGridView = (GridView) header.findViewById(R.id.gvDetailsPromoGallery);

		ratingBar = (RatingBar) header.findViewById(R.id.rbDetailsRating);
		ratingText = averageRatingText = (TextView) header.findViewById(R.id.tvDetailsRating);
		totalCountText = (TextView) header.findViewById(R.id.tvDetailsTotalCount);
		star5Text = (TextView) header.findViewById(R.id.tvDetailsStar5);
		star4Text = (TextView) header.findViewById(R.id.tvDetailsStar4);
		star3Text = (TextView) header.findViewById(R.id.tvDetailsStar3);
		star2Text = (TextView) header.findViewById(R.id.tvDetailsStar2);
		star1Text = (TextView) header.findViewById(R.id.tvDetailsStar1);
		userRatingLayout = userRatingView = ratingContent = header.findViewById(R.id.lytDetailsUserRating);
		userRatingBar = (RatingBar) header.findViewById(R.id.rbDetailsUserRating);
		editRatingButton = (TextView) header.findViewById(R.id.tvDetailsEditRating);
		noUserRatingView = ratingProgress = header.findViewById(R.id.lytDetailsRate);
		rateButton = (Button) header.findViewById(R.id.btnDetailsRate);
		userCommentLayout = reviewDoneView = header.findViewById(R.id.lytDetailsUserReview);
		userCommentView = userCommentText = reviewText = userReviewText = (TextView) header.findViewById(R.id.tvDetailsUserReview);
		userCommentDateView = userCommentDateText = reviewDateText = (TextView) header.findViewById(R.id.tvDetailsUserReviewDate);
		editReviewButton = (TextView) header.findViewById(R.id.tvDetailsEditReview);
		noCommentView = noUserCommentView = reviewFormView = header.findViewById(R.id.lytDetailsWriteReview);
		reviewButton = (Button) header.findViewById(R.id.btnDetailsReview);

		// The online task adds the comments to commentList and then notifies the adapter.
		commentList = new ArrayList<CommentItem>();
		commentAdapter = new ReviewListAdapter(this, context, commentList);
		reviewListView.setAdapter(commentAdapter);

		if (isNetworkAvailable()) {
			noInternetView.setVisibility(View.GONE);
		} else {
			noInternetView.setVisibility(View.VISIBLE);
		}
		preferenceListener = new InternetConnectionListener7(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		rateButton.setOnClickListener(new RateClickListener2(this));
		editRatingButton.setOnClickListener(new RatingEditClickListener2(this));
		reviewButton.setOnClickListener(new ReviewClickListener(this));
		editReviewButton.setOnClickListener(new ReviewEditClickListener(this));

		if (autoReloadSetting.equals("off")) {
			new ShopDetailsLoadTask(this).execute();
		} else {
			new ConnectionCheckTask10(this).execute();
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
			new ShopRatingLoadTask(this).execute();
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
