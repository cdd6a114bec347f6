/*
 * Binds each accommodation to a list_discover_item row: getView inflates a row only when no
 * recycled view is given, caches its child views in an AccommodationViewHolder stored as the
 * view's tag, then fills the title, voucher badge, star icons and picture on every call. The
 * backing list is the same List handed to the ArrayAdapter superclass and kept as accommodations,
 * so the load tasks append to it and call notifyDataSetChanged. Pictures are fetched through the
 * activity's imageLoader, with a DiscoverImageLoadListener per row driving that row's progress
 * bar.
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

public class AccommodationAdapter extends ArrayAdapter{
	
	/**
	 * Owning activity; getView reads its imageLoader and layout size fields on every call.
	 */
	final DiscoverAccommodationActivity activity;
	public final Context context;
	/**
	 * Same list given to the superclass; getView casts its items to AccommodationInfo by position,
	 * so any other element type makes the cast throw.
	 */
	public final List accommodations;
	public AccommodationAdapter(DiscoverAccommodationActivity activity, Context context, List objects) {

		super(context, R.layout.list_discover_item, objects);
		
		this.activity = activity;
		this.context = context;
		this.accommodations = objects;

	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final AccommodationViewHolder holder;
		
		// A null convertView means no recycled row exists, so the layout is inflated and its views
		// looked up once; recycled rows reuse the holder kept in the tag.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_discover_item, parent, false);
			
			holder = new AccommodationViewHolder();	
            holder.title = (TextView) view.findViewById(R.id.tvTitle);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.discoverImage = (ImageView) view.findViewById(R.id.imgDiscover);
            holder.voucherLogo = (ImageView) view.findViewById(R.id.imgVoucherLogo);
            holder.star1 = (ImageView) view.findViewById(R.id.imgAcommodationStar1);
            holder.star2 = (ImageView) view.findViewById(R.id.imgAcommodationStar2);
            holder.star3 = (ImageView) view.findViewById(R.id.imgAcommodationStar3);
            holder.star4 = (ImageView) view.findViewById(R.id.imgAcommodationStar4);
            holder.star5 = (ImageView) view.findViewById(R.id.imgAcommodationStar5);
            holder.star6 = (ImageView) view.findViewById(R.id.imgAcommodationStar6);
            holder.star7 = (ImageView) view.findViewById(R.id.imgAcommodationStar7);
            holder.discoverLogo = (ImageView) view.findViewById(R.id.imgDiscoverLogo);
            // The section logo never changes per item, so it is set only when the row is first
            // built.
            holder.discoverLogo.setImageResource(R.drawable.discover_accommodation);
            view.setTag(holder);
            
		} else {
			holder = (AccommodationViewHolder) view.getTag();
		}
		// All stars are hidden first because a recycled row may still show the stars of its
		// previous item; the switch then re-shows only those needed.
		holder.star1.setVisibility(view.GONE);
		holder.star2.setVisibility(view.GONE);
		holder.star3.setVisibility(view.GONE);
		holder.star4.setVisibility(view.GONE);
		holder.star5.setVisibility(view.GONE);
		holder.star6.setVisibility(view.GONE);
		holder.star7.setVisibility(view.GONE);
		
		holder.discoverImage.getLayoutParams().height = activity.totalPages;
		holder.discoverImage.getLayoutParams().width = activity.currentPage;
        
        holder.title.setText(((AccommodationInfo) accommodations.get(position)).name);
        // Only the exact string "1" shows the voucher logo; any other value hides it, and a null
        // voucherEnabled throws here.
        if(((AccommodationInfo) accommodations.get(position)).voucherEnabled.equals("1")){
        	holder.voucherLogo.setVisibility(view.VISIBLE);
        }
        else{
        	holder.voucherLogo.setVisibility(view.GONE);
        }
        // Shows stars 1 through star, e.g. star 3 makes star1 to star3 visible and leaves 4 to 7
        // hidden; values outside 1 to 7, such as 0, match no case and leave every star hidden.
        switch (((AccommodationInfo) accommodations.get(position)).star){
        case 1:
        	holder.star1.setVisibility(view.VISIBLE);
        	break;
        case 2:
        	holder.star1.setVisibility(view.VISIBLE);
        	holder.star2.setVisibility(view.VISIBLE);		
        	break;	
        case 3:
        	holder.star1.setVisibility(view.VISIBLE);
        	holder.star2.setVisibility(view.VISIBLE);
        	holder.star3.setVisibility(view.VISIBLE);
        	break;
        case 4:
        	holder.star1.setVisibility(view.VISIBLE);
        	holder.star2.setVisibility(view.VISIBLE);
        	holder.star3.setVisibility(view.VISIBLE);
        	holder.star4.setVisibility(view.VISIBLE);
        	break;
        case 5:
        	holder.star1.setVisibility(view.VISIBLE);
        	holder.star2.setVisibility(view.VISIBLE);
        	holder.star3.setVisibility(view.VISIBLE);
        	holder.star4.setVisibility(view.VISIBLE);
        	holder.star5.setVisibility(view.VISIBLE);
        	break;
        case 6:
        	holder.star1.setVisibility(view.VISIBLE);
        	holder.star2.setVisibility(view.VISIBLE);
        	holder.star3.setVisibility(view.VISIBLE);
        	holder.star4.setVisibility(view.VISIBLE);
        	holder.star5.setVisibility(view.VISIBLE);
        	holder.star6.setVisibility(view.VISIBLE);
        	break;
        case 7:
        	holder.star1.setVisibility(view.VISIBLE);
        	holder.star2.setVisibility(view.VISIBLE);
        	holder.star3.setVisibility(view.VISIBLE);
        	holder.star4.setVisibility(view.VISIBLE);
        	holder.star5.setVisibility(view.VISIBLE);
        	holder.star6.setVisibility(view.VISIBLE);
        	holder.star7.setVisibility(view.VISIBLE);
        	break;
        }
        
        // The file name is appended to a fixed folder path as-is, with no encoding.
        final String url = "http://tourguide.example/portal/img/discover/accommodation/"+((AccommodationInfo) accommodations.get(position)).imageFileName;
        final ImageView image = holder.discoverImage;
        final ProgressBar progressBar = holder.progressBar;
		
		// Set image using Universal-Image-Loader
		activity.imageLoader.displayImage(url, holder.discoverImage,
				new DiscoverImageLoadListener(this, image, progressBar));

		return view;
	}
}
