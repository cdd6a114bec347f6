/*
 * Loads one food place's full details for DiscoverFoodDetailsActivity and fills its screen.
 * onPreExecute hides the content and error views, shows both spinners and clears the comment
 * adapter. doInBackground runs fetchFoodDetails on a worker thread; it posts foodid and the saved
 * UserAccountID, then copies the reply into activity fields and the local comments list.
 * onPostExecute runs showResults on the UI thread; it reads those fields to fill views and
 * attaches click listeners that keep this task to reach the activity. The success field carries
 * the outcome between the two phases.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class FetchFoodDetailsTask extends AsyncTask {
	final DiscoverFoodDetailsActivity activity;
	/**
	 * Set from the reply's "success" value and forced to 0 if parsing throws; showResults treats
	 * only 1 as success and any other value as failure.
	 */
	int success;
	// read off the UI thread; the list the review adapter shows takes them on it
	List<CountryItem> comments = new ArrayList<CountryItem>();

	public FetchFoodDetailsTask(DiscoverFoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.errorLayout.setVisibility(View.GONE);
		activity.detailsProgressBar.setVisibility(View.VISIBLE);
		activity.detailsLayout.setVisibility(View.GONE);
		activity.commentErrorLayout.setVisibility(View.GONE);
		activity.commentProgressBar.setVisibility(View.VISIBLE);
		activity.commentLayout.setVisibility(View.GONE);
		// Empties the review adapter before showResults adds this run's comments.
		activity.commentAdapter.clear();
	}

	protected Void fetchFoodDetails(Void... unused) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("foodid", activity.foodId));
		// Falls back to an empty string when no UserAccountID is stored in preferences.
		params.add(new BasicNameValuePair("useraccountid", activity.preferences.getString("UserAccountID", "")));

		JSONObject json = activity.jsonParser.requestWithParams("http://travelguide.example/api/get_food_detail_v2.php", "POST", params);

		// Any exception in this block, such as a missing key, a wrong type or a null reply, sets
		// success to 0, so showResults shows the error layouts rather than reading half-filled
		// fields.
		try {
			success = json.getInt("success");
			// Only a success value of 1 is parsed; any other value leaves the activity fields
			// untouched and reaches showResults as a failure.
			if (success == 1) {
				JSONObject foodDetails = json.getJSONObject("Food");
				// A fresh FoodItem replaces any earlier one, so fields from a previous load do not
				// linger.
				activity.food = new FoodItem();
				activity.food.id = foodDetails.getString("FoodID");
				activity.food.name = foodDetails.getString("FoodName");
				activity.food.addressOne = foodDetails.getString("FoodAddOne");
				activity.food.addressTwo = foodDetails.getString("FoodAddTwo");
				activity.food.city = foodDetails.getString("FoodCity");
				activity.food.state = foodDetails.getString("FoodState");
				activity.food.country = foodDetails.getString("FoodCountry");
				activity.food.postcode = foodDetails.getString("FoodPostcode");
				activity.food.latitude = foodDetails.getDouble("FoodLatitude");
				activity.food.longitude = foodDetails.getDouble("FoodLongitude");
				activity.food.description = foodDetails.getString("FoodDescription");
				activity.food.imageFileName = foodDetails.getString("FoodImageFileName");
				activity.food.mainId = foodDetails.getString("FoodMainID");
				activity.food.language = foodDetails.getString("FoodLanguage");
				activity.food.contact = foodDetails.getString("FoodContact");
				activity.food.email = foodDetails.getString("FoodEmail");
				activity.food.website = foodDetails.getString("FoodWebsite");
				activity.food.hour = foodDetails.getString("FoodHour");
				activity.food.halal = foodDetails.getInt("FoodHalal");
				activity.food.minPrice = foodDetails.getString("FoodMinPrice");
				activity.food.maxPrice = foodDetails.getString("FoodMaxPrice");
				activity.food.promoText = foodDetails.getString("FoodPromoText");
				// FoodRecommended and Position arrive as strings and are parsed to int;
				// non-numeric text throws and is caught below as a failure.
				activity.food.recommended = Integer.parseInt(foodDetails.getString("FoodRecommended"));
				activity.food.position = Integer.parseInt(foodDetails.getString("Position"));
				activity.food.enabled = foodDetails.getString("Enabled");
				activity.food.voucherEnabled = foodDetails.getString("lorleRelVoucherEnabled");
				// Each entry becomes an InfoRecord appended to food.galleries in reply order, and
				// that order later indexes the URL, name and description arrays.
				JSONArray gallery = foodDetails.getJSONArray("Gallery");

				for (int i = 0; i < gallery.length(); i++) {
					JSONObject item = gallery.getJSONObject(i);
					InfoRecord record = new InfoRecord();
					record.galleryId = Integer.parseInt(item.getString("FoodGalleryID"));
					record.fileName = item.getString("GalleryFileName");
					record.name = item.getString("GalleryName");
					record.description = item.getString("GalleryDescription");
					record.language = item.getString("GalleryLanguage");
					record.enabled = item.getString("Enabled");
					activity.food.galleries.add(record);
				}

				// The promo gallery comes in this same reply; promoGalleryList is rebuilt from the
				// array, so an empty array leaves an empty list and showResults skips the promo
				// section.
				activity.promoGalleryArray = foodDetails.getJSONArray("PromoGallery");
				activity.promoText = foodDetails.getString("FoodPromoText");
				// foodMainId names the promo image folder, food_ followed by this id, in
				// showResults.
				activity.foodMainId = activity.food.mainId;
				activity.promoGalleryList = new ArrayList<InfoRecord>();

				for (int i = 0; i < activity.promoGalleryArray.length(); i++) {
					JSONObject item = activity.promoGalleryArray.getJSONObject(i);
					InfoRecord record = new InfoRecord();
					record.galleryIdText = item.getString("FoodPromoGalleryID");
					record.fileName = item.getString("PromoGalleryFileName");
					record.name = item.getString("PromoGalleryName");
					record.description = item.getString("PromoGalleryDescription");
					activity.promoGalleryList.add(record);
				}

				// Reply order is kept when these comments are later appended to the activity's
				// list.
				activity.commentArray = foodDetails.getJSONArray("Comment");

				for (int i = 0; i < activity.commentArray.length(); i++) {
					JSONObject item = activity.commentArray.getJSONObject(i);
					CountryItem comment = new CountryItem();
					comment.text = item.getString("FoodComment");
					comment.date = item.getString("LastModifiedDate");
					comment.userAccountId = item.getString("UserAccountID");
					comments.add(comment);
				}

				// Rating and the star counts stay as text for the views, though Rating must still
				// parse as a float in showResults.
				activity.rating = foodDetails.getString("Rating");
				activity.totalCount = foodDetails.getInt("TotalCount");
				activity.fiveStarCount = foodDetails.getString("Star5");
				activity.fourStarCount = foodDetails.getString("Star4");
				activity.threeStarCount = foodDetails.getString("Star3");
				activity.twoStarCount = foodDetails.getString("Star2");
				activity.oneStarCount = foodDetails.getString("Star1");
				// showResults treats a UserRating of -1, and "-1" in both UserComment and
				// UserCommentDate, as absent, and shows the rate and write-comment layouts
				// instead.
				activity.userRating = foodDetails.getInt("UserRating");
				activity.userComment = foodDetails.getString("UserComment");
				activity.userCommentDate = foodDetails.getString("UserCommentDate");
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = 0;
		}

		return null;
	}

	/**
	 * Runs on the UI thread after fetchFoodDetails. On failure it swaps both spinners for the
	 * error layouts and returns; otherwise it fills every section from the fields the worker phase
	 * set.
	 */
	protected void showResults(Void unused) {
		super.onPostExecute(unused);

		if (success != 1) {
			activity.detailsProgressBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.commentProgressBar.setVisibility(View.GONE);
			activity.commentErrorLayout.setVisibility(View.VISIBLE);
			activity.hideProgress();
			return;
		}

		// Gallery folder name: the image file name up to the '_' or '.' that follows the first '_'
		for (int i = 0; i < activity.food.imageFileName.length(); i++) {
			// The first '_' is appended because the folder holds no '_' yet. Starting from empty,
			// "food_12_a.jpg" gives "food_12". A name with no '_' is copied whole, extension
			// included. Characters are always appended to whatever galleryFolder already holds.
			if (activity.food.galleryFolder.contains("_") && (activity.food.imageFileName.charAt(i) == '_' || activity.food.imageFileName.charAt(i) == '.')) {
				break;
			} else {
				activity.food.galleryFolder = activity.food.galleryFolder + activity.food.imageFileName.charAt(i);
			}
		}

		// The main image URL is the base folder plus the raw file name; the loading listener swaps
		// in a default image if the load fails.
		String imageUrl = "http://travelguide.example/app/img/discover/food/" + activity.food.imageFileName;
		activity.imageLoader.displayImage(imageUrl, activity.foodImageView, new FoodImageLoadingListener(this));
		activity.nameTextView.setText(activity.food.name);
		activity.locationTextView.setText(activity.food.city + ", " + activity.food.state);
		activity.descriptionTextView.setText(activity.food.description);
		String address = "<b>" + activity.getString(R.string.address) + ": </b><br>";
		address += activity.food.addressOne + "<br>";

		// The second address line and its break are added only when the line is non-empty, so no
		// blank line appears.
		if (activity.food.addressTwo.length() > 0) {
			address += activity.food.addressTwo + "<br>";
		}

		address += activity.food.city + ", " + activity.food.postcode + "<br>";
		address += activity.food.state;
		// Html.fromHtml renders the bold label and the <br> breaks, and the field text is
		// interpreted as HTML along with them.
		activity.addressTextView.setText(Html.fromHtml(address));

		// Prices are compared as doubles but shown as the original strings, so "10.00" stays
		// "10.00".
		double minPrice = Double.parseDouble(activity.food.minPrice);
		double maxPrice = Double.parseDouble(activity.food.maxPrice);

		// Both zero hides the price. Otherwise "10.00" and "10.00" give "RM10.00", 5 and 0 give ">
		// RM5", 0 and 20 give "< RM20", and 5 and 20 give "RM5 - RM20".
		if (minPrice == 0.00 && maxPrice == 0.00) {
			activity.priceTextView.setVisibility(View.GONE);
		} else {
			String price = "<b>" + activity.getString(R.string.price) + ": </b>";

			if (minPrice == maxPrice) {
				price += "RM" + activity.food.minPrice;
			} else if (minPrice > 0.00 && maxPrice == 0.00) {
				price += "> RM" + activity.food.minPrice;
			} else if (minPrice == 0.00 && maxPrice > 0.00) {
				price += "< RM" + activity.food.maxPrice;
			} else {
				price += "RM" + activity.food.minPrice + " - RM" + activity.food.maxPrice;
			}

			activity.priceTextView.setText(Html.fromHtml(price));
		}

		// Empty hours hide the row instead of showing a bare label.
		if (activity.food.hour.length() > 0) {
			String hours = "<b>" + activity.getString(R.string.operating_hour) + ": </b>";
			hours += activity.food.hour;
			activity.operatingHourTextView.setText(Html.fromHtml(hours));
		} else {
			activity.operatingHourTextView.setVisibility(View.GONE);
		}

		// This method only makes the halal and voucher badges visible and never hides them.
		if (activity.food.halal == 1) {
			activity.halalView.setVisibility(View.VISIBLE);
		}

		if (activity.food.voucherEnabled.equals("1")) {
			activity.voucherView.setVisibility(View.VISIBLE);
		}

		// Coordinates of exactly 0,0 are taken as no location and remove the navigation section;
		// any other pair wires up the button.
		if (activity.food.latitude == 0.00 && activity.food.longitude == 0.00) {
			activity.navigationLayout.setVisibility(View.GONE);
		} else {
			activity.navigationButton.setOnClickListener(new NavigationClickListener(this));
		}

		TelephonyManager telephony = (TelephonyManager) activity.context.getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType = telephony.getPhoneType();

		// Contact is hidden on a device whose phone type is PHONE_TYPE_NONE, as well as when the
		// number is empty.
		if (phoneType == TelephonyManager.PHONE_TYPE_NONE || activity.food.contact.length() == 0) {
			activity.contactTextView.setVisibility(View.GONE);
			activity.contactLabelTextView.setVisibility(View.GONE);
		} else {
			activity.contactTextView.setText(activity.food.contact);
			activity.contactLabelTextView.setText(Html.fromHtml("<b>" + activity.getString(R.string.contact) + ": </b>"));
			// Tapping the number opens a confirm dialog before any call is made.
			activity.contactTextView.setOnClickListener(new ContactCallClickListener(this));
		}

		// Email and website follow the same rule: label, text and click listener when the value is
		// non-empty, and both views hidden otherwise.
		if (activity.food.email.length() > 0) {
			activity.emailLabelTextView.setText(Html.fromHtml("<b>" + activity.getString(R.string.email) + ": </b>"));
			activity.emailTextView.setText(activity.food.email);
			activity.emailTextView.setOnClickListener(new FoodEmailClickListener(this));
		} else {
			activity.emailLabelTextView.setVisibility(View.GONE);
			activity.emailTextView.setVisibility(View.GONE);
		}

		if (activity.food.website.length() > 0) {
			activity.websiteLabelTextView.setText(Html.fromHtml("<b>" + activity.getString(R.string.website) + ": </b>"));
			activity.websiteTextView.setText(activity.food.website);
			activity.websiteTextView.setOnClickListener(new WebsiteClickListener(this));
		} else {
			activity.websiteLabelTextView.setVisibility(View.GONE);
			activity.websiteTextView.setVisibility(View.GONE);
		}

		// The three arrays are parallel, so index j holds the URL, name and description of
		// galleries[j], matching the adapter position the click listener receives. For example,
		// folder food_12 and file b.jpg give .../gallery/food_12/b.jpg.
		if (activity.food.galleries.size() > 0) {
			String[] imageUrls = new String[activity.food.galleries.size()];
			String[] imageNames = new String[activity.food.galleries.size()];
			String[] imageDescriptions = new String[activity.food.galleries.size()];

			for (int j = 0; j < activity.food.galleries.size(); j++) {
				imageUrls[j] = "http://travelguide.example/app/img/discover/food/gallery/" + activity.food.galleryFolder + "/" + activity.food.galleries.get(j).fileName;
				imageNames[j] = activity.food.galleries.get(j).name;

				// An empty description is replaced by the localized no_description text, so the
				// viewer always has text for each image.
				if (activity.food.galleries.get(j).description.length() > 0) {
					imageDescriptions[j] = activity.food.galleries.get(j).description;
				} else {
					imageDescriptions[j] = activity.getString(R.string.no_description);
				}
			}

			activity.galleryAdapter = new GalleryAdapter3(activity, activity.context, activity.food.galleries);
			activity.galleryView.setAdapter(activity.galleryAdapter);
			activity.galleryAdapter.notifyDataSetChanged();
			activity.galleryView.setOnItemClickListener(new GalleryItemClickListener(this, imageUrls, imageNames, imageDescriptions));
		}

		// Promo images use the folder food_ plus foodMainId, so main id 7 and file p.jpg give
		// .../promogallery/food_7/p.jpg; the arrays stay parallel to promoGalleryList.
		if (activity.promoGalleryList.size() > 0) {
			String[] imageUrls = new String[activity.promoGalleryList.size()];
			String[] imageNames = new String[activity.promoGalleryList.size()];
			String[] imageDescriptions = new String[activity.promoGalleryList.size()];

			for (int j = 0; j < activity.promoGalleryList.size(); j++) {
				imageUrls[j] = "http://travelguide.example/app/img/discover/food/promogallery/food_" + activity.foodMainId + "/" + activity.promoGalleryList.get(j).fileName;
				imageNames[j] = activity.promoGalleryList.get(j).name;

				if (activity.promoGalleryList.get(j).description.length() > 0) {
					imageDescriptions[j] = activity.promoGalleryList.get(j).description;
				} else {
					imageDescriptions[j] = activity.getString(R.string.no_description);
				}
			}

			// Promo text is set only when there is at least one promo image.
			activity.promoTextView.setText(activity.promoText);
			activity.promoGalleryAdapter = new GalleryAdapter3(activity, activity.context, activity.promoGalleryList);
			activity.promoGalleryView.setAdapter(activity.promoGalleryAdapter);
			activity.promoGalleryAdapter.notifyDataSetChanged();
			activity.promoGalleryView.setOnItemClickListener(new PromoItemClickListener(this, imageUrls, imageNames, imageDescriptions));
		}

		activity.detailsLayout.setVisibility(View.VISIBLE);
		activity.detailsProgressBar.setVisibility(View.GONE);
		// Rating text from the reply must parse as a float for the bar, and the same text is shown
		// beside it.
		activity.ratingBar.setRating(Float.valueOf(activity.rating));
		activity.ratingTextView.setText(activity.rating);
		activity.showTotalCount(activity.totalCount);
		activity.fiveStarTextView.setText(activity.fiveStarCount);
		activity.fourStarTextView.setText(activity.fourStarCount);
		activity.threeStarTextView.setText(activity.threeStarCount);
		activity.twoStarTextView.setText(activity.twoStarCount);
		activity.oneStarTextView.setText(activity.oneStarCount);

		// A value of -1 shows the rate prompt; any other value shows the user's own stars.
		if (activity.userRating == -1) {
			activity.userRatingLayout.setVisibility(View.GONE);
			activity.rateLayout.setVisibility(View.VISIBLE);
		} else {
			activity.userRatingLayout.setVisibility(View.VISIBLE);
			activity.rateLayout.setVisibility(View.GONE);
			activity.showUserRating(activity.userRating);
		}

		// The write-comment prompt appears only when both values are "-1"; if just one is, the
		// user's comment section is shown with that value.
		if (activity.userComment.equals("-1") && activity.userCommentDate.equals("-1")) {
			activity.userCommentLayout.setVisibility(View.GONE);
			activity.writeCommentLayout.setVisibility(View.VISIBLE);
		} else {
			activity.userCommentLayout.setVisibility(View.VISIBLE);
			activity.writeCommentLayout.setVisibility(View.GONE);
			activity.userCommentTextView.setText(activity.userComment);
			activity.userCommentDateTextView.setText(String.format(activity.getString(R.string.you_wrote_date_), activity.userCommentDate));
		}

		// Comments gathered on the worker thread are added here on the UI thread, after
		// onPreExecute cleared the adapter.
		activity.commentList.addAll(comments);
		activity.commentAdapter.notifyDataSetChanged();
		activity.commentLayout.setVisibility(View.VISIBLE);
		activity.commentProgressBar.setVisibility(View.GONE);
		// isLoading is cleared only on this success path.
		activity.isLoading = false;
		activity.hideProgress();
	}

	/**
	 * Bridges the raw AsyncTask signature to fetchFoodDetails and runs on a worker thread.
	 */
	@Override
	protected Object doInBackground(Object[] args) {
		return fetchFoodDetails((Void[]) args);
	}

	/**
	 * Called on the UI thread with doInBackground's result, which is always null, so showResults
	 * depends only on success and the activity fields.
	 */
	@Override
	protected void onPostExecute(Object unused) {
		showResults((Void) unused);
	}
}
