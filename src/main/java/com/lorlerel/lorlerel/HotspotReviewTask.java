/*
 * Submits the user's written review to the server and mirrors it into the screen's review list.
 * The review text passed to execute is posted with the hotspot and user ids. On success the UI
 * step builds a CommentItem carrying the server's review date. It then updates the existing item
 * from the same user, or appends a new one, and switches to the user's own-review view.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HotspotReviewTask extends AsyncTask<String, String, String> {

	final HotspotDetailsActivity activity;

	public HotspotReviewTask(HotspotDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// -1 until the server replies. Any value other than 1 leaves the list and layouts
		// unchanged.
		activity.reviewSuccess = -1;
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		String review = params[0];

		String UserAccountID = activity.preferences.getString("UserAccountID", "");

		try {
			List<NameValuePair> url_params = new ArrayList<>();
			url_params.add(new BasicNameValuePair("hotspotid", activity.hotspotId));
			url_params.add(new BasicNameValuePair("useraccountid", UserAccountID));
			url_params.add(new BasicNameValuePair("review", review));
			String url_submit_review = "http://travelguide.example/api/user_review_hotspot.php";
			activity.json = activity.jsonParser.requestWithParams(url_submit_review, "POST", url_params);
			// If the request or this read throws, reviewSuccess stays -1 and the error is only
			// printed.
			activity.reviewSuccess = activity.json.getInt("success");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return review;
	}

	@Override
	protected void onPostExecute(String review) {
		super.onPostExecute(review);

        try {
			if (activity.reviewSuccess == 1) {
                CommentItem comment = new CommentItem();
                // The date comes from the server response, not from the device clock.
                comment.date = activity.json.getString("ReviewDate");
                // Items are matched on this stored account id, the same value that was sent to the
                // server.
                comment.userAccountId = activity.preferences.getString("UserAccountID", "");
                comment.text = review;

                // Update the user's existing review, or append it if there is none
                if (activity.reviewAdapter.getCount() == 0) {
                    activity.reviewAdapter.add(comment);
                }
                else {
                    // Updates the first item whose user id matches, or appends on the last pass.
                    // E.g. with 3 items and no match, the comment is added at i = 2 and the loop
                    // stops, so the list grows to 4.
                    for (int i = 0; i < activity.reviewAdapter.getCount(); i ++) {
                        if (activity.reviewAdapter.getItem(i).userAccountId.equals(comment.userAccountId))
                        {
                            activity.reviewAdapter.getItem(i).text = comment.text;
                            activity.reviewAdapter.getItem(i).date = comment.date;
                            break;
                        }
                        else {
                            if (i == (activity.reviewAdapter.getCount() - 1)) {
                                activity.reviewAdapter.add(comment);
                                break;
                            }
                        }
                    }
                }
				activity.reviewAdapter.notifyDataSetChanged();
				
				// The own-review view shows the submitted text at once, without a new request to
				// the server.
				activity.tvUserReview.setText(comment.text);
				activity.tvUserReviewDate.setText(String.format(activity.getString(R.string.you_wrote_date_), comment.date));
				
				activity.writeReviewLayout.setVisibility(View.GONE);
		        activity.userReviewLayout.setVisibility(View.VISIBLE);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Also runs on failure, since a failed request or parse error skips only the try block.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

}
