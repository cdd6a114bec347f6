/*
 * Downloads embassy records page by page from a sync API on a background thread and stores each
 * page through the activity's locationHelper. onPreExecute keeps the screen on and shows a
 * non-cancelable horizontal progress dialog. syncInBackground then requests pages until a stop
 * condition sets isFinished. Afterwards onSyncResult either saves the sync date and updates the
 * activity's embassy controls, or shows a failure alert. The worker thread writes the paging
 * cursor, the reply date and the result code into fields, and the UI-thread callback reads them
 * afterwards.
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
import org.json.JSONObject;

public class EmbassySyncTask extends AsyncTask <Void, Void, Void> {

		final DataManageActivity activity;

		private ProgressDialog progressDialog;

		// Download API URL
		String apiUrl = "http://sync.example/api/get_download_infoembassy.php";

		/**
		 * Holds the last success code from the server, or -1 after an exception or a missing
		 * network; onSyncResult branches on it.
		 */
		int resultCode;
		/**
		 * Taken from every code 1 or 2 reply, so the value from the last page fetched is the one
		 * that gets saved.
		 */
		String lastSyncDate;
		
		/**
		 * Read once in the constructor and sent unchanged with every page; the stored value is
		 * replaced only in onSyncResult.
		 */
		String savedSyncDate;
		/**
		 * This is a Double so that startPosition/totalRows divides in floating point rather than
		 * truncating to 0.
		 */
		Double totalRows = 0.0;
		
		int startPosition = 0;
		int pageSize = 20;
		int progress=0;
		
		boolean isFirstPage = true;
		boolean isFinished = false;

		public EmbassySyncTask(DataManageActivity activity) {
			this.activity = activity;
			savedSyncDate = activity.preferences.getString("LasySyncDateEmbassy", "");
		}
		
		/**
		 * Runs on the worker thread until isFinished is set, either by LoadFinish "1", by result
		 * code 2, by any other result code or failed reply, or when no network is available.
		 */
		protected Void syncInBackground(Void... arg0) {
			while(!isFinished){
				//------- Begin check Net ----------
				if(activity.isNetworkAvailable()) {

					// Building Parameters
					List<NameValuePair> params = new ArrayList<NameValuePair>();

					// The first page sends startposition 0. Each later page adds pageSize first,
					// so requests go out at offsets 0, 20, 40 and so on.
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

					List<EmbassyInfo> embassyInfos = new ArrayList<EmbassyInfo>();

					// If the request returns null, the getInt below throws NullPointerException,
					// and the catch turns that into code -1.
					try {
						// Checking for resultCode
						
						
						
						resultCode = json.getInt("success");
						
						if (resultCode == 1) {
							
							lastSyncDate =json.getString("LastSyncDate");
							totalRows =  Double.valueOf(json.getString("TotalRow"));
							
							// Getting array of embassies
							activity.embassyArray = json.getJSONArray("InfoEmbassy");

							// looping through all embassies
							for (int i = 0; i < activity.embassyArray.length(); i++) {

								JSONObject c = activity.embassyArray.getJSONObject(i);

								// Every field is read with getString, so a missing key throws
								// JSONException and the whole page is dropped before
								// insertEmbassies runs.
								EmbassyInfo embassyInfo = new EmbassyInfo();
								// Storing each json item in variable
								embassyInfo.rowID = Integer.parseInt(c.getString("InfoEmbassyID"));
								embassyInfo.name = c.getString("EmbassyName");
								embassyInfo.ofCountry = c.getString("EmbassyOfCountry");

								embassyInfo.addressOne = c.getString("EmbassyAddOne");
								embassyInfo.addressTwo = c.getString("EmbassyAddTwo");
								embassyInfo.city = c.getString("EmbassyCity");
								embassyInfo.state = c.getString("EmbassyState");
								embassyInfo.country = c.getString("EmbassyCountry");
								embassyInfo.postcode = c.getString("EmbassyPostcode");
								
								embassyInfo.latitudeText = c.getString("EmbassyLatitude");
								embassyInfo.longitudeText = c.getString("EmbassyLongitude");

								embassyInfo.contact = c.getString("EmbassyContact");
								embassyInfo.email = c.getString("EmbassyEmail");
								embassyInfo.website = c.getString("EmbassyWebsite");								
								embassyInfo.officeHour = c.getString("EmbassyOfficeHour");
								
								embassyInfo.createdDate = c.getString("CreatedDate");
								embassyInfo.lastModifiedDate = c.getString("LastModifiedDate");
								
								embassyInfos.add(embassyInfo);

							}
							
							// Rows are stored page by page, so pages saved before a later failure
							// stay stored even though the sync date is not updated.
							activity.locationHelper.insertEmbassies(embassyInfos);
							
							// Progress uses the offset of the page just fetched: with TotalRow
							// 100, the page at startPosition 40 shows (40/100.0)*100 = 40. On a
							// first page with TotalRow 0, 0/0.0 is NaN, which casts to 0.
							progress = (int) ((startPosition/totalRows)*100);
							progressDialog.setProgress(progress);
							
							// Loop finish condition
							if (json.getString("LoadFinish").equals("1")) {
								progressDialog.setProgress(100);
								isFinished = true;		
							} else if (json.getString("LoadFinish").equals("0")) {
								// A LoadFinish value other than "1" or "0" changes nothing, so
								// isFinished stays false and the next page is requested.
								isFinished = false;
							}	
						}
						
						// Checking for resultCode
						else if (resultCode == 2) {
							
							// Code 2 reads no embassy rows; it keeps only the returned date and
							// fills the progress bar.
							lastSyncDate =json.getString("LastSyncDate");
							progressDialog.setProgress(100);
							isFinished = true;
						} else {
							// Any other code ends the loop and leaves resultCode as the server
							// sent it, which onSyncResult treats as a failure.
							isFinished = true;
						}
						System.out.println(resultCode+"   "+isFinished+startPosition+"         "+totalRows+"    ");
					} catch (Exception json_e) {
						// Parse errors and missing keys are logged, and the run ends as a
						// failed sync.
						json_e.printStackTrace();
						resultCode = -1;
						isFinished = true;
					}
					
				} else {
					// Internet connection is not present
					resultCode = -1;
					isFinished = true;
				}
			}
				//------- End check Net ----------
				
			
			return null;
		}

		/**
		 * Runs on the UI thread after the loop. Codes 1 and 2 save lastSyncDate under the same
		 * preferences key the constructor reads; any other code shows a connection-failure alert.
		 */
		protected void onSyncResult(Void result) {
			super.onPostExecute(result);


			if (resultCode == 1) {

				// Save syncDate to preferences so they can be used in next
				// sync if needed
				PreferenceUtil.save(activity.context, "LasySyncDateEmbassy", lastSyncDate);

				// Show the sync date in textView
				activity.embassySyncDateText.setText(activity.getString(R.string.last_sync_date)+ lastSyncDate);
				// hide the download button, show the remove and update buttons
				activity.embassyDownloadButton.setVisibility(View.INVISIBLE);
				activity.embassyRemoveButton.setVisibility(View.VISIBLE);
				activity.embassyUpdateButton.setVisibility(View.VISIBLE);
				activity.embassySyncDateText.setVisibility(View.VISIBLE);

				// When isDownloading is set, this is an update run and the update message is
				// shown; otherwise the first-download message appears.
				if(activity.isDownloading){
					Toast.makeText(activity.getBaseContext(), activity.getString(R.string.embassy_data_update_completed), Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(activity.getBaseContext(), activity.getString(R.string.embassy_data_download_completed), Toast.LENGTH_SHORT).show();
				}

			}else if (resultCode == 2) {
				// Save syncDate to preferences so they can be used in next sync if needed
				PreferenceUtil.save(activity.context, "LasySyncDateEmbassy", lastSyncDate);
				activity.embassySyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
				// display the last sync date
				activity.embassySyncDateText.setVisibility(View.VISIBLE);
				// The up-to-date toast appears only on update runs; a first download answered with
				// code 2 shows no message.
				if(activity.isDownloading){
					Toast.makeText(activity.getBaseContext(), activity.getString(R.string.embassy_data_is_up_to_date), Toast.LENGTH_SHORT).show();
				}
			} else {
				AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
				alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
				alertDialog.setButton(activity.getString(R.string.ok), new EmbassySyncDialogClickListener(this));
				alertDialog.show();
			}

			// The flag is cleared on every outcome, so the next run counts as a first download
			// unless the activity sets it again.
			if(activity.isDownloading){
			activity.isDownloading = false;
			}
			// Dismissing the dialog and clearing the keep-screen-on flag undoes both steps taken
			// in onPreExecute.
			progressDialog.dismiss();
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	@Override
	protected Void doInBackground(Void... params) {
		// AsyncTask calls this on its worker thread and the work is delegated to syncInBackground.
		return syncInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSyncResult(result);
	}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Keeps the screen on for the length of the sync; onSyncResult clears the flag.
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
			progressDialog.setCancelable(false);
			progressDialog.show();

	}
}
