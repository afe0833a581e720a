package com.dorritro.client.player.component.view;

import com.dorritro.client.base.mvp.MvpView;

/**
 * Seek view: seekTo receives the target position to jump to.
 */
public interface PlayerSeekView extends MvpView {

    void seekTo(long toGo);
}
