/*
 * Holds a row's service-number TextView so recycled rows need no lookup.
 */
package com.lorlerel.lorlerel;

import android.widget.TextView;

public class BusNoViewHolder2 {
	TextView busNoView;
}
