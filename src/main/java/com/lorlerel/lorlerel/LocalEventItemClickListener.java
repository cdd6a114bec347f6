package com.lorlerel.lorlerel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens event details, passing only the event code under "eventid" rather than the whole record.
 */
class LocalEventItemClickListener implements AdapterView.OnItemClickListener {

    final LocalEventLoadTask task;

    LocalEventItemClickListener(LocalEventLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(task.activity.context, EventDetailsActivity.class);
        // Get selected event object
        Event record = task.activity.events.get(position);
        intent.putExtra("eventid", record.code);
        task.activity.startActivity(intent);
    }
}
