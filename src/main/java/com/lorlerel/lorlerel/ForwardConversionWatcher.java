/*
 * Keeps the foreign-currency field in step with the MYR field on every text change. It multiplies
 * by activity.exchangeRate and writes the result with two decimals, or clears the foreign field
 * when MYR is empty.
 */
package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Update foreign currency input according to the MYR amount.
 */
class ForwardConversionWatcher implements TextWatcher
{
    final UtilityCurrencyConverterActivity activity;

    ForwardConversionWatcher(UtilityCurrencyConverterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // activity.foreignWatcher is detached while the foreign field is rewritten, so that
        // watcher is not triggered by this write. It is attached again at the end on every path.
        activity.etForeignCurrency.removeTextChangedListener(activity.foreignWatcher);

        if (activity.etMyr.length() > 0)
        {
            try
            {
                double myr = Double.parseDouble(activity.etMyr.getText().toString());
                // At a rate of 0.3, typing "10" gives "3.00".
                activity.etForeignCurrency.setText(String.format(Locale.ENGLISH, "%.2f", myr * activity.exchangeRate));
            }
            catch (Exception e) {e.printStackTrace();}
        }
        else activity.etForeignCurrency.setText("");

        activity.etForeignCurrency.addTextChangedListener(activity.foreignWatcher);
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
