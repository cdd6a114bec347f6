/*
 * OK button of the internet notice; its empty handler leaves closing to the dialog's default
 * button dismissal.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;

class InternetNoticeOkListener2 implements DialogInterface.OnClickListener {
    final InformationItemClickListener parent;

    InternetNoticeOkListener2(InformationItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
