/*
 * Adapts a list of State entries for a spinner, drawing each as a centered black TextView showing
 * the state name. Positions are resolved by matching State ids, and an id that is not found maps
 * to the last entry.
 */
package com.lorlerel.lorlerel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SpinnerOptionAdapter extends ArrayAdapter {
    final InformationHalalActivity activity;
    public final Context context;
    public final List items;

    public SpinnerOptionAdapter(InformationHalalActivity activity, Context context, int resourceId, List items) {
        super(context, resourceId, items);

        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * Linear scan by id. Example: ids 1, 5, 9 with item id 5 give 1; id 7 matches nothing, index
     * reaches 3 and the result is 2. An empty list yields -1.
     */
    public int findPosition(State item) {
        int index = 0;
        while (index < this.items.size()) {
            if (((State) this.items.get(index)).id.equals(item.id)) {
                break;
            }
            index++;
        }

        return index == this.items.size() ? this.items.size() - 1 : index;   //fall back to the last item when not found
    }

    public State itemAt(int position) {
        return (State) this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public int getPosition(Object item) {
        return findPosition((State) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored, so no row view is
        // recycled.
        TextView tv = new TextView(context);

        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setText(((State) this.items.get(position)).name);

        return tv;
    }
}
