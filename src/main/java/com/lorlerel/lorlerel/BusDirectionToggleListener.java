/*
 * Switches a bus detail screen between its two station lists on each click. Direction 0 becomes 1
 * and shows inboundStations with the inbound logo; direction 1 becomes 0 and shows
 * outboundStations with the outbound logo. A new BusStopAdapter is built and set on the list each
 * time, and any other direction value leaves everything unchanged.
 */
package com.lorlerel.lorlerel;

import android.view.View;
import android.view.View.OnClickListener;

class BusDirectionToggleListener implements OnClickListener {
	
	final BusDetailLoadTask outer;
	
	BusDirectionToggleListener(BusDetailLoadTask outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		
		// BusStationItemClickListener reads this same direction field to decide which list a
		// tapped position indexes.
		if(outer.activity.direction==0){
			outer.activity.direction=1;
			outer.activity.stationAdapter = new BusStopAdapter(outer.activity, outer.activity.context, outer.activity.inboundStations);
			outer.activity.stationList.setAdapter(outer.activity.stationAdapter);
			outer.activity.stationAdapter.notifyDataSetChanged();
			outer.activity.directionLogo.setImageResource(R.drawable.bus_inbound_logo);
		}else{
			if(outer.activity.direction==1){
				outer.activity.direction=0;
				outer.activity.stationAdapter = new BusStopAdapter(outer.activity, outer.activity.context, outer.activity.outboundStations);
				outer.activity.stationList.setAdapter(outer.activity.stationAdapter);
				outer.activity.stationAdapter.notifyDataSetChanged();
				outer.activity.directionLogo.setImageResource(R.drawable.bus_outbound_logo);
			}
		}
	}

}
