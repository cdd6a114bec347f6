/*
 * Starts TaxiTabPagerActivity for the tapped taxi row, mapping position 0 to TaxiService "1" and
 * position 1 to "2"; any other position starts it with no TaxiService extra.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class TaxiServiceClickListener implements DialogInterface.OnClickListener {
    TaxiServiceClickListener(TaxiSelectionClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(selectionListener.fragment.getActivity(), TaxiTabPagerActivity.class);
        if(which == 0) {
            intent.putExtra("TaxiService", "1");
        } else if(which == 1) {
            intent.putExtra("TaxiService", "2");
        }
        selectionListener.fragment.startActivity(intent);
    }
    final TaxiSelectionClickListener selectionListener;
}
