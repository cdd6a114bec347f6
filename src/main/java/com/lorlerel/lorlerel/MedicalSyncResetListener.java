/*
 * Clears the stored medical data and resets the medical row of the data screen so that only the
 * download button shows. It reaches the activity through panel.owner.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class MedicalSyncResetListener implements DialogInterface.OnClickListener {

    final RemoveMedicalClickListener panel;

    MedicalSyncResetListener(RemoveMedicalClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The saved last-sync date is blanked before the data is cleared, so no date remains for
        // data that no longer exists.
        PreferenceUtil.putString(panel.owner.context, "LastSyncDateMedical", "");
        panel.owner.locationHelper.clearMedicals();
        // The label uses GONE and collapses, while the update and remove buttons use INVISIBLE and
        // keep their layout space.
        panel.owner.medicalSyncDateText.setVisibility(View.GONE);
        panel.owner.medicalDownloadButton.setVisibility(View.VISIBLE);
        panel.owner.medicalUpdateButton.setVisibility(View.INVISIBLE);
        panel.owner.medicalRemoveButton.setVisibility(View.INVISIBLE);
    }
}
