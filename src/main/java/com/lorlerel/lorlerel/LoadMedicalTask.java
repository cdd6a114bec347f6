/*
 * Fetches one page of medical listings for the selected state and type, then merges it into the
 * activity's list. onPreExecute takes and clears activity.resetList on the UI thread. loadItems
 * posts the request and parses entries into the task's own rows list in the background. showItems
 * then replaces or extends activity.medicalList, sets the load-more footer and builds or refreshes
 * the adapter. loadingMore chooses the start offset, and loadFinished, set from the reply, hides
 * the footer.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoadMedicalTask extends AsyncTask<Void, Void, Void>
{
	final InformationMedicalActivity	activity;
																				
	/**
	 * Set from the reply's success field. It stays 0 when the request or parse fails first, and
	 * only 1 lets showItems update the adapter.
	 */
	int									successCode;
	/**
	 * Filled in the background; activity.medicalList is changed here only in showItems, on the UI
	 * thread.
	 */
	List<MedicalInfo>					rows = new ArrayList<MedicalInfo>();
	/**
	 * Snapshot of activity.resetList. Clearing the activity flag at once means a later task
	 * without a new reset appends instead of replacing.
	 */
	boolean							resetList;
	
	public LoadMedicalTask(InformationMedicalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		resetList = activity.resetList;
		activity.resetList = false;
	}
	
	@Override
	protected Void doInBackground(Void... params)
	{
		return loadItems(params);
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		showItems(result);
	}
	
	protected Void loadItems(Void... params)
	{
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		State selectedState = (State)activity.stateSpinner.getSelectedItem();
		
		nameValuePairList.add(new BasicNameValuePair("state", selectedState.id));
		// The type sent is the spinner position itself, so the spinner order must match the
		// server's type numbering.
		nameValuePairList.add(new BasicNameValuePair("medicaltype", Integer.toString(activity.medicalTypeSpinner.getSelectedItemPosition())));
		
		// A load-more starts at the number of rows already held; with 20 rows shown it requests
		// from position 20. A fresh load starts at 0.
		if(activity.loadingMore)
		{
			nameValuePairList.add(new BasicNameValuePair("startposition", Integer.toString(activity.medicalList.size())));
		}
		else
		{
			nameValuePairList.add(new BasicNameValuePair("startposition", "0"));
		}
		
		// Blocks this background thread. If it returns null, json.getInt throws into the outer
		// catch and rows stays empty.
		JSONObject json = activity.jsonParser.requestWithParams("http://app.example/app_api/get_infomedical_v2.php", "POST", nameValuePairList);
		
		try
		{
			// A missing field or a bad value outside an entry throws into the catch below; entries
			// added so far are kept.
			successCode = json.getInt("success");
			
			if(successCode == 1)
			{
				// LoadFinish values other than "1" or "0" leave loadFinished as it was.
				if(json.getString("LoadFinish").equals("1"))
				{
					activity.loadFinished = true;
				}
				else if(json.getString("LoadFinish").equals("0"))
				{
					activity.loadFinished = false;
				}
				
				JSONArray jsonArray = json.getJSONArray("InfoMedical");
				
				for(int i = 0;i < jsonArray.length();++ i)
				{
					// Each entry has its own try, so one bad entry is skipped while the rest are
					// still added.
					try
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						MedicalInfo medicalInfo = new MedicalInfo();
						medicalInfo.id = jsonObject.getString("InfoMedicalID");
						medicalInfo.name = jsonObject.getString("MedicalName");
						medicalInfo.addressLine1 = jsonObject.getString("MedicalAddLineOne");
						medicalInfo.addressLine2 = jsonObject.getString("MedicalAddLineTwo");
						medicalInfo.city = jsonObject.getString("MedicalCity");
						medicalInfo.state = jsonObject.getString("MedicalState");
						medicalInfo.country = jsonObject.getString("MedicalCountry");
						medicalInfo.postcode = jsonObject.getString("MedicalPostcode");
						medicalInfo.latitude = jsonObject.getDouble("MedicalLatitude");
						medicalInfo.longitude = jsonObject.getDouble("MedicalLongitude");
						medicalInfo.contact = jsonObject.getString("MedicalContact");
						// MedicalType arrives as a string; a non-number throws and skips this entry.
						medicalInfo.medicalType = Integer.parseInt(jsonObject.getString("MedicalType"));
						medicalInfo.createdDate = jsonObject.getString("CreatedDate");
						medicalInfo.lastModifiedDate = jsonObject.getString("LastModifiedDate");
						
						String line = medicalInfo.addressLine1 + "\n";
						
						if(medicalInfo.addressLine2.length() > 0)
						{
							line = line + medicalInfo.addressLine2 + "\n";
						}
						
						line = line + medicalInfo.country + ", " + medicalInfo.city + "\n";
						line = line + medicalInfo.state;
						
						medicalInfo.fullAddress = line;
						
						rows.add(medicalInfo);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	protected void showItems(Void result)
	{
		// Runs on the UI thread through onPostExecute, after loadItems has finished.
		super.onPostExecute(result);
		// A reset replaces the list even when the parse failed, which leaves it empty.
		if(resetList)
		{
			activity.medicalList = new ArrayList<MedicalInfo>();
		}
		activity.medicalList.addAll(rows);
		activity.progressBar.setVisibility(View.GONE);
		
		// A page with LoadFinish "1" hides the footer, so LoadMoreListener2 stops asking for more.
		if(activity.loadFinished)
		{
			activity.loadMoreFooter.setVisibility(View.GONE);
		}
		else
		{
			activity.loadMoreFooter.setVisibility(View.VISIBLE);
		}
		
		System.out.println(activity.medicalList.size() + " at post execute");
		
		// When the merged list is empty, the adapter is cleared, the refresh ends, the footer is
		// hidden and an alert is shown. showProgress true makes the next reload show the progress
		// bar.
		if(activity.medicalList.size() == 0)
		{
			activity.showProgress = true;
			
			if(activity.medicalAdapter != null)
			{
				activity.medicalAdapter.clear();
				activity.medicalAdapter.notifyDataSetChanged();
			}
			
			activity.listView.onRefreshComplete();
			activity.loadMoreFooter.setVisibility(View.GONE);
			AlertDialog alert = new AlertDialog.Builder(activity.context).create();
			alert.setMessage(activity.getString(R.string.no_result_found));
			alert.setButton(activity.getString(R.string.ok), new LoadMedicalDialogListener(this));
			alert.show();
		}
		else
		{
			activity.showProgress = false;
		}
		
		// Only a successful reply touches the adapter. A load-more notifies the existing adapter,
		// which wraps activity.medicalList. A fresh load builds a new adapter, since a reset may
		// have swapped in a new list that the old adapter does not hold.
		if(successCode == 1)
		{
			System.out.println(activity.medicalList.size() + " at post execute");
			
			if(activity.loadingMore)
			{
				// Clearing loadingMore lets LoadMoreListener2 start the next page.
				activity.loadingMore = false;
				activity.medicalAdapter.notifyDataSetChanged();
			}
			else
			{
				activity.medicalAdapter = new MedicalInfoAdapter(activity, activity.context, activity.medicalList);
				activity.listView.setAdapter(activity.medicalAdapter);
				activity.medicalAdapter.notifyDataSetChanged();
			}
			
			activity.listView.onRefreshComplete();
		}
	}
}
