/*
 * Shows one row for each of ten downloadable data sets (hotspot, food, entertainment, shop,
 * accommodation, medical, assist, embassy, event, currency). Each row has download, update and
 * remove buttons and a last-sync label. onCreate reads each set's last-sync string from the
 * default SharedPreferences and uses it to pick which controls are visible. It then hands every
 * button to a separate listener class built with this activity, and those classes can reach the
 * package-private fields here. While the activity is resumed it observes network changes and
 * writes the current state to the "InternetConnection" preference, the same preferences the
 * listener registered in onCreate watches.
 */
package com.lorlerel.lorlerel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

public class DataManageActivity extends SherlockFragmentActivity implements Observer {
	/**
	 * Raw last-sync strings read from preferences; "" means no sync was ever recorded for that
	 * data set and drives the download-only layout in onCreate.
	 */
	String lastSyncDateFood;
	String lastSyncDateEntertainment;
	String lastSyncDateShop;
	String lastSyncDateAccommodation;
	String lastSyncDateHotspot;
	String lastSyncDateMedical;
	String lastSyncDateAssist;
	String lastSyncDateEmbassy;
	String lastSyncDateEvent;
	String lastSyncDateCurrency;

	/**
	 * The view fields are package-private, so the listener classes in this package that receive
	 * the activity can read and toggle them.
	 */
	Button hotspotUpdateButton;
	Button hotspotDownloadButton;
	Button hotspotRemoveButton;

	TextView hotspotSyncDateText;

	Button foodUpdateButton;
	Button foodDownloadButton;
	Button foodRemoveButton;

	TextView foodSyncDateText;

	Button entertainmentUpdateButton;
	Button entertainmentDownloadButton;
	Button entertainmentRemoveButton;

	TextView entertainmentSyncDateText;

	Button shopUpdateButton;
	Button shopDownloadButton;
	Button shopRemoveButton;

	TextView shopSyncDateText;

	Button accommodationUpdateButton;
	Button accommodationDownloadButton;
	Button accommodationRemoveButton;

	TextView accommodationSyncDateText;

	Button medicalUpdateButton;
	Button medicalDownloadButton;
	Button medicalRemoveButton;

	TextView medicalSyncDateText;

	Button assistUpdateButton;
	Button assistDownloadButton;
	Button assistRemoveButton;

	TextView assistSyncDateText;

	Button embassyUpdateButton;
	Button embassyDownloadButton;
	Button embassyRemoveButton;

	TextView embassySyncDateText;

	Button eventUpdateButton;
	Button eventDownloadButton;
	Button eventRemoveButton;

	TextView eventSyncDateText;

	Button currencyUpdateButton;
	Button currencyDownloadButton;
	Button currencyRemoveButton;

	TextView currencySyncDateText;

	SharedPreferences preferences;
	String syncDate;
	// The year EventSyncTask reads from the sync answer; older events are removed with it.
	String eventYear;
	LorlerelDatabase locationHelper;
	String databaseSetting;
	Switch databaseSwitch;

	RelativeLayout rootLayout;
	RelativeLayout connectionFailedLayout;

	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

	NetworkStateReceiver networkReceiver;

	/**
	 * Returns true whenever the system reports any active network; getActiveNetworkInfo gives null
	 * when there is none, and the connected state is not checked.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		if (activeNetworkInfo != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The JSON arrays below start as null; hotspotArray has no initializer but as a field also
	 * defaults to null.
	 */
	JsonParser syncStatus = new JsonParser();

	JSONArray foodArray = null;
	JSONArray entertainmentArray = null;
	JSONArray accommodationArray = null;
	JSONArray shopArray = null;

	JSONArray medicalArray = null;
	JSONArray assistArray = null;
	JSONArray embassyArray = null;
	JSONArray eventArray = null;
	JSONArray currencyArray = null;

	JSONArray hotspotArray;
	/**
	 * Starts false; nothing in this class changes it, so it is state left for the listener classes
	 * that share this activity.
	 */
	boolean isDownloading = false;

	/**
	 * A final alias of the activity, used wherever a Context is required, including inside the
	 * builders and helpers called here.
	 */
	final Context context = this;

