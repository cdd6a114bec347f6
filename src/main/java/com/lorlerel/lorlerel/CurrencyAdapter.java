/*
 * Feeds the foreign-currency spinner from the list of NamedItem objects it was given, showing each
 * item's name in a spinner_item_currency row. Count and item lookup read that same list directly.
 * Drop-down rows are not built here: ArrayAdapter creates them from the resource set through
 * setDropDownViewResource.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CurrencyAdapter extends ArrayAdapter
{ //!----------
    final UtilityCurrencyConverterActivity activity;
    public final Context context;
    public final List items;

    //-------------------------------------------------------------------------------------------------
    public CurrencyAdapter(UtilityCurrencyConverterActivity activity, Context context, int resource, List items)
    {
        super(context, resource, items);
        this.activity = activity;
        this.context  = context;
        this.items    = items;
    }

    //-----------------------------------------------------------
    public NamedItem getCurrency(int position)
    {
        // Casts the element, so an entry that is not a NamedItem throws ClassCastException and an
        // out-of-range position throws IndexOutOfBoundsException.
        return (NamedItem) items.get(position);
    }

    //------------------------------
    @Override
    public int getCount()
    {
        return items.size();
    }

    //-------------------------------------------
    @Override
    public Object getItem(int position)
    {
        return getCurrency(position);
    }

    //-------------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is, and only its text is replaced.
        View view = convertView;
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.spinner_item_currency, parent, false);
        }

        TextView spinnerText = (TextView) view.findViewById(R.id.tvSpinnerText);

        NamedItem currency = (NamedItem) items.get(position);
        spinnerText.setText(currency.name);

        return view;
    }
} //!----------
