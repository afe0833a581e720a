/*
 * Butter Knife binding for SettingComponent. It finds six views by id and assigns them to the
 * component's fields, then routes clicks on the three row views to the component's onClick. Every
 * lookup is required, so a layout missing any of these ids fails during binding. unbind clears the
 * fields, removes the click listeners and drops its own references.
 */
package com.dorritro.client.player.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.playerq.video4kvideo.R;

public class SettingComponent_ViewBinding implements Unbinder {
  private SettingComponent target;

  /**
   * The three click views are kept only so that unbind can remove their listeners.
   */
  private View quickLinkView;

  private View saveRateView;

  private View setRateView;

  @UiThread
  public SettingComponent_ViewBinding(final SettingComponent target, View source) {
    this.target = target;

    View view;
    target.mRgPlayMode = Utils.findRequiredViewAsType(source, R.id.rg_play_mode, "field 'mRgPlayMode'", RadioGroup.class);
    target.mRateSeekBar = Utils.findRequiredViewAsType(source, R.id.speed_bar, "field 'mRateSeekBar'", SeekBar.class);
    target.mRateSave = Utils.findRequiredViewAsType(source, R.id.cb_save_rate, "field 'mRateSave'", CheckBox.class);
    target.mShowRatePanel = Utils.findRequiredViewAsType(source, R.id.cb_rate_show, "field 'mShowRatePanel'", CheckBox.class);
    target.mIntervalRate = Utils.findRequiredViewAsType(source, R.id.tv_interval_rate, "field 'mIntervalRate'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_quick_link, "method 'onClick'");
    quickLinkView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run. A fast double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save_rate, "method 'onClick'");
    saveRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_rate, "method 'onClick'");
    setRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingComponent target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgPlayMode = null;
    target.mRateSeekBar = null;
    target.mRateSave = null;
    target.mShowRatePanel = null;
    target.mIntervalRate = null;
    target.mRate = null;

    // Removing the listeners means the views no longer reach the component through the anonymous
    // listeners, which hold the target.
    quickLinkView.setOnClickListener(null);
    quickLinkView = null;
    saveRateView.setOnClickListener(null);
    saveRateView = null;
    setRateView.setOnClickListener(null);
    setRateView = null;
  }
}
