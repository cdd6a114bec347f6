/*
 * Plays an audio clip when a child row of the expandable language list is tapped. It finds the
 * entry through the tapped group's key in the activity's childMap, builds a URL from the entry's
 * key, and streams that URL through a new MediaPlayer stored on the activity. Playback starts in
 * PlayerPreparedListener once asynchronous preparation finishes.
 */
package com.lorlerel.lorlerel;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

class LanguageItemClickListener implements ExpandableListView.OnChildClickListener {
    final LoadLanguagesTask parentTask;

    LanguageItemClickListener(LoadLanguagesTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Build the audio URL for the selected entry
        final KeyValueEntry entry = (KeyValueEntry) ((List) parentTask.activity.childMap.get(parentTask.activity.groupList.get(groupPosition))).get(childPosition);
        String audioFileUrl = "http://travelapp.example/api/voice/" + "lang_" + entry.key + "/";

        // Only the first child has a malay sound file
        switch (childPosition) {
            case 0:
                // For an entry whose key is "ab", child 0 gets a path ending in
                // lang_ab/lang_ab_malay.mp3, while every other child keeps only the directory
                // path.
                audioFileUrl += "lang_" + entry.key + "_malay.mp3";
                break;
        }

        // Play the sound loaded from web
        parentTask.activity.releaseMediaPlayer();
        try {
            parentTask.activity.mediaPlayer = new MediaPlayer();
            parentTask.activity.mediaPlayer.setDataSource(audioFileUrl);
            parentTask.activity.mediaPlayer.prepareAsync();
            parentTask.activity.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false marks the click as not handled, so the list view still applies its
        // default behavior.
        return false;
    }
}
