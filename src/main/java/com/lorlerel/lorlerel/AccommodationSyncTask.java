/*
 * Runs one paged download of accommodation records and their gallery rows off the UI thread,
 * handing each page to the activity's locationHelper and reporting the outcome on the activity's
 * screen. onPreExecute builds a horizontal progress dialog and keeps the screen on, doInBackground
 * loops in syncInBackground posting startposition and lastsyncdate for each page, and
 * onPostExecute passes control to showResult. The fields status, lastSyncDate, totalRows and the
 * paging counters are shared between the background loop and showResult, and progressDialog must
 * exist before the loop touches it. AsyncTask runs an instance at most once, so the counters are
 * never reset.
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
import org.json.JSONArray;
import org.json.JSONObject;

public class AccommodationSyncTask extends AsyncTask<Void, Void, Void>
{

    /**
     * Owning screen; supplies the network check, the request helper, the storage helper,
     * preferences and every widget changed in showResult.
     */
    final DataManageActivity activity;
    /**
     * Code of the last response handled: 1 means records were returned, 2 is shown as up to date,
     * and -1 is set locally when the network is down or handling throws; showResult branches on
     * it.
     */
    int status;
    /**
     * Date from the latest response that carried one; it is saved to preferences only after the
     * loop ends.
     */
    String lastSyncDate;
    private ProgressDialog progressDialog;
    String url = "http://travelguide.example/guide_api/get_download_accommodation.php";
    /**
     * Date stored after an earlier successful sync, read once in the constructor and sent
     * unchanged with every page request.
     */
    String requestSyncDate;
    /**
     * Row count the server reports on each data page; divisor for the progress percentage.
     */
    Double totalRows = Double.valueOf(0.0D);
    /**
     * Offset of the page being requested: 0 for the first request, then increased by pageSize
     * before each later one, giving 0, 20, 40 and so on.
     */
    int startPosition = 0;
    int pageSize = 20;
    int progress = 0;
    boolean firstRequest = true;
    /**
     * Loop exit flag, set by LoadFinish "1", by any status other than 1, by an exception or by a
     * missing network.
     */
    boolean finished = false;

    // Downloads accommodation data page by page until the server reports that loading is finished,
    // answers any code other than 1, a page fails, or the network is lost
    protected Void syncInBackground(Void... params)
    {
        while(!finished)
        {
            // Without a network the try block is skipped and the two statements after it end the
            // loop with status -1; the continue statements keep those statements from running
            // after a handled response.
            if(activity.isNetworkAvailable())
            {
                List list = new ArrayList();
                if(firstRequest)
                {
                    list.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
                    firstRequest = false;
                } else
                {
                    // Advancing before the request makes the offset name the page about to be
                    // fetched, which the progress formula below relies on.
                    startPosition += pageSize;
                    list.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
                }
                list.add(new BasicNameValuePair("lastsyncdate", requestSyncDate));
                // A blocking network call is allowed here because this loop runs on the AsyncTask
                // worker thread.
                JSONObject jsonobject = activity.syncStatus.requestWithParams(url, "POST", list);
                // Record and gallery lists are new on every pass, so each page's rows are handed
                // to storage only once.
                List arraylist = new ArrayList();
                List arraylist1 = new ArrayList();
                try
                {
                    // getInt throws when the key is missing or not numeric, which the catch turns
                    // into status -1.
                    status = jsonobject.getInt("success");
                    if(status == 1)
                    {
                        lastSyncDate = jsonobject.getString("LastSyncDate");
                        totalRows = Double.valueOf(jsonobject.getString("TotalRow"));
                        // Each data page replaces the activity's array, so after the loop it holds
                        // only the final page.
                        activity.accommodationArray = jsonobject.getJSONArray("Accommodation");
                        for(int j = 0; j < activity.accommodationArray.length(); j++)
                        {
                            JSONObject jsonobject1 = activity.accommodationArray.getJSONObject(j);
                            AccommodationInfo accommodationinfo = new AccommodationInfo();
                            // The round trip through int normalises the ID, for example "007"
                            // becomes "7", and a non-numeric ID throws and ends the whole sync.
                            accommodationinfo.id = String.valueOf(Integer.parseInt(jsonobject1.getString("AccommodationID")));
                            accommodationinfo.name = jsonobject1.getString("AccommodationName");
                            accommodationinfo.addressOne = jsonobject1.getString("AccommodationAddOne");
                            accommodationinfo.addressTwo = jsonobject1.getString("AccommodationAddTwo");
                            accommodationinfo.city = jsonobject1.getString("AccommodationCity");
                            accommodationinfo.state = jsonobject1.getString("AccommodationState");
                            accommodationinfo.country = jsonobject1.getString("AccommodationCountry");
                            accommodationinfo.postcode = jsonobject1.getString("AccommodationPostcode");
                            accommodationinfo.latitude = Double.parseDouble(jsonobject1.getString("AccommodationLatitude"));
                            accommodationinfo.longitude = Double.parseDouble(jsonobject1.getString("AccommodationLongitude"));
                            accommodationinfo.description = jsonobject1.getString("AccommodationDescription");
                            accommodationinfo.imageFileName = jsonobject1.getString("AccommodationImageFileName");
                            accommodationinfo.mainId = jsonobject1.getString("AccommodationMainID");
                            accommodationinfo.language = jsonobject1.getString("AccommodationLanguage");
                            accommodationinfo.contact = jsonobject1.getString("AccommodationContact");
                            accommodationinfo.email = jsonobject1.getString("AccommodationEmail");
                            accommodationinfo.website = jsonobject1.getString("AccommodationWebsite");
                            accommodationinfo.star = jsonobject1.getInt("AccommodationStar");
                            accommodationinfo.hour = jsonobject1.getString("AccommodationHour");
                            accommodationinfo.minPrice = jsonobject1.getString("AccommodationMinPrice");
                            accommodationinfo.maxPrice = jsonobject1.getString("AccommodationMaxPrice");
                            accommodationinfo.promoText = jsonobject1.getString("AccommodationPromoText");
                            accommodationinfo.recommended = Integer.parseInt(jsonobject1.getString("AccommodationRecommended"));
                            accommodationinfo.position = Integer.parseInt(jsonobject1.getString("Position"));
                            accommodationinfo.enabled = jsonobject1.getString("Enabled");
                            accommodationinfo.createdDate = jsonobject1.getString("CreatedDate");
                            accommodationinfo.lastModifiedDate = jsonobject1.getString("LastModifiedDate");
                            accommodationinfo.merchantCode = jsonobject1.getString("MerchantCode");
                            accommodationinfo.voucherEnabled = jsonobject1.getString("lorleRelVoucherEnabled");
                            arraylist.add(accommodationinfo);
                            // Each record must carry a Gallery array; a missing one throws and
                            // aborts the sync.
                            JSONArray jsonarray = jsonobject1.getJSONArray("Gallery");
                            for(int k = 0; k < jsonarray.length(); k++)
                            {
                                JSONObject jsonobject2 = jsonarray.getJSONObject(k);
                                InfoRecord inforecord = new InfoRecord();
                                inforecord.galleryId = Integer.parseInt(jsonobject2.getString("AccommodationGalleryID"));
                                inforecord.fileName = jsonobject2.getString("GalleryFileName");
                                inforecord.name = jsonobject2.getString("GalleryName");
                                inforecord.description = jsonobject2.getString("GalleryDescription");
                                inforecord.language = jsonobject2.getString("GalleryLanguage");
                                // The parent link uses the AccommodationID string as received
                                // rather than the normalised id.
                                inforecord.ownerId = jsonobject1.getString("AccommodationID");
                                inforecord.enabled = jsonobject2.getString("Enabled");
                                arraylist1.add(inforecord);
                            }
                        }
                        // Records are handed over before their gallery rows, once per page.
                        activity.locationHelper.insertAccommodations(arraylist);
                        activity.locationHelper.insertAccommodationGalleries(arraylist1);
                        // Uses the offset of the page just fetched, so the first page shows 0:
                        // with TotalRow 100 the third page has startPosition 40 and gives (int)(40
                        // / 100.0 * 100) = 40.
                        progress = (int)(startPosition / totalRows * 100D);
                        progressDialog.setProgress(progress);
                        // Any LoadFinish value other than "1" leaves finished false, so another
                        // page is requested.
                        if(jsonobject.getString("LoadFinish").equals("1"))
                            finished = true;
                        else
                        if(jsonobject.getString("LoadFinish").equals("0"))
                            finished = false;
                    } else
                    if(status == 2)
                    {
                        // Code 2 carries a date but no records, so the loop ends without storing
                        // anything.
                        lastSyncDate = jsonobject.getString("LastSyncDate");
                        finished = true;
                    } else
                    {
                        // Any other code ends the loop and is kept in status, which makes
                        // showResult show the failure alert.
                        finished = true;
                    }
                    // Prints status, flag, offset and row count to standard output on every
                    // handled pass.
                    System.out.println((new StringBuilder()).append(status).append("   ").append(finished).append(startPosition).append("         ").append(totalRows).append("    ").toString());
                    continue;
                }
                catch(Exception exception)
                {
                    // Any request-handling or parsing error ends the sync and marks it failed.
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
     * Runs on the UI thread after the loop. Because status holds only the last response, a run
     * whose pages returned 1 and whose final response returned 2 takes the up-to-date branch.
     */
    protected void showResult(Void result)
    {
        super.onPostExecute(result);
        if(status == 1)
        {
            // Persisting the date here is what lets the next task send it as lastsyncdate.
            PreferenceUtil.putString(activity.context, "LastSyncDateAccommodation", lastSyncDate);
            activity.accommodationSyncDateText.setText((new StringBuilder()).append(activity.getString(R.string.last_sync_date)).append(lastSyncDate).toString());
            // Switches the row to its stored-data state: download hidden, remove, update and date
            // shown.
            activity.accommodationDownloadButton.setVisibility(View.INVISIBLE);
            activity.accommodationRemoveButton.setVisibility(View.VISIBLE);
            activity.accommodationUpdateButton.setVisibility(View.VISIBLE);
            activity.accommodationSyncDateText.setVisibility(View.VISIBLE);
            // isDownloading picks the update wording instead of the download wording.
            if(activity.isDownloading)
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.accommodation_data_update_completed), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.accommodation_data_download_completed), Toast.LENGTH_SHORT).show();
        } else
        if(status == 2)
        {
            PreferenceUtil.putString(activity.context, "LastSyncDateAccommodation", lastSyncDate);
            activity.accommodationSyncDateText.setText((new StringBuilder()).append(activity.getString(R.string.last_sync_date)).append(lastSyncDate).toString());
            activity.accommodationSyncDateText.setVisibility(View.VISIBLE);
            // The up-to-date message appears only when isDownloading is set; otherwise only the
            // date is shown.
            if(activity.isDownloading)
                Toast.makeText(activity.getBaseContext(), activity.getString(R.string.accommodation_data_is_up_to_date), Toast.LENGTH_SHORT).show();
        } else
        {
            // Every other status, including -1, ends here with an alert whose OK handler does
            // nothing further.
            AlertDialog alertdialog = (new AlertDialog.Builder(activity.context)).create();
            alertdialog.setMessage(activity.getString(R.string.server_connection_fail));
            alertdialog.setButton(activity.getString(R.string.ok), new AccommodationErrorListener(this));
            alertdialog.show();
        }
        // Clearing the flag means a later task uses download wording unless the flag is set again.
        if(activity.isDownloading)
            activity.isDownloading = false;
        // Runs on every branch: dismisses the dialog built in onPreExecute and drops the
        // keep-screen-on flag added there.
        progressDialog.dismiss();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return syncInBackground(params);
    }

    @Override
    protected void onPostExecute(Void obj)
    {
        showResult(obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Built on the UI thread before doInBackground starts, which the loop and showResult
        // depend on.
        progressDialog = new ProgressDialog(activity);
        if(activity.isDownloading)
            progressDialog.setMessage(activity.getString(R.string.updating));
        else
            progressDialog.setMessage(activity.getString(R.string.downloading));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar matching the 0 to 100 range set above.
        progressDialog.setProgressStyle(1);
        // Not cancelable, so the back key cannot close the dialog during the sync.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public AccommodationSyncTask(DataManageActivity datamanageactivity)
    {
        super();
        activity = datamanageactivity;
        // Read once here, so a date saved by showResult is only used by a new task.
        requestSyncDate = datamanageactivity.preferences.getString("LastSyncDateAccommodation", "");
    }
}
