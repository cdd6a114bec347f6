/*
 * Sends the user's star rating for an entertainment entry to the portal API in the background,
 * then updates the rating summary on the details screen. onPreExecute resets rateSuccess to -1 and
 * shows a non-cancelable progress dialog. submitRating posts the entertainment id, user account id
 * and rating, then stores the JSON reply and its success code on the activity. showRatingResult
 * reads those values on the UI thread. The activity fields jsonResponse, rateSuccess, userRating
 * and progressDialog carry the state between these steps.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RateEntertainmentTask extends AsyncTask<String, Void, String> {
    final DiscoverEntertainmentDetailsActivity activity;

    public RateEntertainmentTask(DiscoverEntertainmentDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * strings[0] is the rating as text and is returned unchanged for showRatingResult. Any
     * exception, such as a network failure or a missing "success" key, is caught here and leaves
     * rateSuccess at -1.
     */
    protected String submitRating(String... strings) {
        String ratingNo = strings[0];

        // When no account ID is stored, an empty string is sent as the user id.
        String userId = activity.preferences.getString("UserAccountID", "");

        try {
            // Building the parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("entertainmentid", activity.entertainmentId));
            params.add(new BasicNameValuePair("useraccountid", userId));
            params.add(new BasicNameValuePair("rating", ratingNo));

            activity.jsonResponse = activity.jsonParser.requestWithParams("http://travel-portal.example/api/user_rate_entertainment.php",
                    "POST", params);

            activity.rateSuccess = activity.jsonResponse.getInt("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ratingNo;
    }

    /**
     * Runs on the UI thread after submitRating, with the rating string that submitRating returned.
     */
    protected void showRatingResult(String ratingNo) {
        super.onPostExecute(ratingNo);
        // Math.round of a float gives an int, e.g. "3.5" becomes 4 and "4.0" becomes 4; userRating
        // is updated even when the submission failed.
        activity.userRating = Math.round(Float.parseFloat(ratingNo));
        try {
            // Only code 1 counts as success; the -1 from onPreExecute or any other code leaves the
            // summary untouched.
            if (activity.rateSuccess == 1) {
                // After rating, update the rating summary from the server response
                activity.ratingBar.setRating(Float.valueOf(activity.jsonResponse.getString("Rating")));
                activity.ratingText.setText(activity.jsonResponse.getString("Rating"));
                activity.showTotalCount(activity.jsonResponse.getInt("TotalCount"));
                activity.txtStar5.setText(activity.jsonResponse.getString("Star5"));
                activity.txtStar4.setText(activity.jsonResponse.getString("Star4"));
                activity.txtStar3.setText(activity.jsonResponse.getString("Star3"));
                activity.txtStar2.setText(activity.jsonResponse.getString("Star2"));
                activity.txtStar1.setText(activity.jsonResponse.getString("Star1"));

                // Show the rating the user has just submitted
               activity.showUserRating(activity.userRating);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout swap sits outside the try, so it still happens on success even if a summary
        // key was missing.
        if (activity.rateSuccess == 1) {
            activity.ratingInputLayout.setVisibility(View.GONE);
            activity.ratedLayout.setVisibility(View.VISIBLE);
        }

        // The dialog is dismissed in every outcome because the user cannot cancel it.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected String doInBackground(String[] strings) {
        return submitRating(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        showRatingResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resetting to -1 keeps an earlier success from counting for this request if submitRating
        // throws before setting it.
        activity.rateSuccess = -1;

        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
