/*
 * When the prompt's OK is pressed, opens the advertisement link at the stored position in a
 * browser.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWebsiteListener4 implements DialogInterface.OnClickListener
{
	final WebsiteClickListener5 parent;

	OpenWebsiteListener4(WebsiteClickListener5 parent)
	{
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		String url = parent.adapter.linkUrls[parent.position];
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = "http://" + url;
		System.out.println(url);
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		parent.adapter.fragment.startActivity(it);
	}
}
