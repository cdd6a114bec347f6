/*
 * Adapter over CountryItem entries that fills each list_user_review_item row with the review's
 * text and date. Rows are recycled: a new row is inflated only when convertView is null, and its
 * view holder is stored as the row's tag; reused rows get their holder back through getTag. The
 * same list goes to ArrayAdapter and into reviews, so items added through the adapter appear in
 * the list that getView reads.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// Lists the user reviews with their dates
public class UserReviewAdapter2 extends ArrayAdapter<CountryItem> {
    final DiscoverEntertainmentDetailsActivity activity;
    /**
     * Kept to obtain the layout inflater service in getView.
     */
    public final Context context;
    public final List<CountryItem> reviews;

    public UserReviewAdapter2(DiscoverEntertainmentDetailsActivity activity, Context context, List<CountryItem> reviews) {
        super(context, R.layout.list_user_review_item, reviews);
        this.activity = activity;
        this.context = context;
        this.reviews = reviews;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReviewViewHolder2 holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, since the ListView attaches rows itself.
            convertView = inflater.inflate(R.layout.list_user_review_item, parent, false);

            holder = new ReviewViewHolder2();
            holder.reviewText = (TextView) convertView.findViewById(R.id.tvUserReviews);
            holder.reviewDate = (TextView) convertView.findViewById(R.id.tvDateTime);
            convertView.setTag(holder);
        } else {
            holder = (ReviewViewHolder2) convertView.getTag();
        }

        // position indexes reviews directly; because it is the adapter's own backing list,
        // positions and getCount agree.
        holder.reviewText.setText(reviews.get(position).text);
        holder.reviewDate.setText(reviews.get(position).date);
        return convertView;
    }
}
