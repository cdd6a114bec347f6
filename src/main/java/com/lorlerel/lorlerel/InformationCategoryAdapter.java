/*
 * Binds StringPair categories to rows showing a title, a description and an icon chosen by
 * position. Each row is inflated once, given its views and a custom title typeface, then recycled
 * through a CategoryViewHolder kept as the view tag. The fragment supplies the activity whose
 * assets hold the font.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class InformationCategoryAdapter extends ArrayAdapter {
    /**
     * Used here only to reach the activity's assets when loading the title font.
     */
    final InformationFragment fragment;

    private final Context context;
    private final List items;

    public InformationCategoryAdapter(InformationFragment fragment, Context context,
                                  List items) {
        super(context, R.layout.list_information_category_item, items);

        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        CategoryViewHolder holder = null;

        if (rowView == null) {
            //inflate your customized row layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_information_category_item, parent, false);


            holder = new CategoryViewHolder();
            //save our elements in the view holder

            holder.icon = (ImageView)rowView.findViewById(R.id.imgInfo);
            holder.nameView = (TextView) rowView.findViewById(R.id.tvInfoName);
            holder.descriptionView = (TextView) rowView.findViewById(R.id.tvInfoDescription);
            holder.arrowIcon = (ImageView) rowView.findViewById(R.id.imgNextArrow);

            // The typeface is loaded from assets once per inflated row, not on every bind; the
            // fragment must be attached so getActivity() is not null.
            Typeface tf = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/Futura_condensed-extrabold.ttf");
            holder.nameView.setTypeface(tf);

            rowView.setTag(holder);

        }
        else
        {
            holder = (CategoryViewHolder) rowView.getTag();
        }

        // first supplies the title and second the description.
        holder.nameView.setText(((StringPair) this.items.get(position)).first);
        holder.descriptionView.setText(((StringPair) this.items.get(position)).second);
        // Icons follow list order, so positions 0 to 3 must match the order the categories were
        // added; any other position keeps the icon already in the row.
        switch (position)
        {
            case 0: holder.icon.setImageResource(R.drawable.information_medical); break;
            case 1: holder.icon.setImageResource(R.drawable.information_assist); break;
            case 2: holder.icon.setImageResource(R.drawable.information_embassy); break;
            case 3: holder.icon.setImageResource(R.drawable.cuti_cuti_1malaysia_dekat_je); break;
        }

        return rowView;
    }//end getView
}
