/*
 * Handles a pick in the foreign-currency spinner when the currencies came from the local database.
 * It stores the chosen rate as activity.exchangeRate, refreshes the last-update and description
 * texts, and converts any MYR amount already typed. It reads the same activity.items list that the
 * spinner's adapter wraps, so the selected position indexes it directly.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

/**
 * Default currency selection listener, set rate according currency selected.
 */
class DefaultCurrencySelectionListener implements AdapterView.OnItemSelectedListener
{
    final CurrencyLoadTask task;

    DefaultCurrencySelectionListener(CurrencyLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        NamedItem item = (NamedItem) task.activity.items.get(i);
        task.activity.exchangeRate = item.rate;
        // This format uses the default locale, unlike the ENGLISH formats below.
        task.activity.tvLastUpdate.setText(String.format(task.activity.getString(R.string.last_updated_), item.lastModifiedDate));

        //Update description
        task.activity.tvMyrDescription.setText(String.format(Locale.ENGLISH,
                task.activity.getString(R.string.myr_description),
                task.activity.exchangeRate,
                item.name));
        // The reverse rate is 1 divided by the stored rate: a rate of 0.25 gives 4.0, and a rate
        // of 0 gives Infinity rather than an exception.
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
                task.activity.etForeignCurrency.setText(String.format(Locale.ENGLISH, "%.2f", foreignAmount * task.activity.exchangeRate));
            }
            catch (Exception e) {e.printStackTrace();}
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}
