/*
 * OK handler for the sync-result alert shown by ShopSyncTask. Its click does nothing, so the alert
 * just closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class ShopSyncOkListener implements DialogInterface.OnClickListener
{
    final ShopSyncTask syncTask;

    ShopSyncOkListener(ShopSyncTask shopsynctask)
    {
        syncTask = shopsynctask;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
