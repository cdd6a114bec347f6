/*
 * List adapter that shows each CommentItem as review text and a date. It reuses recycled rows
 * through a UserReviewViewHolder kept in each row's tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class UserReviewAdapter extends ArrayAdapter<CommentItem> {

    public final Context context;
    /**
     * This is the same list handed to the ArrayAdapter superclass, so items added through add()
     * appear here by position.
     */
    public final List<CommentItem> reviews;

    final DiscoverAccommodationDetailsActivity activity;

    public UserReviewAdapter(DiscoverAccommodationDetailsActivity activity, Context context, List<CommentItem> values) {

        super(context, R.layout.list_user_review_item, values);

        this.activity = activity;
        this.context = context;
        this.reviews = values;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserReviewViewHolder holder;

        // A new row is inflated and its two text views are looked up once. A recycled row gets its
        // holder back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {

            // parent is passed with attachToRoot false, so the row takes the list's layout params
            // without being attached here.
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_user_review_item, parent, false);

            holder = new UserReviewViewHolder();

            holder.reviewText = (TextView) convertView.findViewById(R.id.tvUserReviews);
            holder.dateText = (TextView) convertView.findViewById(R.id.tvDateTime);

            convertView.setTag(holder);

        }

        else {holder = (UserReviewViewHolder)convertView.getTag();}

        holder.reviewText.setText(reviews.get(position).text);
        holder.dateText.setText(reviews.get(position).date);

        return convertView;

    }

}
