/*
 * Player view contract for volume, display mode and reading the playback position.
 */
package com.dorritro.client.player.component.view;

import com.dorritro.client.base.mvp.MvpView;

public interface PlayerProgressView extends MvpView {

    void setVolume(float percent);

    void setDisplayMode(int showMode);

    long getPosition();
}
