/*
 * Loads one saved payment card and fills the activity's edit form with it. onPreExecute shows a
 * non-cancelable progress dialog. doInBackground posts the card id from the first execute argument
 * through the activity's loadingHelper, and keeps the "PaymentCard" object when "success" is 1.
 * onPostExecute copies that object into a new PaymentCard model and into the form fields, then
 * closes the dialog. The activity's progressDialog field is shared with this task, which both
 * creates and cancels it.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentCardLoadTask2 extends AsyncTask<String, Void, Void> {
	
	final UserPaymentCardAddEditDetailActivity activity;
	/**
	 * Stays 0 when the request or the read of "success" throws, which makes populateFields go
	 * straight to closing the dialog.
	 */
	int successCode = 0;
	JSONObject paymentCardJson;
	
	public PaymentCardLoadTask2(UserPaymentCardAddEditDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
	
	protected Void fetchPaymentCard(String... params) {
		// params[0] is required; calling execute without an id throws here, outside the try block.
		String paymentCardId = params[0];
			List<NameValuePair> paymentCardParams = new ArrayList<NameValuePair>();
			paymentCardParams.add(new BasicNameValuePair("paymentcardid", paymentCardId));
			try {	
		        JSONObject jsonObj = activity.loadingHelper.requestWithParams( "https://travelapp.example/api/get_payment_card_details.php", "POST", paymentCardParams );
		        // Any value other than 1 leaves paymentCardJson unset.
		        successCode = jsonObj.getInt("success");
		        if (successCode==1) paymentCardJson = jsonObj.getJSONObject("PaymentCard");
	        } catch ( Exception e ) {
	            e.printStackTrace();
	        }
		return null;
	}
	
	protected void populateFields(Void result) {
        super.onPostExecute(result);
    	if (successCode==1){
    		try {
    			// A fresh model replaces any earlier one. If a key is missing, the JSON getter
    			// throws, the remaining assignments and setText calls are skipped, and the dialog
    			// is still closed below.
    			activity.paymentCardModel = new PaymentCard();
    			activity.paymentCardModel.userPaymentCardId = paymentCardJson.getString("UserPaymentCardID");
    			activity.paymentCardModel.cardNumber = paymentCardJson.getString("CardNumber");
    			activity.paymentCardModel.firstName = paymentCardJson.getString("CardHolderFirstName");
    			activity.paymentCardModel.lastName = paymentCardJson.getString("CardHolderLastName");
    			activity.paymentCardModel.cardType = paymentCardJson.getInt("CardType");
    			activity.paymentCardModel.cvv = paymentCardJson.getString("CardCVV");
    			activity.paymentCardModel.paymentMethod = paymentCardJson.getString("PaymentMethod");
    			activity.paymentCardModel.expiryMonth = paymentCardJson.getInt("CardExpiryMonth");
    			activity.paymentCardModel.expiryYear = paymentCardJson.getInt("CardExpiryYear");
    			activity.paymentCardModel.billingAddressOne = paymentCardJson.getString("CardBillingAddressOne");
    			activity.paymentCardModel.billingAddressTwo = paymentCardJson.getString("CardBillingAddressTwo");
    			activity.paymentCardModel.billingCity = paymentCardJson.getString("CardBillingCity");
    			activity.paymentCardModel.billingPostcode = paymentCardJson.getString("CardBillingPostcode");
    			activity.paymentCardModel.billingState = paymentCardJson.getString("CardBillingState");
    			activity.paymentCardModel.billingCountry = paymentCardJson.getInt("CardBillingCountry");
	    			activity.firstNameEditText.setText( activity.paymentCardModel.firstName );
	    			activity.lastNameEditText.setText( activity.paymentCardModel.lastName );
	    			activity.cardNumberEditText.setText( activity.paymentCardModel.cardNumber );
	    			activity.cvvEditText.setText( activity.paymentCardModel.cvv );
	    			activity.addressOneEditText.setText( activity.paymentCardModel.billingAddressOne );
	    			activity.addressTwoEditText.setText( activity.paymentCardModel.billingAddressTwo );
	    			activity.cityEditText.setText( activity.paymentCardModel.billingCity );
	    			activity.postcodeEditText.setText( activity.paymentCardModel.billingPostcode );
	    			activity.stateEditText.setText( activity.paymentCardModel.billingState );
	    			// billingCountry is read as an int, turned back into a String for
	    			// dataRepository.getCountryName, and the returned name fills the country
	    			// field.
	    			activity.countryEditText.setText( activity.dataRepository.getCountryName(String.valueOf(activity.paymentCardModel.billingCountry)) );
	    			// The month number is used directly as the spinner position, so month 3
	    			// selects position 3. The year is looked up by its text in yearAdapter.
	    			activity.expiryMonthSpinner.setSelection(activity.paymentCardModel.expiryMonth);
	    			activity.expiryYearSpinner.setSelection(activity.yearAdapter.getPosition(String.valueOf(activity.paymentCardModel.expiryYear)));
    		} catch ( Exception e ) {
    			e.printStackTrace();
    		}
    	}
        // Runs whether or not the load succeeded, so the non-cancelable dialog does not stay open.
        if (activity.progressDialog.isShowing()){
         	activity.progressDialog.cancel();
        }
	}

	@Override
	protected Void doInBackground(String... params) {
		return fetchPaymentCard(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
        populateFields(result);
	}

}
