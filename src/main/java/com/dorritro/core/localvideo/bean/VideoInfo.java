/*
 * Built with an id, path, name and size; duration, frame size and last position stay 0 until
 * preparation and playback fill them in. getImageUrl returns the same path as getAbsPath. The
 * public flags have no setters and are written directly.
 */
package com.dorritro.core.localvideo.bean;

/**
 * A video file of a play list. Duration and position are in milliseconds, size in bytes.
 */
public class VideoInfo {
    /**
     * Boxed, but always set from the long constructor argument, so getId never returns null.
     */
    private final Long id;
    private final String absPath;
    private final String name;
    private final long size;
    private long duration;
    /**
     * Written once a second during playback and set to the duration when the file ends.
     */
    private long lastPosition;
    private int videoWidth;
    private int videoHeight;
    // custom: an entry that may lack metadata; hot: shown with the hot tag
    public boolean custom;
    public boolean hot;
    public boolean lastPlay;

    public VideoInfo(long id, String absPath, String name, long size) {
        this.id = id;
        this.absPath = absPath;
        this.name = name;
        this.size = size;
    }

    public Long getId() {
        return id;
    }

    public String getAbsPath() {
        return absPath;
    }

    public String getImageUrl() {
        return absPath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public boolean getCustom() {
        return custom;
    }

    public boolean getHot() {
        return hot;
    }
}
