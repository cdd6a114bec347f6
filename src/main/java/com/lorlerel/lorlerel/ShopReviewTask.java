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
 * Posts the user's written review. On success it shows the review in the list and swaps the review
 * form for the done view.
 */
public class ShopReviewTask extends AsyncTask<String, String, String> {

    final DiscoverShopDetailsActivity activity;

    public ShopReviewTask(DiscoverShopDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reset to -1 so a failed request cannot leave a 1 behind from an earlier submission.
        activity.reviewSuccess = -1;
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    protected String submitReview(String... params) {
        String reviewText = params[0];
        String userAccountId = activity.preferences.getString("UserAccountID", "");
        try {
            // Building Parameters
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("shopid", activity.shopId));
            parameters.add(new BasicNameValuePair("useraccountid", userAccountId));
            parameters.add(new BasicNameValuePair("review", reviewText));
            // getting JSON Object
            activity.response = activity.jsonParser.requestWithParams("http://travel-guide.example/api/user_review_shop.php", "POST", parameters);
            activity.reviewSuccess = activity.response.getInt("success");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the submitted text because the server reply supplies only the review date.
        return reviewText;
    }

    @Override
    protected String doInBackground(String... params) {
        return submitReview(params);
    }

    protected void showReviewResult(String reviewText) {
        super.onPostExecute(reviewText);

        try {
            if (activity.reviewSuccess == 1) {
                CommentItem review = new CommentItem();
                review.date = activity.response.getString("ReviewDate");
                // The same stored account id that was sent with the request identifies the user's
                // own entry in the list.
                review.userAccountId = activity.preferences.getString("UserAccountID", "");
                review.text = reviewText;

                // Update the user's existing review, or append it if none exists
                if (activity.commentAdapter.getCount() != 0) {
                    // With an empty list this loop would never run, hence the separate add below.
                    // A new review is appended only after the last item fails to match.
                    for (int i = 0; i < activity.commentAdapter.getCount(); i++) {
                        if (activity.commentAdapter.getItem(i).userAccountId.equals(review.userAccountId)) {
                            // The existing item is edited in place, so the adapter is not told
                            // about it until notifyDataSetChanged below.
                            activity.commentAdapter.getItem(i).text = review.text;
                            activity.commentAdapter.getItem(i).date = review.date;
                            break;
                        } else if (i == activity.commentAdapter.getCount() - 1) {
                            activity.commentAdapter.add(review);
                            break;
                        }
                    }
                } else {
                    activity.commentAdapter.add(review);
                }
                // Needed for the in-place edit above, which the adapter cannot detect on its own.
                activity.commentAdapter.notifyDataSetChanged();

                activity.reviewText.setText(review.text);
                // The format string takes the review date as its only argument.
                activity.reviewDateText.setText(String.format(activity.getString(R.string.you_wrote_date_), review.date));

                activity.reviewFormView.setVisibility(View.GONE);
                activity.reviewDoneView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (activity.reviewSuccess != 1) {
            Toast.makeText(activity, activity.getString(R.string.general_error_message), Toast.LENGTH_LONG).show();
        }

        // dismiss the dialog once done
        if (activity.progressDialog.isShowing()) {
            // Dismissed whether or not the review was accepted.
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        showReviewResult(result);
    }
}
