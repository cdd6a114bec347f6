/*
 * Requires login before an airport limo request. Without a saved account ID it asks the user to
 * log in or cancel; otherwise it starts VerifyContactTask.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class LoginCheckClickListener implements View.OnClickListener{

	final AirportLimoRequestActivity activity;

	LoginCheckClickListener(AirportLimoRequestActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// A missing key reads as empty, so an absent or an empty account ID both count as logged
		// out.
		String userName = activity.preferences.getString("UserAccountID", "");
		if(userName.length() == 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle(activity.getString(R.string.login));
			builder.setMessage("Login is required to proceed.");
			builder.setPositiveButton(activity.getString(R.string.login), new LoginDialogListener2(this));
			builder.setNegativeButton(activity.getString(R.string.cancel), new DialogCancelListener2(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}

		else{
			new VerifyContactTask(activity).execute();
		}
	}
}
