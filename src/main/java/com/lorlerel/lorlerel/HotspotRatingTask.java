/*
 * Sends the user's star rating for the hotspot to the server and refreshes the rating summary. The
 * rating string passed to execute is posted along with the hotspot and user ids. The response goes
 * into activity.json and its success flag into rateSuccess, which onPostExecute checks before it
 * reads the new average, counts and star breakdown.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HotspotRatingTask extends AsyncTask<String, String, String> {

	final HotspotDetailsActivity activity;

	public HotspotRatingTask(HotspotDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Reset so that a failed request leaves -1, and the UI step then changes nothing except
		// the dialog.
		activity.rateSuccess = -1;
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
        String rating = params[0];
        
		// The id is sent as read, which may be an empty string when none is stored.
		String UserAccountID = activity.preferences.getString("UserAccountID", "");

		try {
			List<NameValuePair> url_params = new ArrayList<>();
			url_params.add(new BasicNameValuePair("hotspotid", activity.hotspotId));
			url_params.add(new BasicNameValuePair("useraccountid", UserAccountID));
            url_params.add(new BasicNameValuePair("rating", rating));
			String url_rate_hotspot = "http://travelguide.example/api/user_rate_hotspot.php";
			activity.json = activity.jsonParser.requestWithParams(url_rate_hotspot,
					"POST", url_params);
			// If the request or this read throws, rateSuccess stays -1 and the catch only prints
			// the error.
			activity.rateSuccess = activity.json.getInt("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The submitted rating is returned unchanged so onPostExecute can store it as the user's
		// rating.
		return rating;
	}

	@Override
	protected void onPostExecute(String rating) {
		super.onPostExecute(rating);
        // This is set from the submitted value even when the request failed, e.g. "3.5" rounds to
        // 4 and "2.4" to 2.
        activity.userRating = Math.round(Float.parseFloat(rating));
        try {
			if (activity.rateSuccess == 1) {
				activity.ratingBar.setRating(Float.valueOf(activity.json.getString("Rating")));
				activity.tvRating.setText(activity.json.getString("Rating"));
				activity.showTotalCount(activity.json.getInt("TotalCount"));
				activity.tvStar5.setText(activity.json.getString("Star5"));
				activity.tvStar4.setText(activity.json.getString("Star4"));
				activity.tvStar3.setText(activity.json.getString("Star3"));
				activity.tvStar2.setText(activity.json.getString("Star2"));
				activity.tvStar1.setText(activity.json.getString("Star1"));

				activity.showUserRating(activity.userRating);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

        // The layouts swap only on success. This sits outside the try, so a parse error above
        // still shows the user-rating view.
        if (activity.rateSuccess == 1) {
            activity.rateLayout.setVisibility(View.GONE);
            activity.userRatingLayout.setVisibility(View.VISIBLE);
        }

		// Dismissed on every path, success or failure.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

}
