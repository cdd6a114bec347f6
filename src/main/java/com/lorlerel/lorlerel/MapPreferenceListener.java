/*
 * Keeps the map fragment's source and destination stations in step with shared preferences and
 * shows or hides its connection-failure banner. On a "Source" or "Destination" change it reads
 * that station's name, id, latitude and longitude strings, parses the coordinates, copies them
 * into the fragment's station object and LatLng, then asks the fragment to refresh that label. The
 * fragment's isStarted and isPaused flags each let one change through without touching the
 * distance. A station equal to the other end clears that other end.
 */
package com.lorlerel.lorlerel;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class MapPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    final BusMapFragment fragment;
    
    MapPreferenceListener(BusMapFragment a) {
        fragment = a;
    }
    
    @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                    String key) {
        
        if (key.equals("Source")) {

            fragment.previousSource = sharedPreferences.getString("Source", "");
            
            // The same station cannot be both ends: a non-empty new source equal to the stored
            // destination blanks the destination on screen and removes its key. Committing that
            // removal calls this listener again with key "Destination", which then reads an empty
            // name.
            if(!fragment.previousSource.equals("") && fragment.previousSource.equals(sharedPreferences.getString("Destination", ""))) {
                fragment.destination.stationName = "";
                fragment.destinationText.setText("");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("Destination").commit();
            }

            fragment.sourceIdText = sharedPreferences.getString("SourceID", "");
            
            fragment.sourceLatitudeText = sharedPreferences.getString("SourceLat", "");
            
            fragment.sourceLongitudeText = sharedPreferences.getString("SourceLong", "");
            
            // Double.valueOf throws NumberFormatException on empty or non-numeric text, so
            // "SourceLat" and "SourceLong" must hold numbers whenever "Source" changes; the
            // empty-string defaults do not parse.
            fragment.sourceLatitude = Double.valueOf(fragment.sourceLatitudeText);
            
            fragment.sourceLongitude = Double.valueOf(fragment.sourceLongitudeText);
            
            fragment.source.stationName = fragment.previousSource;
            
            fragment.source.stationId = fragment.sourceIdText;
            
            // A station chosen through preferences gets order 0.
            fragment.source.order = 0;
            
            fragment.source.latitude = fragment.sourceLatitude;
            
            fragment.source.longitude = fragment.sourceLongitude;

            
            // While isStarted is set, this change is consumed by clearing the flag and the
            // station's distance is left as it was; later changes reach the distance update.
            if(fragment.isStarted) {
                
                fragment.isStarted  = false;
                
            } else {
                
                System.out.println("in map fragment" + fragment.locationServiceState);
                
                // With location service state "1" the stored "SourceDistance" string is parsed and
                // must be numeric; any other state stores -1.0 in place of a distance.
                if(fragment.locationServiceState.equals("1")) {
                    
                    fragment.source.distance = Double.valueOf(sharedPreferences.getString("SourceDistance", ""));
                    
                } else {
                    
                    fragment.source.distance = -1.0;
                    
                }                
                
            }    
            
            // Built from the freshly parsed doubles before updateSourceLabel runs.
            fragment.sourceLatLng = new LatLng(fragment.sourceLatitude, fragment.sourceLongitude);
            
            fragment.updateSourceLabel();
        }       
        
        if (key.equals("Destination")) {

            fragment.previousDestination = sharedPreferences.getString("Destination", "");
            
            // Mirror of the source check: a destination equal to the stored source clears the
            // source field and removes "Source", which calls this listener again for that key.
            if(!fragment.previousDestination.equals("") && fragment.previousDestination.equals(sharedPreferences.getString("Source", ""))) {
                fragment.source.stationName = "";
                fragment.sourceText.setText("");                
                System.out.println("2");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("Source").commit();
            }            
            
            fragment.destinationIdText= sharedPreferences.getString("DestinationID", "");
            
            fragment.destinationLatitudeText= sharedPreferences.getString("DestinationLat", "");
            
            fragment.destinationLongitudeText = sharedPreferences.getString("DestinationLong", "");
            
            // Same precondition as for the source: "DestinationLat" and "DestinationLong" must
            // hold numeric text or Double.valueOf throws.
            fragment.destinationLatitude = Double.valueOf(fragment.destinationLatitudeText);
            
            fragment.destinationLongitude = Double.valueOf(fragment.destinationLongitudeText);
            
            fragment.destination.stationName = fragment.previousDestination;
            
            fragment.destination.stationId = fragment.destinationIdText;
            
            fragment.destination.order = 0;
            
            fragment.destination.latitude = fragment.destinationLatitude;
            
            fragment.destination.longitude = fragment.destinationLongitude;

            
            // isPaused plays for destinations the one-shot role that isStarted plays for sources.
            if(fragment.isPaused) {
                
                fragment.isPaused  = false;
                
            } else {     

                // State "1" parses "DestinationDistance", which must be numeric; otherwise -1 is
                // stored as the distance.
                if(fragment.locationServiceState.equals("1")) {
                    
                    fragment.destination.distance = Double.valueOf(sharedPreferences.getString("DestinationDistance", ""));                    
                                       
                } else {
                    
                    fragment.destination.distance = (double) -1;
                    
                }
                
            }                   
            
            fragment.destinationLatLng = new LatLng(fragment.destinationLatitude, fragment.destinationLongitude);
            
            fragment.updateDestinationLabel();
        }  
        
        if (key.equals("InternetConnection")) {

            // A missing "InternetConnection" value counts as false, so the failure layout is
            // shown.
            if (sharedPreferences.getBoolean("InternetConnection", false)) {

                fragment.connectionFailedLayout.setVisibility(View.GONE);

            } else {

                fragment.connectionFailedLayout.setVisibility(View.VISIBLE);

            }
        }
        
    }
    
}
