/*
 * Fetches the food's ratings and comments from the server and fills the ratings section.
 * onPreExecute resets commentResult, shows the loading view and clears the comment adapter.
 * doInBackground posts the food id and account id, then stores the JSON reply and comment array on
 * the activity, and onPostExecute reads them back on the UI thread. A null response, set when the
 * request fails, switches the screen to the error view instead.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoadFoodRatingTask extends AsyncTask<Void, Void, Void> {

	final DiscoverFoodDetailsActivity activity;
	
	public LoadFoodRatingTask(DiscoverFoodDetailsActivity activityThis) {
		this.activity = activityThis;
	}
	
	@Override
    protected void onPreExecute() {
		
        super.onPreExecute();
        // Reset to -1 so the comment array is read only after this run sets the result to 1.
        activity.commentResult = -1;

		activity.errorView.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.ratingsContent.setVisibility(View.GONE);
		// Clearing before the reload keeps a refresh from appending duplicates of comments already
		// in the list.
		activity.commentAdapter.clear();
		
    }
	
	@Override
	protected Void doInBackground(Void... params) {
	    
		//load food rating & comments from server
    	String userAccountId = activity.preferences.getString("UserAccountID", "");
    	// The preference defaults to an empty string, so a missing account id has length 0 and
    	// "-1" is sent in its place.
    	if (userAccountId.length() == 0) {
    		userAccountId = "-1";
    	}
    	
	    try {
		    List<NameValuePair> loopsParams = new ArrayList<NameValuePair>();
		    loopsParams.add(new BasicNameValuePair("foodid", activity.foodId));
		    loopsParams.add(new BasicNameValuePair("useraccountid", userAccountId));    
		    activity.response = activity.jsonParser.requestWithParams("http://portal.example/api/get_food_ratingcomment.php", "POST", loopsParams);
		    // A reply without "success_comment" throws here and lands in the catch, which nulls
		    // response and so leads to the error view.
		    activity.commentResult = activity.response.getInt("success_comment");
		    if (activity.commentResult == 1) {
		    	activity.comments = activity.response.getJSONArray("Comment");
		    }
	    } catch (Exception e) {
	        e.printStackTrace();
	        // A null response is the failure signal that onPostExecute checks first.
	        activity.response = null;
	    }
	    
	    return null;
	}
	
	@Override
    protected void onPostExecute(Void result) {
		
	    super.onPostExecute(result);
	    
	    // Returns before ratingsContent is touched, so the ratings area stays hidden as
	    // onPreExecute left it.
	    if (activity.response == null) {
	    	//show error view, hide loading icon
	    	activity.errorView.setVisibility(View.VISIBLE);
	    	activity.loadingView.setVisibility(View.GONE);
	    	return;
	    }
	    
	    //initialize comment list
        activity.commentList = new ArrayList<CountryItem>();
        
        //update UI with rating & comments data
	    try {
		    if (activity.commentResult == 1) {
		    	// Each record must hold FoodComment, LastModifiedDate and UserAccountID. A missing
		    	// key throws, and the catch then skips the rest of the update, including the
		    	// totals below.
		    	for (int i = 0; i < activity.comments.length(); i++) {
		    		JSONObject record = activity.comments.getJSONObject(i);
		    		CountryItem comment = new CountryItem();
		    		//put comment
		    		comment.text = record.getString("FoodComment");
		    		//put comment date time
		    		comment.date = record.getString("LastModifiedDate");
		    		//put comment user account id
		    		comment.userAccountId = record.getString("UserAccountID");
		    		activity.commentAdapter.add(comment);
		    	}
		    	activity.commentAdapter.notifyDataSetChanged();
		    }
		    //update total rating & comments count			    
		    activity.ratingBar.setRating(Float.valueOf(activity.response.getString("Rating")));
		    activity.ratingText.setText(activity.response.getString("Rating"));
		    activity.showTotalCount(activity.response.getInt("TotalCount"));
		    activity.star5Text.setText((activity.response.getString("Star5")));
		    activity.star4Text.setText((activity.response.getString("Star4")));
		    activity.star3Text.setText((activity.response.getString("Star3")));
		    activity.star2Text.setText((activity.response.getString("Star2")));
		    activity.star1Text.setText((activity.response.getString("Star1")));
		    //show/hide & update logged in user rating
		    if (activity.response.getString("UserRating").equals("-1")) {
		    	//hide "You Rated" area, show rate hint bar
		    	activity.userRatingView.setVisibility(View.GONE);
		    	activity.rateHintView.setVisibility(View.VISIBLE);
		    } else {
		    	//show "You Rated" area, hide rate hint bar
		    	activity.userRatingView.setVisibility(View.VISIBLE);
		    	activity.rateHintView.setVisibility(View.GONE);
		    	// Any value other than "-1" must parse as an int for showUserRating; otherwise the
		    	// exception skips the user-comment update below.
		    	activity.userRating = activity.response.getInt("UserRating");
		    	activity.showUserRating(activity.userRating);
		    }
		    //show/hide & update logged in user comment
		    if (activity.response.getString("UserComment").equals("-1") && 
		    	activity.response.getString("UserCommentDate").equals("-1") 
		    ) {
		    	//hide "Your Comment" area, show comment hint bar
		    	activity.userCommentView.setVisibility(View.GONE);
		    	// Reached only when both UserComment and UserCommentDate are "-1"; if either holds
		    	// another value, the else branch shows the user's comment instead.
		    	activity.commentHintView.setVisibility(View.VISIBLE);
		    } else {
		    	//show "Your Comment" area, hide comment hint bar
		    	activity.userCommentView.setVisibility(View.VISIBLE);
		    	activity.commentHintView.setVisibility(View.GONE);
		    	activity.userCommentText.setText(activity.response.getString("UserComment"));
		    	// The server's comment date fills the placeholder in the you_wrote_date_ format
		    	// string.
		    	String youWroteAddDate = String.format(activity.getString(R.string.you_wrote_date_), activity.response.getString("UserCommentDate"));
		    	activity.userCommentDateText.setText(youWroteAddDate);
		    }
	    } catch (Exception e) {
	        // Parse failures are only printed, and the section is still revealed below with
	        // whatever fields were set before the failure.
	        e.printStackTrace();
	    }

	    //show ratings & comments content
		activity.ratingsContent.setVisibility(View.VISIBLE);
		
	    //hide loading icon
		activity.loadingView.setVisibility(View.GONE);
		
    }

}
