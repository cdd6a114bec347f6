/*
 * Runs a search when Enter is pressed in the view it is attached to. With a network it cancels any
 * running load, sets reloading, shows the loading view when showLoading allows, starts a new
 * LoadEntertainmentTask and hides the keyboard; without one it shows an internet notice.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EnterKeyListener implements View.OnKeyListener {
	final DiscoverEntertainmentActivity activity;
	EnterKeyListener(DiscoverEntertainmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only the key-down of Enter acts, so the matching key-up does not start a second search.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
			//Enter pressed
			//Search
			if (activity.isNetworkAvailable()){
				//If another load task already going, cancel it
				if (activity.loadTask != null) {
		    		// Only a RUNNING task is cancelled, so at most one load held in loadTask is
		    		// active when the new one starts.
		    		if(activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
		    			activity.loadTask.cancel(true);
		    		}
		    	}
				activity.reloading = true;
				if (activity.showLoading)
					activity.loadingView.setVisibility(View.VISIBLE);
				activity.loadTask = new LoadEntertainmentTask(activity).execute();
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard once the search is under way, using the focused view's
				// window token.
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new EnterKeyDialogListener(this));
				alertDialog.show();
			}
    		// Returning true consumes Enter whether or not a search started, so the view's default
    		// Enter handling does not run; other keys return false and pass through.
    		return true;
        }
        return false;
	}

}
