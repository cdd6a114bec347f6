/*
 * Shows one bus company's details. It reads a serialized company from the fragment arguments,
 * fills the name, contact and email views, and loads the logo through the shared image loader from
 * a URL built from the company id. It writes the current connectivity to the "InternetConnection"
 * preference and registers a BusCompanyPreferenceListener, which shows or hides the
 * connection-failed layout whenever that preference changes; onDestroyView unregisters it. Taps on
 * the contact or email text go to CallClickListener4 or EmailClickListener2, which read the text
 * back from these views.
 */
package com.lorlerel.lorlerel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class BusCompanyFragment extends SherlockFragment {
	
	/**
	 * Set in onAttach. isNetworkAvailable and the preference calls in onCreateView depend on it,
	 * so they rely on onAttach having run first.
	 */
	FragmentActivity activity;

	HotspotInfo company;
	String companyId;

	TextView nameText;
	/**
	 * Package-visible so EmailClickListener2 and CallClickListener4 can read the address and
	 * number shown at tap time.
	 */
	TextView emailText;
	TextView contactText;
	ImageView logoView;

	ImageLoader imageLoader;
	SharedPreferences preferences;
	/**
	 * BusCompanyPreferenceListener toggles this layout's visibility after creation.
	 */
	RelativeLayout connectionFailedLayout;
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	public BusCompanyFragment() {

	}

	/**
	 * Returns true whenever the connectivity service reports an active network, whatever state
	 * that network is in.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bus_other, container, false);
		
		// Expects the caller to have stored a HotspotInfo under "BusCompany". With no arguments,
		// or with that key absent, the lines below throw.
		Bundle bundle = getArguments();
		
		company = new HotspotInfo();
		company = (HotspotInfo) bundle.getSerializable("BusCompany");
		companyId = company.id;
		// The company id is appended as is; for example, id "7" ends the path with
		// "bus_company_logo_7.jpg".
		String imageUri = "http://transitguide.example/guide/img/public_transport/bus/company_logo/bus_company_logo_" + companyId + ".jpg";

		nameText = (TextView) rootView.findViewById(R.id.tvName);
		emailText = (TextView) rootView.findViewById(R.id.tvEmail);
		contactText = (TextView) rootView.findViewById(R.id.tvContact);
		logoView = (ImageView) rootView.findViewById(R.id.imgCompanyLogo);

		connectionFailedLayout = (RelativeLayout) rootView
				.findViewById(R.id.LytConnectionFailed);

		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The layout is set directly here because the listener that reacts to this preference is
		// registered only afterwards.
		if (isNetworkAvailable()) {
			PreferenceUtil.setBoolean(activity, "InternetConnection", true);
			connectionFailedLayout.setVisibility(View.GONE);
		} else {
			PreferenceUtil.setBoolean(activity, "InternetConnection", false);
			connectionFailedLayout.setVisibility(View.VISIBLE);
		}
		
		preferenceListener = new BusCompanyPreferenceListener(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
		
		nameText.setText(company.name);
		contactText.setText(company.contact);
		emailText.setText(company.email);

		// The logo is cached in memory and on disk, subsampled while decoding, and delayed 200 ms
		// before loading. The default wide image is shown when the URI is empty.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.delayBeforeLoading(200).showImageForEmptyUri(R.drawable.default_image_wide)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity()).defaultDisplayImageOptions(options).build();
		// Initializes the process-wide loader singleton with these options before the same
		// instance is fetched for display.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		// CompanyLogoLoadingListener receives this load's callbacks along with this fragment.
		imageLoader.displayImage(imageUri, logoView, new CompanyLogoLoadingListener(this));
		
		contactText.setOnClickListener(new CallClickListener4(this));
		emailText.setOnClickListener(new EmailClickListener2(this));
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Clearing the field after unregistering makes a repeated call skip the unregister step.
		if (preferenceListener != null) {
			preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
			preferenceListener = null;
		}
		super.onDestroyView();
	}
}
