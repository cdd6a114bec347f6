/*
 * OK-button handler of the offline notice from RefreshListener; it stops the pull-to-refresh
 * indicator, since no load was started that would stop it.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class RefreshRetryListener implements DialogInterface.OnClickListener {
	
	final RefreshListener listener;

	RefreshRetryListener(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.infoListView.onRefreshComplete();
	}
}
