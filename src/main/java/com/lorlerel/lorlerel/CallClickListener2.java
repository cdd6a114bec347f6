package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Call button of one place row. The item's contact number fills both the dialog title and the tel:
 * URI.
 */
class CallClickListener2 implements View.OnClickListener {
    final HalalPlaceAdapter adapter;
    final int position;

    CallClickListener2(HalalPlaceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dial = new AlertDialog.Builder(adapter.context);

        // call_number is used as a format string with exactly one string argument.
        dial.setTitle(String.format(adapter.activity.getString(R.string.call_number), ((PlaceItem) adapter.places.get(position)).contact));
        dial.setPositiveButton(adapter.activity.getString(R.string.call),
                new DialNumberListener2(CallClickListener2.this));

        ///set the negative (NO)
        dial.setNegativeButton(adapter.activity.getString(R.string.cancel), new CancelCallListener2(CallClickListener2.this));
        dial.show();
    }
}
