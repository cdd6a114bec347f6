/*
 * Sends a contact verification code for the signed-in account to the server and acts on the
 * numeric result. onPreExecute shows a blocking progress dialog, and doInBackground posts the code
 * from params[0]. onPostExecute either moves on to the summary screen with the trip details or
 * shows an alert, then cancels the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VerificationTask extends AsyncTask<String, Void, Void> {

	final AirportLimoRequestActivity activity;
	
	/**
	 * The server's result code. It stays 0 when the request or parsing fails, and 0 leads to the
	 * generic error alert.
	 */
	int verifyResult = 0;
	
	public VerificationTask(AirportLimoRequestActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(String... params) {
		
		// The caller must pass the code as the first argument to execute.
		String id = params[0];
		
		List<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("useraccountid", activity.preferences.getString("UserAccountID", "")));
		urlParams.add(new BasicNameValuePair("code", id));
		
		try
		{
			verifyResult = (activity.jsonParser.requestWithParams("http://appserver.example/api/user_contact_verify.php", "POST", urlParams)).getInt("success");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		super.onPostExecute(result);
		
		// A result of 1 moves on to AirportLimoSummaryActivity, carrying origin, destination,
		// direction and fare. Results 2, 3 and 4 show fixed alerts for verified, wrong code and
		// expired code.
		if(verifyResult == 1)
		{
			Intent nextStep = new Intent(activity.context, AirportLimoSummaryActivity.class);
			nextStep.putExtra("origin", activity.origin);
			nextStep.putExtra("destination", activity.destination);
			nextStep.putExtra("direction", activity.direction);
			nextStep.putExtra("fare", activity.fare);
			activity.startActivity(nextStep);
		}
		else if(verifyResult == 2)
		{
			AppUtils.showAlert("Contact Verified", "Contact has been verified.", activity.context);
		}
		else if(verifyResult == 3)
		{
			AppUtils.showAlert("Contact Verification Failed", "Incorrect verification code.", activity.context);
		}
		else if(verifyResult == 4)
		{
			AppUtils.showAlert("Contact Verification Failed", "Verification code expired.", activity.context);
		}
		else
		{
			AppUtils.showAlert(activity.getString(R.string.oops_), activity.getString(R.string.general_error_message), activity.context);
		}
		
		if(activity.progressDialog.isShowing())
		{
			
		}
		
		// The dialog is cancelled after every branch, whatever the result.
		activity.progressDialog.cancel();
		
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		
	}
	
}
