/*
 * Loads a shop's promotion gallery on its own. The worker thread posts the shop id and stores the
 * returned status, array, text and main id on the activity. onPostExecute turns the array into
 * InfoRecords, fills the promo grid and wires a GalleryItemClickListener5. promoStatus carries the
 * outcome across threads: onPreExecute sets -1, a parsed response sets the server's value, and any
 * exception during loading sets -1 again; -1 at the end shows the empty view instead of the
 * content.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PromoGalleryTask extends AsyncTask<Void, Void, Void> {
    final DiscoverShopDetailsActivity activity;
	
	public PromoGalleryTask(DiscoverShopDetailsActivity activity) {
		this.activity = activity;
	}
	
	protected Void loadPromoGallery(Void... params) {
		try {
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			params2.add(new BasicNameValuePair("shopid", activity.shopId));
			activity.jsonResult = activity.jsonParser.requestWithParams("http://portal.example/guide_api/get_shop_promogallery.php", "POST", params2);
			
			// Only 1 goes on to read the gallery fields. Any other server value stays in
			// promoStatus and later shows the content layout with no grid filled.
			activity.promoStatus = activity.jsonResult.getInt("success_promogallery");
			
			if (activity.promoStatus == 1) {
				activity.promoGalleryArray = activity.jsonResult.getJSONArray("PromoGallery");
				activity.promoText = activity.jsonResult.getString("PromoText");
				activity.shopMainId = activity.jsonResult.getString("ShopMainID");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.promoStatus = -1;
		}

		return null;
	}

	protected void showPromoGallery(Void result) {
		super.onPostExecute(result);
		
		try {
			if (activity.promoStatus == 1) {
				activity.promoList = new ArrayList<InfoRecord>();
				
				activity.promoTextView.setText(activity.promoText);
				
				for (int i = 0; i < activity.promoGalleryArray.length(); i++) {
					JSONObject jsonObject = activity.promoGalleryArray.getJSONObject(i);
					InfoRecord record = new InfoRecord();
					record.galleryIdText = jsonObject.getString("ShopPromoGalleryID");
					record.fileName = jsonObject.getString("PromoGalleryFileName");
					record.name = jsonObject.getString("PromoGalleryName");
					record.description = jsonObject.getString("PromoGalleryDescription");
					activity.promoList.add(record);
				}
			
				// An empty gallery array leaves the grid without an adapter or a click listener.
				if (activity.promoList.size() > 0) {
					String[] imageUrls = new String[activity.promoList.size()];
					String[] names = new String[activity.promoList.size()];
					String[] descriptions = new String[activity.promoList.size()];
					
					for (int i = 0; i < activity.promoList.size(); i++) {
						// URL index i matches promoList index i, so the pager receives the image
						// of the tapped cell.
						imageUrls[i] = "http://portal.example/guide/img/discover/shop/promogallery/shop_" + activity.shopMainId + "/" + activity.promoList.get(i).fileName;
						names[i] = activity.promoList.get(i).name;
						// An empty description falls back to the no_description string, so the
						// pager never gets blank text.
						if (activity.promoList.get(i).description.length() > 0) {
							descriptions[i] = activity.promoList.get(i).description;
						} else {
							descriptions[i] = activity.getString(R.string.no_description);
						}
					}
					
					activity.promoAdapter = new GalleryAdapter4(activity, activity.context, activity.promoList);
					activity.promoGridView.setAdapter(activity.promoAdapter);
					activity.promoAdapter.notifyDataSetChanged();
					activity.promoGridView.setOnItemClickListener(new GalleryItemClickListener5(this, imageUrls, names, descriptions));
				}
			}
			
		} catch (Exception e) {
			// A parse error here leaves promoStatus at 1, so the content layout is still shown
			// with whatever was built before the error.
			e.printStackTrace();
		}
		if (activity.promoStatus == -1) {
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.contentLayout.setVisibility(View.VISIBLE);
		}
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadPromoGallery(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showPromoGallery(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.promoStatus = -1;
		activity.emptyView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.contentLayout.setVisibility(View.GONE);
	}
}
