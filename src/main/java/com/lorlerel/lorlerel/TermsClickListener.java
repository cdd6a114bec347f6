/*
 * Builds a new AlertDialog on every tap, titled with the terms string and showing the activity's
 * termsText. It passes the dialog itself to TermsDialogOkListener, so pressing OK can cancel that
 * same instance.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows termsText in a terms dialog that closes only through OK.
 */
class TermsClickListener implements View.OnClickListener {
    final VoucherDetailActivity activity;

    TermsClickListener(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alert = new AlertDialog.Builder(activity.context).create();
        alert.setTitle(activity.getString(R.string.terms_and_conditions));
        alert.setMessage(activity.termsText);
        alert.setCancelable(false);
        alert.setButton(activity.getString(R.string.ok), new TermsDialogOkListener(this, alert));
        alert.show();
    }
}
