package com.lorlerel.lorlerel;

import android.widget.TextView;

// Create an object for holding each item
class LanguageViewHolder {
	/**
	 * Caches the row's views so recycled rows skip findViewById.
	 */
	TextView languageText;
	TextView languageTypeText;
}
