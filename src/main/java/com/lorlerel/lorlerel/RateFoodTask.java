/*
 * Sends the user's chosen rating to the server and refreshes the rating summary from the reply.
 * The rating string passed to execute goes unchanged through doInBackground into onPostExecute.
 * ratingResult and response are shared through the activity, and a progress dialog covers the
 * whole exchange.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RateFoodTask extends AsyncTask<String, Void, String> {

	final DiscoverFoodDetailsActivity activity;
	
	public RateFoodTask(DiscoverFoodDetailsActivity activityThis) {
		this.activity = activityThis;
	}
	
	@Override
    protected void onPreExecute() {
		
        super.onPreExecute();
        // Reset to -1 so only a reply whose "success" is 1 from this request updates the summary.
        activity.ratingResult = -1;
        
        //show progress dialog
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
       
    }
	
	@Override
	protected String doInBackground(String... params) {
	    
		String selectedRating = params[0];
		
		//send user rating to server to update database
		String userAccountId = activity.preferences.getString("UserAccountID", "");
	    try {
		    List<NameValuePair> loopsParams = new ArrayList<NameValuePair>();
		    loopsParams.add(new BasicNameValuePair("foodid", activity.foodId));
		    loopsParams.add(new BasicNameValuePair("useraccountid", userAccountId));
		    loopsParams.add(new BasicNameValuePair("rating", selectedRating));    
		    activity.response = activity.jsonParser.requestWithParams("http://portal.example/api/user_rate_food.php", "POST", loopsParams);
		    // A failed request or a missing "success" key leaves ratingResult at -1, which skips
		    // the summary update below.
		    activity.ratingResult = activity.response.getInt("success");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
		return selectedRating;
	}
	
	@Override
    protected void onPostExecute(String selectedRating) {
		
	    super.onPostExecute(selectedRating);
	    
	    //set user rating accordingly
	    activity.userRating = Math.round(Float.parseFloat(selectedRating));
	    
	    //update total rating & comments count here
	    try {
		    if (activity.ratingResult == 1) {
			    // The same fields that the initial ratings load fills are refreshed here from this
			    // reply.
			    activity.ratingBar.setRating(Float.valueOf(activity.response.getString("Rating")));
			    activity.ratingText.setText(activity.response.getString("Rating"));
			    activity.showTotalCount(activity.response.getInt("TotalCount"));
			    activity.star5Text.setText((activity.response.getString("Star5")));
			    activity.star4Text.setText((activity.response.getString("Star4")));
			    activity.star3Text.setText((activity.response.getString("Star3")));
			    activity.star2Text.setText((activity.response.getString("Star2")));
			    activity.star1Text.setText((activity.response.getString("Star1")));
			    activity.showUserRating(activity.userRating);
		    }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
		// Checked again outside the try, so the "You rated" area swaps in even if reading the
		// reply threw.
		if (activity.ratingResult == 1) {
			//hide rate hint bar
			activity.rateHintView.setVisibility(View.GONE);
			//show "You rated" area
			activity.userRatingView.setVisibility(View.VISIBLE);
		}
		
		//hide progress dialog
		if (activity.progressDialog.isShowing()) {
			// Dismissed whether or not the rating was accepted, so the non-cancelable dialog does
			// not stay on screen.
			activity.progressDialog.dismiss();
		}
		
    }

}
