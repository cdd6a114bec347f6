package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the details screen for the tapped event and passes the whole record.
 */
class EventItemClickListener implements AdapterView.OnItemClickListener {

    final RemoteEventLoadTask task;

    EventItemClickListener(RemoteEventLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(task.activity.context, EventDetailsActivity.class);
        // Get selected event item
        Event record = task.activity.events.get(position);
        // Event must implement Serializable, or this cast throws ClassCastException.
        intent.putExtra("eventobject", (Serializable) record);
        task.activity.startActivity(intent);
    }
}
