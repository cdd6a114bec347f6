/*
 * Fetches one entertainment's promo gallery from the server and shows it on the activity.
 * onPreExecute resets promoGallerySuccess to -1 and shows the loading layout. doInBackground posts
 * the entertainment id and keeps the promo text, the gallery array and EntertainmentMainID on the
 * activity. showPromoGallery turns the array into records, fills the promo gallery view and wires
 * its click listener.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class EntertainmentPromoGalleryTask extends AsyncTask {
    final DiscoverEntertainmentDetailsActivity activity;

    public EntertainmentPromoGalleryTask(DiscoverEntertainmentDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void loadPromoGallery(Void... param) {
        String url = null;
        try {
            url = "http://tourapp.example/tourapp_api/get_entertainment_promogallery.php";

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("entertainmentid", activity.entertainmentId));

            activity.jsonResponse = activity.jsonParser.requestWithParams(url, "POST", params);

            // If the request fails before this line, promoGallerySuccess keeps the -1 set in
            // onPreExecute, so showPromoGallery fills nothing.
            activity.promoGallerySuccess = activity.jsonResponse.getInt("success_promogallery");
            // The array, promo text and main id are read only when success_promogallery is 1; the
            // main id names the image folder used in showPromoGallery.
            if (activity.promoGallerySuccess == 1) {
                activity.promoGalleryArray = activity.jsonResponse.getJSONArray("PromoGallery");
                activity.promoText = activity.jsonResponse.getString("PromoText");
                activity.entertainmentMainId = activity.jsonResponse.getString("EntertainmentMainID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPromoGallery((Void[]) params);
    }

    protected void showPromoGallery(Void result) {
        super.onPostExecute(result);

        try {
            // Any value other than 1, including -1 from a failed request, skips filling but still
            // reveals the content layout below.
            if (activity.promoGallerySuccess == 1) {
                // A new list is made each run, so records from an earlier run are not kept.
                activity.promoGalleryList = new ArrayList<InfoRecord>();

                activity.txtPromoText.setText(activity.promoText);
                for (int i = 0; i < activity.promoGalleryArray.length(); i++) {
                    JSONObject c = activity.promoGalleryArray.getJSONObject(i);

                    InfoRecord rec = new InfoRecord();
                    rec.galleryIdText = c.getString("EntertainmentPromoGalleryID");
                    rec.fileName = c.getString("PromoGalleryFileName");
                    rec.name = c.getString("PromoGalleryName");
                    rec.description = c.getString("PromoGalleryDescription");
                    activity.promoGalleryList.add(rec);
                }

                // An empty PromoGallery array leaves the view with no adapter or click listener.
                if (activity.promoGalleryList.size() > 0) {
                    final String[] imageUrls = new String[activity.promoGalleryList.size()];
                    final String[] names = new String[activity.promoGalleryList.size()];
                    final String[] descriptions = new String[activity.promoGalleryList.size()];

                    for (int i = 0; i < activity.promoGalleryList.size(); i++) {
                        // The URL is the promo gallery base path, then the folder "entertainment_"
                        // plus EntertainmentMainID, then the file name; e.g. main id "7" and
                        // "a.jpg" end in "entertainment_7/a.jpg".
                        imageUrls[i] = "http://tourapp.example/tourapp/img/discover/entertainment/promogallery/entertainment_" + activity.entertainmentMainId + "/" + activity.promoGalleryList.get(i).fileName;
                        names[i] = activity.promoGalleryList.get(i).name;
                        // Empty descriptions are replaced by no_description so that every array
                        // slot holds text.
                        if (activity.promoGalleryList.get(i).description.length() > 0) {
                            descriptions[i] = activity.promoGalleryList.get(i).description;
                        } else {
                            descriptions[i] = activity.getString(R.string.no_description);
                        }
                    }

                    activity.promoGalleryAdapter = new GalleryAdapter2(activity, activity.context, activity.promoGalleryList);
                    activity.promoGalleryView.setAdapter(activity.promoGalleryAdapter);
                    activity.promoGalleryAdapter.notifyDataSetChanged();
                    activity.promoGalleryView.setOnItemClickListener(new PromoGalleryItemClickListener3(this, imageUrls, names, descriptions));
                }
            }
        } catch (Exception e) {
            // A JSON error on any item stops the loop; earlier records stay in the list, but no
            // adapter is set.
            e.printStackTrace();
        }

        // Shown in every case; once it has run, this task has no no-connection outcome of its own,
        // unlike the comments task.
        activity.promoContentLayout.setVisibility(LinearLayout.VISIBLE);
        activity.promoLoadingLayout.setVisibility(RelativeLayout.GONE);
    }

    @Override
    protected void onPostExecute(Object result) {
        showPromoGallery((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.promoGallerySuccess = -1;

        activity.promoNoConnectionLayout.setVisibility(LinearLayout.GONE);
        activity.promoLoadingLayout.setVisibility(RelativeLayout.VISIBLE);
        activity.promoContentLayout.setVisibility(LinearLayout.GONE);
    }
}
