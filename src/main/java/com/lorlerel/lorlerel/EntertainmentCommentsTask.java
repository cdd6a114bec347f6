/*
 * Loads one entertainment's ratings and comments from the server and fills the activity's comment
 * section. onPreExecute resets commentSuccess, shows the loading layout and clears the adapter.
 * doInBackground posts the entertainment and user ids and keeps the parsed response on the
 * activity. onPostExecute then shows either the no-connection layout or the comments, the rating
 * breakdown and the user's own rating and comment, with all state passed through activity fields.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class EntertainmentCommentsTask extends AsyncTask {
    final DiscoverEntertainmentDetailsActivity activity;

    public EntertainmentCommentsTask(DiscoverEntertainmentDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void loadComments(Void... param) {
        // When the preference is missing or empty, the request carries "-1" instead of an empty
        // user id.
        String id = "-1";
        String userAccountId = activity.preferences.getString("UserAccountID", "");
        if (userAccountId.length() != 0) id = userAccountId;
        String url = null;
        try {
            url = "http://tourapp.example/tourapp_api/get_entertainment_ratingcomment.php";

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("entertainmentid", activity.entertainmentId));
            params.add(new BasicNameValuePair("useraccountid", id));

            // Any failure here or while reading success_comment lands in the catch, which nulls
            // jsonResponse; showComments treats that null as no connection.
            activity.jsonResponse = activity.jsonParser.requestWithParams(url, "POST", params);

            activity.commentSuccess = activity.jsonResponse.getInt("success_comment");
            // The comment array is read only when success_comment is 1, and showComments reads it
            // only under the same condition.
            if (activity.commentSuccess == 1) {
                activity.commentArray = activity.jsonResponse.getJSONArray("Comment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.jsonResponse = null;
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadComments((Void[]) params);
    }

    protected void showComments(Void result) {
        super.onPostExecute(result);

        // Null means the request or its parsing failed, so only the no-connection layout is shown
        // and the content layout stays hidden from onPreExecute.
        if (activity.jsonResponse == null) {
            activity.commentNoConnectionLayout.setVisibility(LinearLayout.VISIBLE);
            activity.commentLoadingLayout.setVisibility(RelativeLayout.GONE);
            return;
        }

        activity.commentList = new ArrayList<CountryItem>();

        try {
            // When success_comment is not 1, no items are added, but the rating fields below are
            // still read.
            if (activity.commentSuccess == 1) {
                for (int i = 0; i < activity.commentArray.length(); i++) {
                    JSONObject c = activity.commentArray.getJSONObject(i);

                    CountryItem item = new CountryItem();
                    item.text = c.getString("EntertainmentComment");
                    item.date = c.getString("LastModifiedDate");
                    item.userAccountId = c.getString("UserAccountID");

                    activity.commentAdapter.add(item);
                }

                activity.commentAdapter.notifyDataSetChanged();
            }

            // Rating is parsed as a float for the bar and shown unchanged as text, e.g. "4.5"
            // becomes 4.5f on the bar and "4.5" in ratingText.
            activity.ratingBar.setRating(Float.valueOf(activity.jsonResponse.getString("Rating")));
            activity.ratingText.setText(activity.jsonResponse.getString("Rating"));

            activity.showTotalCount(activity.jsonResponse.getInt("TotalCount"));

            activity.star5Text.setText(activity.jsonResponse.getString("Star5"));
            activity.star4Text.setText(activity.jsonResponse.getString("Star4"));
            activity.star3Text.setText(activity.jsonResponse.getString("Star3"));
            activity.star2Text.setText(activity.jsonResponse.getString("Star2"));
            activity.star1Text.setText(activity.jsonResponse.getString("Star1"));

            // "-1" in UserRating means this user has no rating, so the rate input is shown in
            // place of the user's rating.
            if (activity.jsonResponse.getString("UserRating").equals("-1")) {
                activity.userRatingLayout.setVisibility(LinearLayout.GONE);
                activity.rateLayout.setVisibility(LinearLayout.VISIBLE);
            } else {
                activity.userRatingLayout.setVisibility(LinearLayout.VISIBLE);
                activity.rateLayout.setVisibility(LinearLayout.GONE);

                activity.userRating = activity.jsonResponse.getInt("UserRating");
                activity.showUserRating(activity.userRating);
            }

            // The comment input is shown only when both UserComment and UserCommentDate are "-1";
            // otherwise the user's comment and its date are shown.
            if (activity.jsonResponse.getString("UserComment").equals("-1") &&
                    activity.jsonResponse.getString("UserCommentDate").equals("-1")) {
                activity.userCommentLayout.setVisibility(LinearLayout.GONE);
                activity.commentLayout.setVisibility(LinearLayout.VISIBLE);
            } else {
                activity.userCommentLayout.setVisibility(LinearLayout.VISIBLE);
                activity.commentLayout.setVisibility(LinearLayout.GONE);

                activity.userCommentText.setText(activity.jsonResponse.getString("UserComment"));
                activity.userCommentDateText.setText(String.format(activity.getString(R.string.you_wrote_date_), activity.jsonResponse.getString("UserCommentDate")));
            }
        } catch (Exception e) {
            // An exception skips the remaining fields, but the content layout is still revealed
            // below with whatever was already set.
            e.printStackTrace();
        }

        activity.commentContentLayout.setVisibility(LinearLayout.VISIBLE);
        activity.commentLoadingLayout.setVisibility(RelativeLayout.GONE);
    }

    @Override
    protected void onPostExecute(Object result) {
        showComments((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Reset before each run so commentSuccess reflects only this request.
        activity.commentSuccess = -1;

        activity.commentNoConnectionLayout.setVisibility(LinearLayout.GONE);
        activity.commentLoadingLayout.setVisibility(RelativeLayout.VISIBLE);
        activity.commentContentLayout.setVisibility(LinearLayout.GONE);

        // Cleared before loading so that repeated runs do not stack earlier comments on top of new
        // ones.
        activity.commentAdapter.clear();
    }
}
