/*
 * Posts the user's review text. On success it updates or adds the user's entry in the comment list
 * and shows it as the user's own review. The text is returned unchanged from doInBackground so
 * onPostExecute can display it, and only the review date comes from the response. Any outcome
 * other than success shows a general error toast, and the progress dialog is dismissed either way.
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

public class ReviewSubmitTask extends AsyncTask<String, Void, String> {

    final DiscoverAccommodationDetailsActivity activity;

    public ReviewSubmitTask(DiscoverAccommodationDetailsActivity activity) {

        this.activity = activity;

    }

    @Override
    protected String doInBackground(String... review) {

        String reviewText = review[0];
        String userAccountID = activity.preferences.getString("UserAccountID", "");

        try {

            List<NameValuePair> paramsData = new ArrayList<NameValuePair>();

            paramsData.add(new BasicNameValuePair("accommodationid", activity.accommodationId));
            paramsData.add(new BasicNameValuePair("useraccountid", userAccountID));
            paramsData.add(new BasicNameValuePair("review", reviewText));

            activity.jsonResponse = activity.jsonParser.requestWithParams("http://travelportal.example/portal_api/user_review_accommodation.php", "POST", paramsData);

            // reviewSuccess stays at the -1 set in onPreExecute when the request or parse throws,
            // and that -1 later triggers the error toast.
            activity.reviewSuccess = activity.jsonResponse.getInt("success");

        } catch (Exception e) {e.printStackTrace();}

        return reviewText;

    }

    @Override
    protected void onPreExecute() {super.onPreExecute(); activity.reviewSuccess = -1; activity.progressDialog = new ProgressDialog(activity.context); activity.progressDialog.setMessage(activity.getString(R.string.please_wait_)); activity.progressDialog.setCancelable(false); activity.progressDialog.show();}

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);

        try {

            if (activity.reviewSuccess == 1) {

                CommentItem comtItem = new CommentItem();

                // A missing ReviewDate throws into the catch before any change to the list or the
                // layout.
                comtItem.date = activity.jsonResponse.getString("ReviewDate");
                // The account ID is read from preferences again so it matches the ID used to find
                // the user's existing entry.
                comtItem.userAccountId = activity.preferences.getString("UserAccountID", "");
                comtItem.text = result;

                // Update the user's existing review in the list, or append it if there is none
                if (activity.commentAdapter.getCount() != 0) {

                    // A linear scan for an item with the same account ID. A match gets the new
                    // text and date in place, and reaching the last index without a match appends
                    // the new item. With three items and the user at index 1, index 1 is edited
                    // and the loop stops; with no match, the check at index 2 adds the item.
                    for (int i = 0; i < activity.commentAdapter.getCount(); i++) {

                        if (activity.commentAdapter.getItem(i).userAccountId.equals(comtItem.userAccountId)) {

                            activity.commentAdapter.getItem(i).text = comtItem.text;
                            activity.commentAdapter.getItem(i).date = comtItem.date;

                            break;

                        }

                        if (i == activity.commentAdapter.getCount() - 1) {activity.commentAdapter.add(comtItem); break;}

                    }

                }

                else {activity.commentAdapter.add(comtItem);}

                // Items may have been edited in place without going through the adapter, so it has
                // to be told to redraw.
                activity.commentAdapter.notifyDataSetChanged();
                activity.tvUserReview.setText(comtItem.text);
                activity.tvUserReviewDate.setText(String.format(activity.getString(R.string.you_wrote_date_), comtItem.date));
                activity.layoutWriteReview.setVisibility(View.GONE); activity.layoutUserReview.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {e.printStackTrace();}

        // This check is outside the try, so any status other than 1, including the -1 default,
        // shows the toast.
        if (activity.reviewSuccess != 1) {Toast.makeText(activity.context, activity.getString(R.string.general_error_message), Toast.LENGTH_LONG).show();}

        if (activity.progressDialog.isShowing()) {activity.progressDialog.dismiss();}

    }

}
