/*
 * When Enter is pressed in the search field, starts a new search from the first entry. The list is
 * reset, and the offline search task or the online load task is chosen by connection mode.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener3 implements View.OnKeyListener
{
	final DiscoverShopActivity activity;

	SearchKeyListener3(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Only the key-down half counts, so one Enter press starts one search, not two.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
		{
			// The offline branch does not return true, so the method falls through to false and
			// the key is not consumed.
			if (activity.connectionMode.equals("off"))
			{
				activity.resetList = true;
				if (activity.noResult)
					activity.loadingView.setVisibility(View.VISIBLE);
				new ShopSearchTask(activity).execute();
			}
			else
			{
				if (activity.isNetworkAvailable())
				{
					if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
						activity.loadTask.cancel(true);
					activity.resetList = true;
					if (activity.noResult)
						activity.loadingView.setVisibility(View.VISIBLE);
					activity.loadTask = new ShopLoadTask(activity).execute();
					// The keyboard is hidden only after an online load has actually started.
					InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
				}
				else
				{
					AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
					alertDialog.setMessage(activity.getString(R.string.internet_notice));
					alertDialog.setButton(activity.getString(R.string.ok), new SearchKeyNoticeListener(this));
					alertDialog.show();
				}
				// In online mode Enter is consumed whether or not a search started.
				return true;
			}
		}
		return false;
	}
}
