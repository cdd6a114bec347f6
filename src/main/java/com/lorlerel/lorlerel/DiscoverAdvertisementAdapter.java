/*
 * Supplies the pages of the advertisement pager, one image per page, loaded through the fragment's
 * shared image loader. With looping on, the page count becomes effectively endless and each
 * position wraps onto the image arrays by remainder. Each page's image tap is wired to a click
 * listener that receives the same wrapped index. Views are recycled through a holder stored in the
 * view tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorlerel.lorlerel.AutoScrollViewPager.RecyclingPagerAdapter;

class DiscoverAdvertisementAdapter extends RecyclingPagerAdapter {
    
    /**
     * Parallel to imageUrls: the task fills entry i of both arrays from the same advertisement.
     */
    final String[] linkUrls;
	private final String[] imageUrls;
	
    private final LayoutInflater inflater;
    final DiscoverFragment fragment;
    private int count;
    private boolean loop;
    
    DiscoverAdvertisementAdapter(DiscoverFragment fragment, String[] imageUrls, String[] advertisementUrl) {
       
    	this.fragment = fragment;
    	
    	this.imageUrls = imageUrls;
        this.linkUrls = advertisementUrl;
        
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Fixed at construction from the image array's length.
        count = imageUrls.length;
        
        loop = false;
        
    }
    
    private int getRealPosition(int position) {
        // With 3 images, position 7 maps to 7 % 3 = 1. With no images getCount is 0, so this is
        // never called.
        return loop ? position % count : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
    	
        ImageProgressHolder holder;
        
        View v = view;
        
        // A new view gets its holder attached as the tag, and a recycled view already carries one,
        // so findViewById runs once per view.
        if(view == null) {
        	v = inflater.inflate(R.layout.item_gallery_pager_image, container, false);
					
			holder = new ImageProgressHolder();
			
			holder.image = (ImageView) v.findViewById(R.id.ivGallery);
			
			holder.progress = (ProgressBar) v.findViewById(R.id.progressBar);
			
			v.setTag(holder);
			
		} else {
			
			holder = (ImageProgressHolder) v.getTag();
			
		}
      			
		ImageView image = holder.image;
		final ProgressBar progressBar = holder.progress;
		
		fragment.imageLoader.displayImage(imageUrls[getRealPosition(position)], image, 
			new AdvertisementImageLoadingListener(this,progressBar,image));
		
		// Uses the same wrapping as getRealPosition, so the click target matches the image shown.
		int link = loop ? position % count : position;
				
		image.setOnClickListener(new WebsiteClickListener5(this,link));
				
		return v;
    
    }

    
    public DiscoverAdvertisementAdapter setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    @Override
    public int getCount() {
        // Looping over at least one image presents an effectively endless page count.
        return loop && count > 0 ? Integer.MAX_VALUE : imageUrls.length;
        
    }

}
