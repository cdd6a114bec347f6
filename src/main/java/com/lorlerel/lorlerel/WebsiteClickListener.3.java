package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener
{
	
	final ShopDetailTask parent;
	
	WebsiteClickListener(ShopDetailTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v) 
	{
		AlertDialog.Builder confirmCall = new AlertDialog.Builder(parent.activity.context);
		confirmCall.setTitle(parent.activity.getString(R.string.view_website_in_browser_));
		confirmCall.setMessage(parent.activity.shopInfo.website);
		confirmCall.setPositiveButton(parent.activity.getString(R.string.ok), new OpenWebsiteListener(this));
		confirmCall.setNegativeButton(parent.activity.getString(R.string.cancel), new WebsiteDialogCancelListener(this));
		confirmCall.create().show();
	}

}
