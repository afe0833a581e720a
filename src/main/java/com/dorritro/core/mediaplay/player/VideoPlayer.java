/*
 * Keeps the list it was given without copying it, so the caller's later changes show here. The
 * index starts at 0 and the url at null; neither setter checks the other or the list bounds, and
 * PlayVideoPresenter sets both together.
 */
package com.dorritro.core.mediaplay.player;

import com.dorritro.core.localvideo.bean.VideoInfo;

import java.util.List;

/**
 * A play list and its playing entry. The playing path is kept apart from the index, so it still
 * names the right file after the list has been reordered.
 */
public class VideoPlayer {
    private final List<VideoInfo> playList;
    private int currentPlayIndex;
    private String currentPlayUrl;

    public VideoPlayer(List<VideoInfo> playList) {
        this.playList = playList;
    }

    public List<VideoInfo> getPlayList() {
        return playList;
    }

    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    public void setCurrentPlayIndex(int index) {
        currentPlayIndex = index;
    }

    public String getCurrentPlayUrl() {
        return currentPlayUrl;
    }

    public void setCurrentPlayUrl(String url) {
        currentPlayUrl = url;
    }
}
