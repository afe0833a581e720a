/*
 * Butter Knife binding that finds the IjkVideoView with id video_view in the inflated layout and
 * assigns it to the component's field. unbind clears that field again.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.player.IjkVideoView;
import com.playerq.video4kvideo.R;

public class PlayVideoComponent_ViewBinding implements Unbinder {
  private PlayVideoComponent target;

  @UiThread
  public PlayVideoComponent_ViewBinding(PlayVideoComponent target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IjkVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoComponent target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
