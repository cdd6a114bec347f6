/*
 * Downloads assist hotline records page by page on a worker thread, hands each page to the
 * activity's locationHelper, then updates the assist row of the activity's screen. onPreExecute
 * shows a non-cancelable 0 to 100 progress dialog and keeps the screen on, doInBackground runs the
 * paging loop, and onPostExecute calls showResult to save the sync date, switch buttons and clear
 * the screen flag. status, lastSyncDate, totalRows and the paging counters are shared between the
 * loop and showResult, and an instance runs only once.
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

public class AssistSyncTask extends AsyncTask<Void, Void, Void>
{

    final DataManageActivity activity;
    /**
     * Code of the last response handled: 1 with records, 2 shown as up to date, -1 set locally for
     * no network or an exception.
     */
    int status;
    String lastSyncDate;
    private ProgressDialog progressDialog;
    String url = "http://travelguide.example/guide_api/get_download_infoassist.php";
    /**
     * Stored date of the previous sync, fixed at construction and sent with each page request.
     */
    String requestSyncDate;
    Double totalRows = Double.valueOf(0.0D);
    /**
     * Offset sent as startposition: 0 first, then 20, 40 and so on, because it grows by pageSize
     * before each later request.
     */
    int startPosition = 0;
    int pageSize = 20;
    int progress = 0;
    boolean firstRequest = true;
    boolean finished = false;

    // Downloads assist hotline data page by page until the server reports that loading is finished,
    // answers any code other than 1, a page fails, or the network is lost
    protected Void syncInBackground(Void... params)
    {
        while(!finished)
        {
            // Without a network the two statements after this block end the loop with status -1;
            // after a handled response the continue statements skip them.
            if(activity.isNetworkAvailable())
            {
                List list = new ArrayList();
                if(firstRequest)
                {
                    list.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
                    firstRequest = false;
                } else
                {
                    startPosition += pageSize;
                    list.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
                }
                list.add(new BasicNameValuePair("lastsyncdate", requestSyncDate));
                JSONObject jsonobject = activity.syncStatus.requestWithParams(url, "POST", list);
                // A new list on each pass, so each page's hotlines are inserted once.
                List arraylist = new ArrayList();
                try
                {
                    // A missing or non-numeric success key throws and becomes status -1 in the
                    // catch.
                    status = jsonobject.getInt("success");
                    if(status == 1)
                    {
                        lastSyncDate = jsonobject.getString("LastSyncDate");
                        totalRows = Double.valueOf(jsonobject.getString("TotalRow"));
                        // Replaced by every page, so the activity ends up holding only the last
                        // page's array.
                        activity.assistArray = jsonobject.getJSONArray("InfoAssist");
                        for(int j = 0; j < activity.assistArray.length(); j++)
                        {
                            JSONObject jsonobject1 = activity.assistArray.getJSONObject(j);
                            AssistHotline assisthotline = new AssistHotline();
                            // The ID must parse as an int, otherwise the whole sync fails.
                            assisthotline.rowID = Integer.parseInt(jsonobject1.getString("InfoAssistID"));
                            assisthotline.name = jsonobject1.getString("AssistName");
                            assisthotline.ln1 = jsonobject1.getString("AssistAddLineOne");
                            assisthotline.ln2 = jsonobject1.getString("AssistAddLineTwo");
                            assisthotline.city = jsonobject1.getString("AssistCity");
                            assisthotline.state = jsonobject1.getString("AssistState");
                            assisthotline.country = jsonobject1.getString("AssistCountry");
                            assisthotline.postcode = jsonobject1.getString("AssistPostcode");
                            // Coordinates and type are kept as the received text, not parsed.
                            assisthotline.latitudeText = jsonobject1.getString("AssistLatitude");
                            assisthotline.longitudeText = jsonobject1.getString("AssistLongitude");
                            assisthotline.contact = jsonobject1.getString("AssistContact");
                            assisthotline.typeText = jsonobject1.getString("AssistType");
                            assisthotline.createdDate = jsonobject1.getString("CreatedDate");
                            assisthotline.lastModifiedDate = jsonobject1.getString("LastModifiedDate");
                            arraylist.add(assisthotline);
                        }
                        activity.locationHelper.insertAssists(arraylist);
                        // Based on the offset of the page just fetched: with TotalRow 50 the
                        // second page has startPosition 20 and shows (int)(20 / 50.0 * 100) = 40.
                        progress = (int)(startPosition / totalRows * 100D);
                        progressDialog.setProgress(progress);
                        if(jsonobject.getString("LoadFinish").equals("1"))
                        {
                            // Forces a full bar on the last page, because the percentage uses that
                            // page's starting offset.
                            progressDialog.setProgress(100);
                            finished = true;
                        } else
                        if(jsonobject.getString("LoadFinish").equals("0"))
                            finished = false;
                    } else
                    if(status == 2)
                    {
                        // Code 2 brings a date but no records; the bar is filled and the loop
                        // stops.
                        lastSyncDate = jsonobject.getString("LastSyncDate");
                        progressDialog.setProgress(100);
                        finished = true;
                    } else
                    {
                        // Any other code stops the loop and stays in status, leading showResult to
                        // the failure alert.
                        finished = true;
                    }
                    System.out.println((new StringBuilder()).append(status).append("   ").append(finished).append(startPosition).append("         ").append(totalRows).append("    ").toString());
                    continue;
                }
                catch(Exception exception)
                {
                    // Any error while reading the response ends the sync as failed.
                    exception.printStackTrace();
                    status = -1;
                    finished = true;
                    continue;
                }
            }
            status = -1;
            finished = true;
        }
        return null;
    }

    /**
     * Runs on the UI thread; the branch depends only on the final status, not on earlier pages.
     */
    protected void showResult(Void result) {
        super.onPostExecute(result);
        if (status == 1) {
            // Saving the date here is what lets the next task send it as lastsyncdate.
            PreferenceUtil.putString(activity.context, "LastSyncDateAssist", lastSyncDate);
            activity.assistSyncDateText.setText((new StringBuilder()).append(
                    activity.getString(R.string.last_sync_date)).append(lastSyncDate)
                    .toString());

            activity.assistDownloadButton.setVisibility(View.INVISIBLE);
            activity.assistRemoveButton.setVisibility(View.VISIBLE);
            activity.assistUpdateButton.setVisibility(View.VISIBLE);
            activity.assistSyncDateText.setVisibility(View.VISIBLE);

            if (activity.isDownloading)
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.assist_hotlines_data_update_completed), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.assist_hotlines_data_download_completed), Toast.LENGTH_SHORT).show();
        }
        else if (status == 2) {
            PreferenceUtil.putString(activity.context, "LastSyncDateAssist", lastSyncDate);
            activity.assistSyncDateText.setText((new StringBuilder()).append(
                    activity.getString(R.string.last_sync_date)).append(lastSyncDate)
                    .toString());

            activity.assistSyncDateText.setVisibility(View.VISIBLE);
            // The up-to-date message is shown only when isDownloading is set.
            if (activity.isDownloading)
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.assist_hotlines_data_is_up_to_date), Toast.LENGTH_SHORT).show();
        } else {
            // Every other status, including -1, shows an alert whose OK handler does nothing
            // further.
            AlertDialog alertdialog = (new AlertDialog.Builder(activity.context)).create();
            alertdialog.setMessage(activity.getString(R.string.server_connection_fail));
            alertdialog.setButton(activity.getString(R.string.ok), new AssistErrorListener(this));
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
        // Created before doInBackground runs, which the loop's setProgress calls rely on.
        progressDialog = new ProgressDialog(activity);

        if (activity.isDownloading)
            progressDialog.setMessage(activity.getString(R.string.updating));
        else
            progressDialog.setMessage(activity.getString(R.string.downloading));

        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar over the 0 to 100 range set above.
        progressDialog.setProgressStyle(1);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public AssistSyncTask(DataManageActivity datamanageactivity) {
        super();
        activity = datamanageactivity;
        // Read once, so a date saved by showResult only affects a new task.
        requestSyncDate = datamanageactivity.preferences.getString("LastSyncDateAssist", "");
    }
}
