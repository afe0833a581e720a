/*
 * Looks up each view of an inflated play list row by id and stores it in the matching
 * PlayListHolder field, then clears those fields again on unbind. The holder reference is the only
 * state: it is set in the constructor, and unbind nulls it, so unbind works once per binding and a
 * second call throws.
 */
package com.dorritro.client.player.component.vb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.client.common.ui.widget.MarqueeTextView;
import com.dorritro.client.common.ui.widget.RoundImageView;
import com.playerq.video4kvideo.R;

public class PlayListViewBinder$PlayListHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. It stays non-null until unbind runs and is null
   * afterwards.
   */
  private PlayListViewBinder.PlayListHolder holder;

  @UiThread
  public PlayListViewBinder$PlayListHolder_ViewBinding(PlayListViewBinder.PlayListHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class. The quoted field name is used in that error message.
    holder.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", MarqueeTextView.class);
    holder.fileInfo = Utils.findRequiredViewAsType(source, R.id.file_info, "field 'fileInfo'", TextView.class);
    holder.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    holder.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", RoundImageView.class);
    holder.hotTag = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag, "field 'hotTag'", ImageView.class);
    holder.remainDuration = Utils.findRequiredViewAsType(source, R.id.remain_duration, "field 'remainDuration'", TextView.class);
    holder.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    holder.ivDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'ivDrag'", ImageView.class);
    holder.ivDeleted = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDeleted'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListViewBinder.PlayListHolder holder = this.holder;
    // A null holder means unbind already ran on this binding.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first, so any later unbind call fails at the check above.
    this.holder = null;

    holder.fileName = null;
    holder.fileInfo = null;
    holder.duration = null;
    holder.thumb = null;
    holder.hotTag = null;
    holder.remainDuration = null;
    holder.ivTop = null;
    holder.ivDrag = null;
    holder.ivDeleted = null;
  }
}
