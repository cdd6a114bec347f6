/*
 * Shows the station search box's clear button while the box holds at least one character. When the
 * box is empty it hides the button with INVISIBLE, which keeps its layout space. It does nothing
 * else on text changes.
 */
package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;

/** 
 * This is the event that happen when user is typing the text in the search box at BusSearchStationActivity
 */
class BusSearchStationTextWatcher implements TextWatcher {
    private Timer timer = new Timer();
    private final long DELAY = 0;
    final BusSearchStationActivity activity;

    BusSearchStationTextWatcher(BusSearchStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the box's current text rather than s; one typed letter gives length 1 and shows
        // the button.
        if (activity.searchBox.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
