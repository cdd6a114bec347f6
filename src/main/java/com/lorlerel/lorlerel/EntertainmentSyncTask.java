/*
 * Downloads entertainment places and their photo galleries page by page from a sync API on a
 * background thread. Each page's places and gallery rows are stored through the activity's
 * locationHelper. onPreExecute shows a non-cancelable progress dialog and keeps the screen on, and
 * syncInBackground requests pages until a stop condition sets isFinished. onSyncResult then saves
 * the sync date and updates the activity's entertainment controls, or shows an alert. The worker
 * thread writes the paging cursor, reply date, row total and result code into fields, and
 * onSyncResult reads them afterwards.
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

public class EntertainmentSyncTask  extends AsyncTask<Void, Void, Void> {
	
	final DataManageActivity activity;

		private ProgressDialog progressDialog;

		// Download API URL
		String apiUrl = "http://sync.example/api/get_download_entertainment.php";

		/**
		 * The values 1 and 2 come from the server; -1 is set after an exception or when no network
		 * is available.
		 */
		int resultCode;
		String lastSyncDate;
		/**
		 * Loaded once from the LastSyncDateEntertainment preference and sent with every page; only
		 * onSyncResult replaces the stored value.
		 */
		String savedSyncDate;
		/**
		 * This is a Double so that the progress division below runs in floating point.
		 */
		Double totalRows = 0.0;
		
		int startPosition=0;
		int pageSize = 20;
		int progress=0;
		
		boolean isFirstPage = true;
		boolean isFinished = false;

		public EntertainmentSyncTask(DataManageActivity activity) {
			this.activity = activity;
			savedSyncDate = activity.preferences.getString("LastSyncDateEntertainment", "");
		}
		
		protected Void syncInBackground(Void... arg0) {
			// Loops on the worker thread until LoadFinish "1", result code 2, any other answer, an
			// error or a missing network sets isFinished.
			while(!isFinished){
			//------- Begin check Net ----------
			if(activity.isNetworkAvailable()) {
			
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				// After the first request, the offset advances before each request: 0, 20, 40 and
				// so on.
				if(isFirstPage){
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
					isFirstPage = false;
				}
				else
				{
					startPosition = startPosition + pageSize;
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
				}

				params.add(new BasicNameValuePair("lastsyncdate", savedSyncDate));
				// getting JSON Object
				// Note that create product url accepts POST method
				JSONObject json = activity.syncStatus.requestWithParams(apiUrl,"POST", params);

				// Both lists are filled for the whole page and stored only after every row parses.
				List<EntertainmentInfo> entertainmentInfos = new ArrayList<EntertainmentInfo>();
				List<InfoRecord> entertainmentGalleries = new ArrayList<InfoRecord>();
				
				// A null reply makes getInt throw NullPointerException, which the catch below
				// handles like any other error.
				try {
					// Checking for SUCCESS TAG
				
				
				resultCode = json.getInt("success");
				if (resultCode == 1) {
					
					lastSyncDate =json.getString("LastSyncDate");
					totalRows =  Double.valueOf(json.getString("TotalRow"));
					
					// Getting array of entertainment places
					activity.entertainmentArray = json.getJSONArray("Entertainment");

					
					// looping through all entertainment places
					for (int i = 0; i < activity.entertainmentArray.length(); i++) {

						JSONObject c = activity.entertainmentArray.getJSONObject(i);

						// The id goes through Integer.parseInt and back to text, so "007" is
						// stored as "7", and a non-numeric ID throws and ends the sync with code
						// -1.
						EntertainmentInfo entertainmentInfo = new EntertainmentInfo();

						// Storing each json item in variable
						entertainmentInfo.id = String.valueOf(Integer.parseInt(c.getString("EntertainmentID")));
						entertainmentInfo.name = c.getString("EntertainmentName");
						
						entertainmentInfo.addressOne = c.getString("EntertainmentAddOne");
						entertainmentInfo.addressTwo = c.getString("EntertainmentAddTwo");
						entertainmentInfo.city = c.getString("EntertainmentCity");
						entertainmentInfo.state = c.getString("EntertainmentState");
						entertainmentInfo.country = c.getString("EntertainmentCountry");
						entertainmentInfo.postcode = c.getString("EntertainmentPostcode");
						
						// Coordinates are parsed to double here, so an empty or non-numeric value
						// throws and the page is dropped.
						entertainmentInfo.latitude = Double.parseDouble(c.getString("EntertainmentLatitude"));
						entertainmentInfo.longitude = Double.parseDouble(c.getString("EntertainmentLongitude"));
						entertainmentInfo.description = c.getString("EntertainmentDescription");
						entertainmentInfo.imageFileName = c.getString("EntertainmentImageFileName");
						entertainmentInfo.mainId = c.getString("EntertainmentMainID");
						entertainmentInfo.language = c.getString("EntertainmentLanguage");
						
						entertainmentInfo.contact = c.getString("EntertainmentContact");
						entertainmentInfo.email = c.getString("EntertainmentEmail");
						entertainmentInfo.website = c.getString("EntertainmentWebsite");						
						entertainmentInfo.hour = c.getString("EntertainmentHour");
						entertainmentInfo.minPrice = c.getString("EntertainmentMinPrice");
						entertainmentInfo.maxPrice = c.getString("EntertainmentMaxPrice");
						entertainmentInfo.promoText = c.getString("EntertainmentPromoText");
						
						// Recommended and Position arrive as strings. A non-numeric value throws,
						// so the page is not saved and the sync ends with code -1.
						entertainmentInfo.recommended = Integer.parseInt(c.getString("EntertainmentRecommended"));
						entertainmentInfo.position = Integer.parseInt(c.getString("Position"));
						entertainmentInfo.enabled = c.getString("Enabled");
						
						entertainmentInfo.createdDate = c.getString("CreatedDate");
						entertainmentInfo.lastModifiedDate = c.getString("LastModifiedDate");

						entertainmentInfo.merchantCode = c.getString("MerchantCode");
                        entertainmentInfo.voucherEnabled = c.getString("lorleRelVoucherEnabled");

						entertainmentInfos.add(entertainmentInfo);
						
						// Gallery
						JSONArray galleryArray = c.getJSONArray("Gallery");
						
						// Every place must carry Gallery, even as an empty array, because
						// getJSONArray throws when the key is missing.
						for (int j = 0; j < galleryArray.length(); j++) {

							JSONObject g = galleryArray.getJSONObject(j);
														
							InfoRecord entertainmentGallery = new InfoRecord();							
			
							// Storing each json item in variable							
							entertainmentGallery.galleryId = Integer.parseInt(g.getString("EntertainmentGalleryID"));
							entertainmentGallery.fileName = g.getString("GalleryFileName");
							entertainmentGallery.name = g.getString("GalleryName");
							entertainmentGallery.description = g.getString("GalleryDescription");
							entertainmentGallery.language = g.getString("GalleryLanguage");
							// ownerId copies the EntertainmentID text as sent, without the integer
							// round trip applied to id, and links each gallery row to its place.
							entertainmentGallery.ownerId = c.getString("EntertainmentID");
							entertainmentGallery.enabled = g.getString("Enabled");
							
							entertainmentGalleries.add(entertainmentGallery);	
						}
					}
						// Places and galleries are stored page by page, so rows from pages before
						// a later failure remain stored while the sync date is not saved.
						activity.locationHelper.insertEntertainments(entertainmentInfos);
						activity.locationHelper.insertEntertainmentGalleries(entertainmentGalleries);
						
						// Progress uses the offset of the page just fetched: with TotalRow 45, the
						// page at startPosition 40 gives (40/45.0)*100 = 88.9, which casts to 88.
						// A first page with TotalRow 0 gives NaN, which casts to 0.
						progress = (int) ((startPosition/totalRows)*100);
						progressDialog.setProgress(progress);
						
						// Loop finish condition
						if (json.getString("LoadFinish").equals("1")) {
							// Only reached when LoadFinish is "1". A value of "0" continues the
							// loop, and other values also end it.
							progressDialog.setProgress(100);
							isFinished = true;		
						} else if (json.getString("LoadFinish").equals("0")) {
							isFinished = false;
						} else {
							isFinished = true;
						}		
				}
				
				else if (resultCode == 2) {
					
					// Code 2 reads no place rows; it keeps only the returned date and fills the
					// progress bar.
					lastSyncDate =json.getString("LastSyncDate");
					progressDialog.setProgress(100);
					isFinished = true;
				}
				else {
					// Any other code ends the loop, and onSyncResult then shows the alert.
					isFinished = true;
				}
				System.out.println(resultCode+"   "+isFinished+startPosition+"         "+totalRows+"    ");
				} catch (Exception json_e) {
					// Errors are logged and end the loop with code -1, so the sync date is not
					// saved.
					json_e.printStackTrace();
					resultCode = -1;
					isFinished = true;
				}
				
		}
		else {
			// Internet connection is not present
			resultCode=-1;
			isFinished = true;
		}
		
		//------- End check Net ----------
		
		}
		return null;
	}
		

		/**
		 * Runs on the UI thread after the worker loop. Only codes 1 and 2 save lastSyncDate, under
		 * the key the constructor reads, so the next run sends that date as lastsyncdate.
		 */
		protected void onSyncResult(Void result) {
			super.onPostExecute(result);
			
				if (resultCode == 1) {
					
					// Save syncDate to preferences so they can be used in next sync if needed
					PreferenceUtil.save(activity.context, "LastSyncDateEntertainment", lastSyncDate);
		
					//Show the sync date in textView
					activity.entertainmentSyncDateText.setText(activity.getString(R.string.last_sync_date)+ lastSyncDate);			
					// hide the download button, show the remove and update buttons
					activity.entertainmentDownloadButton.setVisibility(View.INVISIBLE);
					activity.entertainmentRemoveButton.setVisibility(View.VISIBLE);
					activity.entertainmentUpdateButton.setVisibility(View.VISIBLE);
					activity.entertainmentSyncDateText.setVisibility(View.VISIBLE);

					// isDownloading marks an update run and selects the update toast; otherwise
					// the first-download toast appears.
					if(activity.isDownloading){
						Toast.makeText(activity.getBaseContext(), activity.getString(R.string.entertainment_data_update_completed), Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(activity.getBaseContext(), activity.getString(R.string.entertainment_data_download_completed), Toast.LENGTH_SHORT).show();
					}
									
				}else if (resultCode == 2) {
					// Save syncDate to preferences so they can be used in next sync if needed
					PreferenceUtil.save(activity.context, "LastSyncDateEntertainment", lastSyncDate);
					activity.entertainmentSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
					activity.entertainmentSyncDateText.setVisibility(View.VISIBLE);

					// Only update runs get the up-to-date toast; a first download answered with
					// code 2 shows no message.
					if(activity.isDownloading){
					Toast.makeText(activity.getBaseContext(), activity.getString(R.string.entertainment_data_is_up_to_date), Toast.LENGTH_SHORT).show();
					}
				}
				else{
					// Codes other than 1 and 2, including -1 from an error or a missing network,
					// show the no_result_found text.
					AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
					alertDialog.setMessage(activity.getString(R.string.no_result_found));
					alertDialog.setButton(activity.getString(R.string.ok), new EntertainmentSyncDialogClickListener(this));
					alertDialog.show();
				}

			// The flag is cleared on every outcome, so a later run is treated as a first download
			// unless the activity sets it again.
			if(activity.isDownloading){
				activity.isDownloading = false;
			}
			// Closes the dialog and drops the keep-screen-on flag, which undoes both steps from
			// onPreExecute.
			progressDialog.dismiss();
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs on the AsyncTask worker thread.
		return syncInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSyncResult(result);
	}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The screen stays on until onSyncResult clears this flag.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// The dialog is created here on the UI thread before doInBackground starts, so it
			// exists when the worker loop updates it.
			progressDialog = new ProgressDialog(activity);

				if(activity.isDownloading){
					progressDialog.setMessage(activity.getString(R.string.updating));
				}
				else
				{
					progressDialog.setMessage(activity.getString(R.string.downloading));
				}


				progressDialog.setIndeterminate(false);
			progressDialog.setProgress(0);
			progressDialog.setMax(100);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// The dialog is not cancelable, so it stays until onSyncResult dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();

	}
}
