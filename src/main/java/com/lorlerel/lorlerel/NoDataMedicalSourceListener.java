/*
 * Data-source button of the no-medical-data dialog: starts DataManageActivity through the category
 * fragment, using that fragment's attached activity as the intent's context.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.content.Intent;

class NoDataMedicalSourceListener implements DialogInterface.OnClickListener {
    final InformationItemClickListener parent;

    NoDataMedicalSourceListener(InformationItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.fragment.activity,DataManageActivity.class);
        parent.fragment.startActivity(intent);
    }
}
