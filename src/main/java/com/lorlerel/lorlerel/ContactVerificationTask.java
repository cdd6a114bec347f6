/*
 * Sends one contact for verification off the UI thread, then reacts on the UI thread to the
 * server's code. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground
 * posts the stored account ID and the contact. onPostExecute then shows a code-entry dialog or an
 * alert, and always closes the progress dialog. The outcome travels in the status field, not in
 * the AsyncTask result.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ContactVerificationTask extends AsyncTask<String, Void, Void>
{
	/**
	 * Stays 0 when the request or the JSON read throws, which leads to the general error alert.
	 */
	int status = 0;

	final AirportLimoRequestActivity activity;

	public ContactVerificationTask(AirportLimoRequestActivity activity)
	{
		this.activity = activity;
	}

	protected Void requestVerification(String... params)
	{
		// Only the first argument is read, so execute must be given at least one string.
		String contact = params[0];
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("useraccountid", activity.preferences.getString("UserAccountID", "")));
		param.add(new BasicNameValuePair("contact", contact));

		try
		{
			JSONObject json = activity.jsonParser.requestWithParams("http://travelportal.example/travel_api/user_contact_request_verification.php", "POST", param);
			// A null or malformed response throws here and is caught below, leaving status at 0.
			status = json.getInt("success");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	protected void showVerificationResult(Void result)
	{
		super.onPostExecute(result);

		if (status == 1)
		{
			// Show verification input dialog
			final AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
			dialog.setTitle("Contact Verification");
			dialog.setMessage("Please enter the 4 digits code to verify your contact.");
			final EditText edittext = new EditText(activity.context);
			edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
			dialog.setView(edittext);
			// A null listener is set here and replaced after show(), so pressing Verify does not
			// close the dialog by the builder's default.
			dialog.setPositiveButton("Verify", null);
			dialog.setNegativeButton(activity.getString(R.string.cancel), new DialogCancelListener4(this));
			AlertDialog alert = dialog.create();
			alert.show();
			// getButton returns a button only once the dialog is shown, so this must come after
			// show().
			alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new VerificationClickListener(this, edittext, alert));
		}
		else if (status == 2)
		{
			AppUtils.showAlert("Contact Verified", "Contact has been verified.", activity.context);
		}
		else if (status == 3)
		{
			AppUtils.showAlert("Contact Request Verification Limit Reached", "Please try again tomorrow.", activity.context);
		}
		else
		{
			AppUtils.showAlert(activity.getString(R.string.oops_), activity.getString(R.string.general_error_message), activity.context);
		}
		if (activity.progressDialog.isShowing())
		{

		}
		// Runs on every status branch, including after the code-entry dialog has opened.
		activity.progressDialog.cancel();
	}

	@Override
	protected Void doInBackground(String... params)
	{
		return requestVerification(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		showVerificationResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		// Stored on the activity so onPostExecute can close it. Because it is not cancellable,
		// Back cannot hide it during the request.
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
}
