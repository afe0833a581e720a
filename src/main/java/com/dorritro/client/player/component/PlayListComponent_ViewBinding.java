/*
 * Butter Knife binding that finds the RecyclerView with id rv_play_list in the inflated layout and
 * assigns it to the component's field. unbind clears that field again.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.playerq.video4kvideo.R;

public class PlayListComponent_ViewBinding implements Unbinder {
  private PlayListComponent target;

  @UiThread
  public PlayListComponent_ViewBinding(PlayListComponent target, View source) {
    this.target = target;

    target.mRvPlayList = Utils.findRequiredViewAsType(source, R.id.rv_play_list, "field 'mRvPlayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListComponent target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPlayList = null;
  }
}
