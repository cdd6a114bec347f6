/*
 * Loads one shop's full details for DiscoverShopDetailsActivity and renders them. The worker
 * thread posts the shop id and the stored user account id. It then copies the Shop object's
 * fields, gallery, promo gallery, rating figures and the user's own rating and comment onto the
 * activity. onPostExecute runs on the UI thread. When status is 1 it derives the gallery folder,
 * fills every section, wires click listeners that receive this task and appends the comments;
 * otherwise it shows the no-data state. ConnectionCheckTask10 starts this task once the server
 * answers.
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

public class ShopDetailTask extends AsyncTask<Void, Void, Void> {
    final DiscoverShopDetailsActivity activity;
    /**
     * Set to 1 only after a complete parse. Any exception, including getInt on a null response,
     * forces it to 0 so showShopDetail takes the failure branch.
     */
    int status;
    // read off the UI thread; the list the review adapter shows takes them on it
    List<CommentItem> comments = new ArrayList<CommentItem>();

	public ShopDetailTask(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}

	protected Void loadShopDetail(Void... params) {

		List<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("shopid", activity.shopId));
		// When no UserAccountID is stored, the preferences default of an empty string is sent.
		params2.add(new BasicNameValuePair("useraccountid", activity.preferences.getString("UserAccountID", "")));
		JSONObject json = activity.jsonParser.requestWithParams("http://portal.example/guide_api/get_shop_detail_v2.php", "POST", params2);
		
		try {
			status = json.getInt("success");
			
			if (status == 1) {
				// Each get call below throws on a missing key. That drops to the catch and sets
				// status to 0, even though activity.shopInfo may already be partly filled.
				JSONObject jsonObject = json.getJSONObject("Shop");
				activity.shopInfo = new ShopInfo();
				activity.shopInfo.id = jsonObject.getString("ShopID");
				activity.shopInfo.name = jsonObject.getString("ShopName");
				activity.shopInfo.addressOne = jsonObject.getString("ShopAddOne");
				activity.shopInfo.addressTwo = jsonObject.getString("ShopAddTwo");
				activity.shopInfo.city = jsonObject.getString("ShopCity");
				activity.shopInfo.state = jsonObject.getString("ShopState");
				activity.shopInfo.country = jsonObject.getString("ShopCountry");
				activity.shopInfo.postcode = jsonObject.getString("ShopPostcode");
				activity.shopInfo.latitude = jsonObject.getDouble("ShopLatitude");
				activity.shopInfo.longitude = jsonObject.getDouble("ShopLongitude");
				activity.shopInfo.description = jsonObject.getString("ShopDescription");
				activity.shopInfo.imageFileName = jsonObject.getString("ShopImageFileName");
				activity.shopInfo.mainId = jsonObject.getString("ShopMainID");
				activity.shopInfo.language = jsonObject.getString("ShopLanguage");
				activity.shopInfo.contact = jsonObject.getString("ShopContact");
				activity.shopInfo.email = jsonObject.getString("ShopEmail");
				activity.shopInfo.website = jsonObject.getString("ShopWebsite");
				activity.shopInfo.hour = jsonObject.getString("ShopHour");
				activity.shopInfo.minPrice = jsonObject.getString("ShopMinPrice");
				activity.shopInfo.maxPrice = jsonObject.getString("ShopMaxPrice");
				activity.shopInfo.promoText = jsonObject.getString("ShopPromoText");
				// Integer.parseInt throws NumberFormatException on a non-numeric string, which the
				// same catch handles.
				activity.shopInfo.recommended = Integer.parseInt(jsonObject.getString("ShopRecommended"));
				activity.shopInfo.position = Integer.parseInt(jsonObject.getString("Position"));
				activity.shopInfo.enabled = jsonObject.getString("Enabled");
				activity.shopInfo.voucherEnabled = jsonObject.getString("lorleRelVoucherEnabled");
				
				JSONArray jsonArray = jsonObject.getJSONArray("Gallery");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					InfoRecord record = new InfoRecord();
					record.galleryId = Integer.parseInt(jsonObject2.getString("ShopGalleryID"));
					record.fileName = jsonObject2.getString("GalleryFileName");
					record.name = jsonObject2.getString("GalleryName");
					record.description = jsonObject2.getString("GalleryDescription");
					record.language = jsonObject2.getString("GalleryLanguage");
					record.enabled = jsonObject2.getString("Enabled");
					// Gallery entries go into shopInfo's own list, which GalleryAdapter4 later
					// displays directly.
					activity.shopInfo.galleries.add(record);
				}
				
				// The promo gallery arrives inside the Shop object here. These fields mirror what
				// PromoGalleryTask stores, and promoList is rebuilt from scratch on each run.
				activity.promoGalleryArray = jsonObject.getJSONArray("PromoGallery");
				activity.promoText = jsonObject.getString("ShopPromoText");
				activity.shopMainId = activity.shopInfo.mainId;
				activity.promoList = new ArrayList<InfoRecord>();
					
				for (int i = 0; i < activity.promoGalleryArray.length(); i++) {
					JSONObject jsonObject2 = activity.promoGalleryArray.getJSONObject(i);
					InfoRecord record = new InfoRecord();
					record.galleryIdText = jsonObject2.getString("ShopPromoGalleryID");
					record.fileName = jsonObject2.getString("PromoGalleryFileName");
					record.name = jsonObject2.getString("PromoGalleryName");
					record.description = jsonObject2.getString("PromoGalleryDescription");
					activity.promoList.add(record);
				}
				
				activity.commentArray = jsonObject.getJSONArray("Comment");
				
				for (int i = 0; i < activity.commentArray.length(); i++) {
					JSONObject jsonObject2 = activity.commentArray.getJSONObject(i);
					CommentItem item = new CommentItem();
					item.text = jsonObject2.getString("ShopComment");
					item.date = jsonObject2.getString("LastModifiedDate");
					item.userAccountId = jsonObject2.getString("UserAccountID");
					comments.add(item);
				}
				
				activity.ratingValue = jsonObject.getString("Rating");
				activity.totalCount = jsonObject.getInt("TotalCount");
				activity.star5Count = jsonObject.getString("Star5");
				activity.star4Count = jsonObject.getString("Star4");
				activity.star3Count = jsonObject.getString("Star3");
				activity.star2Count = jsonObject.getString("Star2");
				activity.star1Count = jsonObject.getString("Star1");
				// showShopDetail treats a userRating of -1 as no rating, and userComment and
				// userCommentDate both equal to "-1" as no comment.
				activity.userRating = jsonObject.getInt("UserRating");
				activity.userComment = jsonObject.getString("UserComment");
				activity.userCommentDate = jsonObject.getString("UserCommentDate");
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 0;
		}
				
		return null;
	}

	protected void showShopDetail(Void result) {
		super.onPostExecute(result);

		// On failure it shows the empty and no-data views and returns before reading shopInfo,
		// which may be null or only partly filled.
		if (status != 1) {
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.noDataView.setVisibility(View.VISIBLE);
			activity.detailProgress.setVisibility(View.GONE);
			activity.hideProgress();
			return;
		}
	
		// Extend the image folder with the file name's characters until it holds an '_' and reaches an '_' or '.'
		for (int i = 0; i < activity.shopInfo.imageFileName.length(); i++) {
			// Example: if galleryFolder starts with no characters, "shop_12_a.jpg" appends s, h,
			// o, p, _, 1 and 2, then stops at the second '_', giving "shop_12". A name with no '_'
			// before its '.', such as "shop.jpg", never meets the stop condition and copies whole.
			// The result depends on galleryFolder's value before the loop, because the loop
			// appends to it.
			if (activity.shopInfo.galleryFolder.contains("_") && (activity.shopInfo.imageFileName.charAt(i) == '_' || activity.shopInfo.imageFileName.charAt(i) == '.')) {
				break;
			} else {
				activity.shopInfo.galleryFolder = activity.shopInfo.galleryFolder + activity.shopInfo.imageFileName.charAt(i);
			}
		}

		// The header image URL uses the full file name. ShopImageListener toggles imageProgress
		// and falls back to a wide default image.
		String placeholderUrl = "http://portal.example/guide/img/discover/shop/" + activity.shopInfo.imageFileName;
		
		activity.imageLoader.displayImage(placeholderUrl, activity.shopImageView, new ShopImageListener(this));
		
		activity.nameView.setText(activity.shopInfo.name);
		
		activity.locationView.setText(activity.shopInfo.city + ", " + activity.shopInfo.state);
		activity.descriptionView.setText(activity.shopInfo.description);

		String htmlText = "<b>" + activity.getString(R.string.address) + ": </b>" + "<br>";
		htmlText += activity.shopInfo.addressOne + "<br>";
		// The second address line and its line break are added only when it is non-empty, so no
		// blank line appears.
		htmlText += (activity.shopInfo.addressTwo.length() > 0) ? activity.shopInfo.addressTwo + "<br>" : "";
		htmlText += activity.shopInfo.city + ", " + activity.shopInfo.postcode + "<br>";
		htmlText += activity.shopInfo.state;
		activity.addressView.setText(Html.fromHtml(htmlText));
		
		double minPrice = Double.parseDouble(activity.shopInfo.minPrice);
		double maxPrice = Double.parseDouble(activity.shopInfo.maxPrice);

		// A price of zero marks an unset bound. Examples: min 10, max 10 gives "RM10"; min 10, max
		// 0 gives "> RM10"; min 0, max 50 gives "< RM50"; min 10, max 50 gives "RM10 - RM50"; both
		// zero hide the price. The label prints the server strings as sent, not the parsed
		// doubles.
		if (minPrice == 0 && maxPrice == 0) {
			activity.priceView.setVisibility(View.GONE);
		} else {
			String priceLabel = "<b>" + activity.getString(R.string.price) + ": </b>";
			String finalPriceLabel;
			if (minPrice == maxPrice) {
				finalPriceLabel = priceLabel + "RM" + activity.shopInfo.minPrice;
			} else if (minPrice > 0 && maxPrice == 0) {
				finalPriceLabel = priceLabel + "> RM" + activity.shopInfo.minPrice;
			} else if (minPrice == 0 && maxPrice > 0) {
				finalPriceLabel = priceLabel + "< RM" + activity.shopInfo.maxPrice;
			} else {
				finalPriceLabel = priceLabel + "RM" + activity.shopInfo.minPrice + " - RM" + activity.shopInfo.maxPrice;
			}
			
			activity.priceView.setText(Html.fromHtml(finalPriceLabel));
		}
		
		// Empty hours hide the view entirely instead of showing a bare label.
		if (activity.shopInfo.hour.length() > 0) {
			String finalHourLabel = "<b>" + activity.getString(R.string.operating_hour) + ": </b>" + activity.shopInfo.hour;
			activity.hoursView.setText(Html.fromHtml(finalHourLabel));
		} else {
			activity.hoursView.setVisibility(View.GONE);
		}
		
		// -------------------------------- Voucher ---------------------------------
		if (activity.shopInfo.voucherEnabled.equals("1")) {
			activity.voucherView.setVisibility(View.VISIBLE);
		}
		
		// -------------------------------- Navigation ------------------------------
		
		if (activity.shopInfo.latitude == 0 && activity.shopInfo.longitude == 0) {
			activity.navigateLayout.setVisibility(View.GONE);
		} else {
			activity.navigateButton.setOnClickListener(new NavigationClickListener4(this));
		}
		
		// ------------------------------- Contact and Website -----------------------
		
		TelephonyManager telManager = (TelephonyManager) activity.context.getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType = telManager.getPhoneType();
		
		// PHONE_TYPE_NONE marks a device without telephony. The contact row is hidden there, or
		// when the shop has no number, so no call link is offered that the device cannot place.
		if (phoneType == TelephonyManager.PHONE_TYPE_NONE || activity.shopInfo.contact.length() == 0) {
			activity.contactView.setVisibility(View.GONE);
			activity.contactLabel.setVisibility(View.GONE);
		} else {
			activity.contactView.setText(activity.shopInfo.contact);
			activity.contactLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.contact) + ": </b>"));
			activity.contactView.setOnClickListener(new CallNumberClickListener(this));
		}
		
		if (activity.shopInfo.email.length() > 0) {
			activity.emailLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.email) + ": </b>"));
			activity.emailView.setText(activity.shopInfo.email);
			activity.emailView.setOnClickListener(new ShopEmailClickListener(this));
		} else {
			activity.emailLabel.setVisibility(View.GONE);
			activity.emailView.setVisibility(View.GONE);
		}
		
		if (activity.shopInfo.website.length() > 0) {
			activity.websiteLabel.setText(Html.fromHtml("<b>" + activity.getString(R.string.website) + ": </b>"));
			activity.websiteView.setText(activity.shopInfo.website);
			activity.websiteView.setOnClickListener(new WebsiteClickListener(this));
		} else {
			activity.websiteLabel.setVisibility(View.GONE);
			activity.websiteView.setVisibility(View.GONE);
		}
		
		// ------------------------------- Gallery -----------------------------------
				
		if (activity.shopInfo.galleries.size() > 0) {
			String[] imageUrls = new String[activity.shopInfo.galleries.size()];
			String[] names = new String[activity.shopInfo.galleries.size()];
			String[] descriptions = new String[activity.shopInfo.galleries.size()];
			
			for (int i = 0; i < activity.shopInfo.galleries.size(); i++) {
				// Uses the galleryFolder derived above, the same path GalleryAdapter4 uses for the
				// grid cells.
				imageUrls[i] = "http://portal.example/guide/img/discover/shop/gallery/" + activity.shopInfo.galleryFolder + "/" + activity.shopInfo.galleries.get(i).fileName;
				names[i] = activity.shopInfo.galleries.get(i).name;
				if (activity.shopInfo.galleries.get(i).description.length() > 0) {
					descriptions[i] = activity.shopInfo.galleries.get(i).description;
				} else {
					descriptions[i] = activity.getString(R.string.no_description);
				}
			}
			
			activity.galleryAdapter = new GalleryAdapter4(activity, activity.context, activity.shopInfo.galleries);
			activity.galleryGridView.setAdapter(activity.galleryAdapter);
			activity.galleryAdapter.notifyDataSetChanged();
			activity.galleryGridView.setOnItemClickListener(new GalleryItemClickListener(this, imageUrls, names, descriptions));
		}
		
		// -------------------------------- Promotion --------------------------------
		
		if (activity.promoList.size() > 0) {
			String[] imageUrls = new String[activity.promoList.size()];
			String[] names = new String[activity.promoList.size()];
			String[] descriptions = new String[activity.promoList.size()];
			
			for (int i = 0; i < activity.promoList.size(); i++) {
				imageUrls[i] = "http://portal.example/guide/img/discover/shop/promogallery/shop_" + activity.shopMainId + "/" + activity.promoList.get(i).fileName;
				names[i] = activity.promoList.get(i).name;
				if (activity.promoList.get(i).description.length() > 0) {
					descriptions[i] = activity.promoList.get(i).description;
				} else {
					descriptions[i] = activity.getString(R.string.no_description);
				}
			}
			
			activity.promoTextView.setText(activity.promoText);
			
			activity.promoAdapter = new GalleryAdapter4(activity, activity.context, activity.promoList);
			activity.promoGridView.setAdapter(activity.promoAdapter);
			activity.promoAdapter.notifyDataSetChanged();
			activity.promoGridView.setOnItemClickListener(new ShopGalleryItemClickListener(this, imageUrls, names, descriptions));
		}

		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.GONE);
		
		// ------------------------------- Comments ---------------------------------
		activity.ratingBar.setRating(Float.valueOf(activity.ratingValue));
		activity.ratingText.setText(activity.ratingValue);
		activity.setTotalCount(activity.totalCount);
		activity.star5Text.setText(activity.star5Count);
		activity.star4Text.setText(activity.star4Count);
		activity.star3Text.setText(activity.star3Count);
		activity.star2Text.setText(activity.star2Count);
		activity.star1Text.setText(activity.star1Count);
		if (activity.userRating == -1) {
			activity.userRatingLayout.setVisibility(View.GONE);
			activity.noUserRatingView.setVisibility(View.VISIBLE);
		} else {
			activity.userRatingLayout.setVisibility(View.VISIBLE);
			activity.noUserRatingView.setVisibility(View.GONE);
			activity.showUserRating(activity.userRating);
		}
		// Both fields must be "-1" to count as no comment; if only one is, the comment layout is
		// shown with both values.
		if (activity.userComment.equals("-1") && activity.userCommentDate.equals("-1")) {
			activity.userCommentLayout.setVisibility(View.GONE);
			activity.noCommentView.setVisibility(View.VISIBLE);
		} else {
			activity.userCommentLayout.setVisibility(View.VISIBLE);
			activity.noCommentView.setVisibility(View.GONE);
			activity.userCommentView.setText(activity.userComment);
			// you_wrote_date_ is used as a format string, with the date as its single argument.
			activity.userCommentDateView.setText(String.format(activity.getString(R.string.you_wrote_date_), activity.userCommentDate));
		}
		// The comments gathered on the worker thread are appended here; onPreExecute cleared
		// commentAdapter before this run began.
		activity.commentList.addAll(comments);
		activity.commentAdapter.notifyDataSetChanged();
		// detailLayout and detailProgress swap back here, undoing what onPreExecute set.
		activity.detailLayout.setVisibility(View.VISIBLE);
		activity.detailProgress.setVisibility(View.GONE);
		activity.isLoading = false;
		activity.hideProgress();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadShopDetail(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showShopDetail(result);
	}

	/**
	 * Puts every section into its loading state and empties the comment adapter before the
	 * request, so a repeated run starts from a blank screen.
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		activity.emptyView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.contentLayout.setVisibility(View.GONE);
		activity.noDataView.setVisibility(View.GONE);
		activity.detailProgress.setVisibility(View.VISIBLE);
		activity.detailLayout.setVisibility(View.GONE);
		activity.commentAdapter.clear();
	}
	
}
