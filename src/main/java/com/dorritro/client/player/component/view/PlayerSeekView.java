package com.dorritro.client.player.component.view;

import com.dorritro.client.base.mvp.MvpView;

/**
 * Seek view: seekTo receives the id of the video now playing.
 */
public interface PlayerSeekView extends MvpView {

    void seekTo(long videoID);
}
