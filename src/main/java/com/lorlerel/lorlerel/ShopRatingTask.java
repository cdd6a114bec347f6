package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the user's star rating for the shop and refreshes the rating summary from the server's
 * reply. All state lives in fields of the host activity, so the task reads and writes that
 * activity throughout.
 */
public class ShopRatingTask extends AsyncTask<String, String, String> {

    final DiscoverShopDetailsActivity activity;

    public ShopRatingTask(DiscoverShopDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reset to -1 so a failed request cannot leave a 1 behind and redraw the summary from an
        // older response.
        activity.ratingSuccess = -1;
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    protected String submitRating(String... params) {
        String ratingResult = params[0];
        // With no stored account id an empty string is sent, and the request still goes out.
        String userAccountId = activity.preferences.getString("UserAccountID", "");
        try {
            // Building Parameters
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("shopid", activity.shopId));
            parameters.add(new BasicNameValuePair("useraccountid", userAccountId));
            parameters.add(new BasicNameValuePair("rating", ratingResult));

            // getting JSON Object
            activity.response = activity.jsonParser.requestWithParams("http://travel-guide.example/api/user_rate_shop.php", "POST", parameters);
            // Any exception here, including a missing "success" key, leaves ratingSuccess at the
            // -1 set in onPreExecute.
            activity.ratingSuccess = activity.response.getInt("success");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the submitted value unchanged so onPostExecute can show the user's own stars.
        return ratingResult;
    }

    @Override
    protected String doInBackground(String... params) {
        return submitRating(params);
    }

    protected void showRatingResult(String ratingResult) {
        super.onPostExecute(ratingResult);
        // params[0] must parse as a float, and it is rounded to whole stars, e.g. "3.5" gives 4
        // and "2.4" gives 2.
        activity.userRating = Math.round(Float.parseFloat(ratingResult));

        try {
            // Only a success code of 1 redraws the summary. The progress views and the dialog
            // below are reset whatever the result.
            if (activity.ratingSuccess == 1) {
                activity.ratingBar.setRating(Float.valueOf(activity.response.getString("Rating")));
                activity.ratingText.setText(activity.response.getString("Rating"));
                activity.setTotalCount(activity.response.getInt("TotalCount"));
                activity.star5Text.setText(activity.response.getString("Star5"));
                activity.star4Text.setText(activity.response.getString("Star4"));
                activity.star3Text.setText(activity.response.getString("Star3"));
                activity.star2Text.setText(activity.response.getString("Star2"));
                activity.star1Text.setText(activity.response.getString("Star1"));
                // The user's stars come from the rounded submitted value, not from the server's
                // average "Rating".
                activity.showUserRating(activity.userRating);
            } else {
                Toast.makeText(activity, activity.getString(R.string.general_error_message), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.ratingProgress.setVisibility(View.GONE);
        activity.ratingContent.setVisibility(View.VISIBLE);

        // dismiss the dialog once done
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        showRatingResult(result);
    }
}
