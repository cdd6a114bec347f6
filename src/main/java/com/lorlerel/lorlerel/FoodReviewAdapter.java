/*
 * Adapts a list of CountryItem reviews to rows built from the user review layout, showing each
 * item's text and date. Rows are reused through the view-holder pattern: a row is inflated only
 * when no recycled view is supplied, and its two text views are cached in the row's tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class FoodReviewAdapter extends ArrayAdapter<CountryItem> {
	
	final DiscoverFoodDetailsActivity activity;
    public final Context context;
    public final List<CountryItem> reviews;
     
    public FoodReviewAdapter(DiscoverFoodDetailsActivity activity, Context context, List<CountryItem> objects) {
    	super(context, R.layout.list_user_review_item, objects);
        this.activity = activity;
        this.context = context;
        this.reviews = objects;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            
        ReviewViewHolder3 holder = null;
        
        if (convertView == null) {
        	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_user_review_item, parent, false);
            
            holder = new ReviewViewHolder3();
            holder.reviewText = (TextView) convertView.findViewById(R.id.tvUserReviews);
            holder.dateText = (TextView) convertView.findViewById(R.id.tvDateTime);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so findViewById
            // runs only once per inflated row.
            holder = (ReviewViewHolder3) convertView.getTag();
        }
        
        // Both fields are set on every call because a reused row still shows the previous item's
        // text and date.
        holder.reviewText.setText((reviews.get(position).text));
        holder.dateText.setText((reviews.get(position).date));
        
        return convertView;
    }
    
}
