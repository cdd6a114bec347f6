/*
 * Checks that the device has a connected network and that the server answers with HTTP 200 before
 * the language list is loaded. onPreExecute hides the empty layout and the list and shows the
 * progress views. doInBackground runs checkConnection, and onPostExecute passes to showResult,
 * which either starts LoadLanguagesTask or shows the empty layout. Only the reachable field links
 * the two steps.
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

//*******************************************************************************************************************************//
public class LanguageConnectionTask extends AsyncTask<Void, Void, Void>
{ //!----------
    final UtilityLearnLocalLanguageActivity activity;

    /**
     * Stays at its default false when there is no connected network, because checkConnection sets
     * it only inside the network branch. Each task object executes once, so no earlier value can
     * remain.
     */
    boolean reachable;

    public LanguageConnectionTask(UtilityLearnLocalLanguageActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Check connection in background, store result inside 'reachable' boolean.
     *
     * @param params
     * @return Void
     * @see #showResult
     */
    //----------------------------------------
    protected Void checkConnection(Void... params)
    {
        // The activity itself serves as the Context for the system service lookup.
        ConnectivityManager cm  = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet   = cm.getActiveNetworkInfo();

        //Check if connection exists
        //------------------------------------------------
        if (activeNet != null && activeNet.isConnected())
        {
            //Check if server is accessible
            //------------------------------------------------
            HttpURLConnection urlConnection = null;
            try
            {
                // Building the URL inside the try sends a MalformedURLException to the same
                // unreachable outcome as an I/O failure.
                urlConnection = (HttpURLConnection) (new URL("http://travelguide.example/web/index.php").openConnection());
                urlConnection.setConnectTimeout(2000); //Set connection timeout to 2 seconds
                urlConnection.connect();
                // Any reply other than 200, for example 503, leaves reachable false.
                if (urlConnection.getResponseCode() == 200) //Check HTTP status 200 (Success)
                {
                    Log.wtf("Connection", "Success !");
                    reachable = true;
                }
                else
                {
                    reachable = false;
                }
            }
            //If connection error occurred, mark server as unreachable
            //---------------------------
            catch (MalformedURLException e1) { reachable = false; }
            catch (IOException e)            { reachable = false; }
            finally
            {
                // Runs on both success and failure, so an opened connection is released whether or
                // not the request worked.
                if (urlConnection != null) urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Display connection check result.
     * If connection&server are accessible, execute LoadLanguagesTask.
     * Else, display empty layout.
     *
     * @param empty
     * @see LoadLanguagesTask
     */
    //-------------------------------------------
    protected void showResult(Void empty)
    {
        super.onPostExecute(empty);

        // On success the progress views are left as they are and LoadLanguagesTask is started. On
        // failure they are hidden and the empty layout is shown.
        if (reachable)
        {
            new LoadLanguagesTask(activity).execute();
        }
        else
        {
            activity.progressBar.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.tvProgress.setVisibility(View.GONE);
        }
    }
    //*******************************************************************************************************************************//

    //------------------------------------
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // The empty layout is hidden first, so the empty layout from an earlier failure does not
        // stay on screen during the check.
        activity.emptyLayout.setVisibility(View.GONE);
        activity.lvLanguage.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.tvProgress.setVisibility(View.VISIBLE);
    }

    //*******************************************************************************************************************************//

    //------------------------------------------------------
    @Override
    protected Void doInBackground(Void... params)
    {
        return checkConnection(params);
    }

    //*******************************************************************************************************************************//

    //---------------------------------------------
    @Override
    protected void onPostExecute(Void empty)
    {
        showResult(empty);
    }

} //!----------
//*******************************************************************************************************************************//
