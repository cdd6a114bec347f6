/*
 * Fetches the rating summary, the comment list, and the current user's own rating and review for
 * one accommodation, then fills the reviews section. doInBackground only stores the parsed
 * response and flags on the activity (jsonResponse, commentSuccess, commentArray), and
 * onPostExecute reads them back on the UI thread. commentSuccess acts as a status: -1 means
 * failure, 1 means comments came back, and any other value means the summary is still read but no
 * comments are added. A spinner takes the place of the reviews layout while the request runs.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RatingCommentLoadTask extends AsyncTask<Void, Void, Void> {

    final DiscoverAccommodationDetailsActivity activity;

    public RatingCommentLoadTask(DiscoverAccommodationDetailsActivity activity) {

        this.activity = activity;

    }

    @Override
    protected Void doInBackground(Void... params) {

        String userAccountID = activity.preferences.getString("UserAccountID", "");

        // An empty stored account ID is sent as -1 rather than as an empty value.
        if (userAccountID.length() == 0) {userAccountID = "-1";}

        try {

            List<NameValuePair> paramsData = new ArrayList<NameValuePair>();

            paramsData.add(new BasicNameValuePair("accommodationid", activity.accommodationId));
            paramsData.add(new BasicNameValuePair("useraccountid", userAccountID));

            activity.jsonResponse = activity.jsonParser.requestWithParams("http://travelportal.example/portal_api/get_accommodation_ratingcomment.php", "POST", paramsData);

            // If the request throws or success_comment is missing, the catch sets commentSuccess
            // to -1. commentArray is read only when the status is 1.
            activity.commentSuccess = activity.jsonResponse.getInt("success_comment");

            if (activity.commentSuccess == 1) {activity.commentArray = activity.jsonResponse.getJSONArray("Comment");}

        } catch (Exception e) {e.printStackTrace(); activity.commentSuccess = -1;}

        return null;

    }

    /**
     * Resets the status to -1 before the request, so a value left from an earlier run can't pass
     * as success. It also clears the adapter so a reload doesn't duplicate comments, and shows the
     * spinner in place of the reviews.
     */
    @Override
    protected void onPreExecute() {super.onPreExecute(); activity.commentSuccess = -1; activity.tvReviewNoConnection.setVisibility(View.GONE); activity.pbReviews.setVisibility(View.VISIBLE); activity.layoutReviews.setVisibility(View.GONE); activity.commentAdapter.clear();}

    @Override
    protected void onPostExecute(Void result) {

        super.onPostExecute(result);

        // commentList is replaced by a new empty list. The comments below go into commentAdapter,
        // not into this list.
        activity.commentList = new ArrayList<>();

        // On failure the no-connection text is shown and the method returns early, leaving the
        // reviews layout hidden.
        if (activity.commentSuccess == -1) {activity.tvReviewNoConnection.setVisibility(View.VISIBLE); activity.pbReviews.setVisibility(View.GONE); return;}

        try {

            if (activity.commentSuccess == 1) {

                // Each array entry becomes a CommentItem added to the adapter. A missing key
                // throws into the catch, which skips the remaining entries and all the summary
                // fields below.
                for (int i = 0; i < activity.commentArray.length(); i++) {

                    JSONObject commentObject = activity.commentArray.getJSONObject(i);

                    CommentItem comment = new CommentItem();

                    comment.text = commentObject.getString("AccommodationComment");
                    comment.date = commentObject.getString("LastModifiedDate");
                    comment.userAccountId = commentObject.getString("UserAccountID");

                    activity.commentAdapter.add(comment);

                }

                activity.commentAdapter.notifyDataSetChanged();

            }

            // Summary fields are read even when there are no comments. Rating is parsed from its
            // string form for the bar and shown unchanged in the text.
            activity.ratingBar.setRating(Float.valueOf(activity.jsonResponse.getString("Rating")));
            activity.tvRating.setText(activity.jsonResponse.getString("Rating"));
            activity.showTotalCount(activity.jsonResponse.getInt("TotalCount"));
            activity.tvStar5Count.setText(activity.jsonResponse.getString("Star5"));
            activity.tvStar4Count.setText(activity.jsonResponse.getString("Star4"));
            activity.tvStar3Count.setText(activity.jsonResponse.getString("Star3"));
            activity.tvStar2Count.setText(activity.jsonResponse.getString("Star2"));
            activity.tvStar1Count.setText(activity.jsonResponse.getString("Star1"));

            // The string '-1' marks that this user has not rated, which shows the rate-now prompt.
            // Otherwise the rating is stored in userRating and displayed.
            if (activity.jsonResponse.getString("UserRating").equals("-1")) {

                activity.layoutUserRating.setVisibility(View.GONE);
                activity.layoutRateNow.setVisibility(View.VISIBLE);

            }

            else {

                activity.layoutUserRating.setVisibility(View.VISIBLE);
                activity.layoutRateNow.setVisibility(View.GONE);
                activity.userRating = activity.jsonResponse.getInt("UserRating");
                activity.showUserRating(activity.userRating);

            }

            // A review counts as absent only when both the text and the date are '-1'. In that
            // case the write-review prompt replaces the user's own review.
            if (activity.jsonResponse.getString("UserComment").equals("-1") && activity.jsonResponse.getString("UserCommentDate").equals("-1")) {

                activity.layoutUserReview.setVisibility(View.GONE);
                activity.layoutWriteReview.setVisibility(View.VISIBLE);

            }

            else {

                activity.layoutUserReview.setVisibility(View.VISIBLE);
                activity.layoutWriteReview.setVisibility(View.GONE);
                activity.tvUserReview.setText(activity.jsonResponse.getString("UserComment"));
                activity.tvUserReviewDate.setText(String.format(activity.getString(R.string.you_wrote_date_), activity.jsonResponse.getString("UserCommentDate")));

            }

        } catch (Exception e) {e.printStackTrace();}

        // This also runs after a parse error, so the reviews layout appears with whatever was
        // filled before the failure.
        activity.layoutReviews.setVisibility(View.VISIBLE); activity.pbReviews.setVisibility(View.GONE);

    }

}
