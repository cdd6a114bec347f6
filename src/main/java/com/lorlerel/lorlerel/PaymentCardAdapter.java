/*
 * List adapter for PaymentCard rows that shows at most one row as checked. Each row shows "*" plus
 * the card's lastFour, a tvEdit view wired to a PaymentCardClickListener for that position, and a
 * checkbox checked only at selectedPosition. setSelectedPosition only stores the index. Rows
 * already on screen show the new choice once they are bound again, for example after
 * notifyDataSetChanged. Views are cached in a ListRowViewHolder tag.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

public class PaymentCardAdapter extends ArrayAdapter {

    final AirportLimoSummaryActivity activity;
    public final Context context;
    public final List items;
    /**
     * -1 matches no position, so no checkbox is checked until a choice is set.
     */
    int selectedPosition = -1;

    public PaymentCardAdapter(AirportLimoSummaryActivity activity,
                             Context context,
                             List objects) {
        super(context, R.layout.list_payment_card_item, objects);

        this.activity = activity;
        this.context = context;
        this.items = objects;
    }

    /**
     * Only stores the index; nothing is redrawn here.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ListRowViewHolder holder;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_payment_card_item, parent, false);

            // The holder is built only for a newly inflated row; recycled rows read it back from
            // the tag.
            holder = new ListRowViewHolder();
            holder.nameView = (TextView) rowView.findViewById(R.id.tvCardNumber);
            holder.addressView = (TextView) rowView.findViewById(R.id.tvEdit);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.cbSelected);

            rowView.setTag(holder);
        } else {
            holder = (ListRowViewHolder) rowView.getTag();
        }

        // display the info
        PaymentCard item = (PaymentCard) items.get(position);

        // A lastFour of 1234 shows as *1234.
        holder.nameView.setText("*"+ item.lastFour);
        // A new listener is set on every bind, so a recycled row's edit view carries its current
        // position and not the old one.
        holder.addressView.setOnClickListener(new PaymentCardClickListener(this, position));

        // Both branches set the checkbox, because a recycled row would otherwise keep its previous
        // checked state.
        if (selectedPosition == position)
        {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        return rowView;
    }
}
