/*
 * Caches the views of one food list row so FoodListAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FoodViewHolder {
	TextView titleText;	
    ProgressBar progressBar;
    ImageView discoverImage;
    ImageView halalLogo;
    ImageView voucherLogo;
    ImageView discoverLogo;
}
