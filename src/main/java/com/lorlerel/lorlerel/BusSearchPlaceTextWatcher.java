package com.lorlerel.lorlerel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 
 * This is the event that happen when user is typing the text in the search box
 */
class BusSearchPlaceTextWatcher implements TextWatcher {
    final BusSearchPlaceActivity activity;

    BusSearchPlaceTextWatcher(BusSearchPlaceActivity activity) {
        this.activity = activity;
    }

    /**
     * Both other callbacks stay empty; all the work happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /** 
     * Allows searching only for 3 to 30 characters and toggles the clear button
     */ 
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Check no of alphabet, if its 2 or fewer then don't allow search interface
        if (activity.searchInput.getText().toString().length() <= 2) {
            // Search runs only for 3 to 30 characters inclusive: "ab" stays off, "abc" turns it
            // on, and 31 characters turn it off again.
            activity.searching = false;
        }
        // More than 30 alphabet
        // Don't search
        else if (activity.searchInput.getText().toString().length() > 30) {
            activity.searching = false;
        }
        // Else start search
        else {
            activity.searching = true;
        }

        // If there are things in searchbox, make the clear button visible
        if (activity.searchInput.getText().toString().length() > 0) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it appears.
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
