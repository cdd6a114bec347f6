/*
 * Shows a Google map for the bus company passed as the "BusCompany" argument, finds the user's
 * position, and shows source and destination stations as labels and markers. onCreateView wires
 * the views, clears the stored source and destination preferences, sets up the map and connects
 * the LocationClient. The connection callback then calls loadCurrentLocation, which centers the
 * camera and starts a ConnectionCheckTask5. Helper listener classes receive this fragment and work
 * on its package-visible fields, so those fields are state shared between them. The lifecycle
 * methods keep that task, the location client and the network observer in step with the fragment's
 * visibility.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

public class BusMapFragment extends SherlockFragment implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener, LocationListener, Observer {
    /**
     * Built in onCreateView: it asks for updates every 5000 ms, no faster than every 1000 ms, with
     * balanced power accuracy. It is used only when the client has no last known location.
     */
    private LocationRequest mLocationRequest;
    /**
     * Created and connected in onCreateView. onStop disconnects it, and onStart reconnects it only
     * while routeTask is still null.
     */
    private LocationClient mLocationClient;
    /**
     * Set in onAttach. isNetworkAvailable, onResume and update read it, so those calls need the
     * fragment to be attached.
     */
    protected FragmentActivity activity;
    
    boolean isLocationRequested = false;
    boolean isRouteLoaded = false;
    boolean isMapReady = false;
    boolean isSourceSelected = false;
    boolean isDestinationSelected = false;
    boolean isSearching = false;
    
    /**
     * Written to the string preferences that onCreateView and onDestroy reset, and used as the
     * starting value of the text fields below.
     */
    String empty = "";
    HotspotInfo busCompany;
    String companyId;
    GoogleMap map;
    LatLng centerLatLng;
    CameraUpdate cu;
    Button goButton;
    Button searchButton;
    MovingMarqueeTextView sourceText;
    MovingMarqueeTextView destinationText;
    NetworkStateReceiver networkReceiver;
    BusStationObject source;
    BusStationObject destination;
    double currentLatitude;
    double currentLongitude;
    String companyLatitude;
    String companyLongitude;
    String markerStationId;
    String markerStationName;
    String markerLatitudeText;
    String markerLongitudeText;
    String routeId;
    String stationId;
    String sourceIdText = empty;
    String sourceLatitudeText = empty;
    String sourceLongitudeText = empty;
    LatLng sourceLatLng;
    String destinationIdText = empty;
    LatLng destinationLatLng;
    double destinationLatitude;
    double destinationLongitude;
    double sourceLatitude;
    double sourceLongitude;
    String latitudeText;
    String longitudeText;
    String destinationLatitudeText = empty;
    String destinationLongitudeText = empty;
    FrameLayout mapLayout;
    SharedPreferences preferences;
    String locationServiceState;
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    String previousSource;
    String previousDestination;
    RelativeLayout connectionFailedLayout;
    /**
     * Holds the last ConnectionCheckTask5 started. onPause cancels it while it is running,
     * onResume starts a new one after such a cancel, and onStart checks it for null.
     */
    AsyncTask routeTask;
    ProgressBar progressBar;
    int resultCode;
    JsonParser httpClient = new JsonParser();
    JSONArray stationsJson = null;
    double minDistance;
    double maxDistance;
    Double markerDistance;
    /**
     * refreshMarkers walks this list, so it must be filled before any label update causes a
     * redraw.
     */
    List<BusStationObject> allStations;
    List selectedStations;
    /**
     * Static, so one dialog reference is shared by every instance of this fragment. onPause
     * dismisses it and sets it to null.
     */
    static ProgressDialog progressDialog;
    
    boolean isPaused = false;
    boolean isStarted = false;
    /**
     * Set when onPause cancels a running routeTask. onResume reads it to start a fresh task, then
     * clears it.
     */
    boolean routeCancelled = false;
    
    /**
     * Haversine great-circle distance between two points given in degrees, longitude first, on a
     * sphere of radius 6.367e6 m, rounded to whole meters. Example: (lon 0, lat 0) to (lon 0, lat
     * 1) gives haversineA = sin²(π/360) ≈ 7.615e-5, a central angle of π/180 ≈ 0.017453 rad, and
     * 6.367e6 × 0.017453 ≈ 111125 m.
     */
    final double distanceMeters(double lon1, double lat1, double lon2, double lat2){
        double haversineA;
        double central_angle;
        double d, rad = 6.367e6;
        haversineA = Math.pow(Math.sin(Math.PI * (lat2 - lat1) / 180 / 2), 2) + Math
                .cos(lat1 * Math.PI / 180)
                * Math.cos(lat2 * Math.PI / 180)
                * Math.pow(Math.sin(Math.PI * (lon2 - lon1) / 180 / 2), 2);
        // For haversineA in [0, 1] this equals 2·asin(√haversineA).
        central_angle = 2 * Math.atan2(Math.sqrt(haversineA),
                Math.sqrt(1 - haversineA));
        d = rad * central_angle;
        return Math.round(d);
    }
    
    /**
     * Runs once the location client is connected. With a cached last fix, it centers on that fix
     * at zoom 16 through onLocationChanged and keeps the coordinates as text. Without one, it asks
     * for updates and shows the company's area at zoom 14 in the meantime. Both branches start a
     * ConnectionCheckTask5 and store it in routeTask, which onPause, onResume and onStart depend
     * on.
     */
    private void loadCurrentLocation() {
        Location currentLocation = mLocationClient
                .getLastLocation();
        if (currentLocation != null) {
            // Called directly to reuse its camera move; it also removes any pending update
            // request.
            onLocationChanged(currentLocation);
            Double currentLatitude2 = currentLocation.getLatitude();
            Double currentLongitude2 = currentLocation.getLongitude();
            latitudeText = Double.toString(currentLatitude2);
            longitudeText = Double.toString(currentLongitude2);
            routeTask = new ConnectionCheckTask5(this).execute();
        } else {
            // The first update arrives in onLocationChanged, which removes this request again, so
            // only one fix moves the camera.
            mLocationClient.requestLocationUpdates(mLocationRequest, this);
            // The company coordinates come from busCompany.latitude and busCompany.longitude. A
            // non-numeric value throws here.
            Double busCompanyLatitude = Double.parseDouble(busCompany.latitude);
            Double busCompanyLongitude = Double.parseDouble(busCompany.longitude);
            cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
                    busCompanyLatitude, busCompanyLongitude), 14.0f);
            map.animateCamera(cu, 200, null);
            routeTask = new ConnectionCheckTask5(this).execute();
        }
    }
        
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; any other host throws a
        // ClassCastException.
        this.activity = (FragmentActivity) activity;
    }
        
    @Override
    public void onConnected(Bundle dataBundle) {
        loadCurrentLocation();
    }

    /**
     * Asks Google Play services for a dialog for errorCode, passing 9000 as the request code, and
     * shows it through a DialogHolderFragment tagged "LocationSample". When no dialog is returned,
     * nothing is shown.
     */
    private void showPlayServicesError(int errorCode) {
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
                getActivity(), 9000);
        if (dialog != null) {
            DialogHolderFragment errorFragment = new DialogHolderFragment();
            errorFragment.setDialog(dialog);
            errorFragment.show(getActivity().getSupportFragmentManager(),
                    "LocationSample");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A resolvable failure starts the Play services resolution with request code 9000. Any
        // other failure shows the error dialog instead.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(getActivity(), 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            showPlayServicesError(result.getErrorCode());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_map, container,
                false);
        mapLayout = (FrameLayout) view.findViewById(R.id.layoutMap);
        sourceText = (MovingMarqueeTextView) view.findViewById(R.id.MtvSource);
        destinationText = (MovingMarqueeTextView) view.findViewById(R.id.MtvDestination);
        goButton = (Button) view.findViewById(R.id.btnGo);
        searchButton = (Button) view.findViewById(R.id.btnSearch);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        Bundle arguments = getArguments();
        busCompany = new HotspotInfo();
        // The argument must be present. Its id and coordinates are read a few lines below, and
        // loadCurrentLocation later parses the coordinates as numbers.
        busCompany = (HotspotInfo) arguments.getSerializable("BusCompany");
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        locationServiceState = preferences.getString(
                "CheckLocationService", "");
        System.out.println(locationServiceState);
        companyId = busCompany.id;
        companyLatitude = busCompany.latitude;
        companyLongitude = busCompany.longitude;
        // Clears any source or destination choice stored from an earlier visit, so each map screen
        // starts with no selection. onDestroy clears the same keys again.
        PreferenceUtil.save(getActivity(), "DestinationID", empty);
        PreferenceUtil.save(getActivity(), "DestinationLong", 0.0);
        PreferenceUtil.save(getActivity(), "DestinationLat", 0.0);
        PreferenceUtil.save(getActivity(), "SourceID", empty);
        PreferenceUtil.save(getActivity(), "SourceLong", 0.0);
        PreferenceUtil.save(getActivity(), "SourceLat", 0.0);
        PreferenceUtil.save(getActivity(), "SourceDistance", 0.0);
        PreferenceUtil.save(getActivity(), "DestinationDistance", 0.0);
        PreferenceUtil.save(getActivity(), "Destination", empty);
        PreferenceUtil.save(getActivity(), "Source", empty);
        connectionFailedLayout = (RelativeLayout) view.findViewById(R.id.LytConnectionFailed);
        // The failure banner reflects connectivity only at creation time. Later changes are only
        // saved to preferences, by onResume and update.
        if (isNetworkAvailable()) {
            connectionFailedLayout.setVisibility(RelativeLayout.GONE);
        } else {
            connectionFailedLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        // An empty station name means nothing is selected. refreshMarkers draws the source and
        // destination markers only for non-empty names.
        destination = new BusStationObject();
        source = new BusStationObject();
        destination.stationName = "";
        source.stationName = "";
        searchButton.setOnClickListener( new LocationSearchClickListener(this) );
        // Registered here and unregistered in onDestroyView, so the listener is active exactly
        // while this view exists.
        preferenceListener  = new MapPreferenceListener(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showAlert(getString(R.string.oops_),
                    getString(R.string.no_internet_connection_),
                    getActivity());
        }
        // The map fragment is looked up by id, so it must already be inflated from the layout
        // above. Every later camera and marker call goes through the map obtained here.
        SupportMapFragment mapFrag = (SupportMapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        map = mapFrag.getMap();
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setMyLocationEnabled(true);
        map.setInfoWindowAdapter(new BusMapInfoWindowAdapter(this));
        map.setOnInfoWindowClickListener(new BusMarkerInfoClickListener(this));
        map.setOnCameraChangeListener( new MapCameraChangeListener(this) );
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setFastestInterval(1000);
        // Create a new mLocationClient, using this fragment for both the
        // connection callbacks and the connection-failure callbacks
        mLocationClient = new LocationClient(getActivity(), this, this);
        // Connect the mLocationClient (once this is connected,
        // onConnected() will be called)
        mLocationClient.connect();
        sourceText.setOnClickListener( new OpenBusSearchClickListener(this) );
        destinationText.setOnClickListener( new BusMapClickListener(this) );
        goButton.setOnClickListener( new TripSearchClickListener(this) );
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the same source and destination keys as onCreateView. It also sets
        // "CheckLocationService" to "0", which onCreateView reads into locationServiceState the
        // next time.
        super.onDestroy();
        PreferenceUtil.save(getActivity(), "DestinationID", empty);
        PreferenceUtil.save(getActivity(), "DestinationLong", 0.0);
        PreferenceUtil.save(getActivity(), "DestinationLat", 0.0);
        PreferenceUtil.save(getActivity(), "SourceID", empty);
        PreferenceUtil.save(getActivity(), "SourceLong", 0.0);
        PreferenceUtil.save(getActivity(), "SourceLat", 0.0);
        PreferenceUtil.save(getActivity(), "SourceDistance", 0.0);
        PreferenceUtil.save(getActivity(), "DestinationDistance", 0.0);
        PreferenceUtil.save(getActivity(), "Destination", empty);
        PreferenceUtil.save(getActivity(), "Source", empty);
        PreferenceUtil.save(getActivity(), "CheckLocationService", "0");
    }
    
    @Override
    public void onDisconnected() {

    }

    // Define the callback method that receives location updates
    @Override
    public void onLocationChanged(Location currentLocation2) {
        // Stop further updates and center the camera on the new location
        stopLocationUpdates();
        // Zoom 16 here is closer than the zoom 14 company view used in loadCurrentLocation.
        currentLatitude = currentLocation2.getLatitude();
        currentLongitude = currentLocation2.getLongitude();
        cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
                currentLatitude, currentLongitude), 16.0f);
        map.animateCamera(cu, 200, null);
    }

    private void stopLocationUpdates() {
        // Needs a connected client; onStop checks isConnected before calling it.
        mLocationClient.removeLocationUpdates(this);
    }

    private void zoomToRoute() {
        // Fits the camera to the two points in the sourceLatLng and destinationLatLng fields, not
        // to the source and destination objects. Both fields must be set before this runs.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(destinationLatLng);
        builder.include(sourceLatLng);
        LatLngBounds bounds = builder.build();
        int padding = 100; // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
                padding);
        map.animateCamera(cu);
    }

    /**
     * Shows the source name, redraws all markers, then zooms to the route only when both labels
     * are filled and differ. Choosing the same station for both leaves the camera where it is.
     */
    final void updateSourceLabel() {
        sourceText.setText(source.stationName);
        refreshMarkers();
        if (!sourceText.getText().toString().equals("") && !destinationText.getText().toString().equals("") && !sourceText.getText().toString().equals(destinationText.getText().toString())) {
            zoomToRoute();
        }
    }

    /**
     * Uses the same zoom condition as updateSourceLabel, but zooms before the markers are redrawn.
     */
    final void updateDestinationLabel() {
        destinationText.setText(destination.stationName);
        if (!sourceText.getText().toString().equals("") && !destinationText.getText().toString().equals("") && !sourceText.getText().toString().equals(destinationText.getText().toString())) {
            zoomToRoute();
        }
        refreshMarkers();
    }
    
    final void refreshMarkers() {
        // Clearing first removes every earlier marker, so each call rebuilds the full set from the
        // current fields.
        map.clear();
        // centerLatLng must be set before the first call. The marker placed there uses the default
        // icon and the title "default".
        MarkerOptions markerOptions = new MarkerOptions().position(centerLatLng).title("default").snippet("");
        map.addMarker(markerOptions);
        if (!source.stationName.equals("")) {
        LatLng sourceLatLng = new LatLng(source.latitude, source.longitude);
        markerOptions = new MarkerOptions().position(sourceLatLng).title("Source").snippet("").infoWindowAnchor((float) 0.5, (float) 0.5)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start_marker));
        map.addMarker(markerOptions);
        }
        if (!destination.stationName.equals("")) {
        LatLng destinationLatLng = new LatLng(destination.latitude, destination.longitude);
        markerOptions = new MarkerOptions().position(destinationLatLng).title("Destination").snippet("").infoWindowAnchor((float) 0.5, (float) 0.5)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end_marker));
        map.addMarker(markerOptions);
        }
        // Every other station gets a bus marker titled with its list index; for example, the
        // fourth station is titled "3". A station whose name equals the source or destination name
        // is skipped even if its position differs.
        for (int i = 0; i < allStations.size(); i++) {
        BusStationObject thisStation = allStations.get(i);
        if (!thisStation.stationName.equals(source.stationName) && !thisStation.stationName.equals(destination.stationName)) {
        LatLng routeLatLng = new LatLng(thisStation.latitude, thisStation.longitude);
        markerOptions = new MarkerOptions().position(routeLatLng).title(i+"").snippet("").infoWindowAnchor((float) 0.5, (float) 0.5)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_bus_marker));
        map.addMarker(markerOptions);
        }
        }
        }

    /**
     * Returns true whenever there is an active network, without checking whether that network is
     * actually connected.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Stops network notifications to update while paused; onResume adds the observer back.
        NetworkStateReceiver.getObservable().deleteObserver(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Only a task in the RUNNING state is cancelled and marked for restart. A finished task,
        // or one not yet started, is left as it is.
        if (routeTask != null && routeTask.getStatus() == AsyncTask.Status.RUNNING) {
            routeTask.cancel(true);
            routeCancelled = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the stored "InternetConnection" flag, because changes made while paused were
        // not observed.
        if (isNetworkAvailable()) {
            PreferenceUtil.save(activity, "InternetConnection", true);
        } else {
            PreferenceUtil.save(activity, "InternetConnection", false);
        }
        NetworkStateReceiver.getObservable().addObserver(this);
        // Restarts the task that onPause interrupted; routeTask then points at the new task.
        if (routeCancelled) {
            routeTask = new ConnectionCheckTask5(this).execute();
            routeCancelled = false;
        }
    }
       
    /*
     * Called when the fragment becomes visible. Network changes are observed from onResume to
     * onPause. The client is reconnected only when onStop cut off the first load (no route task
     * yet); a later reconnect would reload the stations and clear the source/destination markers.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (routeTask == null && !mLocationClient.isConnected()) {
            mLocationClient.connect();
        }
    }

    /*
     * Called when the fragment is no longer visible. Stop updates and disconnect.
     */
    @Override
    public void onStop() {
        // If the client is connected
        if (mLocationClient.isConnected()) {
            // removeLocationUpdates needs a live connection, which is why isConnected is checked
            // first. disconnect runs in either case.
            stopLocationUpdates();
        }
        mLocationClient.disconnect();
        super.onStop();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (isNetworkAvailable()) {
            PreferenceUtil.save(activity, "InternetConnection", true);
        } else {
            PreferenceUtil.save(activity, "InternetConnection", false);
        }
    }
}
