/*
 * Holds the name, address and checkbox views of one list row.
 */
package com.lorlerel.lorlerel;

import android.widget.CheckBox;
import android.widget.TextView;

class ListRowViewHolder {
    TextView nameView;
    TextView addressView;
    CheckBox checkBox;
}
