/*
 * Reloads the list from the start when a medical type is picked. When ignoreTypeSelection is set,
 * the next callback is swallowed and clears the flag, so one selection event is skipped without a
 * load. Otherwise resetList is set, so the next LoadMedicalTask replaces rather than appends. With
 * autoLoad "off" it runs InformationLoadTask directly. Otherwise it runs UrlCheckTask, which
 * starts LoadMedicalTask only once the server answers.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MedicalTypeSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final InformationMedicalActivity	activity;
	
	MedicalTypeSpinnerListener(InformationMedicalActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(activity.ignoreTypeSelection)
		{
			activity.ignoreTypeSelection = false;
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
					// resetList is set only when a load is actually started; offline, the current
					// list stays as it is.
					activity.resetList = true;
					new UrlCheckTask(activity).execute();
				}
				else
				{
					AlertDialog alert = new AlertDialog.Builder(activity.context).create();
					alert.setMessage(activity.getString(R.string.internet_notice));
					alert.setButton(activity.getString(R.string.ok), new MedicalTypeDialogListener(this));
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
