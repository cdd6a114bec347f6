package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of foods from the server. On success it appends the page to activity.foodList
 * as featured, then regular, then promoted foods, with each group shuffled.
 */
public class FoodLoadTask extends AsyncTask<Void,Void,Void> {
	final DiscoverFoodActivity activity;
	int success;
	private final List<FoodItem> loadedFoods=new ArrayList<FoodItem>();
	private boolean resetList;
    public FoodLoadTask(DiscoverFoodActivity activity) {
		this.activity=activity;
	}
  
    @Override
    protected Void doInBackground(Void... params) {
    	return fetchFoods(params);	
    }
    
    protected Void fetchFoods(Void... params) {
    	List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
		queryParams.add(new BasicNameValuePair("state",activity.stateCode));
		queryParams.add(new BasicNameValuePair("language",activity.preferences.getString("Locale", "en")));
		// e-voucher enabled filter
		queryParams.add(new BasicNameValuePair("ivoucherenabled",Integer.toString(activity.voucherCheckBox.isChecked()?1:0)));
		// halal filter
		queryParams.add(new BasicNameValuePair("halal",Integer.toString(activity.halalCheckBox.isChecked()?1:0)));
		queryParams.add(new BasicNameValuePair("searchkeyword",activity.searchInput.getText().toString()));	
		// used on load more function
		if(activity.isLoadingMore)		{
			// For load more, the offset is the number of items already held. For example, with 20
			// items held the request uses startposition 20.
			queryParams.add(new BasicNameValuePair("startposition",Integer.toString(activity.foodList.size())));
		}
		else {
			// for refresh result - reset startPositon to 0
			queryParams.add(new BasicNameValuePair("startposition","0"));
		}
		String url="http://tourism-portal.example/api/get_food_v2.php";
		JSONObject jsonObj=activity.jsonParser.requestWithParams(url, "POST",queryParams);
		try {
			success=jsonObj.getInt("success");
			if(success==1) {
				// Any LoadFinish value other than "1" or "0" leaves loadFinished as it was.
				if(jsonObj.getString("LoadFinish").equals("1")) {
					activity.loadFinished=true;
				}
				else if(jsonObj.getString("LoadFinish").equals("0")) {
					activity.loadFinished=false;
				}
				// The group lists are recreated for each response, so each page is grouped and
				// shuffled only within itself.
				activity.featuredFoods=new ArrayList<FoodItem>();
				activity.regularFoods=new ArrayList<FoodItem>();
				activity.promotedFoods=new ArrayList<FoodItem>();
				JSONArray jsonArray=jsonObj.getJSONArray("Food");
				for(int i=0; i<jsonArray.length(); i++) {
					JSONObject obj=jsonArray.getJSONObject(i);
					FoodItem foodDetails=new FoodItem();
					foodDetails.id=obj.getString("FoodID");
					foodDetails.name=obj.getString("FoodName");
					foodDetails.imageFileName=obj.getString("FoodImageFileName");
					foodDetails.mainId=obj.getString("FoodMainID");
					foodDetails.position=obj.getInt("Position");
					foodDetails.voucherEnabled=obj.getString("lorleRelVoucherEnabled");
					foodDetails.halal=obj.getInt("FoodHalal");
					// Position 1 marks a featured food and 10 a promoted one; any other value is
					// regular.
					if(foodDetails.position==1)	{
						activity.featuredFoods.add(foodDetails);
					}
					else if(foodDetails.position==10) {
						activity.promotedFoods.add(foodDetails);
					}
					else	{
						activity.regularFoods.add(foodDetails);
					}
				}
				// shuffle data sets
				if(activity.featuredFoods!=null)	{
					Collections.shuffle(activity.featuredFoods);
					loadedFoods.addAll(activity.featuredFoods);
				}
				if(activity.regularFoods!=null)	{
					Collections.shuffle(activity.regularFoods);
					loadedFoods.addAll(activity.regularFoods);
				}
				if(activity.promotedFoods!=null)	{
					Collections.shuffle(activity.promotedFoods);
					loadedFoods.addAll(activity.promotedFoods);
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
    @Override
  	protected void onPostExecute(Void result) {
  		showFoods(result);
  	}
    
    /**
     * Runs on the UI thread after the fetch finishes.
     */
    protected void showFoods(Void result) {
    	super.onPostExecute(result);
		// On refresh the list is replaced here. If the response failed to parse, the list stays
		// empty and the no-result alert is shown.
		if(resetList)	{
			activity.foodList=new ArrayList<FoodItem>();
		}
		activity.foodList.addAll(loadedFoods);
		activity.progressView.setVisibility(View.GONE);
		if(activity.loadFinished)
		{
			activity.loadingView.setVisibility(View.GONE);
		}	
		// if no result, show an alert
		if(activity.foodList.size()==0)
		{
			activity.showProgress=true;
			// if adapter exists, clear its content before show alert message.
			if(activity.adapter!=null)	{
	        	activity.adapter.clear();
	        	activity.adapter.notifyDataSetChanged();
			}
			// notify List view that load task has finished.
			activity.listView.onRefreshComplete();
			activity.loadingView.setVisibility(View.GONE);
			AlertDialog ad=new AlertDialog.Builder(activity.context).create();
			ad.setMessage(activity.getString(R.string.no_result_found));
			ad.setButton(activity.getString(R.string.ok), new NoResultClickListener(this));
			ad.show();
		}
		else {
			activity.showProgress=false;
		}
		// The adapter is only touched after a successful response. Load more only notifies,
		// because the adapter already wraps activity.foodList. Otherwise a new adapter is built,
		// since a refresh may have replaced that list.
		// if load next set of data, notify adapter only, no need to reset
		if(activity.isLoadingMore)	{
			activity.isLoadingMore=false;
			// Load more expects an adapter created by an earlier load.
			if(success==1) {
				activity.adapter.notifyDataSetChanged();
			}
		}
		// create adapter when first created
		else if(success==1) {
			activity.adapter=new FoodListAdapter(activity,activity.context,activity.foodList);
			activity.listView.setAdapter(activity.adapter);
		}
		// notify List view that load task has finished.
		activity.listView.onRefreshComplete();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The reset is taken on the UI thread, so a cancelled earlier task cannot take it first.
		if(activity.resetList)	{
			resetList=true;
			activity.resetList=false;
		}
		// The loading view is shown only while more pages remain.
		if(!activity.loadFinished) {
			activity.loadingView.setVisibility(View.VISIBLE);
		}
	}
}
