package com.lorlerel.lorlerel;

import android.view.View;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

/**
 * Calendar tap handler that restores the previous date's colour, marks the new one and scrolls the
 * event list to the tapped day.
 */
class EventCalendarDateListener extends CaldroidListener {

    final EventActivity activity;

    EventCalendarDateListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        // A previous date that has events returns to blue, and one without returns to white. The
        // check uses the dateFormat string key, not the Date itself.
        if (activity.eventsByDate.containsKey(activity.dateFormat.format(activity.selectedDate))) {
            // Set events background color
            activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.color.blue), activity.selectedDate);
            // Set current selected date
            activity.selectedDate = date;
            // Color the current selected date
            if (activity.eventsByDate.containsKey(activity.dateFormat.format(date))) {
                // Event days get a selected shape that differs from plain days.
                activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.drawable.shape_selected_event_date), date);

                // Stops at the first event whose date string equals the formatted tapped date.
                for (int i = 0; i < activity.events.size(); i++) {
                    if (activity.events.get(i).date.equals(activity.dateFormat.format(date))) {
                        activity.eventList.setSelection(i);
                        break;
                    }
                }

                // When the tapped day has events, the list is made visible, the list menu item is
                // shown and the map menu item is hidden.
                activity.listMenuItem.setVisible(true);
                activity.mapMenuItem.setVisible(false);
                activity.emptyView.setVisibility(View.GONE);
                activity.eventList.setVisibility(View.VISIBLE);
            } else {
                activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.drawable.shape_selected_date), date);
            }
        } else {
            // Reset the previous date's background color
            activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.color.white), activity.selectedDate);
            // Set current selected date
            activity.selectedDate = date;
            // Color the current selected date
            if (activity.eventsByDate.containsKey(activity.dateFormat.format(date))) {
                activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.drawable.shape_selected_event_date), date);

                for (int i = 0; i < activity.events.size(); i++) {
                    if (activity.events.get(i).date.equals(activity.dateFormat.format(date))) {
                        activity.eventList.setSelection(i);
                        break;
                    }
                }

                activity.listMenuItem.setVisible(true);
                activity.mapMenuItem.setVisible(false);
                activity.emptyView.setVisibility(View.GONE);
                activity.eventList.setVisibility(View.VISIBLE);
            } else {
                activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.drawable.shape_selected_date), date);
            }
        }
        // Without this refresh the background changes above stay undrawn.
        activity.calendar.refreshView();
    }
}
