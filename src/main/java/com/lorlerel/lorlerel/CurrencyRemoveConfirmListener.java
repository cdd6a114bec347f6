/*
 * Deletes the stored currency rates and returns the currency row of the data screen to its
 * not-downloaded state, with only the download button showing.
 */
package com.lorlerel.lorlerel;

import android.content.DialogInterface;
import android.view.View;

class CurrencyRemoveConfirmListener implements DialogInterface.OnClickListener {

    final CurrencyRemoveClickListener owner;

    CurrencyRemoveConfirmListener(CurrencyRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The saved last-sync date is blanked before the data is cleared, so the stored date does
        // not outlive the data it describes.
        PreferenceUtil.putString(owner.owner.context, "LastSyncDateCurrency", "");
        owner.owner.locationHelper.clearUtilityCurrencies();
        // The date label uses GONE and collapses. The update and remove buttons below use
        // INVISIBLE, so they keep their layout space.
        owner.owner.currencySyncDateText.setVisibility(View.GONE);
        owner.owner.currencyDownloadButton.setVisibility(View.VISIBLE);
        owner.owner.currencyUpdateButton.setVisibility(View.INVISIBLE);
        owner.owner.currencyRemoveButton.setVisibility(View.INVISIBLE);
    }
}
