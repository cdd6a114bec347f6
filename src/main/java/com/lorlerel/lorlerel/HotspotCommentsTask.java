/*
 * Fetches the hotspot's ratings and comments from the server in the background and fills the
 * details screen with them. onPreExecute resets the result code, shows the spinner and empties the
 * review list. The background step posts the hotspot id and user id, then stores the parsed JSON
 * and the comment array on the activity. The UI step reads those shared fields to add the
 * comments, show the rating totals, and choose between the user's own rating and review or the
 * prompts to add them. A null json marks a failed request and brings up the no-internet view.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HotspotCommentsTask extends
		AsyncTask<Void, Void, Void> {

	final HotspotDetailsActivity activity;

	public HotspotCommentsTask(HotspotDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// -1 means there is no result yet. The background step overwrites it with the server's
		// success_comment value.
		activity.commentSuccess = -1;
		activity.noInternetLayout.setVisibility(View.GONE);
		activity.commentsProgress.setVisibility(View.VISIBLE);
		activity.reviewsLayout.setVisibility(View.GONE);
		activity.reviewAdapter.clear();
	}

	protected Void loadComments(Void... args) {
		String UserAccountID = activity.preferences.getString("UserAccountID", "");
		// "-1" stands for a user who is not logged in
		if (UserAccountID.length() == 0) {
			UserAccountID = "-1";
		}

		try {
			List<NameValuePair> params = new ArrayList<>();
			params.add(new BasicNameValuePair("hotspotid", activity.hotspotId));
			params.add(new BasicNameValuePair("useraccountid", UserAccountID));
			String url_comment = "http://travelguide.example/api/get_hotspot_ratingcomment.php";
			activity.json = activity.jsonParser.requestWithParams(url_comment,
					"POST", params);
			// A missing or non-numeric key throws here and goes to the catch, which nulls json so
			// that the UI step takes the no-internet path.
			activity.commentSuccess = activity.json.getInt("success_comment");
			if (activity.commentSuccess == 1) {
				activity.commentArray = activity.json.getJSONArray("Comment");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.json = null;
		}
		
		return null;
	}

	protected void applyComments(Void result) {
		super.onPostExecute(result);

		activity.comments = new ArrayList<>();
		// On the failure path the reviews section stays hidden, as onPreExecute left it.
		if (activity.json == null) {
			activity.commentsProgress.setVisibility(View.GONE);
			activity.noInternetLayout.setVisibility(View.VISIBLE);
			return;
		}
		try {
			if (activity.commentSuccess == 1) {
				// commentArray is assigned only when commentSuccess is 1, so inside this branch it
				// comes from this same response.
				for (int i = 0; i < activity.commentArray.length(); i++) {
					JSONObject jsonobject = activity.commentArray
							.getJSONObject(i);
					CommentItem comment = new CommentItem();
					comment.text = jsonobject.getString("HotspotComment");
					comment.date = jsonobject.getString("LastModifiedDate");
					comment.userAccountId = jsonobject.getString("UserAccountID");
					activity.reviewAdapter.add(comment);
				}
				activity.reviewAdapter.notifyDataSetChanged();
			}

			// Rating arrives as a string and is parsed, e.g. "4.5" gives four and a half stars.
			// Any missing key throws and skips the rest of this block.
			activity.ratingBar.setRating(Float.valueOf(activity.json.getString("Rating")));
			activity.tvRating.setText(activity.json.getString("Rating"));
			activity.showTotalCount(activity.json.getInt("TotalCount"));
			activity.tvStar5.setText(activity.json.getString("Star5"));
			activity.tvStar4.setText(activity.json.getString("Star4"));
			activity.tvStar3.setText(activity.json.getString("Star3"));
			activity.tvStar2.setText(activity.json.getString("Star2"));
			activity.tvStar1.setText(activity.json.getString("Star1"));

			// The server sends "-1" when this user has not rated, so the rate prompt is shown
			// instead of the user's own rating.
			if (activity.json.getString("UserRating").equals("-1")) {
				activity.userRatingLayout.setVisibility(View.GONE);
				activity.rateLayout.setVisibility(View.VISIBLE);
			}
			else {
				activity.userRatingLayout.setVisibility(View.VISIBLE);
				activity.rateLayout.setVisibility(View.GONE);
				activity.userRating = activity.json.getInt("UserRating");
				activity.showUserRating(activity.userRating);
			}

			// The user counts as having no review only when both the comment and its date are
			// "-1". Otherwise their text and date fill the own-review view.
			if (activity.json.getString("UserComment").equals("-1") &&
					activity.json.getString("UserCommentDate").equals("-1"))
			{
				activity.userReviewLayout.setVisibility(View.GONE);
				activity.writeReviewLayout.setVisibility(View.VISIBLE);
			}
			else {
				activity.userReviewLayout.setVisibility(View.VISIBLE);
				activity.writeReviewLayout.setVisibility(View.GONE);
				activity.tvUserReview.setText(activity.json.getString("UserComment"));
				activity.tvUserReviewDate.setText(String.format(activity.getString(R.string.you_wrote_date_), activity.json.getString("UserCommentDate")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
        // These lines run whether or not parsing succeeded, so a partial response still reveals
        // the section and hides the spinner.
        activity.reviewsLayout.setVisibility(View.VISIBLE);
		activity.commentsProgress.setVisibility(View.GONE);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyComments(result);
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		return loadComments(arg0);
	}

}
