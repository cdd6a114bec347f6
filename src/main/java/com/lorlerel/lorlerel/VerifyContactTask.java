/*
 * Asks the server whether the user's contact is verified before a limo request continues.
 * onPreExecute shows a non-cancelable progress dialog; doInBackground posts the stored
 * UserAccountID and, on success 1, sets verifyStatus 1 and opens the summary screen with origin,
 * destination, direction and fare, otherwise stores the returned contact and sets verifyStatus 2,
 * or marks the run failed. onPostExecute closes the progress dialog and, for status 2, shows a
 * dialog pre-filled with that contact for verification.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VerifyContactTask extends AsyncTask<Void, Void, Void>{
	
	final AirportLimoRequestActivity activity;
	int success = 0;
	boolean failed = false;
	
	public VerifyContactTask(AirportLimoRequestActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity.context);
    	activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		// Non-cancelable, so the user cannot dismiss it before onPostExecute closes it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
    }
	
	@Override
	protected Void doInBackground(Void... params) {
		List<NameValuePair> args = new ArrayList<NameValuePair>();
		// A missing UserAccountID is sent as an empty string.
		args.add(new BasicNameValuePair("useraccountid", activity.preferences.getString("UserAccountID", "")));
		try {
			String url = "http://portal.example/app_api/user_contact_check_verification_status.php";
			JSONObject json = activity.jsonParser.requestWithParams(url, "POST", args);

			// json success tag
			success = json.getInt("success");
			// Any success value other than 1 is read as unverified, and the response must then
			// carry UserContact.
			if (success == 1) {
					activity.verifyStatus = 1;
					Intent i = new Intent(activity.context, AirportLimoSummaryActivity.class);
					i.putExtra("origin", activity.origin);
					i.putExtra("destination", activity.destination);
					i.putExtra("direction", activity.direction);
					i.putExtra("fare", activity.fare);
					activity.startActivity(i);
			} else {
				// If the response lacks UserContact, getString throws and the catch below marks
				// the run failed.
				activity.contact = json.getString("UserContact");
				activity.verifyStatus = 2;
			}
		} catch (Exception e) {	
			e.printStackTrace();
			// A missing key or any other exception sets failed; verifyStatus then keeps the value
			// it had before this run.
			failed = true;
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // failed is checked first, so a verifyStatus left over from an earlier run does not matter
        // when this run failed.
        if (failed) {
        	AppUtils.showAlert(activity.getString(R.string.oops_), activity.getString(R.string.general_error_message), activity.context);
        } else if (activity.verifyStatus == 1) {
        	
        } else if (activity.verifyStatus == 2) {
        	// Dialog asking the user to verify the contact
        	AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);
        	
        	alert.setTitle("Verify Contact"); // Title Bar
        	alert.setMessage("Please verify your contact before proceed"); // Top Line
        	
        	final EditText input = new EditText(activity.context); // Middle Edit Field
        	input.setText(activity.contact);
        	// Number-only keyboard for the contact field, pre-filled with the contact the server
        	// returned.
        	input.setInputType(InputType.TYPE_CLASS_NUMBER); 
        	alert.setView(input);
        	
        	// Verify button; its click listener is set after the dialog is shown
            alert.setPositiveButton("Verify", null);
            
            // Button Cancel
     	   alert.setNegativeButton(activity.getString(R.string.cancel), new CancelDialogListener5(this));
 
     	   final AlertDialog d = alert.create();
           d.show();
           // The listener is attached after show because getButton returns the button only once
           // the dialog is shown. A listener set directly on the button replaces the dialog's own
           // handler, so pressing Verify does not dismiss the dialog; ContactNumberClickListener
           // receives d to handle that.
           d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ContactNumberClickListener(this, input, d));
           
        }
        
        if (activity.progressDialog.isShowing()) {
        	
        }
        // The progress dialog is cancelled on every path: failure, verified or needing
        // verification.
        activity.progressDialog.cancel();
    }
}
