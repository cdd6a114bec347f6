/*
 * Loads the user's voucher redemption history into VoucherRecordActivity. onPreExecute shows
 * loading, and doInBackground gives activity.records a fresh list and fills it from the
 * "lorleRelVoucher" array of the history reply. onPostExecute hides loading and clears shouldLoad.
 * On status 1 it binds a new VoucherRecordAdapter to the list, and when the list is empty it sets
 * noRecords and shows a dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VoucherHistoryTask extends AsyncTask<Void, Void, Void> {
    
    final VoucherRecordActivity activity;

    /**
     * Reply's "success" code; left at 0 when it could not be read, which skips the list binding.
     */
    int status;    
    
    // Set in the background thread; the error dialog is shown on the UI thread
    boolean loadFailed;
    
    public VoucherHistoryTask(VoucherRecordActivity a) {
        activity = a;
    }
    
    @Override protected void onPreExecute()
    {
      super.onPreExecute();
      
      activity.showLoading();
    }

    @Override protected Void doInBackground(Void... params) {
        
      // Replaced before the request, so items from an earlier load are not carried over; items
      // added before a later parse failure stay in the new list.
      activity.records = new ArrayList<VoucherRecordItem>();
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      
      nameValuePairs.add(new BasicNameValuePair("useraccountid", activity.userAccountId));                      
      
      JSONObject json = activity.sessionState.requestWithParams(
              "https://voucher-app.example/lorlerel_api/user_get_lorlerel_voucher_redemption_history.php", "POST", nameValuePairs);
      
      try {
          status = json.getInt("success"); // Parsing the JSON object to get the status code

          // Only status 1 fills the list; any other status leaves it empty without setting
          // loadFailed, so no dialog appears.
          if(status == 1){
              
              activity.recordsJson = json.getJSONArray("lorleRelVoucher");
            
              for (int i = 0; i < activity.recordsJson.length(); i++) {   
                                      
                  JSONObject recordSelected = activity.recordsJson.getJSONObject(i);
                    
                  VoucherRecordItem item = new VoucherRecordItem();
                  
                  item.id = recordSelected.getString("lorleRelVoucherID");
                  item.code = recordSelected.getString("lorleRelVoucherCode");
                  item.value = recordSelected.getString("lorleRelVoucherValue");
                  item.backgroundImageFileName = recordSelected.getString("lorleRelVoucherBackgroundImageFileName");
                  item.redemptionDate = recordSelected.getString("lorleRelVoucherRedemptionDate");
                  item.merchantCode = recordSelected.getString("MerchantCode");
                  item.merchantName = recordSelected.getString("MerchantName");
                    
                  activity.records.add(item);
                    
              }
              
          } 
         
     } catch (Exception e) {
         e.printStackTrace();
         
         loadFailed = true;
         
     }        
         
      return null;
      
    }    
    
    @Override protected void onPostExecute(Void result) {        
        super.onPostExecute(result);
        
        activity.hideLoading();
        
        // Cleared on every completion; VoucherRecordPreferenceListener reloads only when this is
        // false and noRecords is true.
        activity.shouldLoad = false;
        
        // A failure after status 1 was read shows this error dialog and still binds whatever
        // records were parsed, since the checks below are independent.
        if(loadFailed) {
            
            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.server_connection_fail));
            dialog.setButton(activity.getString(R.string.ok),
                    new HistoryErrorClickListener(this));            
            dialog.show();
            
        }
        
        if(status == 1){
            
            // A new adapter over activity.records is built on each load.
            activity.recordAdapter = new VoucherRecordAdapter(activity, activity.context, activity.records);

            activity.listRecord.setAdapter(activity.recordAdapter);
            
            activity.recordAdapter.notifyDataSetChanged();
            
            // An empty result sets noRecords, which lets a later reconnect start a reload, and
            // shows a dialog whose button only closes it.
            if(activity.records.size() < 1) {
            
                activity.noRecords = true;
                
                AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
                dialog.setCancelable(false);
                dialog.setMessage(activity.getString(R.string.ivoucher_redemption_no_record));
                dialog.setButton(activity.getString(R.string.ok),
                    new HistoryEmptyClickListener(this));            
                dialog.show(); 
                
            } else {
                
                activity.noRecords = false;
                
            }
            
        }         
        
    }
    
}
