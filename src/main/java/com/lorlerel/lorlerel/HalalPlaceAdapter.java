/*
 * Binds a list of PlaceItem objects to rows of the place-list layout, showing name, address and
 * contact and wiring each row's navigate and call buttons. A row is inflated once and then
 * recycled through a PlaceViewHolder stored as its view tag. The click listeners receive this
 * adapter and the row position and read the item back from places only when tapped, so places must
 * still hold that item at that index then.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class HalalPlaceAdapter extends ArrayAdapter {
    final InformationHalalActivity activity;
    public final Context context;
    /**
     * Raw list of PlaceItem entries; each read casts the entry back to PlaceItem.
     */
    public final List places;

    public HalalPlaceAdapter(InformationHalalActivity activity, Context context, List places) {
        super(context, R.layout.list_information_detail_item, places);
        this.activity = activity;
        this.context = context;
        this.places = places;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        PlaceViewHolder holder = null;

        // Only a fresh row is inflated and looked up; a recycled row reuses the holder already in
        // its tag.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.list_information_detail_item, parent, false);

            holder = new PlaceViewHolder();

            holder.nameView = (TextView) rowView.findViewById(R.id.tvName);
            holder.addressView = (TextView) rowView.findViewById(R.id.tvAddress);
            holder.contactView = (TextView) rowView.findViewById(R.id.tvContact);
            holder.logoView = (ImageView) rowView.findViewById(R.id.imgLogo);
            holder.navigateButton = (ImageButton) rowView.findViewById(R.id.imgbtnNavigate);
            holder.contactButton = (ImageButton) rowView.findViewById(R.id.imgbtnContact);
            holder.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);

            rowView.setTag(holder);
        } else {
            holder = (PlaceViewHolder) rowView.getTag();
        }

        holder.nameView.setText(((PlaceItem)this.places.get(position)).name);
        holder.addressView.setText(((PlaceItem)this.places.get(position)).address);
        holder.contactView.setText(((PlaceItem)this.places.get(position)).contact);

        // New listeners are attached on every bind because a recycled row may now show a different
        // position.
        holder.navigateButton.setOnClickListener(new NavigateClickListener2(this, position));
        holder.contactButton.setOnClickListener(new CallClickListener2(this, position));

        return rowView;
    }
}
