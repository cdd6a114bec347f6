/*
 * Posts the entered email to the login service in the background, then acts on the returned
 * success code on the UI thread, with a progress dialog shown during the request. When success is
 * 1, the first UserAccount record's id and email are stored as preferences. The country name,
 * looked up in the local database, is stored too, userLogin is set, and the activity finishes with
 * RESULT_OK. Other codes, or errors while storing, show an alert and keep the screen open.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginTask extends AsyncTask {

	final LoginActivity activity;
	public LoginTask(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Casting the raw Object[] to Void[] works because LoginButtonListener passes a Void[] to
		// execute, which arrives here as the same array.
		return loginRequest((Void[]) params);
	}

	protected Void loginRequest(Void... params) {

		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();

		postParameters.add(new BasicNameValuePair("email", activity.emailInput.getText().toString()));

		try {
			JSONObject jsonObject = activity.jsonParser.requestWithParams(
					"http://travel-guide.example/api/user_login.php", "POST",
					postParameters);

			// If the request failed, jsonObject is null and this line throws. The catch then
			// leaves success at the value it already held.
			activity.success = jsonObject.getInt("success");

			if (activity.success == 1) {
				activity.userAccounts = jsonObject.getJSONArray("UserAccount");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(Object result) {
		handleLoginResult((Void) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	protected void handleLoginResult(Void result) {
		super.onPostExecute(result);

		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (activity.success == 0) {
			AppUtils.showAlert(activity.getString(R.string.login_failed),
					activity.getString(R.string.wrong_email_), activity.context);
		} else if (activity.success == 1) {
			boolean userLogin = false;

			// Any failure in this block, including a missing field or an empty array, shows the
			// general error and returns before the activity finishes. Any preferences written
			// before the failure stay stored.
			try {// only one row is expected in the array
				JSONObject jsonobject = activity.userAccounts.getJSONObject(0);
				activity.repository = LorlerelDatabase.getInstance(activity.context);
				String getUserCountryName = activity.repository.getCountryName(jsonobject.getString("UserCountry"));
				userLogin = true;
				PreferenceUtil.putString(activity.context, "UserAccountID", jsonobject.getString("UserAccountID"));
				PreferenceUtil.putString(activity.context, "UserEmail", jsonobject.getString("UserEmail"));
				PreferenceUtil.putString(activity.context, "UserCountry", getUserCountryName);
				PreferenceUtil.putBoolean(activity.context, "userLogin", userLogin);
				
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.showAlert(activity.getString(R.string.oops_),
						activity.getString(R.string.general_error_message),
						activity.context);
				return;
			}
			Intent intent = new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			AppUtils.showAlert(activity.getString(R.string.oops_),
					activity.getString(R.string.general_error_message),
					activity.context);
		}
	}

}
