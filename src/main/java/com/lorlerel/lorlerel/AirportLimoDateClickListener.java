package com.lorlerel.lorlerel;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.util.Calendar;

class AirportLimoDateClickListener implements View.OnClickListener {

	final AirportLimoSummaryActivity activity;

	AirportLimoDateClickListener(AirportLimoSummaryActivity airportLimoSummaryActivity) {
		activity = airportLimoSummaryActivity;
	}

	/**
	 * Presets the picker to the date in the text field. If that text fails to parse, the calendar
	 * keeps today's date.
	 */
	@Override
    public void onClick(View tv) {
    	// get calendar
    	Calendar cal = Calendar.getInstance();
    	try {
    		cal.setTime(activity.dateFormat.parse(activity.dateText.getText().toString()));
    	} catch (ParseException e) {
    		e.printStackTrace();
    	}
 
    	activity.datePickerDialog = DatePickerDialog.newInstance(
                new DatePickedListener(this, cal), 	// DatePicked listener 
                cal.get(Calendar.YEAR), 			// initial year selection
                cal.get(Calendar.MONTH),  			// initial month selection
                cal.get(Calendar.DAY_OF_MONTH), 	// initial day selection
                true
            );
    	
    	// The range covers the preset year and the next (the picker needs an end after its start).
    	activity.datePickerDialog.setYearRange(cal.get(Calendar.YEAR),cal.get(Calendar.YEAR) + 1);

    	activity.datePickerDialog.setVibrate(false); // disable vibration
    	// Shown under datePickerTag so the fragment manager can find it again.
    	activity.datePickerDialog.show(activity.getSupportFragmentManager(), activity.datePickerTag);
    }
}
