package com.lorlerel.lorlerel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Summary of an airport limo trip: its two ends and fare (the "origin", "destination", "direction"
 * and "fare" extras), the pickup date and time, and the user's payment cards. The list's header
 * holds the trip; a tapped card row is selected and its edit label opens the card details.
 */
public class AirportLimoSummaryActivity extends SherlockFragmentActivity {

	final Context context = this;
	SharedPreferences preferences;
	JsonParser jsonParser = new JsonParser();

	JSONArray paymentCardArray = null;
	List paymentCards;
	PaymentCardAdapter paymentCardAdapter;
	/**
	 * Has one header view, so list position 1 is card 0.
	 */
	ListView paymentCardList;

	/**
	 * dateFormat reads the date part back from the text that dateTimeFormat writes.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
	final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
	/**
	 * dateText and etDateTime are the same field: the date picker reads it, the time picker writes
	 * it.
	 */
	EditText dateText;
	EditText etDateTime;
	DatePickerDialog datePickerDialog;
	TimePickerDialog timePickerDialog;
	final String datePickerTag = "datepicker";
	final String timePickerTag = "timepicker";

	String origin;
	String destination;
	int direction;
	double fare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airport_limo_summary);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle(getString(R.string.limo_summary));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		Intent intent = getIntent();
		origin = intent.getStringExtra("origin");
		destination = intent.getStringExtra("destination");
		direction = intent.getIntExtra("direction", 0);
		fare = intent.getDoubleExtra("fare", 0);

		paymentCardList = (ListView) findViewById(R.id.lvPaymentCard);
		View header = LayoutInflater.from(context).inflate(R.layout.header_airport_limo_summary, paymentCardList, false);
		paymentCardList.addHeaderView(header, null, false);

		((TextView) header.findViewById(R.id.tvLimoDirection)).setText(getString(direction == 0 ? R.string.to_klia : R.string.from_klia));
		((TextView) header.findViewById(R.id.tvLimoOrigin)).setText(origin);
		((TextView) header.findViewById(R.id.tvLimoDestination)).setText(destination);
		if (fare > 0) {
			((TextView) header.findViewById(R.id.tvLimoSummaryFare)).setText(String.format(Locale.ENGLISH, getString(R.string.limo_price), fare));
		} else {
			((TextView) header.findViewById(R.id.tvLimoSummaryFare)).setText("-");
		}

		dateText = (EditText) header.findViewById(R.id.etLimoDateTime);
		etDateTime = dateText;
		etDateTime.setText(dateTimeFormat.format(Calendar.getInstance().getTime()));
		dateText.setOnClickListener(new AirportLimoDateClickListener(this));

		new PaymentCardLoadTask(this).execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}
}
