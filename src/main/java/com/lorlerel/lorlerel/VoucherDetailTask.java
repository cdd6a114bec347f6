/*
 * Loads the voucher detail screen. In the background it fetches the user's current voucher and, in
 * a second request, the localized terms and conditions, then fills the activity's fields and image
 * lists from the JSON replies. termStatus enables or disables the terms view. status picks the
 * screen state in onPostExecute: 1 shows the voucher with its expiry countdown, 2 the draw layout,
 * 3 the redeemed layout with its countdown, and 0, 88 or any other value a non-cancelable dialog
 * whose button decides whether the activity closes. Each reply is parsed in its own try, so a
 * failure in one leaves the other's result intact.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VoucherDetailTask extends AsyncTask<Void, Void, Void> {
    
    final VoucherDetailActivity activity;
    
    /**
     * Voucher reply's "success" code, forced to 0 when reading that reply throws.
     */
    int status;
    
    /**
     * Terms reply's "success" code, forced to 0 when reading that reply throws.
     */
    int termStatus;
    
    public VoucherDetailTask(VoucherDetailActivity a) {
        activity = a;
    }
    
    @Override protected void onPreExecute()
    {
      super.onPreExecute();
      
    }

    @Override protected Void doInBackground(Void... params) {
        
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

      nameValuePairs.add(new BasicNameValuePair("useraccountid", activity.userAccountId));

      nameValuePairs.add(new BasicNameValuePair("deviceid", VoucherDetailActivity.deviceId()));      
                  
      // Both requests run one after the other on this background thread; the terms request sends
      // only the locale.
      JSONObject json = activity.sessionState.requestWithParams("https://voucher-app.example/lorlerel_api/user_get_lorlerel_voucher_v2.php", 
              "POST", nameValuePairs);
      
      List<NameValuePair> nameValuePairs2 = new ArrayList<NameValuePair>();
      
      nameValuePairs2.add(new BasicNameValuePair("language", activity.locale));
      
      JSONObject json2 = activity.sessionState.requestWithParams("http://voucher-app.example/lorlerel_api/get_lorlerel_voucher_term_and_condition.php", 
              "POST", nameValuePairs2);

      try {
             termStatus = json2.getInt("success"); // Parsing the JSON object to get the status code
             
             // A non-1 terms status empties termsText; an exception leaves termsText as it was and
             // sets termStatus to 0, which disables the terms view.
             if(termStatus == 1){
                 
                 activity.termsText = json2.getString("TermCondition");
                 
             } else {
                 
                 activity.termsText = "";
                 
             }
         } catch (Exception e) {
             e.printStackTrace();
             termStatus = 0;
         }

      try {
             status = json.getInt("success"); // Parsing the JSON object to get the status code
             
             // Status 1 carries the voucher object, server time and two image arrays; any missing
             // key throws and turns the whole result into status 0, though fields already written
             // stay set.
             if(status == 1){
                 
                 JSONObject voucherSelected = json.getJSONObject("lorleRelVoucher");
                 activity.voucherData.id = voucherSelected.getString("lorleRelVoucherID");
                 activity.voucherData.code = voucherSelected.getString("lorleRelVoucherCode");
                 activity.voucherData.value = voucherSelected.getString("lorleRelVoucherValue");
                 activity.voucherData.backgroundImageFileName = voucherSelected.getString("lorleRelVoucherBackgroundImageFileName");
                 activity.voucherData.drawDate = voucherSelected.getString("lorleRelVoucherDrawDate");
                 activity.voucherData.expiryDate = voucherSelected.getString("lorleRelVoucherExpiryDate");
                 
                 activity.serverTime = json.getString("ServerCurrentTime");
                 
                 try {
                     Date endDate = activity.dateFormat.parse(activity.voucherData.expiryDate);
                     Date startDate = activity.dateFormat.parse(activity.serverTime);
                     
                     long endTime = endDate.getTime();
                     long startTime = startDate.getTime();
                     // Milliseconds until expiry, e.g. expiry one hour after server time gives
                     // 3600000; a ParseException leaves endMillis and voucherStatus at their
                     // previous values.
                     activity.endMillis = endTime - startTime;
                     
                     activity.voucherStatus = VoucherDetailActivity.formatDuration(activity.endMillis);
                 } catch (ParseException exception) {
                     exception.printStackTrace();
                 }
                 
                 activity.merchantImagesJson = json.getJSONArray("MerchantImage");
            
                 // One slot per merchant image; nothing in this task fills it.
                 activity.bitmaps = new Bitmap[activity.merchantImagesJson.length()];
    
                 for (int i = 0; i < activity.merchantImagesJson.length(); i++) {   
                                      
                    JSONObject merchantSelected = activity.merchantImagesJson.getJSONObject(i);
                    
                    InfoRecord item = new InfoRecord();
                    // Integer.parseInt throws on a non-numeric image id, which reaches the outer
                    // catch and yields status 0.
                    item.galleryId = Integer.parseInt(merchantSelected.getString("lorleRelVoucherMerchantImageID"));
                    item.fileName = merchantSelected.getString("lorleRelVoucherMerchantImageFileName");
                    item.name = "Merchant Image";
                    item.description = "";
                    // Merchant images go to drawnList and term images to redeemedList; this task
                    // does not clear either list first.
                    activity.drawnList.add(item);                    
                 }
                 
                 activity.termImages = json.getJSONArray("TermImage");
                 
                 for (int i = 0; i < activity.termImages.length(); i++) {   
                                      
                    JSONObject merchantSelected = activity.termImages.getJSONObject(i);
                    
                    InfoRecord item = new InfoRecord();
                    item.galleryId = Integer.parseInt(merchantSelected.getString("lorleRelVoucherTermImageID"));
                    item.fileName = merchantSelected.getString("lorleRelVoucherTermImageFileName");
                    // Term images reuse the label "Merchant Image" and an empty description.
                    item.name = "Merchant Image";
                    item.description = "";
                    activity.redeemedList.add(item);                    
                 }
                 
             } else if(status == 3){
                 
                 // Status 3 carries the draw date; startMillis becomes draw date minus server time
                 // and voucherDate its formatted text for tvTime.
                 activity.availableDrawDate = json.getString("lorleRelVoucherAvailableDrawDate");
                 activity.serverTime = json.getString("ServerCurrentTime");
                 
                 // Parsed outside the inner try, so a ParseException here reaches the outer catch
                 // and sets status 0.
                 activity.endDate  = activity.dateFormat.parse(activity.availableDrawDate);
                 activity.startDate  = activity.dateFormat.parse(activity.serverTime);
                 
                 try {
                     Date endDate = activity.dateFormat.parse(activity.availableDrawDate);
                     Date startDate = activity.dateFormat.parse(activity.serverTime);
                     
                     long endTime = endDate.getTime();
                     long startTime = startDate.getTime();
                     activity.startMillis = endTime - startTime;
                     
                     activity.voucherDate = VoucherDetailActivity.formatDuration(activity.startMillis);
                 } catch (ParseException exception) {
                     exception.printStackTrace();
                 }                 
                 
                 
             } 
             
         } catch (Exception e) {
             e.printStackTrace();
             status = 0;
         }        
         
      return null;
      
    }    
    
    @Override protected void onPostExecute(Void result) {        
        super.onPostExecute(result);
        
        // Cleared on every completion, whatever the status.
        activity.autoRefresh = false;
        
        activity.hideLoading();
        
        if(termStatus == 1){
            
            activity.tvTermAndCondition.setEnabled(true);
            
        } else {
            
            activity.tvTermAndCondition.setEnabled(false);
            
        }
        
        // Status 1 starts the background image load, shows the code and expiry text, starts the
        // countdown and swaps the draw layout for the detail layout.
        if(status == 1){
            
            // Fixed image folder plus the file name from the reply.
            String img1 = "http://voucher-app.example/lorlerel/img/lorlerel_voucher/" + activity.voucherData.backgroundImageFileName;
            
            // VoucherImageLoadingListener drives the activity's progress bar and swaps in a
            // default image on failure.
            ImageLoader.getInstance().displayImage(img1, activity.imgVoucher, new VoucherImageLoadingListener(this));    
            
            activity.tvVoucherCode.setText(activity.voucherData.code);
            
            activity.tvRedeemTime.setText(activity.voucherStatus);
            
            activity.startCountdown();
            
            activity.lytVoucherDraw.setVisibility(View.GONE);
            
            activity.lytVoucherDetail.setVisibility(View.VISIBLE);
            
        } else if(status == 2){
            
            // Status 2 only shows the draw layout; no voucher data is parsed for it.
            activity.lytVoucherDraw.setVisibility(View.VISIBLE);
            
        } else if(status == 3){
            
            activity.lytVoucherRedeemed.setVisibility(View.VISIBLE);
            
            activity.tvTime.setText(activity.voucherDate);
            
            activity.startRedeemCountdown();
            
        } else if(status == 0) {
            
            // Status 0 comes from a failed parse or a server 0; its button always finishes the
            // activity.
            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.server_connection_fail));
            dialog.setButton(activity.getString(R.string.ok),
                    new FinishActivityClickListener(this));            
            dialog.show();
            
        } else if(status == 88) {
            
            // 88 shows the campaign-end message and also finishes the activity on OK.
            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.campaign_end));
            dialog.setButton(activity.getString(R.string.ok),
                    new CampaignEndClickListener(this));            
            dialog.show();
            
        } else {
            
            // Any other status, including -1, shows the general error;
            // ConnectionErrorClickListener finishes the activity only for -1.
            AlertDialog dialog = new AlertDialog.Builder(activity.context).create();
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(R.string.general_error_message));
            dialog.setButton(activity.getString(R.string.ok),
                    new ConnectionErrorClickListener(this));            
            dialog.show(); 
            
        }  
        
    }
    
}
