/*
 * Opens the station details screen for a station tapped on the bus detail screen. Code and name
 * come from the inbound list when direction is 1, or from the outbound list when it is 0, matching
 * the list BusDirectionToggleListener placed in the adapter. The user's coordinates are added,
 * converted to strings, only when userLocationFlag is "1". For any other direction the intent is
 * still started, but it carries no extras.
 */
package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class BusStationItemClickListener implements OnItemClickListener {
	
	final BusDetailLoadTask outer;
	
	BusStationItemClickListener(BusDetailLoadTask outer) {
		this.outer = outer;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent(outer.activity.context, BusStationDetailsActivity.class);
		
		if(outer.activity.direction==1){
			intent.putExtra("BusStationID", outer.activity.inboundStations.get(position).code);
			intent.putExtra("BusStationName", outer.activity.inboundStations.get(position).label);
			intent.putExtra("ComeFromWhere", "BusNoDetail");
			
			// equals is called on the flag itself, so userLocationFlag must be non-null whenever
			// direction is 0 or 1.
			if(outer.activity.userLocationFlag.equals("1")){		
				intent.putExtra("UserLongitude", Double.toString(outer.activity.userLongitude));
				intent.putExtra("UserLatitude", Double.toString(outer.activity.userLatitude));
		
			}
		}else{
			if(outer.activity.direction==0){
				intent.putExtra("BusStationID", outer.activity.outboundStations.get(position).code);
				intent.putExtra("BusStationName", outer.activity.outboundStations.get(position).label);
				intent.putExtra("ComeFromWhere", "BusNoDetail");
				
				if(outer.activity.userLocationFlag.equals("1")){		
					intent.putExtra("UserLongitude", Double.toString(outer.activity.userLongitude));
					intent.putExtra("UserLatitude", Double.toString(outer.activity.userLatitude));
			
				}
			}
		}
		outer.activity.startActivity(intent);
	}
	
}
