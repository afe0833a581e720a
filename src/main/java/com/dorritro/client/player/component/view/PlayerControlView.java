package com.dorritro.client.player.component.view;

import com.dorritro.client.base.mvp.MvpView;

/**
 * Transport controls: play and pause, plus progress, seek time and speed set by presenters.
 */
public interface PlayerControlView extends MvpView {

    void play();

    void pause();

    void updateProgress(long videoID, int progress, int max);

    void updateSeekTime(int time);

    void setSpeed(int speed);
}
