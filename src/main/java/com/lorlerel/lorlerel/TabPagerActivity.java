/*
 * Main tabbed screen with five pages, hotspots, discover, public transport, information and
 * utilities, shown through a TabPagerAdapter and a TabPageIndicator. It also receives context-menu
 * item clicks and forwards the chosen position to the hotspot page as a filter. When the
 * "LocalChanged" preference is set, onCreate clears it, opens SettingActivity for a result with
 * request code 120 and selects the utilities tab; a RESULT_OK reply for that code restarts this
 * activity so its screens are rebuilt. Pressing back asks for confirmation before exiting.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lorlerel.lorlerel.ContextMenu.interfaces.OnMenuItemClickListener;
import com.lorlerel.lorlerel.ContextMenu.interfaces.OnMenuItemLongClickListener;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Locale;

public class TabPagerActivity extends SherlockFragmentActivity implements OnMenuItemClickListener, OnMenuItemLongClickListener{

	/**
	 * Created once per activity instance. restartActivity makes a new instance, and with it new
	 * fragments. onAttachFragment replaces hotspotsFragment with the HotspotFragment actually
	 * attached, e.g. one restored by the fragment manager.
	 */
	SherlockFragment hotspotsFragment = new HotspotFragment(),
			discoverFragment = new DiscoverFragment(),
			publicTransportFragment = new PublicTransportFragment(),
			informationFragment = new InformationFragment(),
			utilitiesFragment = new UtilityListFragment();
	String[] tabTitles;
	String selectedTabName;
	SharedPreferences preferences;
	/**
	 * One drawable selector per tab, in the same order as tabTitles.
	 */
	static final int[] tabIcons = new int[]{
		R.drawable.selector_menu_hotspot,
		R.drawable.selector_menu_discover,
		R.drawable.selector_menu_public_transport,
		R.drawable.selector_menu_information,
		R.drawable.selector_menu_utilities
	};

	final Context context = this;

	/**
	 * Relaunches this screen with the intent that started it; finish comes first, and the new
	 * instance runs onCreate again with fresh fragments.
	 */
	public void restartActivity() {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	/**
	 * Click and long click apply the same filter; the cast holds because hotspotsFragment is only
	 * ever assigned a HotspotFragment, by its initializer or by onAttachFragment.
	 */
	@Override
	public void onMenuItemClick(View view, int position) {
		((HotspotFragment) hotspotsFragment).onFilterSelected(position);
	}

	@Override
	public void onMenuItemLongClick(View view, int position) {
		((HotspotFragment) hotspotsFragment).onFilterSelected(position);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof HotspotFragment) {
			hotspotsFragment = (HotspotFragment) fragment;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch(requestCode) {
		case 120:
			if(resultCode == RESULT_OK) {
				restartActivity();
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The last setCancelable call, made on the created dialog, is the one that applies, so the
		// dialog closes only through its exit or cancel button.
		AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(context);
		confirmDialogBuilder.setCancelable(false);

		confirmDialogBuilder.setTitle(R.string.exit);
		confirmDialogBuilder
		.setMessage(R.string.are_you_sure)
		.setCancelable(true)
		.setPositiveButton(R.string.exit, new FinishClickListener(this))
		.setNegativeButton(R.string.cancel, new NoOpClickListener2(this));

		AlertDialog confirmDialog = confirmDialogBuilder.create();
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_pager);

		getSupportActionBar().setTitle(getString(R.string.hotspots));
		getSupportActionBar().setIcon(R.drawable.actionbar_logo);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Upper-cased with a fixed locale so the tab labels do not change with the device's
		// default locale rules.
		tabTitles = new String[]{getString(R.string.hotspots).toUpperCase(Locale.UK), 
				getString(R.string.discover).toUpperCase(Locale.UK),
				getString(R.string.public_transport).toUpperCase(Locale.UK), 
				getString(R.string.information).toUpperCase(Locale.UK),
				getString(R.string.utilities).toUpperCase(Locale.UK)};
		TabPagerAdapter adapter = new TabPagerAdapter(this,getSupportFragmentManager());
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		// A limit of 6 exceeds the five pages, so every page stays created while switching tabs.
		pager.setOffscreenPageLimit(6);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new TabPageChangeListener(this));
		if(preferences.getBoolean("LocalChanged", false)){
			// The flag is cleared before SettingActivity opens, so the restarted instance finds it
			// false and does not open settings again.
			PreferenceUtil.putBoolean(this, "LocalChanged", false);	
			Intent settingActivity = new Intent(this, SettingActivity.class);
			startActivityForResult(settingActivity, 120);
			indicator.setCurrentItem(4);
		}
	}

}
