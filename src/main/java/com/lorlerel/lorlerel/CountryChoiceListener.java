/*
 * Handles a pick in the country dialog by writing the chosen entry of the activity's cardTypeNames
 * into countryEditText, then closes the dialog.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class CountryChoiceListener implements android.content.DialogInterface.OnClickListener {

	final CountryPickerClickListener2 owner;
	
	CountryChoiceListener(CountryPickerClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.countryEditText.setText( owner.activity.cardTypeNames[which] );
		dialog.cancel();	
	}
}
