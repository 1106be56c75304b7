/*
 * Binds the settings screen's two text views into the activity and routes clicks from eight views
 * to the activity's single onClick method. The constructor looks up every view by id under source,
 * stores each clickable view in its own field, and attaches a debouncing listener to it. unbind
 * reverses this. It clears the activity's fields, detaches every listener and drops the stored
 * views. It may run only once per binding.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import rsd.main.lib.R;

public class XiaoDaSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private XiaoDaSetActivity target;

  /**
   * Each of these view fields keeps one clickable view only so that unbind can later remove its
   * listener.
   */
  private View view2131363178;

  private View view2131364991;

  private View view2131364979;

  private View view2131364990;

  private View view2131364966;

  private View view2131364982;

  private View view2131364985;

  private View view2131364988;

  /**
   * Must run on the UI thread, and source is the root searched for every id. If the layout lacks
   * any of these ids, binding fails here rather than leaving a null field.
   */
  @UiThread
  public XiaoDaSetActivity_ViewBinding(final XiaoDaSetActivity target, View source) {
    this.target = target;

    // One local variable is reused for every lookup; each view is copied into its own field before
    // the variable is overwritten.
    View view;
    target.voice_device_name = Utils.findRequiredViewAsType(source, R.id.voice_device_name, "field 'voice_device_name'", TextView.class);
    target.nightModeTV = Utils.findRequiredViewAsType(source, R.id.nightModeTV, "field 'nightModeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device_info, "method 'onClick'");
    view2131363178 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same target.onClick, which must tell the views apart
        // by their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaodaWifi, "method 'onClick'");
    view2131364991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaodaLocation, "method 'onClick'");
    view2131364979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaodaWangguan, "method 'onClick'");
    view2131364990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaodaBluetooth, "method 'onClick'");
    view2131364966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaodaNight, "method 'onClick'");
    view2131364982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaodaSynchronous, "method 'onClick'");
    view2131364985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaodaUpdate, "method 'onClick'");
    view2131364988 = view;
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
    XiaoDaSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields are reset, so any later call fails the null check above.
    this.target = null;

    target.voice_device_name = null;
    target.nightModeTV = null;

    // The listener is removed before the reference is dropped, so the view no longer holds an
    // anonymous listener that points at the activity.
    view2131363178.setOnClickListener(null);
    view2131363178 = null;
    view2131364991.setOnClickListener(null);
    view2131364991 = null;
    view2131364979.setOnClickListener(null);
    view2131364979 = null;
    view2131364990.setOnClickListener(null);
    view2131364990 = null;
    view2131364966.setOnClickListener(null);
    view2131364966 = null;
    view2131364982.setOnClickListener(null);
    view2131364982 = null;
    view2131364985.setOnClickListener(null);
    view2131364985 = null;
    view2131364988.setOnClickListener(null);
    view2131364988 = null;
  }
}
