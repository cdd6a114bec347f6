/*
 * Works in the other direction from ForwardConversionWatcher. Each edit of the foreign-currency
 * field sets the MYR field to the amount divided by activity.exchangeRate, with two decimals, or
 * clears the MYR field when the foreign field is empty.
 */
package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Update MYR input according to foreign currency amount.
 */
class ReverseConversionWatcher implements TextWatcher
{
    final UtilityCurrencyConverterActivity activity;

    ReverseConversionWatcher(UtilityCurrencyConverterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // activity.myrWatcher is removed during the write to etMyr and added back afterwards, so
        // that watcher does not react to it.
        activity.etMyr.removeTextChangedListener(activity.myrWatcher);

        if (activity.etForeignCurrency.length() > 0)
        {
            try
            {
                double foreignAmount = Double.parseDouble(activity.etForeignCurrency.getText().toString());
                // "30" at a rate of 0.25 gives "120.00", while a rate of 0 gives "Infinity".
                activity.etMyr.setText(String.format(Locale.ENGLISH, "%.2f", (foreignAmount / activity.exchangeRate)));
            }
            catch (Exception e) {e.printStackTrace();}
        }
        else activity.etMyr.setText("");

        activity.etMyr.addTextChangedListener(activity.myrWatcher);
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
