package com.lorlerel.lorlerel.ContextMenu.interfaces;

import android.view.View;

/**
 * Implemented by the activity that shows a ContextMenuDialog, to hear which entry was long pressed.
 */
public interface OnMenuItemLongClickListener {
	void onMenuItemLongClick(View clickedView, int position);
}
