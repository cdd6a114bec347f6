/*
 * Loads one bus station from the server off the main thread and fills the station screen with it.
 * onPreExecute shows a progress dialog. doInBackground posts the station ID and stores the
 * coordinates and bus list in fields of BusStationDetailsActivity. onPostExecute then marks and
 * zooms to the station on the map and binds the buses through BusNoAdapter2 and
 * BusNoItemClickListener2, dismissing the dialog on both of its exits.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BusStationDetailLoadTask extends AsyncTask<Void, Void, Void>{

	final BusStationDetailsActivity activity;

	public BusStationDetailLoadTask(BusStationDetailsActivity activity){
		this.activity=activity;

	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setMessage(activity.getString(R.string.please_wait_));
		// Not cancelable, so the user waits until onPostExecute dismisses it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
	
	
	protected Void doInBackground(Void... args) {

		// A fresh list on each run, so a failed or empty response shows no buses from an earlier
		// load.
		activity.buses = new ArrayList<BusNoObject>();
		//Building Parameters
		List params = new ArrayList();
		params.add(new BasicNameValuePair("busstationid", activity.stationId));
		//getting json from url
		JSONObject json = activity.helper.requestWithParams("http://travel-guide.example/app_api/get_bus_station_detail.php","POST",params);

		try {
			
			// This is read before the success check, so a reply without "BusStation" goes straight
			// to the catch, and no coordinates are assigned.
			JSONObject busStation = json.getJSONObject("BusStation");

			//Check if station exists
			int success = json.getInt("success");
			if(success == 1) {

				activity.busLatitudeText = busStation.getString("BusStationLatitude");//latitude
				activity.busLongitudeText = busStation.getString("BusStationLongitude");//longitude
				activity.busesJson = busStation.getJSONArray("Bus");

				// Each entry of "Bus" becomes one BusNoObject. A missing field throws and ends the
				// loop, keeping the buses already added.
				for (int i = 0; i < activity.busesJson.length(); i++) {
					JSONObject b = activity.busesJson.getJSONObject(i);

					BusNoObject busNoObject = new BusNoObject();

					busNoObject.busId= b.getString("BusID");
					busNoObject.serviceNumber=b.getString("BusServiceNumber");
					busNoObject.departure=b.getString("BusDeparture");
					busNoObject.arrival=b.getString("BusArrival");

					activity.buses.add(busNoObject);
					
				}

			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void onPostExecute(Void args) {
		super.onPostExecute(args);
		
		// Null coordinate text means this load set no station. Then only the dialog is closed, and
		// no marker or list is shown.
		if (activity.busLongitudeText == null || activity.busLatitudeText == null) {
			activity.progressDialog.dismiss();
			return;
		}
		activity.busLongitude = Double.parseDouble(activity.busLongitudeText);
		activity.busLatitude = Double.parseDouble(activity.busLatitudeText);
		LatLng currentLocation = new LatLng(activity.busLatitude, activity.busLongitude);
		activity.map.addMarker(new MarkerOptions().position(currentLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_bus_marker)));
		// The camera is set to zoom level 18 on the station and moves there over 400 ms.
		activity.cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 18);
		activity.map.animateCamera(activity.cameraUpdate, 400, null);
		
		activity.busAdapter = new BusNoAdapter2(activity,activity.context, activity.buses);
		activity.busList.setAdapter(activity.busAdapter);
		activity.busAdapter.notifyDataSetChanged();
		activity.busList.setOnItemClickListener(new BusNoItemClickListener2(this));
		
		activity.progressDialog.dismiss();
		
	}
}
