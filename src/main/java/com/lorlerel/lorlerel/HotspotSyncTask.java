/*
 * Downloads hotspot records page by page from a server endpoint on a background thread, stores
 * each page locally and shows progress in a modal dialog. onPreExecute shows the dialog and keeps
 * the screen on. doInBackground POSTs an offset and the saved sync date per page, splits each
 * hotspot into a HotspotItem, its gallery InfoRecords and its HotspotData filter rows, and hands
 * the three lists to the activity's locationHelper. Instance fields carry the outcome, chiefly
 * success and lastSyncDate, to onPostExecute, which saves the date and updates the hotspot views
 * or shows a failure dialog, then dismisses the progress dialog and clears the screen flag.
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

public class HotspotSyncTask extends AsyncTask<Void, Integer, Void> {
	
	/**
	 * Supplies preferences, the network check, the request helper, the database helper and the
	 * hotspot views; isDownloading picks the messages shown.
	 */
	final DataManageActivity activity;
	
	/**
	 * Assigned in onPreExecute, so the later methods depend on that having run first.
	 */
	private ProgressDialog progressDialog;
	
	String url = "https://travelguide.example/api/get_download_hotspot.php";
	/**
	 * Holds the code of the last response only: 1 for a page of data, 2 for a date-only reply, -1
	 * set locally on an error or no network.
	 */
	int success;
	/**
	 * savedSyncDate is empty when no earlier run stored a date; lastSyncDate is saved only when
	 * the run ends with 1 or 2.
	 */
	String lastSyncDate, savedSyncDate;
	/**
	 * Kept as a Double so the progress division below is not truncated to 0 by integer division.
	 */
	Double totalRow = 0.0;
	/**
	 * Offsets step by pageSize: 0 on the first request, then 20, 40 and so on.
	 */
	int startPosition = 0, pageSize = 20, progressPercent = 0;
	boolean firstRequest = true, finished = false;
	
	public HotspotSyncTask(DataManageActivity activity) {
        this.activity = activity;
        // Uses the key onPostExecute writes, so the next run sends the date from the last run that
        // ended with 1 or 2.
        savedSyncDate = this.activity.preferences.getString("LastSyncDateHotspot", "");
    }//end constructor
	
	/**
	 * Each page is parsed and handed to locationHelper before the next is requested; if a later
	 * page fails, earlier ones are already handed over but the sync date is not saved.
	 */
	@Override
	protected Void doInBackground(Void... unused) {
		// Loops until the last page, code 2, another code, an error, or loss of network.
		while(!finished){
			if(activity.isNetworkAvailable()) {
				List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	
				// The first pass sends offset 0; later passes add pageSize before sending, not
				// after the response.
				if(firstRequest){
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
					firstRequest = false;
				}else{
					startPosition += pageSize;
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
				}
							
				// The same savedSyncDate goes with every page because it is not changed during the
				// run.
				params.add(new BasicNameValuePair("lastsyncdate", savedSyncDate));
				
				// A null reply would throw at json.getInt inside the try and end the run as a
				// failure.
				JSONObject json = activity.syncStatus.requestWithParams(url, "POST", params);
				
				List<HotspotItem> hotspotCollection = new ArrayList<HotspotItem>();
				List<InfoRecord> hotspotGalleryCollection = new ArrayList<InfoRecord>();
				// The three lists are rebuilt for each page, so each insert receives only that
				// page's rows.
				List<HotspotData> hotspotFilterCollection = new ArrayList<HotspotData>();
				
				try{			
					success = json.getInt("success");
					
					if (success == 1) {
						lastSyncDate = json.getString("LastSyncDate");		
						// TotalRow arrives as a string; a non-numeric value throws and is caught
						// as a failure.
						totalRow = Double.valueOf(json.getString("TotalRow"));	
						
						// Replaced on every page, so hotspotArray holds only the latest page.
						activity.hotspotArray = json.getJSONArray("Hotspot");	
	
						for(int i =0; activity.hotspotArray.length() > i;i++){
							JSONObject hotspot = activity.hotspotArray.getJSONObject(i);
							
							HotspotItem hotspotItem = new HotspotItem();
							
							// Round-tripping through parseInt turns "007" into "7"; a non-numeric
							// ID throws and fails the run.
							hotspotItem.id = String.valueOf(Integer.parseInt(hotspot.getString("HotspotID")));
							hotspotItem.name = hotspot.getString("HotspotName");
							hotspotItem.addressOne = hotspot.getString("HotspotAddOne");
							hotspotItem.addressTwo = hotspot.getString("HotspotAddTwo");
							hotspotItem.city = hotspot.getString("HotspotCity");
							hotspotItem.state = hotspot.getString("HotspotState");
							hotspotItem.country = hotspot.getString("HotspotCountry");
							hotspotItem.postcode = hotspot.getString("HotspotPostcode");
							hotspotItem.latitude = Double.parseDouble(hotspot.getString("HotspotLatitude")); 
							hotspotItem.longitude = Double.parseDouble(hotspot.getString("HotspotLongitude"));
							hotspotItem.description = hotspot.getString("HotspotDescription");
							hotspotItem.imageFileName = hotspot.getString("HotspotImageFileName");
							hotspotItem.language = hotspot.getString("HotspotLanguage");
							hotspotItem.mainId = hotspot.getString("HotspotMainID");
							hotspotItem.enabled = hotspot.getString("Enabled");
							hotspotItem.createdDate = hotspot.getString("CreatedDate");
							hotspotItem.lastModifiedDate = hotspot.getString("LastModifiedDate");
							hotspotCollection.add(hotspotItem);
							
							//==========================================================
							
							JSONArray galleryArray = hotspot.getJSONArray("Gallery");
							
							for(int f =0; galleryArray.length() > f; f++){
								JSONObject objJsonArrayHotspot = galleryArray.getJSONObject(f);
								
								InfoRecord hotspotGalleryItem = new InfoRecord();
								hotspotGalleryItem.galleryId = Integer.parseInt(objJsonArrayHotspot.getString("HotspotGalleryID"));
								hotspotGalleryItem.fileName = objJsonArrayHotspot.getString("GalleryFileName");
								hotspotGalleryItem.name = objJsonArrayHotspot.getString("GalleryName");
								hotspotGalleryItem.description = objJsonArrayHotspot.getString("GalleryDescription");
								hotspotGalleryItem.language = objJsonArrayHotspot.getString("GalleryLanguage");
								// ownerId keeps the raw HotspotID string, not the normalised value
								// in hotspotItem.id.
								hotspotGalleryItem.ownerId = hotspot.getString("HotspotID");
								hotspotGalleryItem.enabled = objJsonArrayHotspot.getString("Enabled");
								
								hotspotGalleryCollection.add(hotspotGalleryItem);
							}//end for
							
							//=============================================================
							
							JSONArray filterArray = hotspot.getJSONArray("HotspotFilter");
							
							for(int x =0; filterArray.length() > x; x++){
								JSONObject objJsonArrayHotspot = filterArray.getJSONObject(x);
								
								HotspotData hotspotFilterItem = new HotspotData();
								// Filter IDs are parsed to int; mainId and categoryId stay as
								// strings as sent.
								hotspotFilterItem.id = Integer.parseInt(objJsonArrayHotspot.getString("HotspotFilterID"));
								hotspotFilterItem.mainId = objJsonArrayHotspot.getString("HotspotMainID");
								hotspotFilterItem.categoryId = objJsonArrayHotspot.getString("HotspotCategoryID");
								hotspotFilterItem.createdDate = objJsonArrayHotspot.getString("CreatedDate");
								hotspotFilterItem.lastModifiedDate = objJsonArrayHotspot.getString("LastModifiedDate");
								
								hotspotFilterCollection.add(hotspotFilterItem);
							}//end for
						}
						//insert to database
						activity.locationHelper.insertHotspots(hotspotCollection);//save hotspot data
						activity.locationHelper.insertHotspotGalleries(hotspotGalleryCollection);//save hotspot gallery
						activity.locationHelper.insertHotspotFilters(hotspotFilterCollection);//save hotspot filter
						//=====================
						
						progressPercent = (int)((startPosition/totalRow) * 100);
						progressDialog.setProgress(progressPercent);				
						
						// Only "1" ends the loop and forces 100; any other value leaves finished
						// false and requests the next page.
						if (json.getString("LoadFinish").equals("1")) {
							progressDialog.setProgress(100);
							finished = true;
						}else if (json.getString("LoadFinish").equals("0")) {
							finished = false;
						}	
						
					}else if(success == 2){			
						// A date-only reply: nothing is stored and the loop ends.
						lastSyncDate = json.getString("LastSyncDate");	
						progressDialog.setProgress(100);
						finished = true;
					}else{
						// Codes other than 1 and 2 end the loop and lead to the failure dialog.
						finished = true;
					}	
					
					// Debug trace printed for every code, after the branch has set finished.
					System.out.println(success+"   "+finished +startPosition+"         "+totalRow+"    ");
					
				} catch (Exception e) {
	                // The loop stops and -1 is shown as a connection failure, so the sync date is not saved.
	                success = -1;
	                finished = true;
	                e.printStackTrace();
	            }	
			}
			else{
				// Losing the network before a request ends the run as a failure.
				success = -1;
				finished = true;
			}	
		}//end while		
		
		return null;		
	}
	
	/**
	 * Runs on the UI thread once the loop ends and branches on the final success value.
	 */
	@Override
	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);

		if(success == 1){		
			// Stored under the key the constructor reads for the next run's lastsyncdate.
			PreferenceUtil.saveString(activity.context, "LastSyncDateHotspot", lastSyncDate);
			activity.hotspotSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
			// After data is stored the download button gives way to the remove and update buttons.
			activity.hotspotDownloadButton.setVisibility(View.INVISIBLE);
			activity.hotspotRemoveButton.setVisibility(View.VISIBLE);
			activity.hotspotUpdateButton.setVisibility(View.VISIBLE);
			activity.hotspotSyncDateText.setVisibility(View.VISIBLE);
			if(activity.isDownloading)
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.hotspot_data_update_completed), Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.hotspot_data_download_completed), Toast.LENGTH_SHORT).show();
		}			
		else if(success == 2){
			// Code 2 updates only the date text; the toast is shown only when isDownloading is
			// set.
			PreferenceUtil.saveString(activity.context, "LastSyncDateHotspot", lastSyncDate);
			activity.hotspotSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
			activity.hotspotSyncDateText.setVisibility(View.VISIBLE);
			if(activity.isDownloading)
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.hotspot_data_is_up_to_date), Toast.LENGTH_SHORT).show();
		}			
		else{
			// Reached for -1 and any unknown code; the listener does nothing, so OK only closes
			// the dialog.
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
			alertDialog.setButton(activity.getString(R.string.ok), new HotspotDialogListener(this));
			alertDialog.show();
		}
			
		if(activity.isDownloading)
			activity.isDownloading = false;
		
		// Runs after every branch, undoing what onPreExecute set up.
		progressDialog.dismiss();
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * Runs on the UI thread before doInBackground and creates the dialog the other methods use.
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
		// A determinate 0 to 100 bar that cannot be cancelled, so it stays up until onPostExecute.
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
