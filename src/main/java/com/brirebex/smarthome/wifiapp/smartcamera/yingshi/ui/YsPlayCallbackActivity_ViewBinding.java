/*
 * Butter Knife binding for YsPlayCallbackActivity. The constructor looks up eight views under a
 * root, stores them in the activity's fields and wires three of them so that clicks go to the
 * activity's onClick. unbind reverses this by clearing the fields and the three listeners, and may
 * run only once.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;

import rsd.main.lib.R;

public class YsPlayCallbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private YsPlayCallbackActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View playPauseClickView;

  private View previewEnlargeClickView;

  private View soundOnOffClickView;

  @UiThread
  public YsPlayCallbackActivity_ViewBinding(YsPlayCallbackActivity target) {
    // Uses the window's decor view as root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YsPlayCallbackActivity_ViewBinding(final YsPlayCallbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.videoSurfaceV = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'videoSurfaceV'", SurfaceView.class);
    target.loadingTV = Utils.findRequiredViewAsType(source, R.id.h_5_media_header_hint_bc, "field 'loadingTV'", LoadingTextView.class);
    target.recordLoadingLv = Utils.findRequiredViewAsType(source, R.id.record_loading_lv, "field 'recordLoadingLv'", LoadingTextView.class);
    target.historyRecordRV = Utils.findRequiredViewAsType(source, R.id.historyRecordRV, "field 'historyRecordRV'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The three clickable views all call the same onClick, which must tell them apart by the view
    // passed in; the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.playPauseIv, "field 'playPauseIv' and method 'onClick'");
    target.playPauseIv = Utils.castView(view, R.id.playPauseIv, "field 'playPauseIv'", ImageView.class);
    playPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_enlarge_iv, "field 'previewEnlargeIv' and method 'onClick'");
    target.previewEnlargeIv = Utils.castView(view, R.id.preview_enlarge_iv, "field 'previewEnlargeIv'", ImageView.class);
    previewEnlargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundOnOffIv, "field 'soundOnOffIv' and method 'onClick'");
    target.soundOnOffIv = Utils.castView(view, R.id.soundOnOffIv, "field 'soundOnOffIv'", ImageView.class);
    soundOnOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YsPlayCallbackActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.videoSurfaceV = null;
    target.loadingTV = null;
    target.recordLoadingLv = null;
    target.historyRecordRV = null;
    target.swipeRefreshLayout = null;
    target.playPauseIv = null;
    target.previewEnlargeIv = null;
    target.soundOnOffIv = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    playPauseClickView.setOnClickListener(null);
    playPauseClickView = null;
    previewEnlargeClickView.setOnClickListener(null);
    previewEnlargeClickView = null;
    soundOnOffClickView.setOnClickListener(null);
    soundOnOffClickView = null;
  }
}
