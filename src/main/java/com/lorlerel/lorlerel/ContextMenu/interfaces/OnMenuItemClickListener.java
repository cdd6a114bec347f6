package com.lorlerel.lorlerel.ContextMenu.interfaces;

import android.view.View;

/**
 * Implemented by the activity that shows a ContextMenuDialog, to hear which entry was tapped.
 */
public interface OnMenuItemClickListener {
	void onMenuItemClick(View clickedView, int position);
}
