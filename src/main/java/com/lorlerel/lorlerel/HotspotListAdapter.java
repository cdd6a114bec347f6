/*
 * Binds a list of HotspotItems to list rows: each row shows the name in a custom font, a distance
 * text and an image fetched through the activity's imageLoader. Rows are recycled through a
 * HotspotViewHolder kept as the view tag, so lookups and font loading happen only when a row is
 * first inflated.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class HotspotListAdapter extends ArrayAdapter {
	final NearbyHotspotActivity activity;
	private final Context context;
    private final List hotspots;
	
	public HotspotListAdapter(NearbyHotspotActivity activity, Context context,
			List hotspots) {
		super(context, R.layout.list_nearby_hotspot_item, hotspots);
		this.activity=activity;
		this.context = context;
        this.hotspots = hotspots;
		
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HotspotViewHolder holder;
		
		// A row is inflated only when no recycled view is passed in; its views are found once and
		// cached in the holder set as the tag, so any recycled view's tag must be a
		// HotspotViewHolder.
		if (convertView==null) {
			LayoutInflater inflater = (LayoutInflater) context
			        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.list_nearby_hotspot_item, parent,
					false);
			holder=new HotspotViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tvHotspotName);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tvHotspotDistance);
			holder.image = (ImageView) convertView.findViewById(R.id.imgHotspot);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
	    	// The typeface is read from assets once per inflated row, not on each bind.
	    	Typeface tf=Typeface.createFromAsset(activity.getAssets(),"fonts/Futura_condensed-extrabold.ttf");
	    	holder.nameText.setTypeface(tf);
	    	convertView.setTag(holder);
			
		} else {
			holder = (HotspotViewHolder) convertView.getTag();
		}
		

		holder.nameText.setText(((HotspotItem) hotspots.get(position)).name);
		// Distance is divided by 1000. At 1 or more, _km_away gets the quotient, so 1530 gives
		// 1.53. Below that, _m_away gets the raw distance cut to an int, so 640.9 gives 640.
		// Locale.ENGLISH keeps a dot as the decimal separator.
		double distanceInKm=((HotspotItem) hotspots.get(position)).distance/1000;
		String distanceText;
		if (distanceInKm>=1) {
			distanceText =String.format(Locale.ENGLISH, activity.getString(R.string._km_away), distanceInKm);
		} else {
			distanceText=String.format(Locale.ENGLISH, activity.getString(R.string._m_away), (int)((HotspotItem) hotspots.get(position)).distance);
		}
			
	    holder.distanceText.setText(distanceText);
	    String imageUrl = "http://guide.example/app/img/hotspot/"+ ((HotspotItem) hotspots.get(position)).imageFileName;
	    	final ImageView imageView=holder.image;
	    	final ProgressBar progressBar=holder.progressBar;
	    
	    	// Each bind makes a fresh listener carrying this row's image view and spinner, so a
	    	// recycled row shows the loading state for the image now asked for.
	    	activity.imageLoader.displayImage(imageUrl, holder.image, new HotspotImageLoadingListener2(this, imageView, progressBar));
	 
		return convertView;
	}


}
