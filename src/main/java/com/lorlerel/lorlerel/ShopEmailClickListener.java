package com.lorlerel.lorlerel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email link of the shop details, set by ShopDetailTask (online) and ShopDetailsLoadTask (offline): opens a mail
 * app addressed to the place's email.
 */
class ShopEmailClickListener implements View.OnClickListener {
	final DiscoverShopDetailsActivity activity;

	ShopEmailClickListener(ShopDetailTask task) {
		this.activity = task.activity;
	}

	ShopEmailClickListener(ShopDetailsLoadTask task) {
		this.activity = task.activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.shopInfo.email, null));
		activity.startActivity(Intent.createChooser(intent, "Send email..."));
	}
}
