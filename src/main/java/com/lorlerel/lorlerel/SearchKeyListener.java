/*
 * Starts a bus number search when Enter is pressed in the search box. The typed text becomes
 * selectedBusNo, and a BusNoSearchTask runs when a network is available; otherwise a
 * non-cancellable notice is shown. The soft keyboard is hidden in both cases.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements OnKeyListener {

	final BusSearchBusNoActivity activity;
	
	SearchKeyListener(BusSearchBusNoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down of Enter is handled and consumed. Enter's key-up and every other key
		// return false and go on to default handling.
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){	            			
			activity.selectedBusNo = activity.searchBox.getText().toString();

			if (activity.isNetworkAvailable()) {
				new BusNoSearchTask(activity).execute();
			}
			else {
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setCancelable(false);
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new OkDialogListener(this));
				alertDialog.show();
			}
			
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// Expects a focused view in the activity here; without one, getting the window token
			// throws.
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);

			return true;
		}
		
		return false;
	}
}
