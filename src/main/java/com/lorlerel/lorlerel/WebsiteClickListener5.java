/*
 * Asks for confirmation before opening an advertisement's link in a browser. It passes itself to
 * the OK and cancel handlers, which read the adapter and position from it.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class WebsiteClickListener5 implements View.OnClickListener
{
	final DiscoverAdvertisementAdapter adapter;

	final int position;

	WebsiteClickListener5(DiscoverAdvertisementAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v)
	{
		// An empty link shows no dialog, so the click does nothing. position must be a valid index
		// into linkUrls.
		if (adapter.linkUrls[position].length() != 0)
		{
			AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.fragment.getActivity());
			dialog.setTitle(adapter.fragment.getString(R.string.view_website_in_browser_));
			// The raw link is shown as the message, before any scheme is added on OK.
			dialog.setMessage(adapter.linkUrls[position]);
			dialog.setPositiveButton(adapter.fragment.getString(R.string.ok), new OpenWebsiteListener4(this));
			dialog.setNegativeButton(adapter.fragment.getString(R.string.cancel), new CancelDialogListener6(this));
			AlertDialog alert = dialog.create();
			alert.show();
		}
	}
}
