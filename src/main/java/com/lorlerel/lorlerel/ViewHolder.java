/*
 * Holds one list row's views for reuse: two layouts, an image, a progress bar, four text fields,
 * and edit and delete buttons.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder 
{
	RelativeLayout topLayout;
	RelativeLayout bottomLayout;
	ImageView imageView;
	ProgressBar progressBar;
	TextView nameText;
	TextView timeText;
	TextView dateText;
	TextView priceText;
	ImageButton editButton;
	ImageButton deleteButton;
}
