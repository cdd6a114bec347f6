/*
 * Redeems the current voucher in the background and switches the detail screen to its redeemed
 * view. onPreExecute shows the loading indicator, and doInBackground posts the user, voucher,
 * scanned code and device details to the redeem endpoint and keeps the server's status, title and
 * message. On status 1 it also writes the draw date, server time and countdown length into the
 * activity. onPostExecute hides loading, and on success swaps layouts and starts the redeem
 * countdown, then shows the title and message in a non-cancelable dialog.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RedeemVoucherTask extends AsyncTask<Void, Void, Void> {
    
    final VoucherDetailActivity activity;
    
    /**
     * Server "success" code: 1 takes the success path, any other value the failure dialog.
     */
    int status;
    
    /**
     * Dialog title, from the server reply or, when that could not be read, from string resources.
     */
    String title;
    
    String message;
    
    public RedeemVoucherTask(VoucherDetailActivity a) {
        activity = a;
    }
    
    @Override protected void onPreExecute()
    {
      super.onPreExecute();
      
      activity.showLoading();
    }

    @Override protected Void doInBackground(Void... params) {
        
      // Copies the id of the loaded voucher into voucherId so the request sends it.
      activity.voucherId = activity.voucherData.id;

      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      
      // Form fields for the redeem POST; "merchantcode" carries scannedCode, and the build,
      // kernel, telephony and SIM values describe the device.
      nameValuePairs.add(new BasicNameValuePair("useraccountid", activity.userAccountId));

      nameValuePairs.add(new BasicNameValuePair("language", activity.locale));

      nameValuePairs.add(new BasicNameValuePair("voucherid", activity.voucherId));
      
      nameValuePairs.add(new BasicNameValuePair("merchantcode", activity.scannedCode));
      
      nameValuePairs.add(new BasicNameValuePair("deviceid", VoucherDetailActivity.deviceId()));
      
      nameValuePairs.add(new BasicNameValuePair("device", "android"));

      nameValuePairs.add(new BasicNameValuePair("buildproduct", DeviceUtils.getProduct()));
      nameValuePairs.add(new BasicNameValuePair("buildmanufacturer",DeviceUtils.getManufacturer()));
      nameValuePairs.add(new BasicNameValuePair("buildbrand", DeviceUtils.getBrand()));
      nameValuePairs.add(new BasicNameValuePair("builddevice", DeviceUtils.getDevice()));
      nameValuePairs.add(new BasicNameValuePair("buildmodel", DeviceUtils.getModel()));
      nameValuePairs.add(new BasicNameValuePair("buildhardware", DeviceUtils.getHardware()));
      nameValuePairs.add(new BasicNameValuePair("buildfingerprint", DeviceUtils.getFingerprint()));
      nameValuePairs.add(new BasicNameValuePair("kernelversion", DeviceUtils.getOsVersion()));
      // Concatenating with "" turns the returned value into its string form for the pair.
      nameValuePairs.add(new BasicNameValuePair("telephonyenabled", DeviceUtils.getTelephonyEnabled(activity.context) + ""));
      nameValuePairs.add(new BasicNameValuePair("simserialnumber", DeviceUtils.getSimSerialNumber(activity.context)));
      nameValuePairs.add(new BasicNameValuePair("networkoperatorname", DeviceUtils.getNetworkOperatorName(activity.context)));
      nameValuePairs.add(new BasicNameValuePair("appversion", activity.appVersion));

      // Blocking network call, allowed here because doInBackground runs off the UI thread.
      JSONObject json = activity.sessionState.requestWithParams("https://voucher-app.example/lorlerel_api/user_redeem_lorlerel_voucher_v3.php", 
              "POST", nameValuePairs);

      try {
          status = json.getInt("success"); // Parsing the JSON object to get the status code

          title = json.getString("title");
          
          message = json.getString("message");
          
          // Status 1 returns the draw date and server time; the countdown is their difference,
          // e.g. a draw 30 minutes after server time gives 1800000 ms, which formatDuration turns
          // into text for tvTime.
          if(status == 1){
              
              activity.availableDrawDate = json.getString("lorleRelVoucherAvailableDrawDate");
              activity.serverTime = json.getString("ServerCurrentTime");
              
              // These parses sit outside the inner try, so a ParseException here reaches the outer
              // catch and skips the countdown; the status, title and message read earlier are
              // kept.
              activity.endDate  = activity.dateFormat.parse(activity.availableDrawDate);
              activity.startDate  = activity.dateFormat.parse(activity.serverTime);
                
              try {
                  Date endDate = activity.dateFormat.parse(activity.availableDrawDate);
                  Date startDate = activity.dateFormat.parse(activity.serverTime);
                     
                  long endTime = endDate.getTime();
                  long startTime = startDate.getTime();
                  // Negative when the server time is already past the draw date.
                  activity.startMillis = endTime - startTime;
                     
                  activity.voucherDate = VoucherDetailActivity.formatDuration(activity.startMillis);
              } catch (ParseException exception) {
                  exception.printStackTrace();
              }
              
          } 

          
         } catch (Exception e) {
             e.printStackTrace();
             // Fallback text is used only when the server message was never read; a failure after
             // it keeps the server's status, so a status of 1 still takes the success path.
             if (message == null) {
                 status = 0;
                 title = activity.getString(R.string.oops_);
                 message = activity.getString(R.string.general_error_message);
             }
            
         }        
         
      return null;
      
    }    
    
    @Override protected void onPostExecute(Void result) {        
        super.onPostExecute(result);
        
        activity.hideLoading();
        
        // Success hides the detail layout, shows the redeemed layout and starts its countdown
        // before the server's message appears.
        if(status == 1){
            
            activity.tvTime.setText(activity.voucherDate);
            
            activity.startRedeemCountdown();
            
            activity.lytVoucherDetail.setVisibility(View.GONE);
            
            activity.lytVoucherRedeemed.setVisibility(View.VISIBLE);
            
            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setCancelable(false);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(activity.getString(R.string.ok),
                    new RedeemSuccessClickListener(this));            
            dialog.show();
            
        }  else {
            
            // Failure keeps the current layout; RedeemFailClickListener finishes the activity only
            // for status -1.
            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setCancelable(false);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(activity.getString(R.string.ok),
                    new RedeemFailClickListener(this));            
            dialog.show();
            
        }
        
    }
    
}
