package com.dorritro.client.player.component.view;

import com.dorritro.client.base.mvp.MvpView;

/**
 * Transport controls: play and pause, plus range, repeat mode and speed set by presenters.
 */
public interface PlayerControlView extends MvpView {

    void play();

    void pause();

    void updateRange(long duration, int startKey, int endKey);

    void setRepeatMode(int mode);

    void setSpeed(int speed);
}
