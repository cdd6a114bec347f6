/*
 * OK-button handler for the offline notice from LoadMoreListener; the alert just closes on press.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class LoadMoreCancelListener implements DialogInterface.OnClickListener {
	
	final LoadMoreListener listener;

	LoadMoreCancelListener(LoadMoreListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
