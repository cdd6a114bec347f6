/*
 * Builds each food list row and reuses recycled rows through a FoodViewHolder kept in the view
 * tag. For each position it sizes the image to the activity's imageWidth and imageHeight, sets the
 * title and toggles the halal and voucher logos. It then asks activity.imageLoader to load the
 * picture from a fixed base path plus the item's imageFileName, and a FoodImageListener ties that
 * load to the row's spinner.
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

/**
 * Row adapter for the food list. Every entry in items is cast to FoodItem, so the list must
 * hold only FoodItem objects.
 */
public class FoodListAdapter extends ArrayAdapter {
	/**
	 * Source of imageLoader and of the image size shared by all rows.
	 */
	final DiscoverFoodActivity activity;
    public final Context context;
    public final List items;
    
    public FoodListAdapter(DiscoverFoodActivity activity,Context context, List items) {
		super(context, R.layout.list_discover_item, items);
		this.activity=activity;
		this.context = context;
		this.items = items;
    } 
	    
    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
		FoodViewHolder viewHolder=null;
		// Only a new row pays for inflation and findViewById; the fixed discover logo is also set
		// just once here.
		if ( convertView == null ) {		    
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		    
			convertView = inflater.inflate(R.layout.list_discover_item, parent, false);		    
			viewHolder =new FoodViewHolder();		    
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);		    
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);		    
			viewHolder.discoverImage = (ImageView) convertView.findViewById(R.id.imgDiscover);
			viewHolder.halalLogo = (ImageView) convertView.findViewById(R.id.imgHalalLogo);
			viewHolder.voucherLogo = (ImageView) convertView.findViewById(R.id.imgVoucherLogo);
			viewHolder.discoverLogo = (ImageView) convertView.findViewById(R.id.imgDiscoverLogo);
			viewHolder.discoverLogo.setImageResource(R.drawable.discover_food);
			convertView.setTag( viewHolder );		    
		}
		else {
			// A recycled row carries its holder in the tag, so every per-item value below must be
			// set again each time.
			viewHolder = (FoodViewHolder) convertView.getTag();
		}
		// Hidden first and shown only when halal is 1, so a recycled row never keeps a logo from
		// its earlier item.
		viewHolder.halalLogo.setVisibility(View.GONE);
		viewHolder.discoverImage.getLayoutParams().height = activity.imageHeight;		
		viewHolder.discoverImage.getLayoutParams().width = activity.imageWidth; 	
		viewHolder.titleText.setText(((FoodItem)items.get(position)).name);
		// halal logo
		if(((FoodItem)items.get(position)).halal==1)	{
			viewHolder.halalLogo.setVisibility(View.VISIBLE);
		}
		// voucher logo
		if(((FoodItem)items.get(position)).voucherEnabled.equals("1")) {
			// Shown only when voucherEnabled is the text "1"; any other value, including "0",
			// hides the logo on reused rows too.
			viewHolder.voucherLogo.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.voucherLogo.setVisibility(View.GONE);	
		}		
		// The file name is appended to the fixed path as is, with no encoding.
		String imageUrl="http://tourism-portal.example/img/discover/food/"+((FoodItem)items.get(position)).imageFileName;	
    	ImageView foodImage=viewHolder.discoverImage;
		ProgressBar progressBar=viewHolder.progressBar;
		// A new listener for each call binds this row's own image and spinner.
		activity.imageLoader.displayImage(imageUrl, viewHolder.discoverImage, new FoodImageListener(this,foodImage,progressBar)); 
	
		return convertView;
    }
}
