/*
 * Holds references to one item row's views as package-visible fields that callers assign and read
 * directly; it has no behaviour.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {

    // region Fields

    TextView titleView;
    TextView subtitleView;
    TextView dateView;
    TextView statusView;
    ImageView iconView;
    ProgressBar loadingBar;
    RelativeLayout container;
    TextView priceView;

    // endregion
}
