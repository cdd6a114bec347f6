/*
 * Holds a location row's TextView so recycled rows skip findViewById.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

class StateViewHolder {
	
	TextView stateName;

}
