/*
 * Shows a form for entering or editing a payment card: names, card number, CVV, billing address,
 * country and expiry month and year. onCreate binds the inputs, fills both expiry spinners with a
 * placeholder followed by the choices, loads country names and a country map from
 * LorlerelDatabase, and attaches a country picker to the country field and a text watcher to the
 * card number field. When the starting intent carries extras, the "paymentcardid" value is handed
 * to PaymentCardLoadTask2, which is constructed with this activity; without extras no load task is
 * started.
 */
package com.lorlerel.lorlerel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class UserPaymentCardAddEditDetailActivity extends
		SherlockFragmentActivity {

	EditText firstNameEditText;
	EditText lastNameEditText;
	EditText cardNumberEditText;
	EditText cvvEditText;
	EditText addressOneEditText;
	EditText addressTwoEditText;
	EditText cityEditText;
	EditText postcodeEditText;
	EditText stateEditText;
	EditText countryEditText;
	Spinner expiryMonthSpinner;
	Spinner expiryYearSpinner;
	ImageView paymentMethodImage;

	/**
	 * Raw lists; element 0 of each is a placeholder label, not a real month or year.
	 */
	List monthNames;
	List yearNames;
	String[] cardTypeNames;
	Map cardTypeMap;

	PaymentCard paymentCardModel;

	CountrySpinnerAdapter2 yearAdapter;

	LorlerelDatabase dataRepository;
	final Context context = this;
	ProgressDialog progressDialog;
	JsonParser loadingHelper = new JsonParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_payment_card_add_edit_detail);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);
		getSupportActionBar().setTitle("Payment Card Info");
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.action_bar_background));

		firstNameEditText = (EditText) this.findViewById(R.id.etFirstName);
		lastNameEditText = (EditText) this.findViewById(R.id.etLastName);
		cardNumberEditText = (EditText) this.findViewById(R.id.etCardNumber);
		cvvEditText = (EditText) this.findViewById(R.id.etCVV);
		addressOneEditText = (EditText) this.findViewById(R.id.etAddressOne);
		addressTwoEditText = (EditText) this.findViewById(R.id.etAddressTwo);
		cityEditText = (EditText) this.findViewById(R.id.etCity);
		postcodeEditText = (EditText) this.findViewById(R.id.etPostcode);
		stateEditText = (EditText) this.findViewById(R.id.etState);
		paymentMethodImage = (ImageView) this
				.findViewById(R.id.ivPaymentMethod);
		expiryMonthSpinner = (Spinner) this.findViewById(R.id.spExpiryMonth);
		expiryYearSpinner = (Spinner) this.findViewById(R.id.spExpiryYear);
		countryEditText = (EditText) this.findViewById(R.id.etCountry);

		// The placeholder at index 0 makes a month's position equal its number, e.g. January at 1
		// and December at 12.
		monthNames = new ArrayList();
		monthNames.add(this.getString(R.string.month));
		monthNames.add(this.getString(R.string.january));
		monthNames.add(this.getString(R.string.february));
		monthNames.add(this.getString(R.string.march));
		monthNames.add(this.getString(R.string.april));
		monthNames.add(this.getString(R.string.may));
		monthNames.add(this.getString(R.string.june));
		monthNames.add(this.getString(R.string.july));
		monthNames.add(this.getString(R.string.august));
		monthNames.add(this.getString(R.string.september));
		monthNames.add(this.getString(R.string.october));
		monthNames.add(this.getString(R.string.november));
		monthNames.add(this.getString(R.string.december));
		// The month list uses CountrySpinnerAdapter2 with the same arrow-only item layout as the year
		// spinner.
		CountrySpinnerAdapter2 monthAdapter = new CountrySpinnerAdapter2(this, context,
				R.layout.spinner_item_arrow_only, monthNames);
		monthAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		expiryMonthSpinner.setAdapter(monthAdapter);
		// Called after setAdapter; the list was already complete before the adapter was built.
		monthAdapter.notifyDataSetChanged();

		// Years start from the current calendar year of the device clock.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Seven entries: the placeholder at 0, then the current year and the five after it at
		// positions 1 to 6.
		yearNames = new ArrayList();
		yearNames.add(this.getString(R.string.year));
		yearNames.add(String.valueOf(year));
		yearNames.add(String.valueOf(year + 1));
		yearNames.add(String.valueOf(year + 2));
		yearNames.add(String.valueOf(year + 3));
		yearNames.add(String.valueOf(year + 4));
		yearNames.add(String.valueOf(year + 5));
		// Held in a field, while monthAdapter stays local to onCreate.
		yearAdapter = new CountrySpinnerAdapter2(this, context,
				R.layout.spinner_item_arrow_only, yearNames);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		expiryYearSpinner.setAdapter(yearAdapter);
		yearAdapter.notifyDataSetChanged();

		dataRepository = LorlerelDatabase.getInstance(context);
		// cardTypeNames and cardTypeMap receive the database's country names and country map.
		cardTypeNames = dataRepository.getCountryNames();
		cardTypeMap = dataRepository.getCountryMap();

		// Country picker and card number watcher
		countryEditText.setOnClickListener(new CountryPickerClickListener2(this));
		// The watcher runs on each edit of the card number field.
		cardNumberEditText.addTextChangedListener(new CardNumberTextWatcher(
				this));

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// If the extras lack "paymentcardid", a null id is passed on to the task.
			String paymentCardId = bundle.getString("paymentcardid");
			new PaymentCardLoadTask2(this).execute(new String[] { paymentCardId });
		}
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
