/*
 * Binds a YsPlayCallbackActivity's view fields from a source layout and routes clicks on three
 * image views to its onClick, then reverses all of it in unbind. The constructor looks up each
 * required view, keeps the three clickable ones so their listeners can be removed, and sets
 * debouncing listeners. unbind clears the fields and listeners and drops the target, and a second
 * call throws.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;

public class YsPlayCallbackActivity_ViewBinding<T extends YsPlayCallbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's typed fields so that unbind can still detach the listeners after
   * those fields are nulled.
   */
  private View playPauseView;

  private View previewEnlargeView;

  private View soundOnOffView;

  public YsPlayCallbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if source lacks the id or the view has another
    // class; the quoted text names the field in that message.
    target.videoSurfaceV = Utils.findRequiredViewAsType(source, R.id.videoSurfaceV, "field 'videoSurfaceV'", SurfaceView.class);
    target.loadingTV = Utils.findRequiredViewAsType(source, R.id.loadingTV, "field 'loadingTV'", LoadingTextView.class);
    target.recordLoadingLv = Utils.findRequiredViewAsType(source, R.id.recordLoadingLv, "field 'recordLoadingLv'", LoadingTextView.class);
    target.historyRecordRV = Utils.findRequiredViewAsType(source, R.id.historyRecordRV, "field 'historyRecordRV'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Found untyped first so that one View object is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.playPauseIv, "field 'playPauseIv' and method 'onClick'");
    target.playPauseIv = Utils.castView(view, R.id.playPauseIv, "field 'playPauseIv'", ImageView.class);
    playPauseView = view;
    // The debouncing listener filters rapid repeat clicks. All three views call the same
    // target.onClick, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previewEnlargeIv, "field 'previewEnlargeIv' and method 'onClick'");
    target.previewEnlargeIv = Utils.castView(view, R.id.previewEnlargeIv, "field 'previewEnlargeIv'", ImageView.class);
    previewEnlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.soundOnOffIv, "field 'soundOnOffIv' and method 'onClick'");
    target.soundOnOffIv = Utils.castView(view, R.id.soundOnOffIv, "field 'soundOnOffIv'", ImageView.class);
    soundOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoSurfaceV = null;
    target.loadingTV = null;
    target.recordLoadingLv = null;
    target.historyRecordRV = null;
    target.swipeRefreshLayout = null;
    target.playPauseIv = null;
    target.previewEnlargeIv = null;
    target.soundOnOffIv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the target.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    previewEnlargeView.setOnClickListener(null);
    previewEnlargeView = null;
    soundOnOffView.setOnClickListener(null);
    soundOnOffView = null;

    this.target = null;
  }
}
