package com.lorlerel.lorlerel.ContextMenu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorlerel.lorlerel.ContextMenu.interfaces.OnMenuItemClickListener;
import com.lorlerel.lorlerel.ContextMenu.interfaces.OnMenuItemLongClickListener;

/**
 * Shows the entries of a MenuParams as a vertical column of image buttons. A tap passes the
 * entry's position to the host activity, if it implements OnMenuItemClickListener, and closes the
 * dialog; a long press does the same through OnMenuItemLongClickListener. The entries are read
 * each time the dialog is shown, so changes to their selected field show on the next opening.
 */
public class ContextMenuDialog extends DialogFragment implements View.OnClickListener, View.OnLongClickListener {

	public static final String TAG = "ContextMenuDialog";

	private MenuParams menuParams;

	public static ContextMenuDialog newInstance(MenuParams menuParams) {
		ContextMenuDialog dialog = new ContextMenuDialog();
		dialog.menuParams = menuParams;
		dialog.setStyle(STYLE_NO_TITLE, 0);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout list = new LinearLayout(getActivity());
		list.setOrientation(LinearLayout.VERTICAL);
		// Recreated by the system after a configuration change, the dialog has no entries: it closes.
		if (menuParams == null) {
			dismiss();
			return list;
		}
		getDialog().setCanceledOnTouchOutside(menuParams.closableOutside);
		int size = menuParams.actionBarSize > 0 ? menuParams.actionBarSize : ViewGroup.LayoutParams.WRAP_CONTENT;
		for (int i = 0; i < menuParams.menuObjects.size(); i++) {
			MenuObject menuObject = menuParams.menuObjects.get(i);
			ImageView button = new ImageView(getActivity());
			button.setImageResource(menuObject.resource);
			if (menuObject.backgroundColor != 0)
				button.setBackgroundResource(menuObject.backgroundColor);
			button.setSelected(menuObject.selected == 1);
			button.setContentDescription(menuObject.title);
			button.setTag(i);
			button.setOnClickListener(this);
			button.setOnLongClickListener(this);
			list.addView(button, new LinearLayout.LayoutParams(size, size));
		}
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.addView(list);
		return scrollView;
	}

	@Override
	public void onClick(View view) {
		Activity activity = getActivity();
		if (activity instanceof OnMenuItemClickListener)
			((OnMenuItemClickListener) activity).onMenuItemClick(view, (Integer) view.getTag());
		dismiss();
	}

	@Override
	public boolean onLongClick(View view) {
		Activity activity = getActivity();
		if (activity instanceof OnMenuItemLongClickListener)
			((OnMenuItemLongClickListener) activity).onMenuItemLongClick(view, (Integer) view.getTag());
		dismiss();
		return true;
	}
}
