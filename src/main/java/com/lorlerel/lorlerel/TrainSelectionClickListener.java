/*
 * Opens the train dialog on click, with no connection check: a row tap goes to
 * TrainServiceClickListener and Cancel to TrainCancelListener, both given this listener to reach
 * the fragment.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;

class TrainSelectionClickListener implements View.OnClickListener {
    TrainSelectionClickListener(PublicTransportFragment fragment, ListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View arg0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.select_train);
        builder.setAdapter(adapter, new TrainServiceClickListener(this));
        builder.setNeutralButton(fragment.getString(R.string.cancel), new TrainCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    final PublicTransportFragment fragment;
    final ListAdapter adapter;
}