	/**
	 * Shows a dialog and returns false when no active network exists, so a false result means the
	 * user has already been told; true means a network is present.
	 */
	public boolean checkInternetConnection() {
		String not_ok;
		not_ok = getString(R.string.ok);

		if (!isNetworkAvailable()) {
			AlertDialog internetAlertDialog = new AlertDialog.Builder(context)
					.create();
			internetAlertDialog.setMessage(getString(R.string.internet_notice));
			// The dialog's only button is labelled with R.string.ok, and its click is handled by
			// DataManageDismissListener.
			internetAlertDialog.setButton(not_ok,
					new DataManageDismissListener(this));
			internetAlertDialog.show();
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_manage);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle("Manage Downloaded Data");
		getSupportActionBar().setBackgroundDrawable(
				getResources()
						.getDrawable(R.color.action_bar_background));
		// The shared database instance must be set before any listener runs, since the listeners
		// get this activity and its fields.
		locationHelper = LorlerelDatabase.getInstance(context);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		connectionFailedLayout = (RelativeLayout) findViewById(R.id.LytConnectionFailed);
		rootLayout = (RelativeLayout) findViewById(R.id.RootLayer);
		// The connection-failed banner is set only once here from the current network state.
		if (isNetworkAvailable()) {
			connectionFailedLayout.setVisibility(View.GONE);
		} else {
			connectionFailedLayout.setVisibility(View.VISIBLE);
		}
		// Registered on the default preferences; onDestroy unregisters it.
		preferenceListener = new InternetConnectionListener3(this);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		// Every key falls back to "" when absent. Embassy and event read keys spelled
		// "LasySyncDateEmbassy" and "LasySyncDateEvent", so whatever stores those dates must use
		// exactly these strings or their rows stay in the download-only state.
		lastSyncDateFood = preferences.getString("LastSyncDateFood", "");
		lastSyncDateEntertainment = preferences.getString(
				"LastSyncDateEntertainment", "");
		lastSyncDateShop = preferences.getString("LastSyncDateShop", "");
		lastSyncDateAccommodation = preferences.getString("LastSyncDateAccommodation", "");
		lastSyncDateHotspot = preferences.getString("LastSyncDateHotspot", "");
		lastSyncDateMedical = preferences.getString("LastSyncDateMedical", "");
		lastSyncDateAssist = preferences.getString("LastSyncDateAssist", "");
		lastSyncDateEmbassy = preferences.getString("LasySyncDateEmbassy", "");
		lastSyncDateEvent = preferences.getString("LasySyncDateEvent", "");
		lastSyncDateCurrency = preferences.getString("LastSyncDateCurrency", "");

		databaseSwitch = (Switch) findViewById(R.id.swDatabase);
		databaseSetting = preferences.getString("Database", "");

		// Only the exact value "on" checks the switch; a missing key ("") or any other value
		// leaves it unchecked.
		if (databaseSetting.equals("on")) {
			databaseSwitch.setChecked(true);
		} else
			databaseSwitch.setChecked(false);

		// The listener is attached after setChecked, so the initial state set above does not fire
		// it.
		databaseSwitch.setOnCheckedChangeListener(new DatabaseToggleListener(this));

		hotspotUpdateButton = (Button) findViewById(R.id.btnHotspotUpdate);
		hotspotDownloadButton = (Button) findViewById(R.id.btnHotspotDownload);
		hotspotRemoveButton = (Button) findViewById(R.id.btnHotspotRemove);

		// Each row starts in the never-synced layout: update, remove and label hidden with GONE,
		// so they take no space.
		hotspotUpdateButton.setVisibility(View.GONE);
		hotspotRemoveButton.setVisibility(View.GONE);

		hotspotSyncDateText = (TextView) findViewById(R.id.tvHotspotSyncDate);
		hotspotSyncDateText.setVisibility(View.GONE);

		// A stored date such as "X" makes the label read the last_sync_date string followed by
		// "X". It also shows update and remove, and hides download with INVISIBLE, which keeps its
		// layout space so the row does not shift.
		if (!lastSyncDateHotspot.equals("")) {
			hotspotSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateHotspot);
			hotspotSyncDateText.setVisibility(View.VISIBLE);

			hotspotUpdateButton.setVisibility(View.VISIBLE);
			hotspotRemoveButton.setVisibility(View.VISIBLE);
			hotspotDownloadButton.setVisibility(View.INVISIBLE);
		}

