/*
 * Binds each ShopInfo in the shared shop list to a row of the discover list. Inflated rows are
 * reused through a ShopItemViewHolder kept in the row's tag. Each row image is sized from the
 * owning activity's imageWidth and imageHeight. The activity's imageLoader fetches the image from
 * a URL ending in the shop's imageFileName, and a ShopImageLoadingListener switches the row's
 * progress bar.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

@SuppressWarnings("unchecked")
public class DiscoverShopAdapter extends ArrayAdapter {
	public final Context context;
	/**
	 * Same list the ArrayAdapter superclass was given; ShopSearchTask appends later pages to it
	 * and then calls notifyDataSetChanged.
	 */
	public final List shops;

	final DiscoverShopActivity activity;
	public DiscoverShopAdapter(DiscoverShopActivity activity, Context context, List shops) {
		super(context, R.layout.list_discover_item, shops);
		this.activity = activity;
		this.context = context;
		this.shops = shops;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopItemViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated, its views are
		// looked up once and the holder is stored in the tag so later binds skip findViewById.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_discover_item, parent, false);
			holder = new ShopItemViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			holder.image = (ImageView) convertView.findViewById(R.id.imgDiscover);
			holder.voucherLogo = (ImageView) convertView.findViewById(R.id.imgVoucherLogo);
			holder.logo = (ImageView) convertView.findViewById(R.id.imgDiscoverLogo);
			// The logo is the same for every row, so it is set only when the row is inflated.
			holder.logo.setImageResource(R.drawable.discover_shop);
			convertView.setTag(holder);
		} else {
			holder = (ShopItemViewHolder) convertView.getTag();
		}		
		// Visibility is set in both branches because a recycled row may still show the badge. Only
		// "1" shows it, and a null voucherEnabled throws here.
		if (((ShopInfo) shops.get(position)).voucherEnabled.equals("1")) {
			holder.voucherLogo.setVisibility(View.VISIBLE);
		} else {
			holder.voucherLogo.setVisibility(View.GONE);
		}
		holder.image.getLayoutParams().height = activity.imageHeight;
		holder.image.getLayoutParams().width = activity.imageWidth;
		holder.title.setText(((ShopInfo) shops.get(position)).name);		
		String url = "http://travelguide.example/app/img/discover/shop/" + ((ShopInfo) shops.get(position)).imageFileName;
		ImageView image = holder.image;
		ProgressBar progressBar = holder.progressBar;
	    // The listener shows the progress bar when the load starts and hides it on success or
	    // failure, falling back to a default image on failure.
	    activity.imageLoader.displayImage(url, holder.image, new ShopImageLoadingListener(this, image, progressBar));
	    return convertView;
	}
}
