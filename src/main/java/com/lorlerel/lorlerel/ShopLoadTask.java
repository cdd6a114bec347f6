/*
 * Fetches one page of shops for the activity's state, language, voucher toggle and keyword, then
 * merges it into the activity's list on the UI thread. onPreExecute moves the activity's resetList
 * flag into this task. doInBackground builds the request and fills loadedShops in shuffled
 * priority groups. onPostExecute replaces or extends activity.shops and then either builds a new
 * adapter or refreshes the existing one. Paging depends on the activity's loadingMore and
 * loadFinished flags, which this task both reads and writes.
 */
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

public class ShopLoadTask extends AsyncTask<Void, Void, Void>
{
	/**
	 * Stays 0 if the request or parsing throws. Then onPostExecute skips the adapter work and only
	 * ends the paging and refresh states.
	 */
	int success;

	/**
	 * Filled on the worker thread and handed to the activity only in onPostExecute.
	 */
	final List<ShopInfo> loadedShops = new ArrayList<ShopInfo>();

	/**
	 * This task's own copy of the activity's flag. When true, this page replaces the list instead
	 * of extending it.
	 */
	boolean resetList;

	final DiscoverShopActivity activity;

	public ShopLoadTask(DiscoverShopActivity activity)
	{
		this.activity = activity;
	}

	protected Void loadShops(Void... params)
	{
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("state", activity.stateId));
		param.add(new BasicNameValuePair("language", activity.preferences.getString("Locale", "en")));

		if (activity.voucherToggle.isChecked())
			param.add(new BasicNameValuePair("ivoucherenabled", Integer.toString(1)));
		else
			param.add(new BasicNameValuePair("ivoucherenabled", Integer.toString(0)));

		param.add(new BasicNameValuePair("searchkeyword", activity.searchEditText.getText().toString()));
		// The next page starts after the shops already held; with 20 shown, startposition is 20.
		if (activity.loadingMore)
			param.add(new BasicNameValuePair("startposition", Integer.toString(activity.shops.size())));
		else
			param.add(new BasicNameValuePair("startposition", "0"));

		JSONObject json = activity.jsonParser.requestWithParams("http://travelportal.example/travel_api/get_shop_v2.php", "POST", param);

		try
		{
			JSONObject jObj, shopJson;
			JSONArray jArr;
			jObj = json;
			// A null or malformed response throws here and is caught below, leaving loadedShops
			// empty.
			success = jObj.getInt("success");

			if (success == 1)
			{
				// Any other LoadFinish value leaves the activity's previous flag unchanged.
				if (jObj.getString("LoadFinish").equals("1"))
					activity.loadFinished = true;
				else if (jObj.getString("LoadFinish").equals("0"))
					activity.loadFinished = false;

				// The activity's group lists are replaced on each successful page, so they hold
				// only this page's shops.
				activity.priorityShops = new ArrayList<ShopInfo>();
				activity.regularShops = new ArrayList<ShopInfo>();
				activity.lowPriorityShops = new ArrayList<ShopInfo>();
				jArr = jObj.getJSONArray("Shop");

				// Shops are grouped by position: 1 first, 10 last, the rest in between
				for (int i = 0; i < jArr.length(); i++)
				{
					shopJson = jArr.getJSONObject(i);
					ShopInfo shoplist = new ShopInfo();
					shoplist.id = shopJson.getString("ShopID");
					shoplist.name = shopJson.getString("ShopName");
					shoplist.imageFileName = shopJson.getString("ShopImageFileName");
					shoplist.mainId = shopJson.getString("ShopMainID");
					shoplist.position = shopJson.getInt("Position");
					shoplist.voucherEnabled = shopJson.getString("lorleRelVoucherEnabled");
					if (shoplist.position == 1)
						activity.priorityShops.add(shoplist);
					else if (shoplist.position == 10)
						activity.lowPriorityShops.add(shoplist);
					else
						activity.regularShops.add(shoplist);
				}

				// Each group is shuffled on its own, so rows stay grouped by position but come in
				// random order within a group, page by page.
				if (activity.priorityShops != null)
				{
					Collections.shuffle(activity.priorityShops);
					loadedShops.addAll(activity.priorityShops);
				}

				if (activity.regularShops != null)
				{
					Collections.shuffle(activity.regularShops);
					loadedShops.addAll(activity.regularShops);
				}

				if (activity.lowPriorityShops != null)
				{
					Collections.shuffle(activity.lowPriorityShops);
					loadedShops.addAll(activity.lowPriorityShops);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	protected void showShops(Void result)
	{
		super.onPostExecute(result);
		// A reset swaps in a new list object. When not loading more, the success branch below
		// builds a new adapter over it.
		if (resetList)
			activity.shops = new ArrayList<ShopInfo>();
		activity.shops.addAll(loadedShops);
		activity.loadingView.setVisibility(View.GONE);
		// The footer spinner stays visible only while the server reports that more pages remain.
		if (activity.loadFinished)
			activity.footerView.setVisibility(View.GONE);
		else
			activity.footerView.setVisibility(View.VISIBLE);
		// Counts the whole list, so an empty later page after earlier results does not raise the
		// no-result alert.
		if (activity.shops.size() == 0)
		{
			activity.noResult = true;
			if (activity.adapter != null)
			{
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
			}
			activity.listView.onRefreshComplete();
			activity.footerView.setVisibility(View.GONE);
			AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
			alertDialog.setMessage(activity.getString(R.string.no_result_found));
			alertDialog.setButton(activity.getString(R.string.ok), new NoResultNoticeListener(this));
			alertDialog.show();
		}
		else
			activity.noResult = false;
		if (success == 1)
		{
			// A next page only notifies the current adapter, which must already exist from an
			// earlier first page.
			if (activity.loadingMore)
			{
				activity.loadingMore = false;
				activity.adapter.notifyDataSetChanged();
			}
			else
			{
				activity.adapter = new DiscoverShopAdapter(activity, activity.context, activity.shops);
				activity.listView.setAdapter(activity.adapter);
			}
			activity.listView.onRefreshComplete();
		}
		else
		{
			// On failure the merged list is kept, and only the paging and refresh states end.
			activity.loadingMore = false;
			activity.listView.onRefreshComplete();
		}
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return loadShops(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		showShops(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// The reset is taken on the UI thread, so a cancelled earlier task cannot take it first.
		if (activity.resetList)
		{
			resetList = true;
			activity.resetList = false;
		}
		// Shows the footer spinner at the start of any load while more pages may exist.
		if (!activity.loadFinished)
			activity.footerView.setVisibility(View.VISIBLE);
	}
}
