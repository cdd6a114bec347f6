/*
 * Holds cached view references for a list row: three layouts, four text views, a flag image, edit
 * and delete buttons, and a progress bar. It has package-private fields and no behavior.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ListItemViewHolder {

    RelativeLayout rowLayout;
    RelativeLayout contentLayout;
    RelativeLayout footerLayout;
    TextView titleText;
    TextView subtitleText;
    TextView detailText;
    TextView priceText;
    ImageView flagImage;
    ImageButton editButton;
    ImageButton deleteButton;
    ProgressBar progressBar;
}
