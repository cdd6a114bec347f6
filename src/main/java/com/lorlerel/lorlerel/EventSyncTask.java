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

/**
 * Pages through the event download API, saving events and their galleries, and keeps the returned
 * year in eventYear.
 */
public class EventSyncTask extends AsyncTask <Void, Void, Void> {
	
	final DataManageActivity activity;
	private ProgressDialog progressDialog;

	// Download API URL
	String apiUrl = "http://sync.example/api/get_download_event.php";

	int resultCode;
	String lastSyncDate;
	String savedSyncDate;
	Double totalRows = 0.0;
	
	int startPosition=0;
	int pageSize = 20;
	int progress = 0;
	
	boolean isFirstPage = true;
	boolean isFinished = false;

	public EventSyncTask(DataManageActivity activity) {
		this.activity = activity;
		// Empty when never synced. The key LasySyncDateEvent is the one onSyncResult writes back.
		savedSyncDate = activity.preferences.getString("LasySyncDateEvent", "");
	}
	
	protected Void syncInBackground(Void... arg0) {
		// Loops on the worker thread until LoadFinish "1", an empty page, a result code other
		// than 1, an error, or a missing network sets isFinished.
		while(!isFinished){
		//------- Begin check Net ----------
		if(activity.isNetworkAvailable()) {
		
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The first request uses offset 0. Later requests add pageSize first, giving 0, 20, 40
			// and so on.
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

			List<Event> events = new ArrayList<Event>();
			List<InfoRecord> eventGalleries = new ArrayList<InfoRecord>();
			
			try {
				// Checking for SUCCESS TAG							
				
				resultCode = json.getInt("success");
				
				if (resultCode == 1) {
					// Overwritten by every page. After the loop, onSyncResult passes the last
					// value to deleteEventsBefore.
					activity.eventYear = json.getString("year");
					
					lastSyncDate =json.getString("LastSyncDate");
					totalRows =  Double.valueOf(json.getString("TotalRow"));
						
					
					// Getting Array of Events
					activity.eventArray = json.getJSONArray("Event");

					// looping through All Events
					for (int i = 0; i < activity.eventArray.length(); i++) {

						JSONObject c = activity.eventArray.getJSONObject(i);

						// Storing each json item in variable
						Event eventInfo = new Event();
						
						// getInt also accepts a numeric string, unlike the parseInt of getString
						// used for the gallery IDs.
						eventInfo.id = c.getInt("EventID");
						eventInfo.title = c.getString("EventName");
						eventInfo.date = c.getString("EventDate");
						eventInfo.venue = c.getString("EventVenue");											
						eventInfo.description = c.getString("EventDescription");
						eventInfo.imageFile = c.getString("EventImageFileName");
						eventInfo.language = c.getString("EventLanguage");
						eventInfo.enabled = c.getString("Enabled");
						
						// Gallery
						JSONArray galleryArray = c.getJSONArray("Gallery");
						
						// Every event must carry a Gallery array. A missing key throws, so the
						// page is not saved and the sync ends with code -1.
						for (int j = 0; j < galleryArray.length(); j++) {
							
							JSONObject g = galleryArray.getJSONObject(j);
																
							InfoRecord eventGallery = new InfoRecord();
																		
							// Storing each json item in variable
							eventGallery.galleryId = Integer.parseInt(g.getString("EventGalleryID"));
							eventGallery.fileName = g.getString("GalleryFileName");
							eventGallery.name = g.getString("GalleryName");
							eventGallery.description = g.getString("GalleryDescription");
							eventGallery.language = g.getString("GalleryLanguage");
							// ownerId links the gallery row to its parent event ID.
							eventGallery.ownerId = String.valueOf(c.getInt("EventID"));
							eventGallery.enabled = g.getString("Enabled");
							
							eventGalleries.add(eventGallery);	
						}
						
						events.add(eventInfo);
					}
					
					// Events are saved before galleries, once per page.
					activity.locationHelper.insertEvents(events);
					activity.locationHelper.insertEventGalleries(eventGalleries);
					
					// Page offset against TotalRow. For example, offset 20 of 80 rows gives 20 /
					// 80.0 * 100 = 25.
					progress = (int) ((startPosition/totalRows)*100);
					progressDialog.setProgress(progress);
					
					// Loop finish condition
					if (json.getString("LoadFinish").equals("1")) {
						// Only reached when LoadFinish is "1". Other values continue only while
						// the page still carries events.
						progressDialog.setProgress(100);
						isFinished = true;		
					} else {
						isFinished = activity.eventArray.length() == 0;
					}		
				}
				
				else if (resultCode == 2) {
					// Data is already up to date
					activity.eventYear = json.getString("year");
					lastSyncDate =json.getString("LastSyncDate");
					progressDialog.setProgress(100);
					isFinished = true;
				}
				else {
					isFinished = true;
				}
				System.out.println(resultCode+"   "+isFinished+startPosition+"         "+totalRows+"    ");
				} catch (Exception json_e) {
					// Errors are logged and end the loop with the connection-failure code.
					json_e.printStackTrace();
					resultCode = -1;
					isFinished = true;
				}
			
	}
	else {

		// Internet connection is not present
	resultCode=-1;
	// A code of -1 leads onSyncResult to the connection-failure alert.
	isFinished = true;
	}
	

	}
	return null;
}	

	/**
	 * Runs on the UI thread. Codes 1 and 2 save lastSyncDate and the region. Any other code only
	 * shows the alert.
	 */
	protected void onSyncResult(Void result) {
	super.onPostExecute(result);
		
	
		if (resultCode == 1) {

						
			// Save syncDate to preferences so they can be used in next sync if needed
			PreferenceUtil.save(activity.context, "LasySyncDateEvent", lastSyncDate);
			//Show the sync date in textView
			activity.eventSyncDateText.setText(activity.getString(R.string.last_sync_date)+ lastSyncDate);
			// hide the download button, show the remove and update buttons
			activity.eventDownloadButton.setVisibility(View.INVISIBLE);
			activity.eventRemoveButton.setVisibility(View.VISIBLE);
			activity.eventUpdateButton.setVisibility(View.VISIBLE);
			activity.eventSyncDateText.setVisibility(View.VISIBLE);
			// The region is stored only on codes 1 and 2, so a failed run leaves the earlier
			// region in place.
			activity.locationHelper.deleteEventsBefore(activity.eventYear);
			if(activity.isDownloading){
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.event_data_update_completed), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.event_data_download_completed), Toast.LENGTH_SHORT).show();
			}

		}else if (resultCode == 2) {

			// Save syncDate to preferences so they can be used in next sync if needed
			PreferenceUtil.save(activity.context, "LasySyncDateEvent", lastSyncDate);
			activity.eventSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
			// display the last sync date
			activity.eventSyncDateText.setVisibility(View.VISIBLE);
			activity.locationHelper.deleteEventsBefore(activity.eventYear);

			if(activity.isDownloading){
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.event_data_is_up_to_date), Toast.LENGTH_SHORT).show();
			}
		}
		else{
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
			alertDialog.setButton(activity.getString(R.string.ok), new EventSyncDialogClickListener(this));
				alertDialog.show();
		}

			if(activity.isDownloading){
				activity.isDownloading = false;
			}
		// The dialog and the keep-screen-on flag are released on every result path.
		progressDialog.dismiss();
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
}

	@Override
	protected Void doInBackground(Void... params) {
		return syncInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSyncResult(result);
	}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Keeps the screen on across all page requests. Cleared in onSyncResult.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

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
			// Not cancelable, so the dialog stays up until onSyncResult dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();

	}
}
