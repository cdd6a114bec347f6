/*
 * Loads the currency list for the converter screen and fills its spinner. activity.databaseStatus
 * picks the source: "off" reads from LorlerelDatabase, and any other value posts to the web API
 * and parses the JSON reply into NamedItem objects. The background step writes activity.items and
 * the success flag. The UI-thread step then reads them to build a CurrencyAdapter, attach a
 * selection listener, set the starting exchangeRate, and swap the progress views for the converter
 * or the empty layout. ConnectionCheckTask3 starts it once the server has answered.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

//*******************************************************************************************************************************//
public class CurrencyLoadTask extends AsyncTask<Void, Void, Void>
{ //!----------
    final UtilityCurrencyConverterActivity activity;

    //Success flag from server response
    int success;

    public CurrencyLoadTask(UtilityCurrencyConverterActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Load currencies info from local database or Web API, store them in an ArrayList.
     *
     * @param params
     * @return Void
     * @see #onCurrenciesLoaded
     * @see UtilityCurrencyConverterActivity#items
     */
    //---------------------------
    protected Void loadCurrencies(Void... params)
    {
        // equals is called on databaseStatus, so it must be non-null before the task runs.
        if (activity.databaseStatus.equals("off"))
        { // If offline
            //Load currencies from local database
            //------------------------------------------------
            activity.calculator = LorlerelDatabase.getInstance(activity.context);
            // The database instance is stored in activity.calculator as well as being used here.
            activity.items      = activity.calculator.getCurrencies();
        }
        else
        { // If online

            // The request is posted with an empty parameter list.
            ArrayList params3 = new ArrayList();

            activity.ratesJson  = activity.sessionState.requestWithParams("http://travelguide.example/api/get_utilitycurrency.php", "POST", params3);

            try
            {
                // Any exception in this block, including a missing key, a null reply or a rate
                // that cannot be parsed, sets success to 0, so the UI shows the empty layout.
                success = activity.ratesJson.getInt("success");
                // When success is not 1, activity.items is not replaced and keeps whatever it held
                // before.
                if (success == 1)
                {
                    //Inside success
                    activity.rates  = activity.ratesJson.getJSONArray("UtilityCurrency");

                    //Create new ArrayList
                    activity.items  = new ArrayList();

                    // If an entry fails partway through, activity.items keeps the entries added so
                    // far. Because success is then 0, onCurrenciesLoaded does not put them into
                    // the spinner.
                    for (int s = 0; s < activity.rates.length(); s++)
                    {
                        JSONObject f = activity.rates.getJSONObject(s);

                        //Fill each item info
                        NamedItem item = new NamedItem();
                        item.id        = f.getString("UtilityCurrencyID");
                        item.name      = f.getString("CurrencyTarget");
                        // The rate arrives as a string and is parsed, so "4.25" becomes 4.25,
                        // while text such as "n/a" throws NumberFormatException.
                        item.rate      = Double.parseDouble(f.getString("CurrencyRate"));
                        // The selection listeners show lastModifiedDate as the last-update time.
                        item.createdDate = f.getString("CreatedDate");
                        item.lastModifiedDate = f.getString("LastModifiedDate");

                        activity.items.add(item); //Add item to ArrayList
                    }
                }
            }
            catch (Exception e) { success = 0; e.printStackTrace(); } //Print any error
        }
        return null;
    }

    /**
     * Fill currency spinner with currencies info, setting spinners default values.
     *
     * @param empty
     * @see #loadCurrencies
     * @see UtilityCurrencyConverterActivity#items
     */
    //-----------------------------------------------
    protected void onCurrenciesLoaded(Void empty)
    {
        super.onPostExecute(empty);

        if (activity.databaseStatus.equals("off"))
        { // If offline

            // Offline, the converter is shown even when there are zero currencies. The adapter and
            // listener are set only when at least one currency exists.
            if (activity.items.size() > 0)
            {
                //Hide layout for empty currencies
                activity.emptyLayout.setVisibility(View.GONE);

                activity.currencyAdapter = new CurrencyAdapter(activity, activity.context, R.layout.spinner_item_currency, activity.items);
                activity.currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spForeignCurrency.setAdapter(activity.currencyAdapter);
                // Passing this task lets the listener reach the activity through task.activity.
                activity.spForeignCurrency.setOnItemSelectedListener(new DefaultCurrencySelectionListener(this));

                // After setAdapter on a non-empty list the spinner selects position 0, so
                // exchangeRate starts at the first currency's rate.
                activity.exchangeRate = ((NamedItem) activity.spForeignCurrency.getSelectedItem()).rate;
            }

            activity.lytCurrencyConverter.setVisibility(View.VISIBLE);
            activity.tvTermAndCondition.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.tvProgress.setVisibility(View.GONE);
        }
        else
        { // If online

            // Online, a failed load shows the empty layout and leaves the converter hidden. A
            // successful load with zero currencies shows the converter with no spinner adapter.
            if (success == 1)
            {
                if (activity.items.size() > 0)
                {
                    activity.emptyLayout.setVisibility(View.GONE);

                    //Fill spinner
                    //-----------------------------------------------
                    activity.currencyAdapter = new CurrencyAdapter(activity, activity.context, R.layout.spinner_item_currency, activity.items);
                    activity.currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    activity.spForeignCurrency.setAdapter(activity.currencyAdapter);
                    // The online path attaches ServerCurrencySelectionListener, while the offline
                    // path uses DefaultCurrencySelectionListener.
                    activity.spForeignCurrency.setOnItemSelectedListener(new ServerCurrencySelectionListener(this));

                    activity.exchangeRate = ((NamedItem) activity.spForeignCurrency.getSelectedItem()).rate;
                }

                activity.lytCurrencyConverter.setVisibility(View.VISIBLE);
                activity.tvTermAndCondition.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                activity.tvProgress.setVisibility(View.GONE);
            }
            //If loading failed
            //---------------------------------------
            else
            {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                activity.tvProgress.setVisibility(View.GONE);
            }
        }
    }
    //*******************************************************************************************************************************//

    //---------------------------
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // Hides the converter while loading. onCurrenciesLoaded hides the progress views again on
        // every path.
        activity.lytCurrencyConverter.setVisibility(View.INVISIBLE);
        activity.tvTermAndCondition.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.tvProgress.setVisibility(View.VISIBLE);
    }

    //*******************************************************************************************************************************//

    //-----------------------------------------
    @Override
    protected Void doInBackground(Void... params)
    {
        return loadCurrencies(params);
    }

    //*******************************************************************************************************************************//

    //----------------------------------------------
    @Override
    protected void onPostExecute(Void empty)
    {
        onCurrenciesLoaded(empty);
    }
} //!----------
//*******************************************************************************************************************************//
