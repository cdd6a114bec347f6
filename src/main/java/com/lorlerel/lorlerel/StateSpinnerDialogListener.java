/*
 * Button handler for the offline alert that StateSpinnerListener2 shows when a state change finds
 * no network; it keeps a reference to that listener.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class StateSpinnerDialogListener implements DialogInterface.OnClickListener
{
	final StateSpinnerListener2	spinnerListener;
	
	StateSpinnerDialogListener(StateSpinnerListener2 spinnerListener)
	{
		this.spinnerListener = spinnerListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
