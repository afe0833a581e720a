/*
 * Player view contract with no members beyond MvpView.
 */
package com.dorritro.client.player.component.view;

import com.dorritro.client.base.mvp.MvpView;

public interface PlayerViewBase extends MvpView {
}
