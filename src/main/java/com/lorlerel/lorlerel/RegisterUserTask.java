/*
 * Registers a user with the server off the UI thread. onPreExecute shows a blocking progress
 * dialog and copies the form values into fields. registerUser posts those values and records the
 * reply in the activity, and showResult acts on that reply and then closes the dialog. State
 * passes through the activity's resultCode and userAccountId, and AsyncTask's order makes
 * registerUser finish before showResult reads them.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RegisterUserTask extends AsyncTask<Void, Void, Void> {
	final RegistrationActivity activity;
	
	/**
	 * Filled in onPreExecute on the UI thread, so the background step reads no views.
	 */
	String email;
	String genderText = "";
	/**
	 * Server gender code: "m", "f", or empty when the shown text matches neither localized string.
	 */
	String gender = "";
	String dateOfBirth = "";
	String year = "";
	String month = "";
	String day = "";
	String countryCode = "";

	public RegisterUserTask(RegistrationActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The reply code goes into activity.resultCode: 1 is success, 2 is a taken email, and
	 * any other value is a general error. If an exception is thrown, the field is set to 0, a
	 * general error.
	 */
	protected Void registerUser(Void... Voids) {
		// The four values are sent as form parameters; gender and dob may be empty strings.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", this.email));
		params.add(new BasicNameValuePair("gender", this.gender));
		params.add(new BasicNameValuePair("country", this.countryCode));
		params.add(new BasicNameValuePair("dob", this.dateOfBirth));

		try {
			JSONObject json = activity.loadingHelper.requestWithParams("https://travel-portal.example/api/user_register.php", "POST", params);
			
			// A reply without an integer "success" value throws, and the catch below handles it.
			activity.resultCode = json.getInt("success");
			
			if (activity.resultCode == 1) {
				// On success the "uai" value is kept in userAccountId, and showResult later
				// stores it as UserAccountID.
				activity.userAccountId = json.getString("uai");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			activity.resultCode = 0;
		}

		return null;
	}

	protected void showResult(Void result) {
		super.onPostExecute(result);
		
		if (activity.resultCode == 1) {
			// Marks the user as logged in and stores the account id, the email and the shown
			// country name.
			PreferenceUtil.putBoolean(activity.context, "userLogin", true);
			PreferenceUtil.putString(activity.context, "UserAccountID", activity.userAccountId);
			PreferenceUtil.putString(activity.context, "UserEmail", activity.emailEditText.getText().toString());
			PreferenceUtil.putString(activity.context, "UserCountry", activity.countryView.getText().toString());
			
			Intent i = new Intent();
			activity.setResult(Activity.RESULT_OK, i);
			
			activity.finish();
			
		} else if (activity.resultCode == 2) {
			AppUtils.showAlert(activity.getString(R.string.email_address_is_taken), activity.getString(R.string.please_use_another_email_address_), activity.context);
			
		} else {
			AppUtils.showAlert(activity.getString(R.string.oops_), activity.getString(R.string.general_error_message), activity.context);
		}
		
		// The dialog is closed after every outcome, including after finish on success.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return registerUser(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Not cancelable, so the form stays blocked until showResult dismisses the dialog.
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		
		this.email = activity.emailEditText.getText().toString();
		this.genderText = activity.genderView.getText().toString();
		
		if (this.genderText.equals(activity.getString(R.string.male))) {
			this.gender = "m";
			
		} else if (this.genderText.equals(activity.getString(R.string.female))) {
			this.gender = "f";
		}
		
		if (activity.dateOfBirthView.getText().toString().length() > 0) {
			StringTokenizer tokens = new StringTokenizer(activity.dateOfBirthView.getText().toString(), "/");
			this.day = tokens.nextToken();
			this.month = tokens.nextToken();
			this.year = tokens.nextToken();
			
			// Reorders day/month/year into month/day/year, so "5/3/1990" becomes "3/5/1990". With
			// an empty date view, dob stays empty.
			this.dateOfBirth = this.month + "/" + this.day + "/" + this.year;
		}
		
		// The country code is looked up by the country name shown in the view.
		this.countryCode = (String) activity.countryMap.get(activity.countryView.getText().toString());
	}
}
