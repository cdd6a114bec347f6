/*
 * Shows a registration form: onCreate binds the email, gender, country and date-of-birth views,
 * loads country names and a country map from the LorlerelDatabase singleton, and builds the two
 * gender labels. Each picker, the register button and the clear button get a listener object
 * constructed with this activity, and the fields are package-private, so the state the form
 * collects sits on this instance. The up button in the action bar closes the screen.
 */
package com.lorlerel.lorlerel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.Map;

public class RegistrationActivity extends SherlockFragmentActivity{

	/**
	 * A final alias of this activity, passed where a Context is needed, such as
	 * LorlerelDatabase.getInstance.
	 */
	final Context context = this;
	//UI Element
	EditText emailEditText;	
	TextView 	genderView,
				countryView,
				dateOfBirthView;
	Button 		registerButton,
				clearButton;
	ProgressDialog progressDialog;

	String		userAccountId, 
				selectedDateText;

	/**
	 * Null until a date picker is created; onCreate does not build one.
	 */
	DatePickerDialog datePickerDialog=null;

	/**
	 * Starts at -1, outside genderNames's indexes 0 and 1, before any gender is chosen.
	 */
	int 		resultCode=-1;

	LorlerelDatabase dataHelper;
	Map countryMap;
	String[]	countryNames,
				genderNames;
	JsonParser loadingHelper = new JsonParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_registration);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setLogo(android.R.color.transparent);	
		getSupportActionBar().setTitle(getString(R.string.registration));	
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.action_bar_background));
		
		//Get element from XML file
		emailEditText 		= (EditText) this.findViewById(R.id.etEmail);
		genderView			= (TextView) this.findViewById(R.id.tvGender);
		countryView 		= (TextView) this.findViewById(R.id.tvCountry);
		dateOfBirthView 	= (TextView) this.findViewById(R.id.tvDateOfBirth);
		registerButton		= (Button) this.findViewById(R.id.btRegister);
		clearButton 		= (Button) this.findViewById(R.id.btnClear);
		
		dataHelper 			= LorlerelDatabase.getInstance(context);
		countryMap			= dataHelper.getCountryMap();
		countryNames		 	= dataHelper.getCountryNames();
		// Fixed at two entries: index 0 is the male label and index 1 the female label, both read
		// from string resources so they follow the app language.
		genderNames 			= new String[2];
		genderNames[0]		= getString(R.string.male);
		genderNames[1]		= getString(R.string.female);
		
		genderView.setOnClickListener(new GenderPickerClickListener(this));		
		
		countryView.setOnClickListener(new CountryPickerClickListener(this));
		
		dateOfBirthView.setOnClickListener(new DateClickListener(this));			

		registerButton.setOnClickListener(new RegisterClickListener(this));
		
		clearButton.setOnClickListener(new ClearClickListener(this));		
	}
		
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item, the action bar up arrow, finishes the activity and reports the event
        // handled; every other item goes to the superclass.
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
