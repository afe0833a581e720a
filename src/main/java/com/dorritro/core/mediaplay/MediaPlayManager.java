/*
 * Process-wide singleton with one field, set by PlayerActivity and read by PlayVideoPresenter; it
 * is null until the first set, and each set replaces the list for every later reader.
 */
package com.dorritro.core.mediaplay;

import com.dorritro.core.mediaplay.player.VideoPlayer;

/**
 * Holds the player of the play list being played.
 */
public class MediaPlayManager {
    private static final MediaPlayManager instance = new MediaPlayManager();
    private VideoPlayer currentPlayer;

    public static MediaPlayManager getInstance() {
        return instance;
    }

    public VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(VideoPlayer player) {
        currentPlayer = player;
    }
}
