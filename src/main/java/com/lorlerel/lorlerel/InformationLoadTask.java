package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

public class InformationLoadTask extends AsyncTask {
	final InformationMedicalActivity activity;


	public InformationLoadTask(InformationMedicalActivity informationmedicalactivity) {
		super();
		activity = informationmedicalactivity;
	}

	protected Void loadResults(Void... params) {
		if (activity.reload) 
		{
			activity.offset = 0;
			activity.itemList = new ArrayList<>();
			activity.reload = false;
		} 
		else 			
		{		
			activity.offset = activity.offset + activity.pageSize;
		}
		
		activity.repository = LorlerelDatabase.getInstance(activity.context);
		State state = (State) activity.stateSpinner.getSelectedItem();
		activity.resultList = activity.repository.getMedicalList(Integer.parseInt(state.id), activity.categorySpinner.getSelectedItemPosition(), activity.offset, activity.pageSize);
		
		if (activity.resultList.size() == 0){
			activity.noMoreResults = true;
		}else {
			activity.noMoreResults = false;
			activity.itemList.addAll(activity.resultList);
		}

		return null;
	}

	protected void showResults(Void result) {
		super.onPostExecute(result);
		activity.progressView.setVisibility(8);
		if (activity.noMoreResults) {
			activity.loadingFooter.setVisibility(8);
		} else {
			if (activity.itemList.size() < 10) {
				activity.loadingFooter.setVisibility(8);
			} else {
				activity.loadingFooter.setVisibility(0);
			}
		}

		System.out.println(activity.itemList.size() + " at post execute");
		if (activity.itemList.size() == 0) {
			activity.listEmpty = true;
			if (activity.adapter != null) {
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
			}
			activity.listView.j();
			activity.loadingFooter.setVisibility(8);
			AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
			alertdialog.setMessage(activity.getString(R.string.no_result_found));
			alertdialog.setButton(activity.getString(R.string.ok), new NoResultDialogListener(this));
			alertdialog.show();
		}else {
			activity.listEmpty = false;
		}

		if (activity.loadingMore) {
			activity.loadingMore = false;
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter = new MedicalInfoAdapter(activity, activity.context, activity.itemList);//create new list array
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		}

		activity.listView.j();
	}

	protected Object doInBackground(Object[] params) {
		return loadResults((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		showResults((Void) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		if (!activity.noMoreResults) {
			activity.loadingFooter.setVisibility(0);
		}
	}
}
