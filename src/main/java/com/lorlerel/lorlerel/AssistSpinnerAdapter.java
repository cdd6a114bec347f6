/*
 * Spinner adapter over a list of State objects. Each row shows State.name in the spinner_item
 * layout. Position lookups match State.id instead of object identity, through findPosition, which
 * getPosition also uses. getCount, getItem and getView all read the same items list that is passed
 * to the superclass.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AssistSpinnerAdapter extends ArrayAdapter {

    final InformationAssistActivity activity;
    public final Context context;
    /**
     * The same list given to super, so reads here and ArrayAdapter's own use see the same
     * contents.
     */
    public final List items;

    public AssistSpinnerAdapter(InformationAssistActivity activity,
                                Context context,
                                int textViewResourceId,
                                List objects) {
        super(context, textViewResourceId, objects);

        this.activity = activity;
        this.context = context;
        this.items = objects;
    }

    /**
     * Linear scan that returns the first index whose id equals state.id. With no match it returns
     * the last index: 5 items and an unknown id give 4, and an empty list gives -1.
     */
    public int findPosition(State state) {
        for (int index = 0; index < items.size(); index ++) {
            State target = (State) items.get(index);

            if (target.id.equals(state.id)) {
                return index;
            }
        }

        return items.size() - 1;
    }

    /**
     * Casts without checking, so every element must be a State.
     */
    public State getItemAt(int position) {
        return (State) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getPosition(Object item) {
        return findPosition((State) item);
    }

    /**
     * Inflates only when no recycled row is given. inflate gets attachToRoot false because the
     * parent adds the row itself.
     */
    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        TextView view = (TextView) rowView.findViewById(R.id.tvSpinnerText);
        view.setText(((State) items.get(position)).name);

        return rowView;
    }
}
