/*
 * Handles OK on the no-internet alert from AccommodationLoadMoreListener. The click does nothing,
 * so the alert simply closes.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class AccommodationLoadMoreOkListener
    implements android.content.DialogInterface.OnClickListener
{

    final AccommodationLoadMoreListener loadMoreListener;

    AccommodationLoadMoreOkListener(AccommodationLoadMoreListener accommodationloadmorelistener)
    {
        loadMoreListener = accommodationloadmorelistener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
