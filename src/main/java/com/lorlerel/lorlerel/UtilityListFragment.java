/*
 * Shows the Utilities menu and tracks network state for it. onCreate builds the three FeatureItem
 * rows. onCreateView then inflates the layout, records the current connection state in the
 * "InternetConnection" preference, registers InternetConnectionListener2 for later changes, and
 * wires the click listener and adapter. onDestroyView unregisters the listener, so registration
 * and removal pair up with each created view.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Display 'Utilities' feature in ListView.
 */
public class UtilityListFragment extends SherlockFragment {

    //Elements
    ListView utilityList;
    /**
     * Shown when offline, and toggled both directly in onCreateView and later by
     * InternetConnectionListener2.
     */
    RelativeLayout connectionFailedLayout;

    //Utility items
    List items;

    //Setting
    SharedPreferences preferences;
    /**
     * Read from the "Database" preference here and again by UtilityItemClickListener on each
     * converter tap. The value "off" selects offline mode.
     */
    String databaseState;

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, and a
     * listener referenced nowhere else could be collected and stop receiving changes.
     */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    //Adapters
    UtilityItemAdapter adapter;

    //Activities
    FragmentActivity activity;

    /**
     * The host is stored as a FragmentActivity, so a host of any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        //Get activity
        this.activity = (FragmentActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Create ArrayList
        items = new ArrayList();

        //Utility items
        FeatureItem item = new FeatureItem();
        FeatureItem item2 = new FeatureItem();
        FeatureItem item3 = new FeatureItem();

        //Set utility list items
        item.code    = getString(R.string.learn_local_language);
        item.name    = getString(R.string.learn_local_language_description);
        // Each item's code is shown as the row title and its name as the description.
        item2.code   = getString(R.string.currency_converter);
        item2.name   = getString(R.string.currency_converter_description);
        item3.code   = getString(R.string.settings);
        item3.name   = getString(R.string.app_settings);

        //Add items in ArrayList
        items.add(item);
        // The add order fixes positions 0, 1 and 2, which UtilityItemAdapter and
        // UtilityItemClickListener switch on.
        items.add(item2);
        items.add(item3);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView=inflater.inflate(R.layout.fragment_utility, container, false);

        //ListView and connection failed layout
        utilityList                 = (ListView) rootView.findViewById(R.id.lvUtility);
        connectionFailedLayout      = (RelativeLayout) rootView.findViewById(R.id.LytConnectionFailed);

        //Setting
        preferences       = PreferenceManager.getDefaultSharedPreferences(activity);
        databaseState     = preferences.getString("Database", "");

        //Check connection and save its state
        //----------------------------------------
        if (isOnline())
        {
            // The state is saved before the listener is registered below, so this first write does
            // not reach InternetConnectionListener2, and the layout's visibility is set directly
            // instead.
            PreferenceUtil.saveBoolean(activity, "InternetConnection", true);
            connectionFailedLayout.setVisibility(View.GONE);
        }
        else
        {
            PreferenceUtil.saveBoolean(activity, "InternetConnection", false);
            connectionFailedLayout.setVisibility(View.VISIBLE);
        }

        //Check connection listener
        //----------------------------------------
        preferenceListener = new InternetConnectionListener2(this);
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        //Set ListView setOnItemClickListener
        utilityList.setOnItemClickListener(new UtilityItemClickListener(this));

        //Set the ListView adapter
        adapter          = new UtilityItemAdapter(this, getActivity(), items);
        utilityList.setAdapter(
                adapter
        );
        //Set the changes in to the view
        adapter.notifyDataSetChanged();

        return rootView;
    }

    /**
     * Counts as online as soon as any active network exists, whatever its connection state, and a
     * null result means offline.
     */
    final boolean isOnline()
    {
        //Get Internet connection information
        ConnectivityManager connectionManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        //Check for connection availability
        NetworkInfo  network             = connectionManager.getActiveNetworkInfo();
        if (network != null) return true;
        else                 return false;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away, so the listener cannot touch the
        // connectionFailedLayout of a destroyed view.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onDestroyView();
    }
}
