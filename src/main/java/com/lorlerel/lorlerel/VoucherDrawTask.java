/*
 * Draws a voucher for the current user by posting account, locale and device details to the draw
 * endpoint, then updating the voucher screen. onPreExecute shows a progress dialog, and
 * fetchVoucher runs on a worker thread. fetchVoucher writes the parsed reply into the activity's
 * fields and into resultCode, title and message. showVoucherResult later reads those on the UI
 * thread. Code 1 fills the voucher view and starts its countdown, code 5 shows the next draw time
 * and starts a second countdown, and every other code only shows a dialog. Any exception during
 * parsing turns the result into code 0 with a generic localized message.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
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

public class VoucherDrawTask extends AsyncTask<Void, Void, Void> {

    final VoucherDetailActivity activity;
    /**
     * 1 means drawn, 5 means the next draw is not yet open, and 0 is set locally after an
     * exception. Any other value comes from the server and is treated as an error; only -1 closes
     * the screen, through VoucherDrawErrorOkListener.
     */
    int resultCode;
    String title;
    String message;

    public VoucherDrawTask(VoucherDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the form parameters, sends them as a POST and parses the JSON reply into the
     * activity; it returns null because results travel through fields.
     */
    protected Void fetchVoucher(Void... voids) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("useraccountid", activity.userAccountId));
        nameValuePairs.add(new BasicNameValuePair("language", activity.locale));
        nameValuePairs.add(new BasicNameValuePair("deviceid", VoucherDetailActivity.deviceId()));
        nameValuePairs.add(new BasicNameValuePair("device", "android"));
        nameValuePairs.add(new BasicNameValuePair("buildproduct", DeviceUtils.getProduct()));
        nameValuePairs.add(new BasicNameValuePair("buildmanufacturer", DeviceUtils.getManufacturer()));
        nameValuePairs.add(new BasicNameValuePair("buildbrand", DeviceUtils.getBrand()));
        nameValuePairs.add(new BasicNameValuePair("builddevice", DeviceUtils.getDevice()));
        nameValuePairs.add(new BasicNameValuePair("buildmodel", DeviceUtils.getModel()));
        nameValuePairs.add(new BasicNameValuePair("buildhardware", DeviceUtils.getHardware()));
        nameValuePairs.add(new BasicNameValuePair("buildfingerprint", DeviceUtils.getFingerprint()));
        nameValuePairs.add(new BasicNameValuePair("kernelversion", DeviceUtils.getOsVersion()));
        // String concatenation turns the boolean into "true" or "false" for the form.
        nameValuePairs.add(new BasicNameValuePair("telephonyenabled", "" + DeviceUtils.getTelephonyEnabled(activity.context)));
        nameValuePairs.add(new BasicNameValuePair("simserialnumber", DeviceUtils.getSimSerialNumber(activity.context)));
        nameValuePairs.add(new BasicNameValuePair("networkoperatorname", DeviceUtils.getNetworkOperatorName(activity.context)));
        nameValuePairs.add(new BasicNameValuePair("appversion", activity.appVersion));

        // If this returns null, the getInt call below throws, and the outer catch turns that into
        // code 0.
        JSONObject response = activity.sessionState.requestWithParams(
                "https://travel-portal.example/api/user_draw_voucher_v3.php", "POST", nameValuePairs);
        try {
            // A missing or non-numeric "success" throws here, so the outer catch sets code 0.
            resultCode = response.getInt("success");
            if (resultCode == 1) {
                title = response.getString("title");
                message = response.getString("message");
                JSONObject voucher = response.getJSONObject("lorleRelVoucher");
                // The same voucher ID is stored both on the activity and in voucherData.
                activity.voucherId = voucher.getString("lorleRelVoucherID");
                activity.voucherData.id = voucher.getString("lorleRelVoucherID");
                activity.voucherData.code = voucher.getString("lorleRelVoucherCode");
                activity.voucherData.value = voucher.getString("lorleRelVoucherValue");
                activity.voucherData.backgroundImageFileName = voucher.getString("lorleRelVoucherBackgroundImageFileName");
                activity.voucherData.drawDate = voucher.getString("lorleRelVoucherDrawDate");
                activity.voucherData.expiryDate = voucher.getString("lorleRelVoucherExpiryDate");
                activity.serverTime = response.getString("ServerCurrentTime");
                try {
                    // Remaining time is expiry minus server time. For example, an expiry of 10:00
                    // and a server time of 09:00 on the same day give 3,600,000 ms. A past expiry
                    // gives a negative value. On a parse failure, endMillis and voucherStatus keep
                    // their earlier values.
                    Date futureDate = activity.dateFormat.parse(activity.voucherData.expiryDate);
                    Date pastDate = activity.dateFormat.parse(activity.serverTime);
                    long futureMillis = futureDate.getTime();
                    long pastMillis = pastDate.getTime();
                    activity.endMillis = futureMillis - pastMillis;
                    activity.voucherStatus = VoucherDetailActivity.formatDuration(activity.endMillis);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                activity.merchantImagesJson = response.getJSONArray("MerchantImage");
                // Each merchant image is appended to drawnList; nothing here clears the list
                // first.
                for (int i = 0; i < activity.merchantImagesJson.length(); ++i) {
                    JSONObject jsonChildNode = activity.merchantImagesJson.getJSONObject(i);
                    InfoRecord infoRecord = new InfoRecord();
                    // A non-numeric image ID throws NumberFormatException. The outer catch then
                    // reports code 0, even though the voucher fields above are already filled.
                    infoRecord.galleryId = Integer.parseInt(jsonChildNode.getString("lorleRelVoucherMerchantImageID"));
                    infoRecord.fileName = jsonChildNode.getString("lorleRelVoucherMerchantImageFileName");
                    infoRecord.name = "Merchant Image";
                    infoRecord.description = "";
                    activity.drawnList.add(infoRecord);
                }
                activity.termImages = response.getJSONArray("TermImage");
                // Term images are appended to redeemedList in the same way as merchant images.
                for (int i = 0; i < activity.termImages.length(); ++i) {
                    JSONObject jsonChildNode = activity.termImages.getJSONObject(i);
                    InfoRecord infoRecord = new InfoRecord();
                    infoRecord.galleryId = Integer.parseInt(jsonChildNode.getString("lorleRelVoucherTermImageID"));
                    infoRecord.fileName = jsonChildNode.getString("lorleRelVoucherTermImageFileName");
                    infoRecord.name = "Merchant Image";
                    infoRecord.description = "";
                    activity.redeemedList.add(infoRecord);
                }
            } else if (resultCode == 5) {
                // The next draw is not available yet
                title = response.getString("title");
                message = response.getString("message");
                activity.availableDrawDate = response.getString("lorleRelVoucherAvailableDrawDate");
                activity.serverTime = response.getString("ServerCurrentTime");
                // These two parses sit outside the inner try, so a malformed date here becomes
                // code 0 through the outer catch.
                activity.endDate = activity.dateFormat.parse(activity.availableDrawDate);
                activity.startDate = activity.dateFormat.parse(activity.serverTime);
                try {
                    Date futureDate = activity.dateFormat.parse(activity.availableDrawDate);
                    Date pastDate = activity.dateFormat.parse(activity.serverTime);
                    long futureMillis = futureDate.getTime();
                    long pastMillis = pastDate.getTime();
                    // Time until the next draw, worked the same way as the expiry countdown: 12:30
                    // minus 12:00 gives 1,800,000 ms.
                    activity.startMillis = futureMillis - pastMillis;
                    activity.voucherDate = VoucherDetailActivity.formatDuration(activity.startMillis);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // For any other code only the server's title and message are kept, and
                // showVoucherResult shows them in the error dialog.
                title = response.getString("title");
                message = response.getString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The server's title and message are replaced by localized generic text, so the user
            // never sees a half-parsed reply.
            resultCode = 0;
            title = activity.getString(R.string.oops_);
            message = activity.getString(R.string.general_error_message);
        }
        return null;
    }

    /**
     * Runs on the UI thread and shows one of three outcomes using the fields set by fetchVoucher.
     */
    protected void showVoucherResult(Void result) {
        super.onPostExecute(result);
        // The progress dialog is dismissed before the finishing check, so it is closed even when
        // nothing else is shown.
        if (activity.redeemDialog != null) {
            activity.redeemDialog.dismiss();
        }
        // Showing dialogs or touching views on a finishing activity is skipped.
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog alertDialog;
        if (resultCode == 1) {
            // The background image URL is the fixed image path plus the file name from the reply.
            String strBackgroundImageURL = "http://travel-portal.example/img/voucher/" + activity.voucherData.backgroundImageFileName;
            ImageLoader.getInstance().displayImage(strBackgroundImageURL, activity.imgVoucher, new VoucherImageLoadListener(this));
            AlertDialog alertDialog2 = new AlertDialog.Builder(activity.context).create();
            // The success dialog cannot be cancelled with the back key, so OK is the only way to
            // close it.
            alertDialog2.setCancelable(false);
            alertDialog2.setTitle(title);
            alertDialog2.setMessage(message);
            alertDialog2.setButton(activity.getString(R.string.ok), new VoucherDrawOkListener(this));
            alertDialog2.show();
            activity.tvVoucherCode.setText(activity.voucherData.code);
            activity.tvRedeemTime.setText(activity.voucherStatus);
            // The countdown starts after the code and remaining time are set, then the draw layout
            // is swapped for the detail layout.
            activity.startCountdown();
            activity.lytVoucherDraw.setVisibility(View.GONE);
            activity.lytVoucherDetail.setVisibility(View.VISIBLE);
        } else if (resultCode == 5) {
            activity.lytVoucherDraw.setVisibility(View.GONE);
            activity.lytVoucherRedeemed.setVisibility(View.VISIBLE);
            activity.tvTime.setText(activity.voucherDate);
            // The redeemed layout replaces the draw layout and the next-draw countdown starts
            // before the dialog appears.
            activity.startRedeemCountdown();
            alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(activity.getString(R.string.ok), new VoucherDrawUnavailableOkListener(this));
            alertDialog.show();
        } else {
            alertDialog = new AlertDialog.Builder(activity.context).create();
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            // Only this branch can close the screen, through the listener's check for -1.
            alertDialog.setButton(activity.getString(R.string.ok), new VoucherDrawErrorOkListener(this));
            alertDialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return fetchVoucher(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        showVoucherResult(result);
    }

    /**
     * The progress dialog is stored on the activity so that showVoucherResult can dismiss it
     * later.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.redeemDialog = VoucherProgressDialog.create(activity);
        activity.redeemDialog.show();
    }
}
