package com.lorlerel.lorlerel;

import android.widget.TextView;

/**
 * Holds the single TextView of a list row so a recycled row needs no fresh lookup.
 */
class SingleTextViewHolder {
    TextView text;
}
