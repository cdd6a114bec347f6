/*
 * Posts the user's star rating for the accommodation. On success it refreshes the rating summary
 * and swaps the rate-now prompt for the user's rating. The rating string passes through
 * doInBackground unchanged as the result, while the response and the success flag travel through
 * activity fields. A blocking progress dialog covers the request, stored in the same activity
 * field the other tasks use.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RatingSubmitTask extends AsyncTask<String, Void, String> {

    final DiscoverAccommodationDetailsActivity activity;

    public RatingSubmitTask(DiscoverAccommodationDetailsActivity activity) {

        this.activity = activity;

    }

    @Override
    protected String doInBackground(String... rating) {

        // Only the first argument is used. It has to be a number string because onPostExecute
        // parses it; for example, '3.6' rounds to 4.
        String ratingValue = rating[0];
        String userAccountID = activity.preferences.getString("UserAccountID", "");

        try {

            List<NameValuePair> paramsData = new ArrayList<NameValuePair>();

            paramsData.add(new BasicNameValuePair("accommodationid", activity.accommodationId));
            paramsData.add(new BasicNameValuePair("useraccountid", userAccountID));
            paramsData.add(new BasicNameValuePair("rating", ratingValue));

            activity.jsonResponse = activity.jsonParser.requestWithParams("http://travelportal.example/portal_api/user_rate_accommodation.php", "POST", paramsData);

            // ratingSuccess stays at the -1 set in onPreExecute when the request or the read of
            // 'success' throws.
            activity.ratingSuccess = activity.jsonResponse.getInt("success");

        } catch (Exception e) {e.printStackTrace();}

        return ratingValue;

    }

    @Override
    protected void onPreExecute() {super.onPreExecute(); activity.ratingSuccess = -1; activity.progressDialog = new ProgressDialog(activity.context); activity.progressDialog.setMessage(activity.getString(R.string.please_wait_)); activity.progressDialog.setCancelable(false); activity.progressDialog.show();}

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);

        // userRating is updated from the submitted value before success is checked, so it changes
        // even when the request did not succeed.
        activity.userRating = Math.round(Float.parseFloat(result));

        try {

            if (activity.ratingSuccess == 1) {

                activity.ratingBar.setRating(Float.valueOf(activity.jsonResponse.getString("Rating")));
                activity.tvRating.setText(activity.jsonResponse.getString("Rating"));
                activity.showTotalCount(activity.jsonResponse.getInt("TotalCount"));
                activity.tvStar5Count.setText(activity.jsonResponse.getString("Star5"));
                activity.tvStar4Count.setText(activity.jsonResponse.getString("Star4"));
                activity.tvStar3Count.setText(activity.jsonResponse.getString("Star3"));
                activity.tvStar2Count.setText(activity.jsonResponse.getString("Star2"));
                activity.tvStar1Count.setText(activity.jsonResponse.getString("Star1"));
                activity.showUserRating(activity.userRating);

            }

        } catch (Exception e) {e.printStackTrace();}

        // The prompt swap sits outside the try, so it still happens on success even if a summary
        // field fails to parse.
        if (activity.ratingSuccess == 1) {activity.layoutRateNow.setVisibility(View.GONE); activity.layoutUserRating.setVisibility(View.VISIBLE);}

        // The isShowing check skips a dialog that is already gone.
        if (activity.progressDialog.isShowing()) {activity.progressDialog.dismiss();}

    }

}
