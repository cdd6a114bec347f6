package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of assistance entries from the server for the selected state and category. It
 * appends them to activity.itemList and then redraws the list.
 */
public class AssistListLoadTask extends AsyncTask<Void, Void, Void> {

    final InformationAssistActivity activity;
    int resultCode;
    List<AssistHotline> rows = new ArrayList<AssistHotline>();
    boolean resetList;

    public AssistListLoadTask(InformationAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        resetList = activity.offlineMode;
        // reset the mode
        activity.offlineMode = false;
    }

    /**
     * Runs on the background thread. Parsed entries are collected in rows for onListLoaded; only
     * loadFinished is written to the activity here.
     */
    protected Void loadAssistList(Void... args) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        State state = (State) activity.locationSpinner.getSelectedItem();
        params.add(new BasicNameValuePair("state", state.id));

        // send request to infoassist api
        params.add(new BasicNameValuePair("assisttype", Integer.toString(activity.categorySpinner.getSelectedItemPosition())));

        // A load-more starts after the items already held, e.g. with 20 items loaded it sends
        // startposition 20. A fresh load starts at 0.
        if (activity.loadingMore) {
            params.add(new BasicNameValuePair("startposition", Integer.toString(activity.itemList.size())));
        } else {
            params.add(new BasicNameValuePair("startposition", "0"));
        }

        JSONObject json = activity.helper.requestWithParams("http://app-server.example/app_api/get_infoassist_v2.php",
                "POST",
                params);

        try{
            // A null response or a missing or malformed field throws here and is caught below. Any
            // items parsed before the failure are discarded and resultCode is set to 0.
            resultCode = json.getInt("success");

            if (resultCode == 1) {
                // get item list if any
                if (json.getString("LoadFinish").equals("1")) {
                    activity.loadFinished = true;
                } else if (json.getString("LoadFinish").equals("0")) {
                    activity.loadFinished = false;
                }

                JSONArray items = json.getJSONArray("InfoAssist");

                for (int index = 0; index < items.length(); index ++) {
                    JSONObject item = items.getJSONObject(index);

                    AssistHotline hotline = new AssistHotline();
                    // set the item attributes
                    hotline.id = item.getString("InfoAssistID");
                    hotline.name = item.getString("AssistName");
                    hotline.addressLine1 = item.getString("AssistAddLineOne");
                    hotline.addressLine2 = item.getString("AssistAddLineTwo");
                    hotline.city = item.getString("AssistCity");
                    hotline.state = item.getString("AssistState");
                    hotline.country = item.getString("AssistCountry");
                    hotline.postcode = item.getString("AssistPostcode");
                    hotline.latitude = item.getDouble("AssistLatitude");
                    hotline.longitude = item.getDouble("AssistLongitude");
                    hotline.contact = item.getString("AssistContact");
                    // AssistType arrives as a string; a non-numeric value stops parsing at this
                    // item.
                    hotline.type = Integer.parseInt(item.getString("AssistType"));
                    hotline.createdDate = item.getString("CreatedDate");
                    hotline.lastModifiedDate = item.getString("LastModifiedDate");

                    // init full address
                    String fullAddress = "";
                    fullAddress += hotline.addressLine1 +"\n";

                    if (hotline.addressLine2.length() > 0) {
                        fullAddress += hotline.addressLine2 +"\n";
                    }

                    fullAddress += hotline.country +", "+ hotline.city +"\n";
                    fullAddress += hotline.state;

                    hotline.address = fullAddress;

                    rows.add(hotline);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            rows.clear();
            resultCode = 0;
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return loadAssistList(args);
    }

    /**
     * Runs on the UI thread once the background step has finished.
     */
    protected void onListLoaded(Void result) {
        super.onPostExecute(result);
        // A reset replaces itemList with a new list, so the response is not appended to the
        // previous results.
        if (resetList) {
            activity.itemList = new ArrayList<AssistHotline>();
        }
        activity.itemList.addAll(rows);

        activity.progressBar.setVisibility(View.GONE);

        System.out.println(activity.itemList.size() + " at post execute");

        if (activity.loadFinished == true) {
            activity.footerView.setVisibility(View.GONE);
        } else {
            // display the load more matcher (on/off)
            activity.footerView.setVisibility(View.VISIBLE);
        }

        // An empty list clears the adapter and shows the no-result dialog. This also happens when
        // the request failed and nothing had been loaded before.
        if (activity.itemList.size() == 0) {
            activity.firstLoad = true;

            // The adapter does not exist yet when the first answer is empty.
            if (activity.categoryAdapter != null) {
                activity.categoryAdapter.clear();
                activity.categoryAdapter.notifyDataSetChanged();
            }

            activity.infoListView.onRefreshComplete();
            activity.footerView.setVisibility(View.GONE);

            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setMessage(activity.getString(R.string.no_result_found));
            dialog.setButton(activity.getString(R.string.ok), new AssistNoResultClickListener(this));
            dialog.show();
        } else {
            // reset the state
            activity.firstLoad = false;
        }

        // Only a successful reply redraws the list. On failure the adapter is left as it is,
        // loadingMore is reset and the refresh is completed.
        if (resultCode == 1) {
            // display the list in their container
            System.out.println(activity.itemList.size() + " at post execute");

            // A load-more appended to the list the adapter already holds, so notifying it is
            // enough. A fresh load builds a new adapter because itemList may have been replaced.
            if (activity.loadingMore) {
                activity.loadingMore = false;
                activity.categoryAdapter.notifyDataSetChanged();
            } else {
                activity.categoryAdapter = new InformationListAdapter(activity, activity.context, activity.itemList);
                activity.infoListView.setAdapter(activity.categoryAdapter);
                activity.categoryAdapter.notifyDataSetChanged();
            }
            activity.infoListView.onRefreshComplete();
        } else {
            activity.loadingMore = false;
            activity.infoListView.onRefreshComplete();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        onListLoaded(result);
    }
}
