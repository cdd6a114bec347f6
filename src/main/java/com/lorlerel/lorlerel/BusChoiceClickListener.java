/*
 * Opens the bus company picker when its view is clicked, but only while the fragment reports an
 * internet connection; otherwise it shows a notice with an OK button instead. A company tap goes
 * to BusCompanySelectionListener and the Cancel button to BusCancelListener, and each is given
 * this listener so it can reach the fragment and adapter.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;

class BusChoiceClickListener implements View.OnClickListener {
    BusChoiceClickListener(PublicTransportFragment fragment, ListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View arg0) {
        if(fragment.isInternetConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.select_bus);
            builder.setAdapter(adapter, new BusCompanySelectionListener(this));
            builder.setNeutralButton(fragment.getString(R.string.cancel), new BusCancelListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else
        {
            // Offline, no company list is shown at all; the platform closes this notice when its
            // OK button is pressed.
            AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
            alertDialog.setMessage(fragment.getString(R.string.internet_notice));
            alertDialog.setButton(fragment.getString(R.string.ok), new InternetNoticeDismissListener(this));
            alertDialog.show();
        }
    }
    final PublicTransportFragment fragment;
    final ListAdapter adapter;
}
