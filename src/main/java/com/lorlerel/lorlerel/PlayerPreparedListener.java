package com.lorlerel.lorlerel;

import android.media.MediaPlayer;

/**
 * Starts the player that prepareAsync was called on, once preparation has finished.
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final LanguageItemClickListener parentListener;

    PlayerPreparedListener(LanguageItemClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Start playing the sound once the MediaPlayer is prepared
        mp.start();
    }
}
