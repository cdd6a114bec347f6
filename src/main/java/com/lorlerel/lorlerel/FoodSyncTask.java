/*
 * Downloads food records page by page from a server endpoint on a background thread, writes each
 * page to the local database and shows progress in a modal dialog. onPreExecute creates the
 * progress dialog and keeps the screen on. doInBackground repeatedly POSTs an offset and the saved
 * sync date, turns each page's foods and their gallery entries into FoodItem and InfoRecord lists,
 * and hands them to the activity's locationHelper. Results reach onPostExecute only through
 * instance fields, chiefly success and lastSyncDate; it then saves the date and updates the food
 * views, or shows an error dialog, and in every branch dismisses the progress dialog and clears
 * the screen flag.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class FoodSyncTask extends AsyncTask<Void, Integer, Void> {
	
	/**
	 * Supplies preferences, the network check, the request helper, the database helper and the
	 * food views; its isDownloading flag picks the messages shown.
	 */
	final DataManageActivity activity;
	
	private ProgressDialog progressDialog;
	
	String url = "https://travelguide.example/api/get_download_food.php";
	/**
	 * Code from the most recent response: 1 carries a page of foods, 2 takes the branch that saves
	 * only a date, and -1 is set locally on an error or no network. Only its final value reaches
	 * onPostExecute.
	 */
	int success;
	/**
	 * lastSyncDate comes from each response and is saved only if the run ends with 1 or 2;
	 * savedSyncDate is the previous run's date, or empty if none was stored.
	 */
	String lastSyncDate, savedSyncDate;
	/**
	 * A Double so the progress division is floating-point; integer division would give 0 whenever
	 * startPosition is below the total.
	 */
	Double totalRow = 0.0;
	/**
	 * startPosition is the row offset sent with each request; after the first request it grows by
	 * pageSize, giving 0, 20, 40 and so on.
	 */
	int startPosition = 0, pageSize = 20, progressPercent = 0;
	/**
	 * finished is the only exit condition of the loop in doInBackground.
	 */
	boolean firstRequest = true, finished = false;
	
	public FoodSyncTask(DataManageActivity activity) {
        this.activity = activity;
        // Reads the same key onPostExecute writes, so each run asks relative to the date stored by
        // the last run that ended with code 1 or 2.
        savedSyncDate = this.activity.preferences.getString("LastSyncDateFood", "");
    }//end constructor
	
	/**
	 * Each pass requests one page, parses it and hands it to locationHelper before asking for the
	 * next, so when a later page fails, earlier pages have already been handed over although the
	 * sync date is not saved.
	 */
	@Override
	protected Void doInBackground(Void... unused) {
		// Loops until the server reports the last page, answers any code other than 1, a page
		// fails, or the network is unavailable.
		while(!finished){
			if(activity.isNetworkAvailable()) {
				List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	
				// The offset moves before the request, not after the response: the first pass
				// sends 0, the second 20, the third 40.
				if(firstRequest){
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
					firstRequest = false;
				}else{
					startPosition += pageSize;
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
				}
							
				// savedSyncDate is never updated during the run, so every page is asked against
				// the same date.
				params.add(new BasicNameValuePair("lastsyncdate", savedSyncDate));
				
				// A null result would make json.getInt throw inside the try and end the run as a
				// failure.
				JSONObject json = activity.syncStatus.requestWithParams(url, "POST", params);
				
				List<FoodItem> foodCollection = new ArrayList<FoodItem>();
				List<InfoRecord> foodGalleryCollection = new ArrayList<InfoRecord>();
				
				try{			
					success = json.getInt("success");
					
					if (success == 1) {
						lastSyncDate = json.getString("LastSyncDate");		
						totalRow = Double.valueOf(json.getString("TotalRow"));	
						
						// Replaced on every page, so foodArray holds only the latest page.
						activity.foodArray = json.getJSONArray("Food");
	
						for(int i =0; activity.foodArray.length() > i;i++){
							JSONObject food = activity.foodArray.getJSONObject(i);
							
							FoodItem foodItem = new FoodItem();
							
							// Parsing then reformatting normalises the ID, so "007" becomes "7"; a
							// non-numeric ID throws and fails the whole run.
							foodItem.id = String.valueOf(Integer.parseInt(food.getString("FoodID")));
							foodItem.name = food.getString("FoodName");
							foodItem.addressOne = food.getString("FoodAddOne");
							foodItem.addressTwo = food.getString("FoodAddTwo");
							foodItem.city = food.getString("FoodCity");
							foodItem.state = food.getString("FoodState");
							foodItem.country = food.getString("FoodCountry");
							foodItem.postcode = food.getString("FoodPostcode");
							foodItem.latitude = Double.parseDouble(food.getString("FoodLatitude"));
							foodItem.longitude = Double.parseDouble(food.getString("FoodLongitude"));
							foodItem.description = food.getString("FoodDescription");
							foodItem.imageFileName = food.getString("FoodImageFileName");
							foodItem.mainId = food.getString("FoodMainID");
							foodItem.language = food.getString("FoodLanguage");
							foodItem.contact = food.getString("FoodContact");
							foodItem.email = food.getString("FoodEmail");
							foodItem.website = food.getString("FoodWebsite");
							foodItem.hour = food.getString("FoodHour");
							foodItem.halal = Integer.parseInt(food.getString("FoodHalal"));
							foodItem.minPrice = food.getString("FoodMinPrice");
							foodItem.maxPrice = food.getString("FoodMaxPrice");
							foodItem.promoText = food.getString("FoodPromoText");
							foodItem.recommended = Integer.parseInt(food.getString("FoodRecommended"));
							foodItem.position = Integer.parseInt(food.getString("Position"));
							foodItem.enabled = food.getString("Enabled");
							foodItem.createdDate = food.getString("CreatedDate");
							foodItem.lastModifiedDate = food.getString("LastModifiedDate");
							foodItem.merchantCode = food.getString("MerchantCode");
							foodItem.voucherEnabled = food.getString("lorleRelVoucherEnabled");
							foodCollection.add(foodItem);
							
							//==========================================================
							
							JSONArray galleryArray = food.getJSONArray("Gallery");
							
							for(int f =0; galleryArray.length() > f; f++){
								JSONObject objJsonArrayFood = galleryArray.getJSONObject(f);
								
								InfoRecord foodGalleryItem = new InfoRecord();
								foodGalleryItem.galleryId = Integer.parseInt(objJsonArrayFood.getString("FoodGalleryID"));
								foodGalleryItem.fileName = objJsonArrayFood.getString("GalleryFileName");
								foodGalleryItem.name = objJsonArrayFood.getString("GalleryName");
								foodGalleryItem.description = objJsonArrayFood.getString("GalleryDescription");
								foodGalleryItem.language = objJsonArrayFood.getString("GalleryLanguage");
								// Uses the raw FoodID string of the parent food, not the
								// parseInt-normalised value held in foodItem.id.
								foodGalleryItem.ownerId = food.getString("FoodID");
								foodGalleryItem.enabled = objJsonArrayFood.getString("Enabled");
								
								foodGalleryCollection.add(foodGalleryItem);
							}//end for
						}
						//insert to database
						activity.locationHelper.insertFoods(foodCollection);//save food data
						activity.locationHelper.insertFoodGalleries(foodGalleryCollection);//save food gallery
						//=====================
						
						progressPercent = (int)((startPosition/totalRow) * 100);
						progressDialog.setProgress(progressPercent);				
						
						// "1" ends the loop with the bar forced to 100; "0" or any other value
						// leaves finished false, so the next page is requested.
						if (json.getString("LoadFinish").equals("1")) {
							progressDialog.setProgress(100);
							finished = true;
						}else if (json.getString("LoadFinish").equals("0")) {
							finished = false;
						}	
						
						System.out.println(success+"   "+finished +startPosition+"         "+totalRow+"    ");
						
					}else if(success == 2){			
						lastSyncDate = json.getString("LastSyncDate");	
						progressDialog.setProgress(100);
						finished = true;
					}else{
						// Any other code ends the loop, and onPostExecute then shows the error
						// dialog because the code is neither 1 nor 2.
						finished = true;
					}
					
				} catch (Exception e) {
	                // An exception ends the loop, and onPostExecute treats -1 as a failure.
	                e.printStackTrace();
	                success = -1;
	                finished = true;
	            }	
			}
			else{
				success = -1;
				finished = true;
			}	
		}//end while
		
		return null;		
	}
	
	/**
	 * Runs on the UI thread after the loop and acts only on the final success value.
	 */
	@Override
	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);			
		
		if(success == 1){	
			PreferenceUtil.saveString(activity.context, "LastSyncDateFood", lastSyncDate);
			activity.foodSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
			activity.foodSyncDateText.setVisibility(View.VISIBLE);
			// After data is stored the download button is hidden and the remove and update buttons
			// are shown.
			activity.foodDownloadButton.setVisibility(View.INVISIBLE);
			activity.foodRemoveButton.setVisibility(View.VISIBLE);
			activity.foodUpdateButton.setVisibility(View.VISIBLE);
			if(activity.isDownloading)
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.food_data_update_completed), Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.food_data_download_completed), Toast.LENGTH_SHORT).show();
		}			
		else if(success == 2){
			// Code 2 saves and shows the date but leaves the buttons unchanged; a toast appears
			// only when isDownloading is set.
			PreferenceUtil.saveString(activity.context, "LastSyncDateFood", lastSyncDate);
			activity.foodSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
			activity.foodSyncDateText.setVisibility(View.VISIBLE);
			if(activity.isDownloading)
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.food_data_is_up_to_date), Toast.LENGTH_SHORT).show();
		}			
		else{
			// Every other value, -1 included, lands here; the listener does nothing, so OK just
			// closes the dialog.
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok), new FoodDialogListener(this));
			alertDialog.show();
		}		
			
		if(activity.isDownloading)
			activity.isDownloading = false;
		
		// Undoes the dialog and screen flag set in onPreExecute, whichever branch ran above.
		progressDialog.dismiss();
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * Runs on the UI thread before doInBackground and builds the progress dialog both later
	 * methods rely on.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		progressDialog = new ProgressDialog(activity);
		if(activity.isDownloading)
			progressDialog.setMessage(activity.getString(R.string.updating));
		else
			progressDialog.setMessage(activity.getString(R.string.downloading));
		// A determinate 0 to 100 bar the user cannot cancel, so it stays until onPostExecute
		// dismisses it.
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
