/*
 * Holds the label of one bus result row so BusNoAdapter can reuse it without another lookup.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

public class BusNoViewHolder {

	TextView label;

}
