/*
 * Posts the user's review text to the server and, on success, writes it into the comment list and
 * the user's own comment area. The entered text travels from execute through doInBackground to
 * onPostExecute. reviewResult and response are shared through the activity. An entry whose account
 * id matches is edited in place; otherwise the review is appended.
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

public class SubmitReviewTask extends AsyncTask<String, Void, String> {

	final DiscoverFoodDetailsActivity activity;
	
	public SubmitReviewTask(DiscoverFoodDetailsActivity activityThis) {
		this.activity = activityThis;
	}
	
	@Override
    protected void onPreExecute() {
		
        super.onPreExecute();
        // Reset to -1 so a failed request leads to the error toast rather than reusing an earlier
        // success.
        activity.reviewResult = -1;
        
        //show progress dialog
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
       
    }
	
	@Override
	protected String doInBackground(String... params) {
	    
		String enteredReview = params[0];
		
		//send user review to server to update database
		String userAccountId = activity.preferences.getString("UserAccountID", "");
	    try {
		    List<NameValuePair> loopsParams = new ArrayList<NameValuePair>();
		    loopsParams.add(new BasicNameValuePair("foodid", activity.foodId));
		    loopsParams.add(new BasicNameValuePair("useraccountid", userAccountId));
		    loopsParams.add(new BasicNameValuePair("review", enteredReview));    
		    activity.response = activity.jsonParser.requestWithParams("http://portal.example/api/user_review_food.php", "POST", loopsParams);
		    // Only a "success" of 1 makes onPostExecute add the review, and the reply must then
		    // also carry ReviewDate.
		    activity.reviewResult = activity.response.getInt("success");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
		return enteredReview;
	}
	
	@Override
    protected void onPostExecute(String enteredReview) {
		
	    super.onPostExecute(enteredReview);
	    
	    try {
		    if (activity.reviewResult == 1) {
		    	
		    	CountryItem review = new CountryItem();
		    	//put review date
		    	review.date = activity.response.getString("ReviewDate");
		    	//put review user account id
		    	review.userAccountId = activity.preferences.getString("UserAccountID", "");
		    	//put review
		    	review.text = enteredReview;
		    	
		    	//update edited review or add new review in review array accordingly
		    	if (activity.commentAdapter.getCount() == 0) {
		    		// The loop below does not run on an empty list, so the first review is added
		    		// here.
		    		activity.commentAdapter.add(review);	    		
		    	} else {
		    		boolean matchUser = false;
		    		// Edits the first item with this account id. At the last index with no match,
		    		// the review is appended, and the break keeps the loop from visiting the new
		    		// item. For example, with items for users 4 and 7 and a review by 9, both
		    		// indexes miss, so the review is added at index 1 as a third item.
		    		for (int i = 0; i < activity.commentAdapter.getCount(); i++) {
				    	if (activity.commentAdapter.getItem(i).userAccountId.equals(review.userAccountId)) {
				    		// The adapter item is changed directly, so the notify below is what
				    		// redraws the edited row.
				    		activity.commentAdapter.getItem(i).text = review.text;
				    		activity.commentAdapter.getItem(i).date = review.date;
				    		matchUser = true;
				    		break;
				    	}
				    	if (i == activity.commentAdapter.getCount()-1) {
				    		if (matchUser == false) {
				    			activity.commentAdapter.add(review);
				    			break;
				    		}
				    	}
				    }
		    	}
			    activity.commentAdapter.notifyDataSetChanged();
			    
				//update "user review" accordingly
			    activity.userCommentText.setText(review.text);
			    //update "You wrote on" date accordingly
			    String youWroteAddDate = String.format(activity.getString(R.string.you_wrote_date_), review.date);
			    activity.userCommentDateText.setText(youWroteAddDate);
			    //hide user comment hint bar
			    activity.commentHintView.setVisibility(View.GONE);
			    //show user comment area
			    activity.userCommentView.setVisibility(View.VISIBLE);
		    } else {
		    	// Any reviewResult other than 1, including -1 after a failed request, shows a
		    	// generic error toast.
		    	Toast.makeText(activity.context, activity.getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
		    }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
		//hide progress dialog
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		
    }

}
