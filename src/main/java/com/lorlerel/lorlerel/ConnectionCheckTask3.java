/*
 * Checks that the currency converter can reach its server before any currency data is loaded.
 * onPreExecute hides the converter and shows the progress views, doInBackground tests the device
 * network and then the server, and onPostExecute either starts CurrencyLoadTask or shows the empty
 * layout. The connected and reachable fields carry the background result to the UI-thread step,
 * and startTime and endTime time the whole check. An AsyncTask instance can execute only once, so
 * each check needs a new object.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Check server connection before loading currencies.
 */
//*******************************************************************************************************************************//
public class ConnectionCheckTask3 extends AsyncTask<Void, Void, Void>
{ //!----------
    final UtilityCurrencyConverterActivity activity;

    /**
     * Set by checkConnection on the background thread and read by showResult. When there is no
     * network, reachable keeps its default false.
     */
    boolean connected;
    boolean reachable;

    /**
     * Nanosecond readings from System.nanoTime, taken in onPreExecute and in showResult.
     */
    long startTime, endTime;

    public ConnectionCheckTask3(UtilityCurrencyConverterActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Check connection in background, store result inside 'connected' and 'reachable' boolean.
     *
     * @param params
     * @return Void
     * @see #showResult
     */
    //---------------------
    protected Void checkConnection(Void... params)
    {
        // Only a fully connected network passes here; one that is still connecting is treated like
        // no network, unlike AppUtils.isNetworkAvailable.
        ConnectivityManager cm  = (ConnectivityManager) activity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet   = cm.getActiveNetworkInfo();

        //Check if connection exists
        //------------------------------------------------
        if (activeNet != null && activeNet.isConnected())
        {
            connected  = true;

            //Check if server is accessible
            //------------------------------------------------
            HttpURLConnection urlConnection = null;
            try
            {
                // The URL is built inside the try, so a MalformedURLException is caught like any
                // other network failure.
                urlConnection = (HttpURLConnection) (new URL("http://travelguide.example/web/index.php").openConnection());
                // The 2000 ms limit covers opening the connection. If it runs out, the
                // SocketTimeoutException, which is an IOException, marks the server unreachable.
                urlConnection.setConnectTimeout(2000);
                urlConnection.connect();
                // Any other status, such as 404 or 500, counts as unreachable.
                if (urlConnection.getResponseCode() == 200) //Check HTTP status 200 (Success)
                {
                    Log.wtf("Connection", "Success !");
                    reachable = true;
                }
                else
                {
                    Log.wtf("Connection", "Fail !");
                    reachable = false;
                }
            }
            //If connection error occurred, mark server as unreachable
            //---------------------------
            catch (MalformedURLException e1)  { reachable = false; Log.wtf("Connection", "Fail !"); }
            catch (IOException e) { reachable = false; Log.wtf("Connection", "Fail !"); }
            finally { if (urlConnection != null) urlConnection.disconnect(); }
        }
        else connected = false;
        return null;
    }

    /**
     * Display connection check result.
     * If connection&server are accessible, execute CurrencyLoadTask.
     * Else, display empty layout.
     *
     * @param empty
     * @see CurrencyLoadTask
     */
    //------------------------
    protected void showResult(Void empty)
    {
        super.onPostExecute(empty);

        endTime = System.nanoTime();
        // Converts nanoseconds to milliseconds, so a span of 1,500,000,000 ns prints as 1500.0.
        double difference   = (endTime - startTime) / 1e6;
        System.out.println(difference + " in check url");

        // Both failure cases end in the same empty layout. Only a connected network with a 200
        // reply starts CurrencyLoadTask, whose own onPreExecute keeps the progress views showing.
        if (!connected)
        {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.tvProgress.setVisibility(View.GONE);
        }
        else if (reachable)
        {
            new CurrencyLoadTask(activity).execute();
        }
        else
        {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.tvProgress.setVisibility(View.GONE);
        }
    }
    //*******************************************************************************************************************************//

    //--------------------------
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        startTime = System.nanoTime();

        activity.lytCurrencyConverter.setVisibility(View.INVISIBLE);
        activity.tvTermAndCondition.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.tvProgress.setVisibility(View.VISIBLE);
    }

    //*******************************************************************************************************************************//

    //----------------------------------------
    @Override
    protected Void doInBackground(Void... params)
    {
        return checkConnection(params);
    }

    //*******************************************************************************************************************************//

    //--------------------------------------------
    @Override
    protected void onPostExecute(Void empty)
    {
        showResult(empty);
    }
} //!----------
//*******************************************************************************************************************************//
