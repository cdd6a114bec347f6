package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
        // Event implements Serializable, so it goes in as a Serializable extra.
        intent.putExtra("eventobject", record);
        task.activity.startActivity(intent);
    }
}
