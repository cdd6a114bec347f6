/*
 * Positive-button handler for the state change prompt that saves the proposed state code as
 * SelectedStateID.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class StateChangeConfirmListener implements DialogInterface.OnClickListener {
    final String stateId;
    final ReverseGeocodeTask task;

    StateChangeConfirmListener(ReverseGeocodeTask task, String stateId) {
        this.task = task;
        this.stateId = stateId;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        // The code must be numeric here, or parseInt throws.
        PreferenceUtil.putInt(this.task.fragment.activity, "SelectedStateID", Integer.parseInt(this.stateId));
    }
}
