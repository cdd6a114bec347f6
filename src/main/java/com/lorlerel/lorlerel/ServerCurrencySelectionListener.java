/*
 * Handles a pick in the foreign-currency spinner when CurrencyLoadTask filled it from the web API.
 * The chosen NamedItem is taken from activity.items at the selected position. Its rate becomes
 * activity.exchangeRate, and the last-update text and both description texts are rewritten from
 * it. Any MYR amount already in the input is then converted again at the new rate.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

/**
 * Server currency selection listener, set rate according currency selected.
 */
class ServerCurrencySelectionListener implements AdapterView.OnItemSelectedListener
{
    final CurrencyLoadTask task;

    ServerCurrencySelectionListener(CurrencyLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        NamedItem item = (NamedItem) task.activity.items.get(i);
        task.activity.exchangeRate = item.rate;
        // lastModifiedDate, read from the server, is formatted with the default locale.
        task.activity.tvLastUpdate.setText(String.format(task.activity.getString(R.string.last_updated_), item.lastModifiedDate));

        //Update description
        task.activity.tvMyrDescription.setText(String.format(Locale.ENGLISH,
                task.activity.getString(R.string.myr_description),
                task.activity.exchangeRate,
                item.name));
        task.activity.tvForeignCurrencyDescription.setText(String.format(Locale.ENGLISH,
                task.activity.getString(R.string.foreign_currency_description),
                item.name,
                (1 / task.activity.exchangeRate)));

        //Convert input if MYR input not empty
        if (task.activity.etMyr.length() > 0)
        {
            try
            {
                double foreignAmount = Double.parseDouble(task.activity.etMyr.getText().toString());
                // Multiplies the typed MYR amount by the rate and keeps two decimals, so 100 at a
                // rate of 0.2345 becomes "23.45". A parse failure, such as a lone ".", leaves the
                // foreign field unchanged.
                task.activity.etForeignCurrency.setText(String.format(Locale.ENGLISH, "%.2f", foreignAmount * task.activity.exchangeRate));
            }
            catch (Exception e) {e.printStackTrace();}
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
