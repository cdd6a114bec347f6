/*
 * Starts TrainTabPagerActivity for the tapped train row, mapping position 0 to TrainService "1"
 * and position 1 to "2"; any other position starts it with no TrainService extra.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class TrainServiceClickListener implements DialogInterface.OnClickListener {
    TrainServiceClickListener(TrainSelectionClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(selectionListener.fragment.getActivity(), TrainTabPagerActivity.class);
        if(which == 0) {
            intent.putExtra("TrainService", "1");
        } else if(which == 1) {
            intent.putExtra("TrainService", "2");
        }
        selectionListener.fragment.startActivity(intent);
    }
    final TrainSelectionClickListener selectionListener;
}
