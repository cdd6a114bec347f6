/*
 * On click, shows a single-choice dialog with the to_klia and from_klia strings, the first checked
 * at the start, and a Cancel button handled by KliaDirectionCancelListener.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class KliaDirectionClickListener implements View.OnClickListener {
    KliaDirectionClickListener(PublicTransportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View arg0) {
        final String[] itemsList = {fragment.getString(R.string.to_klia), fragment.getString(R.string.from_klia)};
        new AlertDialog.Builder(fragment.getActivity())
                .setSingleChoiceItems(itemsList, 0, new DialogInterface.OnClickListener() {
                    // Tapping a direction runs no code here, so the dialog stays open with the new
                    // item checked.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNeutralButton(fragment.getString(R.string.cancel), new KliaDirectionCancelListener(this))
                .show();
    }
    final PublicTransportFragment fragment;
}
