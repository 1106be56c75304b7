/*
 * Binds LEDSceneActivity's views and its two click handlers. The constructor looks up each
 * required view by id, casts it into the target's field, and keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears the fields, the listeners and the target. A
 * second call throws IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;

import rsd.main.lib.R;

public class LEDSceneActivity_ViewBinding implements Unbinder {
  private LEDSceneActivity target;

  private View switchClick;

  private View saveClick;

  @UiThread
  public LEDSceneActivity_ViewBinding(final LEDSceneActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // switchLayout is both a field and a click source, so one lookup serves both uses and the
    // error message names each.
    view = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout' and method 'onViewClicked'");
    target.switchLayout = Utils.castView(view, R.id.switchLayout, "field 'switchLayout'", ViewGroup.class);
    switchClick = view;
    // The debouncing listener drops clicks that come in quick succession, then forwards to
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brightLayout = Utils.findRequiredViewAsType(source, R.id.brightLayout, "field 'brightLayout'", ViewGroup.class);
    target.delayLayout = Utils.findRequiredViewAsType(source, R.id.delayLayout, "field 'delayLayout'", ViewGroup.class);
    target.switchTv = Utils.findRequiredViewAsType(source, R.id.switchTv, "field 'switchTv'", TextView.class);
    target.brightSeekBar = Utils.findRequiredViewAsType(source, R.id.brightSeekBar, "field 'brightSeekBar'", DrawProgressSeekbar.class);
    target.delaySeekBar = Utils.findRequiredViewAsType(source, R.id.delaySeekBar, "field 'delaySeekBar'", DrawProgressSeekbar.class);
    // saveTv has no field; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
    saveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LEDSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.switchLayout = null;
    target.brightLayout = null;
    target.delayLayout = null;
    target.switchTv = null;
    target.brightSeekBar = null;
    target.delaySeekBar = null;

    // Listeners are removed so the views no longer call back into the cleared activity.
    switchClick.setOnClickListener(null);
    switchClick = null;
    saveClick.setOnClickListener(null);
    saveClick = null;
  }
}