		// Food, entertainment, shop and accommodation rows use the Discover view ids but follow
		// the same visibility rule as the hotspot row.
		foodUpdateButton = (Button) findViewById(R.id.btnDiscoverFoodUpdate);
		foodDownloadButton = (Button) findViewById(R.id.btnDiscoverFoodDownload);
		foodRemoveButton = (Button) findViewById(R.id.btnDiscoverFoodRemove);

		foodUpdateButton.setVisibility(View.GONE);
		foodRemoveButton.setVisibility(View.GONE);

		foodSyncDateText = (TextView) findViewById(R.id.tvDiscoverFoodSyncDate);
		foodSyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateFood.equals("")) {
			foodSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateFood);
			foodSyncDateText.setVisibility(View.VISIBLE);

			foodUpdateButton.setVisibility(View.VISIBLE);
			foodRemoveButton.setVisibility(View.VISIBLE);
			foodDownloadButton.setVisibility(View.INVISIBLE);
		}

		entertainmentUpdateButton = (Button) findViewById(R.id.btnDiscoverEntertainmentUpdate);
		entertainmentDownloadButton = (Button) findViewById(R.id.btnDiscoverEntertainmentDownload);
		entertainmentRemoveButton = (Button) findViewById(R.id.btnDiscoverEntertainmentRemove);

		entertainmentUpdateButton.setVisibility(View.GONE);
		entertainmentRemoveButton.setVisibility(View.GONE);

		entertainmentSyncDateText = (TextView) findViewById(R.id.tvDiscoverEntertainmentSyncDate);
		entertainmentSyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateEntertainment.equals("")) {
			entertainmentSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateEntertainment);
			entertainmentSyncDateText.setVisibility(View.VISIBLE);

			entertainmentUpdateButton.setVisibility(View.VISIBLE);
			entertainmentRemoveButton.setVisibility(View.VISIBLE);
			entertainmentDownloadButton.setVisibility(View.INVISIBLE);
		}

		shopUpdateButton = (Button) findViewById(R.id.btnDiscoverShopUpdate);
		shopDownloadButton = (Button) findViewById(R.id.btnDiscoverShopDownload);
		shopRemoveButton = (Button) findViewById(R.id.btnDiscoverShopRemove);

		shopUpdateButton.setVisibility(View.GONE);
		shopRemoveButton.setVisibility(View.GONE);

		shopSyncDateText = (TextView) findViewById(R.id.tvDiscoverShopSyncDate);
		shopSyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateShop.equals("")) {
			shopSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateShop);
			shopSyncDateText.setVisibility(View.VISIBLE);

			shopUpdateButton.setVisibility(View.VISIBLE);
			shopRemoveButton.setVisibility(View.VISIBLE);
			shopDownloadButton.setVisibility(View.INVISIBLE);
		}

		accommodationUpdateButton = (Button) findViewById(R.id.btnDiscoverAccommodationUpdate);
		accommodationDownloadButton = (Button) findViewById(R.id.btnDiscoverAccommodationDownload);
		accommodationRemoveButton = (Button) findViewById(R.id.btnDiscoverAccommodationRemove);

		accommodationUpdateButton.setVisibility(View.GONE);
		accommodationRemoveButton.setVisibility(View.GONE);

		accommodationSyncDateText = (TextView) findViewById(R.id.tvDiscoverAccommodationSyncDate);
		accommodationSyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateAccommodation.equals("")) {
			accommodationSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateAccommodation);
			accommodationSyncDateText.setVisibility(View.VISIBLE);

			accommodationUpdateButton.setVisibility(View.VISIBLE);
			accommodationRemoveButton.setVisibility(View.VISIBLE);
			accommodationDownloadButton.setVisibility(View.INVISIBLE);
		}

		// Medical, assist, embassy and event rows use the Info view ids; their layout is again
		// decided only by whether the stored date is "".
		medicalUpdateButton = (Button) findViewById(R.id.btnInfoMedicalUpdate);
		medicalDownloadButton = (Button) findViewById(R.id.btnInfoMedicalDownload);
		medicalRemoveButton = (Button) findViewById(R.id.btnInfoMedicalRemove);

		medicalUpdateButton.setVisibility(View.GONE);
		medicalRemoveButton.setVisibility(View.GONE);

		medicalSyncDateText = (TextView) findViewById(R.id.tvInfoMedicalSyncDate);
		medicalSyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateMedical.equals("")) {
			medicalSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateMedical);
			medicalSyncDateText.setVisibility(View.VISIBLE);

			medicalUpdateButton.setVisibility(View.VISIBLE);
			medicalRemoveButton.setVisibility(View.VISIBLE);
			medicalDownloadButton.setVisibility(View.INVISIBLE);
		}

		assistUpdateButton = (Button) findViewById(R.id.btnInfoAssistUpdate);
		assistDownloadButton = (Button) findViewById(R.id.btnInfoAssistDownload);
		assistRemoveButton = (Button) findViewById(R.id.btnInfoAssistRemove);

		assistUpdateButton.setVisibility(View.GONE);
		assistRemoveButton.setVisibility(View.GONE);

		assistSyncDateText = (TextView) findViewById(R.id.tvInfoAssistSyncDate);
		assistSyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateAssist.equals("")) {
			assistSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateAssist);
			assistSyncDateText.setVisibility(View.VISIBLE);

			assistUpdateButton.setVisibility(View.VISIBLE);
			assistRemoveButton.setVisibility(View.VISIBLE);
			assistDownloadButton.setVisibility(View.INVISIBLE);
		}

		embassyUpdateButton = (Button) findViewById(R.id.btnInfoEmbassyUpdate);
		embassyDownloadButton = (Button) findViewById(R.id.btnInfoEmbassyDownload);
		embassyRemoveButton = (Button) findViewById(R.id.btnInfoEmbassyRemove);

		embassyUpdateButton.setVisibility(View.GONE);
		embassyRemoveButton.setVisibility(View.GONE);

		embassySyncDateText = (TextView) findViewById(R.id.tvInfoEmbassySyncDate);
		embassySyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateEmbassy.equals("")) {
			embassySyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateEmbassy);
			embassySyncDateText.setVisibility(View.VISIBLE);

			embassyUpdateButton.setVisibility(View.VISIBLE);
			embassyRemoveButton.setVisibility(View.VISIBLE);
			embassyDownloadButton.setVisibility(View.INVISIBLE);
		}

		eventUpdateButton = (Button) findViewById(R.id.btnInfoEventUpdate);
		eventDownloadButton = (Button) findViewById(R.id.btnInfoEventDownload);
		eventRemoveButton = (Button) findViewById(R.id.btnInfoEventRemove);

		eventUpdateButton.setVisibility(View.GONE);
		eventRemoveButton.setVisibility(View.GONE);

		eventSyncDateText = (TextView) findViewById(R.id.tvInfoEventSyncDate);
		eventSyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateEvent.equals("")) {
			eventSyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateEvent);
			eventSyncDateText.setVisibility(View.VISIBLE);

			eventUpdateButton.setVisibility(View.VISIBLE);
			eventRemoveButton.setVisibility(View.VISIBLE);
			eventDownloadButton.setVisibility(View.INVISIBLE);
		}

		// Currency is the last row and has its own ids without a Discover or Info prefix.
		currencyUpdateButton = (Button) findViewById(R.id.btnCurrencyUpdate);
		currencyDownloadButton = (Button) findViewById(R.id.btnCurrencyDownload);
		currencyRemoveButton = (Button) findViewById(R.id.btnCurrencyRemove);

		currencyUpdateButton.setVisibility(View.GONE);
		currencyRemoveButton.setVisibility(View.GONE);

		currencySyncDateText = (TextView) findViewById(R.id.tvCurrencySyncDate);
		currencySyncDateText.setVisibility(View.GONE);

		if (!lastSyncDateCurrency.equals("")) {
			currencySyncDateText.setText(getString(R.string.last_sync_date)
					+ lastSyncDateCurrency);
			currencySyncDateText.setVisibility(View.VISIBLE);

			currencyUpdateButton.setVisibility(View.VISIBLE);
			currencyRemoveButton.setVisibility(View.VISIBLE);
			currencyDownloadButton.setVisibility(View.INVISIBLE);
		}

		// Listeners are attached after all views are found, because each listener receives the
		// whole activity and may touch any row's views.
		hotspotDownloadButton.setOnClickListener(new HotspotDownloadClickListener(this));
		hotspotUpdateButton.setOnClickListener(new HotspotUpdateClickListener(this));
		hotspotRemoveButton.setOnClickListener(new HotspotRemoveClickListener(this));

		foodDownloadButton.setOnClickListener(new FoodDownloadClickListener(this));
		foodUpdateButton.setOnClickListener(new FoodUpdateClickListener(this));
		foodRemoveButton.setOnClickListener(new FoodRemoveClickListener(this));

		shopDownloadButton.setOnClickListener(new ShopDownloadClickListener(this));
		shopUpdateButton.setOnClickListener(new UpdateShopClickListener(this));
		shopRemoveButton.setOnClickListener(new RemoveShopClickListener(this));

		entertainmentDownloadButton.setOnClickListener(new DownloadEntertainmentClickListener(this));
		entertainmentUpdateButton.setOnClickListener(new UpdateEntertainmentClickListener(this));
		entertainmentRemoveButton.setOnClickListener(new RemoveEntertainmentClickListener(this));

		accommodationDownloadButton.setOnClickListener(new DownloadAccommodationClickListener(this));
		accommodationUpdateButton.setOnClickListener(new UpdateAccommodationClickListener(this));
		accommodationRemoveButton.setOnClickListener(new RemoveAccommodationClickListener(this));

		medicalDownloadButton.setOnClickListener(new DownloadMedicalClickListener(this));
		medicalUpdateButton.setOnClickListener(new UpdateMedicalClickListener(this));
		medicalRemoveButton.setOnClickListener(new RemoveMedicalClickListener(this));

		// The assist buttons are served by the Hotlines listener classes.
		assistRemoveButton.setOnClickListener(new HotlinesRemoveClickListener(this));
		assistDownloadButton.setOnClickListener(new HotlinesDownloadClickListener(this));
		assistUpdateButton.setOnClickListener(new HotlinesUpdateClickListener(this));

		embassyDownloadButton.setOnClickListener(new EmbassyDownloadClickListener(this));
		embassyUpdateButton.setOnClickListener(new EmbassyUpdateClickListener(this));
		embassyRemoveButton.setOnClickListener(new EmbassyRemoveClickListener(this));

		eventDownloadButton.setOnClickListener(new EventDownloadClickListener(this));
		eventUpdateButton.setOnClickListener(new EventUpdateClickListener(this));
		eventRemoveButton.setOnClickListener(new EventRemoveClickListener(this));

		currencyDownloadButton.setOnClickListener(new CurrencyDownloadClickListener(this));
		currencyUpdateButton.setOnClickListener(new CurrencyUpdateClickListener(this));
		currencyRemoveButton.setOnClickListener(new CurrencyRemoveClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	protected void onPause() {

		// Stops network callbacks while paused; this pairs with the addObserver call in onResume.
		networkReceiver.getObservable().deleteObserver(this);

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers after super.onResume and then writes the flag at once, so the preference is
		// current on return even if the network changed while paused.
		networkReceiver.getObservable().addObserver(this);

		if (isNetworkAvailable()) {
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		} else {
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
		}
	}

	/**
	 * Called by the network observable; both arguments are ignored and the network state is
	 * queried again, so the stored flag always reflects the moment of the call.
	 */
	public void update(Observable observable, Object data) {
		if (isNetworkAvailable()) {
			PreferenceUtil.putBoolean(context, "InternetConnection", true);
		} else {
			PreferenceUtil.putBoolean(context, "InternetConnection", false);
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate, so preference changes no longer reach this
		// destroyed activity.
		preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		super.onDestroy();
	}

}
