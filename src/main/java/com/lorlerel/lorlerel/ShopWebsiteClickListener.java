/*
 * Tapping the website row opens a confirmation dialog that shows the raw website text;
 * OpenShopWebsiteListener then launches the browser. ShopDetailsLoadTask attaches this listener
 * only when the website is non-empty.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

class ShopWebsiteClickListener implements View.OnClickListener
{
	
	final ShopDetailsLoadTask parent;
	
	ShopWebsiteClickListener(ShopDetailsLoadTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v) 
	{
		AlertDialog.Builder confirmCall = new AlertDialog.Builder(parent.activity.context);
		confirmCall.setTitle(parent.activity.getString(R.string.view_website_in_browser_));
		confirmCall.setMessage(parent.activity.shopInfo.website);
		confirmCall.setPositiveButton(parent.activity.getString(R.string.ok), new OpenShopWebsiteListener(this));
		confirmCall.setNegativeButton(parent.activity.getString(R.string.cancel), new ShopWebsiteDialogCancelListener(this));
		confirmCall.create().show();
	}

}
