/*
 * Reloads the list from the start when a state is picked. When ignoreStateSelection is set, the
 * next callback is swallowed and clears the flag, so one selection event is skipped. Otherwise
 * resetList is set so the next LoadMedicalTask replaces the list. With autoLoad "off" it runs
 * InformationLoadTask, showing the progress bar if showProgress is set. Otherwise it runs
 * UrlCheckTask, which shows the bar itself.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class StateSpinnerListener2 implements AdapterView.OnItemSelectedListener
{
	final InformationMedicalActivity	activity;
	
	StateSpinnerListener2(InformationMedicalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(activity.ignoreStateSelection)
		{
			activity.ignoreStateSelection = false;
		}
		else
		{
			if(activity.autoLoad.equals("off"))
			{
				activity.resetList = true;
				
				if(activity.showProgress)
				{
					activity.progressBar.setVisibility(View.VISIBLE);
				}
				
				new InformationLoadTask(activity).execute();
			}
			else
			{
				if(activity.checkNetwork())
				{
					// resetList is set only when a load is started; offline, the current list
					// stays as it is.
					activity.resetList = true;
					new UrlCheckTask(activity).execute();
				}
				else
				{
					AlertDialog alert = new AlertDialog.Builder(activity.context).create();
					alert.setMessage(activity.getString(R.string.internet_notice));
					alert.setButton(activity.getString(R.string.ok), new StateSpinnerDialogListener(this));
					alert.show();
				}
			}
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		
	}
}
