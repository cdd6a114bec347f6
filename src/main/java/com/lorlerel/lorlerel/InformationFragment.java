/*
 * Shows the information menu: four fixed categories built in onCreate from string resources,
 * listed through InformationCategoryAdapter, with taps handled by InformationItemClickListener.
 * Each onCreateView checks connectivity, stores the result under the InternetConnection preference
 * and shows or hides a no-connection banner. A registered preference listener then keeps that
 * banner in step with later writes to the same key and is removed in onDestroyView. The activity
 * set in onAttach is used for system services and preferences, so onAttach must run before these
 * calls.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends SherlockFragment {
    ListView listView;

    /**
     * Raw list of StringPair entries in display order; the category adapter and the click listener
     * both switch on these positions.
     */
    List categories;

    //Configuration & Network Check
    SharedPreferences preferences; //used to obtain sharePreferences data e.g: checking data mode and update time
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener; //notified whenever a preference changes
    /**
     * Mirror of the most recent checkInternetConnection result.
     */
    boolean hasConnection = false;  //to store internet connection status
    RelativeLayout noConnectionLayout; //No internet connect display layout

    /**
     * Cached Database preference; InformationItemClickListener rereads it on each tap.
     */
    String databaseMode;

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    /**
     * Reports a connection whenever an active network exists, without checking whether it is
     * connected; it both returns the result and stores it in hasConnection.
     */
    final boolean checkInternetConnection() {
        boolean hasInternetConnection = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null)
        {
            hasInternetConnection = false;
            hasConnection = false;
        }
        else
        {
            hasInternetConnection = true;
            hasConnection = true;
        }

        return hasInternetConnection;
    }

    android.support.v4.app.FragmentActivity activity;

    @Override
    public void onAttach(android.app.Activity activity)
    {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; this field is read by
        // checkInternetConnection and onCreateView.
        this.activity = (android.support.v4.app.FragmentActivity)activity;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        StringPair medical = new StringPair();
        StringPair assistHotlines = new StringPair();
        StringPair embassy = new StringPair();
        StringPair events = new StringPair();

        // The order of the add calls below fixes the row positions that the adapter and click
        // listener switch on.
        categories = new ArrayList();

        medical.first = getString(R.string.medical);
        medical.second = getString(R.string.medical_description);

        assistHotlines.first = getString(R.string.assist_hotlines);
        assistHotlines.second = getString(R.string.assist_hotlines_description);

        embassy.first = getString(R.string.embassy);
        embassy.second = getString(R.string.embassy_description);

        events.first = getString(R.string.events);
        events.second = getString(R.string.event_description);

        categories.add(medical);
        categories.add(assistHotlines);
        categories.add(embassy);
        categories.add(events);

    }

    InformationCategoryAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);

        listView = (ListView) view.findViewById(R.id.lvInfo);
        noConnectionLayout = (RelativeLayout) view.findViewById(R.id.LytConnectionFailed);

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Empty string when the Database preference has never been set.
        databaseMode = preferences.getString("Database","");

        if (checkInternetConnection()) {
            // The listener is registered only after this write, so this view's banner is set
            // directly here rather than through the listener.
            PreferenceUtil.saveBoolean(activity,"InternetConnection", true);
            noConnectionLayout.setVisibility(RelativeLayout.GONE);
        } else {
            PreferenceUtil.saveBoolean(activity,"InternetConnection", false);
            noConnectionLayout.setVisibility(RelativeLayout.VISIBLE);
        }

        preferenceListener = new InternetConnectionPrefListener(this);
        // SharedPreferences keeps listeners only weakly, so the preferenceListener field is what
        // keeps this one alive.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        listView.setOnItemClickListener(new InformationItemClickListener(this));

        adapter = new InformationCategoryAdapter(this, getActivity(), categories);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps a later InternetConnection write from touching the banner of a
        // destroyed view.
        if (preferences != null && preferenceListener != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
            preferenceListener = null;
        }
        super.onDestroyView();
    }
}
