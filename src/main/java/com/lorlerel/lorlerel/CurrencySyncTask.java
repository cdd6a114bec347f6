/*
 * Fetches the currency rate list in one request on a worker thread, hands it to the activity's
 * locationHelper and then updates the currency row of the activity's screen. onPreExecute shows a
 * non-cancelable progress dialog and keeps the screen on, doInBackground calls syncInBackground,
 * and onPostExecute calls showResult, which saves the sync date, adjusts buttons or shows an alert
 * according to status. Unlike the paged tasks there is no loop; status and lastSyncDate carry the
 * result from the worker thread to showResult.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CurrencySyncTask extends AsyncTask<Void, Void, Void>
{

    final DataManageActivity activity;
    int status;
    String lastSyncDate;
    private ProgressDialog progressDialog;
    String url = "http://travelguide.example/guide_api/get_utilitycurrency.php";
    String requestSyncDate;
    Double totalRows = Double.valueOf(0.0D);
    int startPosition = 0;
    int pageSize = 20;
    int progress = 0;
    boolean firstRequest = true;
    boolean finished = false;

    /**
     * Sends one request and parses the whole list from it; every outcome is left in status for
     * showResult.
     */
    protected Void syncInBackground(Void... params)
    {
        List list = new ArrayList();
        // Only the stored sync date is posted; there is no offset, so the full list comes in one
        // response.
        list.add(new BasicNameValuePair("lastsyncdate", requestSyncDate));
        JSONObject jsonobject = activity.syncStatus.requestWithParams(url, "POST", list);
        List arraylist = new ArrayList();
        try
        {
            // When no network is reported the response is not read and status becomes -1.
            if(activity.isNetworkAvailable())
            {
                status = jsonobject.getInt("success");
                // Codes other than 1 and 2 are kept in status and lead showResult to the failure
                // alert.
                if(status == 1)
                {
                    lastSyncDate = jsonobject.getString("LastSyncDate");
                    // The parsed array is also left on the activity.
                    activity.currencyArray = jsonobject.getJSONArray("UtilityCurrency");
                    for(int l = 0; l < activity.currencyArray.length(); l++)
                    {
                        JSONObject jsonobject1 = activity.currencyArray.getJSONObject(l);
                        NamedItem nameditem = new NamedItem();
                        nameditem.id = jsonobject1.getString("UtilityCurrencyID");
                        nameditem.name = jsonobject1.getString("CurrencyTarget");
                        // A rate that does not parse as a double throws and the sync is marked
                        // failed.
                        nameditem.rate = Double.parseDouble(jsonobject1.getString("CurrencyRate"));
                        nameditem.createdDate = jsonobject1.getString("CreatedDate");
                        nameditem.lastModifiedDate = jsonobject1.getString("LastModifiedDate");
                        arraylist.add(nameditem);
                        // Percent of items handled before this one: with 4 items the bar shows 0,
                        // 25, 50 and 75, then 100 after the insert.
                        progress = (int)((double)l / activity.currencyArray.length() * 100D);
                        progressDialog.setProgress(progress);
                    }
                    // The list is handed to the storage helper in a single call after all items
                    // parse, so a parse error leaves nothing handed over.
                    activity.locationHelper.insertCurrencies(arraylist);
                    progressDialog.setProgress(100);
                } else
                if(status == 2)
                {
                    // Code 2 carries a date only; the bar is filled and nothing is stored.
                    lastSyncDate = jsonobject.getString("LastSyncDate");
                    progressDialog.setProgress(100);
                }
            } else
            {
                status = -1;
            }
        }
        catch(Exception exception)
        {
            // Any error, including a missing key, ends the sync as failed.
            status = -1;
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after syncInBackground returns.
     */
    protected void showResult(Void result) {
        super.onPostExecute(result);
        if (status == 1) {
            // Saving the date here is what lets the next task send it as lastsyncdate.
            PreferenceUtil.putString(activity.context, "LastSyncDateCurrency", lastSyncDate);
            activity.currencySyncDateText.setText((new StringBuilder()).append(
                    activity.getString(R.string.last_sync_date)).append(lastSyncDate)
                    .toString());

            // Switches the row to its stored-data state: download hidden, remove, update and date
            // shown.
            activity.currencyDownloadButton.setVisibility(View.INVISIBLE);
            activity.currencyRemoveButton.setVisibility(View.VISIBLE);
            activity.currencyUpdateButton.setVisibility(View.VISIBLE);
            activity.currencySyncDateText.setVisibility(View.VISIBLE);

            if (activity.isDownloading)
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.currency_rate_data_update_completed), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.currency_rate_data_download_completed), Toast.LENGTH_SHORT).show();
        }
        else if (status == 2) {
            PreferenceUtil.putString(activity.context, "LastSyncDateCurrency", lastSyncDate);
            activity.currencySyncDateText.setText((new StringBuilder()).append(
                    activity.getString(R.string.last_sync_date)).append(lastSyncDate)
                    .toString());

            activity.currencySyncDateText.setVisibility(View.VISIBLE);

            // The up-to-date message is shown only when isDownloading is set.
            if (activity.isDownloading)
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.currency_rate_data_is_up_to_date), Toast.LENGTH_SHORT).show();
        } else {
            // Every other status, including -1, shows an alert whose OK handler does nothing
            // further.
            AlertDialog alertdialog = (new AlertDialog.Builder(activity.context)).create();
            alertdialog.setMessage(activity.getString(R.string.server_connection_fail));
            alertdialog.setButton(activity.getString(R.string.ok), new CurrencyErrorListener(this));
            alertdialog.show();
        }

        // Reset so a later task uses download wording unless the flag is set again.
        if (activity.isDownloading)
            activity.isDownloading = false;

        // Runs on every branch, undoing the dialog and keep-screen-on flag set up in onPreExecute.
        progressDialog.dismiss();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return syncInBackground(params);
    }

    @Override
    protected void onPostExecute(Void obj) {
        showResult(obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog = new ProgressDialog(activity);

        if (activity.isDownloading)
            progressDialog.setMessage(activity.getString(R.string.updating));
        else
            progressDialog.setMessage(activity.getString(R.string.downloading));

        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, matching the 0 to 100 range set above.
        progressDialog.setProgressStyle(1);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public CurrencySyncTask(DataManageActivity datamanageactivity) {
        super();
        activity = datamanageactivity;
        // Read once, so a date saved by showResult only affects a new task.
        requestSyncDate = datamanageactivity.preferences.getString("LastSyncDateCurrency", "");
    }
}
