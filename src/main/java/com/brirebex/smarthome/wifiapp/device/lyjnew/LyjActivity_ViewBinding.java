/*
 * A ButterKnife binding for LyjActivity. The constructor finds six views in the given tree and
 * assigns them straight into the activity's fields. It then attaches a debouncing listener to each
 * of eight click targets, all forwarding to the activity's single onClick, and keeps each target
 * in a field. unbind reverses all of this: it drops the target reference, nulls the six activity
 * fields and detaches every listener.
 */
package com.brirebex.smarthome.wifiapp.device.lyjnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class LyjActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this null to detect a second call.
   */
  private LyjActivity target;

  /**
   * Each click target is kept only so unbind can detach its listener.
   */
  private View workOneView;

  private View workThreeView;

  private View workTwoView;

  private View powerView;

  private View fanLayoutView;

  private View disinfectLayoutView;

  private View dryingLayoutView;

  private View lightLayoutView;

  @UiThread
  public LyjActivity_ViewBinding(final LyjActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description names the field or method in the error raised when a required view
    // is missing from the layout.
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.fanIcon = Utils.findRequiredViewAsType(source, R.id.fanIcon, "field 'fanIcon'", ImageView.class);
    target.disinfectIcon = Utils.findRequiredViewAsType(source, R.id.disinfectIcon, "field 'disinfectIcon'", ImageView.class);
    target.lightIcon = Utils.findRequiredViewAsType(source, R.id.lightIcon, "field 'lightIcon'", ImageView.class);
    target.dryingIcon = Utils.findRequiredViewAsType(source, R.id.dryingIcon, "field 'dryingIcon'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.workOne, "method 'onClick'");
    workOneView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // sends one command. The clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.workThree, "method 'onClick'");
    workThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.workTwo, "method 'onClick'");
    workTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.power, "method 'onClick'");
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanLayout, "method 'onClick'");
    fanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disinfectLayout, "method 'onClick'");
    disinfectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dryingLayout, "method 'onClick'");
    dryingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lightLayout, "method 'onClick'");
    lightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LyjActivity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateTv = null;
    target.fanIcon = null;
    target.disinfectIcon = null;
    target.lightIcon = null;
    target.dryingIcon = null;
    target.topBar = null;

    // Detaching listeners needs the stored views, so each removal runs before its field is nulled.
    workOneView.setOnClickListener(null);
    workOneView = null;
    workThreeView.setOnClickListener(null);
    workThreeView = null;
    workTwoView.setOnClickListener(null);
    workTwoView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    fanLayoutView.setOnClickListener(null);
    fanLayoutView = null;
    disinfectLayoutView.setOnClickListener(null);
    disinfectLayoutView = null;
    dryingLayoutView.setOnClickListener(null);
    dryingLayoutView = null;
    lightLayoutView.setOnClickListener(null);
    lightLayoutView = null;
  }
}
