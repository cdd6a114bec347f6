/*
 * Drives the events screen from onCreate: it sets up the image loader, reads the "Database"
 * setting, wires the views and the calendar, then starts one of two load tasks, each handed this
 * activity. The fields below are the state those tasks and listeners share with the screen; none
 * of the event collections, eventArray or resultCode is written in this class. Network changes
 * reach update through the Observer link added in onResume and removed in onPause, and update
 * stores the result under the "InternetConnection" preference. The preference listener registered
 * in onCreate stays registered until onDestroy.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.roomorama.caldroid.CaldroidFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Events: a month calendar with the event days coloured above a list of the events grouped by
 * date. A tap on a day scrolls the list to it. Online the events come from the server
 * (ServerCheckTask, then RemoteEventLoadTask); with "Database" "off" from the local database
 * (LocalEventLoadTask). Menu: the list item gives the list the whole screen, the calendar item
 * brings the calendar back.
 */
public class EventActivity extends SherlockFragmentActivity implements Observer {

	final Context context = this;
	SharedPreferences prefs;
	/**
	 * Kept in a field because SharedPreferences holds its change listeners only weakly, so a
	 * listener referenced from nowhere else could be collected and stop firing.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
	// The "Database" value the screen was opened with.
	String autoLoadSetting;
	JsonParser jsonParser = new JsonParser();
	ImageLoader imageLoader;
	LorlerelDatabase database;
	NetworkStateReceiver networkReceiver;

	CaldroidFragment calendar;
	/**
	 * Uses the pattern "yyyy-MM-dd" with a fixed English locale, so formatting does not depend on
	 * the device locale.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
	/**
	 * Starts as the moment of creation, so onCreate highlights today on the calendar.
	 */
	Date selectedDate = new Date();

	List<Event> events = new ArrayList<Event>();
	Map<String, List<Event>> eventsByDate = new HashMap<String, List<Event>>();
	List<Event> localEvents;
	JSONArray eventArray;
	int resultCode;
	// Set until a load succeeds; the network coming back retries the online load.
	boolean needsReload = true;

	StickyListHeadersListView eventList;
	EventListAdapter eventAdapter;
	View progressView, contentView, emptyView, statusBar, offlineBanner, calendarView;
	MenuItem listMenuItem, mapMenuItem;

	/**
	 * Reports the network as available whenever the system returns an active network, whatever its
	 * connection state; onCreate uses it for the banner and update uses it for the stored
	 * preference.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.events));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.default_image_square)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(defaultOptions).build());
		imageLoader = ImageLoader.getInstance();

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		autoLoadSetting = prefs.getString("Database", "");

		progressView = findViewById(R.id.progressBar);
		contentView = findViewById(R.id.lytContent);
		emptyView = findViewById(R.id.emptyLayout);
		statusBar = findViewById(R.id.LytConnectionFailed);
		offlineBanner = findViewById(R.id.tvConnectionFailed);
		// Set once here from the current state; later changes go to the preference written by
		// update.
		offlineBanner.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);
		calendarView = findViewById(R.id.calendarContainer);
		eventList = (StickyListHeadersListView) findViewById(R.id.lvEvent);
		// With no events, the list hides itself and emptyView is shown instead.
		eventList.setEmptyView(emptyView);

		// The calendar opens on the current month with today selected.
		Calendar today = Calendar.getInstance();
		calendar = new CaldroidFragment();
		Bundle args = new Bundle();
		// Calendar months count from 0, so in March get returns 2 and the argument receives 3, the
		// one-based month this calendar takes.
		args.putInt(CaldroidFragment.MONTH, today.get(Calendar.MONTH) + 1);
		args.putInt(CaldroidFragment.YEAR, today.get(Calendar.YEAR));
		calendar.setArguments(args);
		calendar.setBackgroundDrawableForDate(getResources().getDrawable(R.drawable.shape_selected_date), selectedDate);
		calendar.setCaldroidListener(new EventCalendarDateListener(this));
		// Uses replace rather than add, so the container holds only this calendar instance.
		getSupportFragmentManager().beginTransaction().replace(R.id.calendarContainer, calendar).commit();

		preferenceListener = new ConnectionPrefListener(this);
		prefs.registerOnSharedPreferenceChangeListener(preferenceListener);

		// Any value other than "off" takes the online path, including the empty default when the
		// setting is missing.
		if (autoLoadSetting.equals("off"))
			new LocalEventLoadTask(this).execute();
		else
			new ServerCheckTask(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected tells the items apart by their ids, 1 and 2. The month item starts
		// hidden because the calendar starts visible, and the two items swap visibility so only
		// one shows at a time.
		listMenuItem = menu.add(0, 1, 0, getString(R.string.events)).setIcon(R.drawable.list_icon);
		listMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mapMenuItem = menu.add(0, 2, 1, getString(R.string.month));
		mapMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mapMenuItem.setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case 1:
			calendarView.setVisibility(View.GONE);
			listMenuItem.setVisible(false);
			mapMenuItem.setVisible(true);
			return true;
		case 2:
			calendarView.setVisibility(View.VISIBLE);
			listMenuItem.setVisible(true);
			mapMenuItem.setVisible(false);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only later changes are written: the banner starts from onCreate's check.
		networkReceiver.getObservable().addObserver(this);
	}

	@Override
	protected void onPause() {
		networkReceiver.getObservable().deleteObserver(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the preferences would keep calling a
		// finished activity.
		prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Runs on each change reported by the observed receiver while the activity is resumed; the
		// stored value is recomputed here rather than taken from data.
		PreferenceUtil.putBoolean(context, "InternetConnection", isNetworkAvailable());
	}
}
