/*
 * Player view contract that adds nothing beyond MvpView itself.
 */
package com.dorritro.client.player.component.view;

import com.dorritro.client.base.mvp.MvpView;

public interface PlayerStateView extends MvpView {
}
