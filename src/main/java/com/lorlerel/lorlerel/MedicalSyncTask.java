/*
 * Downloads medical records page by page from a server endpoint on a background thread, stores
 * each page through the activity's locationHelper and shows progress in a modal dialog.
 * onPreExecute shows the dialog and keeps the screen on; doInBackground POSTs an offset and the
 * saved sync date per page and turns each record into a MedicalInfo. Instance fields carry the
 * outcome to onPostExecute, which saves the date and updates the medical views or shows a failure
 * dialog, then dismisses the progress dialog and clears the screen flag.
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

public class MedicalSyncTask extends AsyncTask<Void, Integer, Void> {
	
	final DataManageActivity activity;
	
	private ProgressDialog progressDialog;

	String url = "https://travelguide.example/api/get_download_infomedical.php";
	/**
	 * Code of the last response only: 1 for data, 2 for a date-only reply, -1 set locally on an
	 * error or no network.
	 */
	int success;
	/**
	 * savedSyncDate is empty when nothing was stored before; lastSyncDate is saved only when the
	 * run ends with 1 or 2.
	 */
	String lastSyncDate, savedSyncDate;
	/**
	 * A Double so startPosition/totalRow is floating-point and not truncated to 0.
	 */
	Double totalRow = 0.0;
	/**
	 * Offsets go 0, 20, 40 and so on, one step per request after the first.
	 */
	int startPosition = 0, pageSize = 20, progressPercent = 0;
	boolean firstRequest = true, finished = false;
	
	public MedicalSyncTask(DataManageActivity activity) {
        this.activity = activity;
        // Same key as onPostExecute writes, so each run resumes from the last stored date.
        savedSyncDate = this.activity.preferences.getString("LastSyncDateMedical", "");
    }//end constructor
	
	/**
	 * Each page is stored before the next is requested; a later failure leaves earlier pages
	 * handed over but the date unsaved.
	 */
	@Override
	protected Void doInBackground(Void... unused) {
		// Ends on the last page, on code 2, on any other code or error, or when the network is unavailable.
		while(!finished){
			if(activity.isNetworkAvailable()) {
				List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	
				// The offset is advanced before a request rather than after a response, so only
				// the first pass sends 0.
				if(firstRequest){
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
					firstRequest = false;
				}else{
					startPosition += pageSize;
					params.add(new BasicNameValuePair("startposition", String.valueOf(startPosition)));
				}
							
				params.add(new BasicNameValuePair("lastsyncdate", savedSyncDate));
				
				// A null reply would throw at json.getInt inside the try and fail the run.
				JSONObject json = activity.syncStatus.requestWithParams(url, "POST", params);
				
				List<MedicalInfo> medicalCollection = new ArrayList<MedicalInfo>();
				
				try{			
					success = json.getInt("success");
					
					if (success == 1) {
						lastSyncDate = json.getString("LastSyncDate");		
						// A non-numeric TotalRow throws here and is caught as a failure.
						totalRow = Double.valueOf(json.getString("TotalRow"));	
						
						activity.medicalArray = json.getJSONArray("InfoMedical");
	
						for(int i =0; activity.medicalArray.length() > i;i++){
							JSONObject medical = activity.medicalArray.getJSONObject(i);
							
							MedicalInfo medicalItem = new MedicalInfo();
							// A non-numeric InfoMedicalID throws and fails the whole run.
							medicalItem.rowID = Integer.parseInt(medical.getString("InfoMedicalID"));
							medicalItem.name = medical.getString("MedicalName");
							medicalItem.ln1 = medical.getString("MedicalAddLineOne");
							medicalItem.ln2 = medical.getString("MedicalAddLineTwo");
							medicalItem.city = medical.getString("MedicalCity");
							medicalItem.state = medical.getString("MedicalState");
							medicalItem.country = medical.getString("MedicalCountry");
							medicalItem.postcode = medical.getString("MedicalPostcode");
							// Coordinates are kept as text without parsing, so a malformed value
							// does not throw here.
							medicalItem.latitudeText = medical.getString("MedicalLatitude");
							medicalItem.longitudeText = medical.getString("MedicalLongitude");
							medicalItem.contact = medical.getString("MedicalContact");
							medicalItem.typeText = medical.getString("MedicalType");
							medicalItem.createdDate = medical.getString("CreatedDate");
							medicalItem.lastModifiedDate = medical.getString("LastModifiedDate");
							medicalCollection.add(medicalItem);
							
						}
						//insert to database
						activity.locationHelper.insertMedicals(medicalCollection);//save medical data
						//=====================
						
						progressPercent = (int)((startPosition/totalRow) * 100);
						progressDialog.setProgress(progressPercent);				
						
						// Only "1" ends the loop; any other value requests the next page.
						if (json.getString("LoadFinish").equals("1")) {
							progressDialog.setProgress(100);
							finished = true;
						}else if (json.getString("LoadFinish").equals("0")) {
							finished = false;
						}	
						
					}else if(success == 2){			
						// Date-only reply: nothing stored, loop ends.
						lastSyncDate = json.getString("LastSyncDate");	
						progressDialog.setProgress(100);
						finished = true;
					}else{
						// Any other code ends the loop and leads to the failure dialog.
						finished = true;
					}	
					
					System.out.println(success+"   "+finished +startPosition+"         "+totalRow+"    ");
					
				} catch (Exception e) {
	                e.printStackTrace();
	                success = -1;
	                finished = true;
	            }	
			}
			else{
				// No network counts as failure and keeps the old sync date.
				success = -1;
				finished = true;
			}	
		}//end while		
		
		return null;		
	}
	
	/**
	 * The suppression covers the deprecated dialog calls in this method, such as the two-argument
	 * setButton.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);

		if(success == 1){	
			PreferenceUtil.saveString(activity.context, "LastSyncDateMedical", lastSyncDate);
			activity.medicalSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
			activity.medicalDownloadButton.setVisibility(View.INVISIBLE);
			activity.medicalRemoveButton.setVisibility(View.VISIBLE);
			activity.medicalUpdateButton.setVisibility(View.VISIBLE);
			activity.medicalSyncDateText.setVisibility(View.VISIBLE);
			if(activity.isDownloading)
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.medical_data_update_completed), Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.medical_data_download_completed), Toast.LENGTH_SHORT).show();
		}			
		else if(success == 2){
			// Code 2 updates only the date text; a toast appears only when isDownloading is set.
			PreferenceUtil.saveString(activity.context, "LastSyncDateMedical", lastSyncDate);
			activity.medicalSyncDateText.setText(activity.getString(R.string.last_sync_date)+lastSyncDate);
			activity.medicalSyncDateText.setVisibility(View.VISIBLE);
			if(activity.isDownloading)
				Toast.makeText(activity.getBaseContext(), activity.getString(R.string.medical_data_is_up_to_date), Toast.LENGTH_SHORT).show();
		}			
		else{
			// Reached for -1 and unknown codes; OK only closes the dialog.
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.server_connection_fail));
			alertDialog.setButton(activity.getString(R.string.ok), new MedicalDialogListener(this));
			alertDialog.show();
		}
			
		if(activity.isDownloading)
			activity.isDownloading = false;
		
		// Runs after every branch, undoing the setup from onPreExecute.
		progressDialog.dismiss();
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		progressDialog = new ProgressDialog(activity);
		if(activity.isDownloading)
			progressDialog.setMessage(activity.getString(R.string.updating));
		else
			progressDialog.setMessage(activity.getString(R.string.downloading));
		// A determinate, non-cancellable 0 to 100 bar that stays until onPostExecute dismisses it.
		progressDialog.setIndeterminate(false);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
