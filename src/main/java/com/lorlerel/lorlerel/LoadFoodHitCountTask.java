/*
 * Fetches only the promo gallery for activity.foodId and shows it in the activity's promo section.
 * onPreExecute resets promoGallerySuccess to -1 and shows the details spinner. fetchPromoGallery,
 * on a worker thread, posts foodid and stores the reply, its success flag, the raw PromoGallery
 * array, PromoText and FoodMainID on the activity. showPromoGallery, on the UI thread, turns the
 * array into InfoRecords, binds the promo adapter and click listener, and reveals the details
 * layout whatever the outcome. The activity fields are the only link between the two phases.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoadFoodHitCountTask extends AsyncTask {
	final DiscoverFoodDetailsActivity activity;

	public LoadFoodHitCountTask(DiscoverFoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Resetting to -1 means a request that throws before the flag is read leaves a value
		// showPromoGallery treats as failure, rather than a 1 left from an earlier run.
		activity.promoGallerySuccess = -1;
		activity.errorLayout.setVisibility(View.GONE);
		activity.detailsProgressBar.setVisibility(View.VISIBLE);
		activity.detailsLayout.setVisibility(View.GONE);
	}

	protected Void fetchPromoGallery(Void... unused) {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("foodid", activity.foodId));
			activity.promoGalleryJson = activity.jsonParser.requestWithParams("http://travelguide.example/api/get_food_promogallery.php", "POST", params);
			activity.promoGallerySuccess = activity.promoGalleryJson.getInt("success_promogallery");

			// Only a flag of 1 fills the array, text and main id; other values leave the previous
			// ones in place.
			if (activity.promoGallerySuccess == 1) {
				activity.promoGalleryArray = activity.promoGalleryJson.getJSONArray("PromoGallery");
				activity.promoText = activity.promoGalleryJson.getString("PromoText");
				activity.foodMainId = activity.promoGalleryJson.getString("FoodMainID");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void showPromoGallery(Void unused) {
		super.onPostExecute(unused);

		// Array parsing runs here on the UI thread. An exception stops the loop and skips binding,
		// but the details layout below is still shown.
		try {
			if (activity.promoGallerySuccess == 1) {
				activity.promoGalleryList = new ArrayList<InfoRecord>();
				activity.promoTextView.setText(activity.promoText);

				for (int i = 0; i < activity.promoGalleryArray.length(); i++) {
					JSONObject item = activity.promoGalleryArray.getJSONObject(i);
					InfoRecord record = new InfoRecord();
					record.galleryIdText = item.getString("FoodPromoGalleryID");
					record.fileName = item.getString("PromoGalleryFileName");
					record.name = item.getString("PromoGalleryName");
					record.description = item.getString("PromoGalleryDescription");
					activity.promoGalleryList.add(record);
				}

				if (activity.promoGalleryList.size() > 0) {
					String[] imageUrls = new String[activity.promoGalleryList.size()];
					String[] imageNames = new String[activity.promoGalleryList.size()];
					String[] imageDescriptions = new String[activity.promoGalleryList.size()];

					for (int j = 0; j < activity.promoGalleryList.size(); j++) {
						// Uses the same folder rule as the details task: food_ plus FoodMainID,
						// then the file name, with the arrays kept parallel to promoGalleryList.
						imageUrls[j] = "http://travelguide.example/app/img/discover/food/promogallery/food_" + activity.foodMainId + "/" + activity.promoGalleryList.get(j).fileName;
						imageNames[j] = activity.promoGalleryList.get(j).name;

						if (activity.promoGalleryList.get(j).description.length() > 0) {
							imageDescriptions[j] = activity.promoGalleryList.get(j).description;
						} else {
							imageDescriptions[j] = activity.getString(R.string.no_description);
						}
					}

					activity.promoGalleryAdapter = new GalleryAdapter3(activity, activity.context, activity.promoGalleryList);
					activity.promoGalleryView.setAdapter(activity.promoGalleryAdapter);
					activity.promoGalleryAdapter.notifyDataSetChanged();
					activity.promoGalleryView.setOnItemClickListener(new PromoGalleryItemClickListener(this, imageUrls, imageNames, imageDescriptions));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs after the try on every path, so the spinner always gives way to the details layout.
		activity.detailsLayout.setVisibility(View.VISIBLE);
		activity.detailsProgressBar.setVisibility(View.GONE);
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return fetchPromoGallery((Void[]) args);
	}

	@Override
	protected void onPostExecute(Object unused) {
		showPromoGallery((Void) unused);
	}
}
