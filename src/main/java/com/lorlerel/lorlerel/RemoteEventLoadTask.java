package com.lorlerel.lorlerel;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads events for the stored locale, groups them by date, fills the event list and marks
 * event dates on the calendar.
 */
public class RemoteEventLoadTask extends AsyncTask<Void, Void, Void> {

    final EventActivity activity;

    public RemoteEventLoadTask(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.INVISIBLE);
    }

    protected Void loadRemoteEvents(Void... params) {
        try {
            // Building Parameters
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // The locale falls back to "en" when no preference is stored.
            parameters.add(new BasicNameValuePair("language", activity.prefs.getString("Locale", "en")));
            // getting JSON string from URL
            JSONObject json = activity.jsonParser.requestWithParams("http://travel-guide.example/api/get_event.php", "POST", parameters);
            // A network or parse failure throws before this line, and resultCode keeps its
            // previous value.
            activity.resultCode = json.getInt("success");

            if (activity.resultCode == 1) {
                // Getting Array of Event
                activity.eventArray = json.getJSONArray("Event");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread with the results loadRemoteEvents left in the activity.
     */
    protected void showRemoteEvents(Void result) {
        super.onPostExecute(result);

        // On any result but 1, needsReload is set, so the connectivity listener retries when the
        // connection returns and auto-load is "on".
        if (activity.resultCode == 1) {
            activity.needsReload = false;
            try {
                // Looping through All events
                for (int i = 0; i < activity.eventArray.length(); i++) {
                    JSONObject c = activity.eventArray.getJSONObject(i);

                    Event event = new Event();

                    // Storing event code
                    event.code = c.getString("EventID");
                    // Storing event title
                    event.title = c.getString("EventName");
                    // Storing event date
                    event.date = c.getString("EventDate");
                    // Storing event venue
                    event.venue = c.getString("EventVenue");
                    // Storing event description
                    event.description = c.getString("EventDescription");
                    // Storing event image
                    event.imageFile = c.getString("EventImageFileName");
                    // Getting Gallery
                    JSONArray g = c.getJSONArray("Gallery");
                    for (int j = 0; j < g.length(); j++) {
                        JSONObject image = g.getJSONObject(j);

                        // Gallery entries reuse InfoRecord.
                        InfoRecord gallery = new InfoRecord();
                        gallery.galleryIdText = image.getString("EventGalleryID");
                        gallery.fileName = image.getString("GalleryFileName");
                        gallery.name = image.getString("GalleryName");
                        gallery.description = image.getString("GalleryDescription");
                        event.galleries.add(gallery);
                    }

                    // Map event items by date
                    if (activity.eventsByDate.containsKey(event.date)) {
                        List<Event> itemList = activity.eventsByDate.get(event.date);
                        itemList.add(event);
                        activity.eventsByDate.put(event.date, itemList);
                    } else {
                        List<Event> itemList = new ArrayList<Event>();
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
                // Bind onItemClick
                activity.eventList.setOnItemClickListener(new EventItemClickListener(RemoteEventLoadTask.this));

                // Color the current selected date on Default Calendar
                if (activity.calendar != null) {
                    for (Event item : activity.events) {
                        // Each event date must parse with dateFormat. A ParseException ends the
                        // colouring loop, but by then the list is already bound.
                        Date eventDate = activity.dateFormat.parse(item.date);
                        // Today is formatted and parsed back to drop the time, e.g. 14:30 today
                        // becomes midnight, so it compares equal to an event dated today.
                        if (eventDate.compareTo(activity.dateFormat.parse(activity.dateFormat.format(new Date()))) == 0) {
                            activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.drawable.shape_selected_event_date), eventDate);
                        } else {
                            activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.color.blue), eventDate);
                        }
                        // Redraws the calendar after each date is coloured.
                        activity.calendar.refreshView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.needsReload = true;
        }

        // Reached after success, after failure and after a caught exception, so the progress view
        // is always hidden.
        activity.progressView.setVisibility(View.INVISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadRemoteEvents(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showRemoteEvents(result);
    }
}
