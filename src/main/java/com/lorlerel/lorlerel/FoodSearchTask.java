package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Same grouping and display as FoodLoadTask, but pages come from LorlerelDatabase. The offset is
 * kept in activity.startPosition.
 */
public class FoodSearchTask extends AsyncTask<Void,Void,Void> {
	final DiscoverFoodActivity activity;
	private final ArrayList<FoodItem> page=new ArrayList<FoodItem>();
	private boolean resetList;
    public FoodSearchTask(DiscoverFoodActivity activity) {
    	this.activity=activity;
	}
	
    @Override
    protected Void doInBackground(Void... params) {
    	return searchFoods(params);
    }
    
    protected Void searchFoods(Void... params) {
    	// A refresh restarts at offset 0; the list is replaced in showSearchResults.
    	if(resetList) {
			// reset start position to 0, new query
			activity.startPosition=0;
		}
		else {
			// get next page data
			activity.startPosition=activity.startPosition+activity.pageSize;
		}
		// load data
		activity.repository=LorlerelDatabase.getInstance(activity.context);
		activity.keyword=activity.searchInput.getText().toString();
		// foods found in this search 
		activity.searchResults=activity.repository.getFoodList(Integer.parseInt(activity.stateCode),activity.preferences.getString("Locale", "en"),activity.halalCheckBox.isChecked()?1:0,activity.keyword,activity.voucherCheckBox.isChecked()?1:0,activity.startPosition,activity.pageSize);
		// An empty page marks loading finished and leaves foodList as it was, so earlier pages
		// stay listed.
		if(activity.searchResults.size()==0) {
			activity.loadFinished=true;
		}
		else {
			activity.loadFinished=false;
			// reset sub food lists
			activity.featuredFoods=new ArrayList<FoodItem>();
			activity.regularFoods=new ArrayList<FoodItem>();
			activity.promotedFoods=new ArrayList<FoodItem>();

			// separate results into sub lists according to their position
			for(int i=0; i<activity.searchResults.size(); i++)
			{
				// Position 1 marks a featured food and 10 a promoted one; any other value is
				// regular.
				if(activity.searchResults.get(i).position==1)	{
					activity.featuredFoods.add(activity.searchResults.get(i));
				}			
				else if(activity.searchResults.get(i).position==10) {
					activity.promotedFoods.add(activity.searchResults.get(i));
				}
				else	{
					activity.regularFoods.add(activity.searchResults.get(i));
				}
			}
			
			// collect this page; it is added into the main food list on the UI thread
			if(activity.featuredFoods!=null) {
				Collections.shuffle(activity.featuredFoods);
				page.addAll(activity.featuredFoods);
			}
			
			if(activity.regularFoods!=null) {
				Collections.shuffle(activity.regularFoods);
				page.addAll(activity.regularFoods);
			}
			
			if(activity.promotedFoods!=null) {
				Collections.shuffle(activity.promotedFoods);
				page.addAll(activity.promotedFoods);
			}
		}
		return null;
    }
    
    @Override
  	protected void onPostExecute(Void result) {
    	showSearchResults(result);
    }
	
	protected void showSearchResults(Void result) {
		super.onPostExecute(result);
		if(resetList) {
			activity.foodList=new ArrayList<FoodItem>();
		}
		activity.foodList.addAll(page);
		activity.progressView.setVisibility(View.GONE);
		if(activity.loadFinished)
		{
			activity.loadingView.setVisibility(View.GONE);
		}	
		// if no result, show an alert
		if(activity.foodList.size()==0)
		{
			activity.showProgress=true;
			if(activity.adapter!=null)
        	{
        		activity.adapter.clear();
        		activity.adapter.notifyDataSetChanged();
        	}
			// notify List view that load task has finished.
			activity.listView.onRefreshComplete();
			// it is a pop up loading, so when loading no result is finished, stop loading view.
			activity.loadingView.setVisibility(View.GONE);
			AlertDialog ad=new AlertDialog.Builder(activity.context).create();
			ad.setMessage(activity.getString(R.string.no_result_found));
			ad.setButton(activity.getString(R.string.ok), new SearchNoResultListener2(this));
			ad.show();
		}
		else {
			activity.showProgress=false;
		}
		
		// if load next set of data, notify adapter only, no need to reset
		if(activity.isLoadingMore)	{
			activity.isLoadingMore=false;
			activity.adapter.notifyDataSetChanged();
		}
		// create adapter while first created
		else {
			activity.adapter=new FoodListAdapter(activity,activity.context,activity.foodList);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		}
		// notify List view that load task has finished.
		activity.listView.onRefreshComplete();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The reset is taken on the UI thread, so each task keeps its own.
		if(activity.resetList) {
			resetList=true;
			activity.resetList=false;
		}
		// The loading view is shown only while more pages remain.
		if(activity.loadFinished) {
			activity.loadingView.setVisibility(View.GONE);
		}
		else {
			activity.loadingView.setVisibility(View.VISIBLE);
		}
	}
}
