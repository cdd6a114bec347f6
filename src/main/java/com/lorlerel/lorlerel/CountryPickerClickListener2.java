/*
 * When its view is clicked, opens a single-choice dialog of the activity's cardTypeNames, with the
 * entry matching countryEditText pre-selected. CountryChoiceListener applies the pick, and
 * DialogCancelListener closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

import java.util.Arrays;

class CountryPickerClickListener2 implements View.OnClickListener {

	final UserPaymentCardAddEditDetailActivity activity;
	
	CountryPickerClickListener2(UserPaymentCardAddEditDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// -1 means no item is pre-selected. It stays -1 for an empty field or for text not found
		// in the list.
		int typeIndex = -1;
		if ( activity.countryEditText.getText().toString().length() > 0 ) {
			typeIndex = Arrays.asList(activity.cardTypeNames).indexOf(activity.countryEditText.getText().toString());
		}
		AlertDialog.Builder typeDialog = new AlertDialog.Builder( activity.context);
		typeDialog.setTitle( activity.getString(R.string.country) );
		typeDialog.setSingleChoiceItems(  activity.cardTypeNames, typeIndex, new CountryChoiceListener(this) );
		typeDialog.setNeutralButton( activity.getString(R.string.cancel), new DialogCancelListener(this) );
		AlertDialog dialog = typeDialog.create();
		dialog.show();
	}
	
}
