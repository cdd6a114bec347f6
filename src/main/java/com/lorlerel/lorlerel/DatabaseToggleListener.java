/*
 * Stores the switch's new state under the preference key Database as the string "on" or "off" each
 * time the user toggles it, using the owning DataManageActivity's context.
 */
package com.lorlerel.lorlerel;

import android.widget.CompoundButton;

class DatabaseToggleListener implements CompoundButton.OnCheckedChangeListener {

    final DataManageActivity activity;

    DatabaseToggleListener(DataManageActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            PreferenceUtil.savePreference(activity.context, "Database", "on");
        } else {
            PreferenceUtil.savePreference(activity.context, "Database", "off");
        }
    }
}
