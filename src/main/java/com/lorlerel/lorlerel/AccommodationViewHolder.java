package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cached child views of one list_discover_item row of the accommodation list. AccommodationAdapter
 * stores it as the row's tag; star1..star7 show the accommodation's star count.
 */
public class AccommodationViewHolder {
	TextView title;
	ProgressBar progressBar;
	ImageView discoverImage;
	ImageView voucherLogo;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	ImageView star6;
	ImageView star7;
	ImageView discoverLogo;
}
