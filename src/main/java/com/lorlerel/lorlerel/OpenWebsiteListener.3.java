package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWebsiteListener implements DialogInterface.OnClickListener
{

	final WebsiteClickListener parent;
	
	OpenWebsiteListener(WebsiteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		String url = parent.parent.activity.shopInfo.website;
		if(!url.startsWith("http://") && !url.startsWith("https://"))
		{
			url = "http://" + url;
		}
		Intent openBrowser = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		parent.parent.activity.startActivity(openBrowser);
	}

}
