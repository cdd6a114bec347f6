package com.lorlerel.lorlerel;

import android.view.View;

import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

/**
 * Handles calendar taps. It restores the previous date's colour, highlights the tapped date and
 * scrolls the list to that day's first event.
 */
class DefaultCalendarDateListener extends CaldroidListener {

    final EventActivity activity;

    DefaultCalendarDateListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public void onSelectDate(Date date, View view) {

        // The previous date goes back to blue if it has events, otherwise to white. eventsByDate
        // is keyed by dateFormat strings, so dates match by formatted day and not by exact time.
        if (activity.eventsByDate.containsKey(activity.dateFormat.format(activity.selectedDate))) {

            // Set events background color
            activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.color.blue), activity.selectedDate);
            // Set current selected date
            activity.selectedDate = date;
            // Color the current selected date
            if (activity.eventsByDate.containsKey(activity.dateFormat.format(date))) {
                // Dates with events use a selected shape that differs from the one used for empty
                // dates.
                activity.calendar.setBackgroundDrawableForDate(activity.getResources().getDrawable(R.drawable.shape_selected_event_date), date);

                // Matches the event's stored date string against the formatted tapped date, so
                // event dates must be stored in the same format.
                for (int i = 0; i < activity.events.size(); i++) {
                    if (activity.events.get(i).date.equals(activity.dateFormat.format(date))) {
                        activity.eventList.setSelection(i);
                        break;
                    }
                }

                // When the tapped day has events, the list is shown, the empty view is hidden, the
                // list menu item appears and the map item is hidden.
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
        // Needed for Caldroid to redraw the backgrounds changed above.
        activity.calendar.refreshView();
    }
}
