/*
 * Button handler for the offline alert that MedicalTypeSpinnerListener shows when a type change
 * finds no network; it keeps a reference to that listener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class MedicalTypeDialogListener implements DialogInterface.OnClickListener
{
	final MedicalTypeSpinnerListener	medicalTypeListener;
	
	MedicalTypeDialogListener(MedicalTypeSpinnerListener medicalTypeListener)
	{
		this.medicalTypeListener = medicalTypeListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
