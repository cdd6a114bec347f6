package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the user reviews of a shop. items is the list handed to ArrayAdapter, so rows added
 * through the adapter appear in it.
 */
public class ReviewListAdapter extends ArrayAdapter<CommentItem> {

    public final Context context;
    final DiscoverShopDetailsActivity activity;
    public final List<CommentItem> items;

    public ReviewListAdapter(DiscoverShopDetailsActivity hostActivity, Context context, List<CommentItem> eventItems) {
        super(context, R.layout.list_user_review_item, eventItems);

        this.activity = hostActivity;
        this.context = context;
        this.items = eventItems;
    }

    /**
     * Recycled rows reuse the holder stored in their tag. A row is inflated only when convertView
     * is null.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewViewHolder4 reviewViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView attaches the row itself.
            convertView = inflater.inflate(R.layout.list_user_review_item, parent, false);
            reviewViewHolder = new ReviewViewHolder4();
            reviewViewHolder.text = (TextView) convertView.findViewById(R.id.tvUserReviews);
            reviewViewHolder.date = (TextView) convertView.findViewById(R.id.tvDateTime);
            convertView.setTag(reviewViewHolder);
        } else {
            reviewViewHolder = (ReviewViewHolder4) convertView.getTag();
        }
        reviewViewHolder.text.setText(items.get(position).text);
        reviewViewHolder.date.setText(items.get(position).date);
        return convertView;
    }
}
