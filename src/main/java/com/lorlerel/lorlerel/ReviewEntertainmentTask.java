/*
 * Posts the user's review text for an entertainment entry in the background. On success, it
 * updates or appends the user's entry in the comment list and shows it in the reviewed section;
 * otherwise it shows a general error toast. onPreExecute resets reviewSuccess to -1 and shows a
 * non-cancelable progress dialog. submitReview stores the JSON reply and success code on the
 * activity, and showReviewResult reads them on the UI thread.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReviewEntertainmentTask extends AsyncTask<String, Void, String> {
    final DiscoverEntertainmentDetailsActivity activity;

    public ReviewEntertainmentTask(DiscoverEntertainmentDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * strings[0] is the review text and is returned unchanged; any exception is caught and leaves
     * reviewSuccess at -1.
     */
    protected String submitReview(String... strings) {
        String review = strings[0];

        String userId = activity.preferences.getString("UserAccountID", "");

        try {
            // Building the parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("entertainmentid", activity.entertainmentId));
            params.add(new BasicNameValuePair("useraccountid", userId));
            params.add(new BasicNameValuePair("review", review));

            activity.jsonResponse = activity.jsonParser.requestWithParams("http://travel-portal.example/api/user_review_entertainment.php",
                    "POST", params);

            activity.reviewSuccess = activity.jsonResponse.getInt("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return review;
    }

    /**
     * Runs on the UI thread with the review text returned by submitReview.
     */
    protected void showReviewResult(String review) {
        super.onPostExecute(review);
        try {
            // Update the user's existing review in the list, or append it
            if (activity.reviewSuccess == 1) {
                CountryItem item = new CountryItem();
                item.date = activity.jsonResponse.getString("ReviewDate");
                item.userAccountId = activity.preferences.getString("UserAccountID", "");
                item.text = review;

                // The loop never runs on an empty adapter, so that case appends directly in the
                // else branch.
                if (activity.commentAdapter.getCount() != 0) {
                    for (int i = 0; i < activity.commentAdapter.getCount(); i++) {
                        // The first entry with the same userAccountId gets its text and date
                        // replaced; if the last index passes without a match the item is appended,
                        // e.g. with 3 non-matching entries the add happens at i = 2.
                        if (activity.commentAdapter.getItem(i).userAccountId.equals(item.userAccountId)) {
                            activity.commentAdapter.getItem(i).text = item.text;
                            activity.commentAdapter.getItem(i).date = item.date;
                            break;
                        } else {
                            if (i == activity.commentAdapter.getCount() - 1) {
                                activity.commentAdapter.add(item);
                                break;
                            }
                        }
                    }
                } else {
                    activity.commentAdapter.add(item);
                }
                // Needed because the edits above change fields inside an existing item, which the
                // adapter cannot detect on its own.
                activity.commentAdapter.notifyDataSetChanged();

                activity.userReviewText.setText(item.text);
                // The you_wrote_date_ string takes the review date as its format argument.
                activity.userReviewDate.setText(String.format(activity.getString(R.string.you_wrote_date_), item.date));
                activity.reviewInputLayout.setVisibility(View.GONE);
                activity.reviewedLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is dismissed in every outcome because the user cannot cancel it.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // Any code other than 1, including -1 when the request threw, produces the error toast.
        if (activity.reviewSuccess != 1) {
            Toast.makeText(activity, activity.getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(String[] strings) {
        return submitReview(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        showReviewResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Resetting to -1 keeps an earlier success from counting for this request if submitReview
        // throws before setting it.
        activity.reviewSuccess = -1;

        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
