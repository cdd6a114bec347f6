/*
 * Groups the bus stations passed in through the intent into six fixed areas and shows them in an
 * expandable list with every area opened. onCreate reads the station list and finds the list view,
 * and only then calls loadAreas, which needs both fields set. loadAreas builds the area names and
 * the name-to-stations map, hands them to the adapter and expands the groups. Child taps go to a
 * listener that is given this activity.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusSearchAreaActivity extends SherlockFragmentActivity{
	ExpandableListView areaList; 
	BusStationExpandableAdapter adapter;
	List areaNames;
	List stations;
	/**
	 * Maps each area label from areaId to its stations. It is filled only when every station's
	 * area code parses; otherwise it is left empty.
	 */
	HashMap<String, List<BusStationObject>> stationsByArea;
	final Context context= this;
	
	public void loadAreas(){
		areaNames=new ArrayList();
		stationsByArea=new HashMap<String, List<BusStationObject>>();
		
		String[] areaId={"Area 1","Area 2","Area 3","Area 4","Area 5","Area 6"};
		List<BusStationObject> tempStation=new ArrayList<BusStationObject>();
		
		for(int i=0;i<areaId.length;i++)
		{
			areaNames.add(areaId[i]);
			
		}
		
		List areaA;
		List areaB;
		List areaC;
		List areaD;
		List areaE;
		List areaF;
		
		// If stations is null, as when the intent has no station_list extra, size() throws here.
		// The catch then leaves stationsByArea empty, so the adapter still gets six area names but
		// no station lists.
		try{
			areaA=new ArrayList();
			areaB=new ArrayList();
			areaC=new ArrayList();
			areaD=new ArrayList();
			areaE=new ArrayList();
			areaF=new ArrayList();
			
			for(int i=0;i<stations.size();i++)
			{
				// Each entry is copied into a new BusStationObject, so the grouped lists hold
				// objects that are separate from the ones in stations.
				BusStationObject station=new BusStationObject();
				station.stationId= ((BusStationObject) stations.get(i)).stationId;
				station.stationName=((BusStationObject) stations.get(i)).stationName;
				station.latitude= ((BusStationObject) stations.get(i)).latitude;
				station.longitude=  ((BusStationObject) stations.get(i)).longitude;
				station.areaCode= ((BusStationObject) stations.get(i)).areaCode;
				station.distance=((BusStationObject) stations.get(i)).distance;
				
				// areaCode is read as a 1-based area number, so "3" becomes index 2 and lands
				// in areaC. Codes outside 1 to 6 are skipped. A non-numeric code throws, and the
				// catch below then skips the remaining stations and all the puts.
				int code= Integer.parseInt(((BusStationObject) stations.get(i)).areaCode)-1;
				if(code==0)
				{
					areaA.add(station);
					
				}
				else if(code==1)
				{
					areaB.add(station);
				}
				else if(code==2)
				{
					areaC.add(station);
				}
				else if(code==3)
				{
					areaD.add(station);
				}
				else if(code==4)
				{
					areaE.add(station);
				}
				else if(code==5)
				{
					areaF.add(station);
				}				
			}
			stationsByArea.put(areaId[0], areaA);
			stationsByArea.put(areaId[1], areaB);
			stationsByArea.put(areaId[2], areaC);
			stationsByArea.put(areaId[3], areaD);
			stationsByArea.put(areaId[4], areaE);
			stationsByArea.put(areaId[5], areaF);
			
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	
	
		adapter=new BusStationExpandableAdapter(context,areaNames,stationsByArea);
		areaList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
	

		
		// Expands each group the adapter reports, so every area shows its stations as soon as the
		// screen opens.
		int groupCount = adapter.getGroupCount();
	    for (int i=0; i < groupCount; i++) {
	    	areaList.expandGroup(i);
	    }
	}
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_search_area);
	
		
		Intent intent = getIntent();
		stations=intent.getParcelableArrayListExtra("station_list");
		
		areaList = (ExpandableListView) findViewById(R.id.explvArea);
		
		loadAreas();
		
		
		areaList.setOnChildClickListener(new BusSearchAreaChildClickListener(this));
	
	}
}
