/*
 * Runs as a timer job that reloads the shop list from the first entry. It posts the work to the
 * scheduler's activity on the UI thread, which starts either an offline search or an online load.
 */
package com.lorlerel.lorlerel;

import android.os.AsyncTask;

import java.util.TimerTask;

class AutoRefreshTask extends TimerTask
{
	final AutoRefreshScheduler owner;

	AutoRefreshTask(AutoRefreshScheduler owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Timer threads have no looper; AsyncTasks are started on the UI thread.
		owner.activity.runOnUiThread(new Runnable() {
		public void run() {
		// Offline mode always reloads. In online mode, a tick with no network does nothing, and
		// the next tick tries again.
		if (owner.activity.connectionMode.equals("off"))
		{
			owner.activity.resetList = true;
			new ShopSearchTask(owner.activity).execute();
		}
		else
		{	
			if (owner.activity.isNetworkAvailable())
			{
				// A cancelled AsyncTask skips onPostExecute, so the older page is never merged
				// into the list this reload resets.
				if (owner.activity.loadTask != null && owner.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
					owner.activity.loadTask.cancel(true);
				owner.activity.resetList = true;
				owner.activity.loadTask = new ShopLoadTask(owner.activity).execute();
			}
		}
		}
		});
	}
}
