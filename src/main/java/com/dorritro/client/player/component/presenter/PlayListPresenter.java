/*
 * A presenter with no behaviour of its own, typed to report to a PlayerSeekView.
 */
package com.dorritro.client.player.component.presenter;

import com.dorritro.client.base.mvp.MvpPresenter;
import com.dorritro.client.player.component.view.PlayerSeekView;

public class PlayListPresenter extends MvpPresenter<PlayerSeekView> {
}
