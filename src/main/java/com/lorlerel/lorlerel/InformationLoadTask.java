/*
 * Loads one page of medical entries for the selected state and medical type from the local
 * database and appends it to the activity's list. onPreExecute takes and clears the activity's
 * resetList flag. doInBackground moves the offset and runs the query. onPostExecute rebuilds or
 * refreshes the adapter, toggles the load-more footer and shows a dialog when the list is empty.
 * The task reads and writes many activity fields, so the paging state is shared between the task
 * and the activity.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.os.AsyncTask;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class InformationLoadTask extends AsyncTask<Void, Void, Void> {
	final InformationMedicalActivity activity;
	List<MedicalInfo> rows = new ArrayList<MedicalInfo>();
	/**
	 * Copied from the activity in onPreExecute, which then clears the activity's flag, so a reset
	 * requested later applies to the next task rather than this one.
	 */
	boolean resetList;


	public InformationLoadTask(InformationMedicalActivity informationmedicalactivity) {
		super();
		activity = informationmedicalactivity;
	}

	protected Void loadResults(Void... params) {
		if (resetList) 
		{
			activity.offset = 0;
		} 
		else 			
		{		
			// With a pageSize of 10, a reset queries offset 0, and each following non-reset load
			// queries 10, then 20, and so on.
			activity.offset = activity.offset + activity.pageSize;
		}
		
		activity.repository = LorlerelDatabase.getInstance(activity.context);
		State state = (State) activity.stateSpinner.getSelectedItem();
		activity.resultList = activity.repository.getMedicalList(Integer.parseInt(state.id), activity.medicalTypeSpinner.getSelectedItemPosition(), activity.offset, activity.pageSize);
		
		// An empty page marks the end of the data; rows stays empty, so nothing is appended after
		// it.
		if (activity.resultList.size() == 0){
			activity.loadFinished = true;
		}else {
			activity.loadFinished = false;
			rows = activity.resultList;
		}

		return null;
	}

	protected void showResults(Void result) {
		super.onPostExecute(result);
		if (resetList) {
			activity.medicalList = new ArrayList<MedicalInfo>();
		}
		activity.medicalList.addAll(rows);
		activity.progressBar.setVisibility(View.GONE);
		if (activity.loadFinished) {
			activity.loadMoreFooter.setVisibility(View.GONE);
		} else {
			// With fewer than 10 items in total, the footer is hidden even though loadFinished is
			// false.
			if (activity.medicalList.size() < 10) {
				activity.loadMoreFooter.setVisibility(View.GONE);
			} else {
				activity.loadMoreFooter.setVisibility(View.VISIBLE);
			}
		}

		System.out.println(activity.medicalList.size() + " at post execute");
		if (activity.medicalList.size() == 0) {
			activity.showProgress = true;
			if (activity.medicalAdapter != null) {
				activity.medicalAdapter.clear();
				activity.medicalAdapter.notifyDataSetChanged();
			}
			activity.listView.onRefreshComplete();
			activity.loadMoreFooter.setVisibility(View.GONE);
			AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity.context)).create();
			alertdialog.setMessage(activity.getString(R.string.no_result_found));
			alertdialog.setButton(activity.getString(R.string.ok), new NoResultDialogListener(this));
			alertdialog.show();
		}else {
			activity.showProgress = false;
		}

		// A load-more run only refreshes the existing adapter. Any other run builds a new adapter
		// over medicalList, which a reset has replaced with a new list.
		if (activity.loadingMore) {
			activity.loadingMore = false;
			activity.medicalAdapter.notifyDataSetChanged();
		} else {
			activity.medicalAdapter = new MedicalInfoAdapter(activity, activity.context, activity.medicalList);//create new list array
			activity.listView.setAdapter(activity.medicalAdapter);
			activity.medicalAdapter.notifyDataSetChanged();
		}

		activity.listView.onRefreshComplete();
	}

	protected Void doInBackground(Void... params) {
		return loadResults(params);
	}

	protected void onPostExecute(Void result) {
		showResults(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		resetList = activity.resetList;
		activity.resetList = false;
		if (!activity.loadFinished) {
			activity.loadMoreFooter.setVisibility(View.VISIBLE);
		}
	}
}
