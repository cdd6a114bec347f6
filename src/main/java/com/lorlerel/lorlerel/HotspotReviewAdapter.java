/*
 * List adapter that shows each CommentItem as a review row holding its text and date. Rows are
 * recycled by caching a ReviewViewHolder as each view's tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HotspotReviewAdapter extends ArrayAdapter<CommentItem> {

	final HotspotDetailsActivity activity;

	public final Context context;
	public final List<CommentItem> reviews;

	public HotspotReviewAdapter(HotspotDetailsActivity activity, 
			Context context, List<CommentItem> reviews) {
		super(context, R.layout.list_user_review_item, reviews);
		
		this.activity =activity;
		this.context = context;
		this.reviews = reviews;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ReviewViewHolder holder = null;
		// A null view means there is no row to recycle, so one is inflated and its two text views
		// are cached in the tag. Otherwise the cached holder is reused, which assumes every
		// recycled view was made by this method.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			view = inflater.inflate(R.layout.list_user_review_item, parent, false);
			
			holder = new ReviewViewHolder();
			holder.reviewText = (TextView) view
					.findViewById(R.id.tvUserReviews);
			holder.dateText = (TextView) view
					.findViewById(R.id.tvDateTime);

			view.setTag(holder);
		} else {
			holder = (ReviewViewHolder) view.getTag();
		}
		
		// Only text and date are shown; userAccountId is not displayed.
		holder.reviewText.setText(reviews.get(position).text);
		holder.dateText.setText(reviews.get(position).date);
		
		return view;
	}

}
