/*
 * Hides the soft keyboard whenever the fragment's tab host switches tabs. It uses the window token
 * of the activity's focused view, so nothing happens when no view has focus. Tabs 0 to 3 each do
 * the same hide, and any other tab index leaves the keyboard as it is.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

/** 
 * This is the event that happen when user changes between the tabs
 */
class TabChangeKeyboardHider implements TabHost.OnTabChangeListener {
    final BusSearchFragment fragment;

    TabChangeKeyboardHider(BusSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String arg0) {
        // getActivity returns null once the fragment is detached, so this call assumes a tab
        // change only fires while the fragment is attached.
        InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns early because getCurrentFocus can be null, and calling getWindowToken on it
        // would throw.
        if (fragment.getActivity().getCurrentFocus() == null) return;
        switch (fragment.tabHost.getCurrentTab()) {
            // Hide the soft keyboard on each of the four tabs
            case 0:
                inputManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                break;

            case 1:
                inputManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                break;

            case 2:
                inputManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                break;

            case 3:
                inputManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                break;
        }
    }
}
