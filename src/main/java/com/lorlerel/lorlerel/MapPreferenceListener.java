package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class MapPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    final BusMapFragment activity;
    
    MapPreferenceListener(BusMapFragment a) {
        activity = a;
    }
    
    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                    String key) {
        
        if (key.equals("Source")) {

            activity.previousSource = sharedPreferences.getString("Source", "");
            
            if(!activity.previousSource.equals("") && activity.previousSource.equals(sharedPreferences.getString("Destination", ""))) {
                activity.destination.stationName = "";
                activity.destinationText.setText("");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("Destination").commit();
            }

            activity.sourceIdText = sharedPreferences.getString("SourceID", "");
            
            activity.sourceLatitudeText = sharedPreferences.getString("SourceLat", "");
            
            activity.sourceLongitudeText = sharedPreferences.getString("SourceLong", "");
            
            activity.sourceLatitude = Double.valueOf(activity.sourceLatitudeText);
            
            activity.sourceLongitude = Double.valueOf(activity.sourceLongitudeText);
            
            activity.source.stationName = activity.previousSource;
            
            activity.source.stationId = activity.sourceIdText;
            
            activity.source.order = 0;
            
            activity.source.latitude = activity.sourceLatitude;
            
            activity.source.longitude = activity.sourceLongitude;

            
            if(activity.isStarted) {
                
                activity.isStarted  = false;
                
            } else {
                
                System.out.println("in map fragment" + activity.locationServiceState);
                
                if(activity.locationServiceState.equals("1")) {
                    
                    activity.source.distance = Double.valueOf(sharedPreferences.getString("SourceDistance", ""));
                    
                } else {
                    
                    activity.source.distance = -1.0;
                    
                }                
                
            }    
            
            activity.sourceLatLng = new LatLng(activity.sourceLatitude, activity.sourceLongitude);
            
            activity.updateSourceLabel();
        }       
        
        if (key.equals("Destination")) {

            activity.previousDestination = sharedPreferences.getString("Destination", "");
            
            if(!activity.previousDestination.equals("") && activity.previousDestination.equals(sharedPreferences.getString("Source", ""))) {
                activity.source.stationName = "";
                activity.sourceText.setText("");                
                System.out.println("2");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("Source").commit();
            }            
            
            activity.destinationIdText= sharedPreferences.getString("DestinationID", "");
            
            activity.destinationLatitudeText= sharedPreferences.getString("DestinationLat", "");
            
            activity.destinationLongitudeText = sharedPreferences.getString("DestinationLong", "");
            
            activity.destinationLatitude = Double.valueOf(activity.destinationLatitudeText);
            
            activity.destinationLongitude = Double.valueOf(activity.destinationLongitudeText);
            
            activity.destination.stationName = activity.previousDestination;
            
            activity.destination.stationId = activity.destinationIdText;
            
            activity.destination.order = 0;
            
            activity.destination.latitude = activity.destinationLatitude;
            
            activity.destination.longitude = activity.destinationLongitude;

            
            if(activity.isPaused) {
                
                activity.isPaused  = false;
                
            } else {     

                if(activity.locationServiceState.equals("1")) {
                    
                    activity.destination.distance = Double.valueOf(sharedPreferences.getString("DestinationDistance", ""));                    
                                       
                } else {
                    
                    activity.destination.distance = (double) -1;
                    
                }
                
            }                   
            
            activity.destinationLatLng = new LatLng(activity.destinationLatitude, activity.destinationLongitude);
            
            activity.updateDestinationLabel();
        }  
        
        if (key.equals("InternetConnection")) {

            if (sharedPreferences.getBoolean("InternetConnection", false)) {

                activity.connectionFailedLayout.setVisibility(View.GONE);

            } else {

                activity.connectionFailedLayout.setVisibility(View.VISIBLE);

            }
        }
        
    }
    
}
