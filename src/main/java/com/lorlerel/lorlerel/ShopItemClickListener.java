/*
 * Opens the details screen for a tapped shop, passing its ID. In offline mode it opens at once;
 * online it opens only when a network is available, and otherwise shows a notice.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener implements AdapterView.OnItemClickListener
{
	final DiscoverShopActivity activity;

	ShopItemClickListener(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.connectionMode.equals("off"))
		{
			Intent it = new Intent(activity.context, DiscoverShopDetailsActivity.class);
			// Row positions run one ahead of the shops list: position 1 maps to shops.get(0), so
			// row 0 is not a shop.
			it.putExtra("shopid", activity.shops.get(position - 1).id);
			activity.startActivity(it);
		}
		else
		{
			if (activity.isNetworkAvailable())
			{
				Intent it = new Intent(activity.context, DiscoverShopDetailsActivity.class);
				it.putExtra("shopid", activity.shops.get(position - 1).id);
				activity.startActivity(it);
			}
			else
			{
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.internet_notice));
				alertDialog.setButton(activity.getString(R.string.ok), new ShopItemNoticeListener(this));
				alertDialog.show();
			}
		}
	}
}
