/*
 * Renders each FeatureItem of the Utilities list as a row with an icon, a title and a description,
 * using the ViewHolder pattern. A newly inflated row has its views looked up once and stored in a
 * UtilityViewHolder attached as the row's tag, so recycled rows skip findViewById. The title shows
 * the item's code field and the description its name field, matching how UtilityListFragment fills
 * them. The icon is chosen from the row position.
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

/**
 * ListView adapter to display features in it.
 * Implements ViewHolder pattern.
 */
//**************************************************************************************************//
public class UtilityItemAdapter extends ArrayAdapter
{ //! ----------
    final UtilityListFragment fragment;

    private final Context context;
    private final List items;

    public UtilityItemAdapter(UtilityListFragment fragment, Context context, List items)
    {
        super(context, R.layout.list_utility_item, items);
        this.fragment   = fragment;
        this.context    = context;
        this.items      = items;
    }

    /**
     * Fill utility item icon, name and description into ListView.
     *
     * @param position
     * @param convertView
     * @param parent
     * @return View
     * @see R.layout.list_utility_item
     */
    //-------------------------------------------------------------------------------------------------
    @Override
    public View getView (int position, View convertView, ViewGroup parent)
    {
        UtilityViewHolder holder = null;
        if (convertView == null)
        {
            LayoutInflater   inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView               = inflater.inflate(R.layout.list_utility_item, parent, false);

            holder               = new UtilityViewHolder();
            holder.icon          = (ImageView) convertView.findViewById(R.id.imgUtility);
            holder.name          = (TextView) convertView.findViewById(R.id.tvUtilityName);
            holder.description   = (TextView) convertView.findViewById(R.id.tvUtilityDescription);

            //Change font for Utility Name
            Typeface futura       = Typeface.createFromAsset(fragment.getActivity().getAssets(), "fonts/Futura_condensed-extrabold.ttf");
            // The typeface is loaded from assets only for newly inflated rows, and recycled rows
            // keep the one already set. fragment.getActivity() must be non-null here, so the
            // fragment has to be attached.
            holder.name.setTypeface(futura);

            convertView.setTag(holder);
        }
        else
        {
            holder = (UtilityViewHolder)convertView.getTag();
        }

        holder.name.setText(((FeatureItem)items.get(position)).code);
        holder.description.setText(((FeatureItem)items.get(position)).name);

        //Set image according to selected ListView item
        switch(position)
        {
            // Positions follow the order of the list built in UtilityListFragment.onCreate: 0 is
            // the language screen, 1 the converter and 2 the settings. A position beyond 2 sets no
            // image, so a recycled row would keep its previous icon.
            case 0:
                holder.icon.setImageResource(R.drawable.utilities_learn_local_language);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.utilities_currency_converter);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.utilities_currency_setting);
                break;
        }
        return convertView;
    }
} //! ----------
//**************************************************************************************************//
