/*
 * Row views looked up once at inflation; DiscoverShopAdapter keeps this holder in the row's tag.
 */
package com.lorlerel.lorlerel;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ShopItemViewHolder {
	ImageView image, logo, voucherLogo;
	TextView title;
	ProgressBar progressBar;
}
