package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Loads events for the stored locale from the local database, groups them by date, fills the list
 * and marks event dates on the calendar.
 */
public class LocalEventLoadTask extends AsyncTask<Void, Void, Void> {

    final EventActivity activity;

    public LocalEventLoadTask(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.INVISIBLE);
    }

    protected Void loadLocalEvents(Void... params) {
        // Runs on the background thread, so the database query stays off the UI thread.
        activity.database = LorlerelDatabase.getInstance(activity.context);
        // This empty list is replaced at once by the query result.
        activity.localEvents = new ArrayList<Event>();
        // Retrieve locale event db
        activity.localEvents = activity.database.getEvents(activity.prefs.getString("Locale", "en"));
        return null;
    }

    protected void showLocalEvents(Void result) {
        super.onPostExecute(result);
        // Cleared even when no events are found, so the connectivity listener will not start a
        // remote load.
        activity.needsReload = false;
        try {
            // Looping through All events
            for (int i = 0; i < activity.localEvents.size(); i++) {
                // Only the six fields below are copied into the new record. Galleries are not
                // copied.
                Event event = new Event();

                // Storing event code
                event.code = activity.localEvents.get(i).code;
                // Storing event title
                event.title = activity.localEvents.get(i).title;
                // Storing event date
                event.date = activity.localEvents.get(i).date;
                // Storing event venue
                event.venue = activity.localEvents.get(i).venue;
                // Storing event description
                event.description = activity.localEvents.get(i).description;
                // Storing event image
                event.imageFile = activity.localEvents.get(i).imageFile;

                // Map event items by date
                if (activity.eventsByDate.containsKey(event.date)) {
                    List<Event> itemList = activity.eventsByDate.get(event.date);
                    itemList.add(event);
                    activity.eventsByDate.put(event.date, itemList);
                } else {
                    List<Event> itemList = new ArrayList<>();
                    itemList.add(event);
                    activity.eventsByDate.put(event.date, itemList);
                }

                // Adding event to event list
                activity.events.add(event);
            }

            // Sort event items
            Collections.sort(activity.events, Event.comparator);
            // Create event list adapter
            activity.eventAdapter = new EventListAdapter(activity, activity.context, activity.events);
            // Bind event list adapter to list view
            activity.eventList.setAdapter(activity.eventAdapter);
            // Bind on item click
            activity.eventList.setOnItemClickListener(new LocalEventItemClickListener(LocalEventLoadTask.this));

            // Color the current selected date on Default Calendar
            if (activity.calendar != null) {
                for (Event item : activity.events) {
                    // Each date string must parse with dateFormat. A ParseException stops the
                    // colouring loop after the list is already bound.
                    Date eventDate = activity.dateFormat.parse(item.date);
                    // Today is formatted and parsed back to drop the time, e.g. 09:15 becomes
                    // midnight, so an event dated today compares equal.
                    if (eventDate.compareTo(activity.dateFormat.parse(activity.dateFormat.format(new Date()))) == 0) {
                        activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.drawable.shape_selected_event_date), eventDate);
                    } else {
                        activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.color.blue), eventDate);
                    }
                    activity.calendar.refreshView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after success or a caught exception, so the content always replaces the progress
        // view.
        activity.progressView.setVisibility(View.INVISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadLocalEvents(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showLocalEvents(result);
    }
}
