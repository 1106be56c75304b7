/*
 * Binds the activity's three version TextViews and routes clicks from four views to its onClick,
 * then releases all of it in unbind. The constructor looks up each view by id through Utils, which
 * fails when a required view is absent. Each click listener is a DebouncingOnClickListener. unbind
 * clears target first, so a second call throws.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.R;

public class XiaoDaUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a repeated call.
   */
  private XiaoDaUpdateActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewSoftVersionUpgrade;

  private View viewGatewayVersionUpgrade;

  private View viewDriveVersionUpgrade;

  private View viewUpdateButton;

  @UiThread
  public XiaoDaUpdateActivity_ViewBinding(final XiaoDaUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.softVersionTv = Utils.findRequiredViewAsType(source, R.id.softVersionTv, "field 'softVersionTv'", TextView.class);
    target.gatewayVersionTv = Utils.findRequiredViewAsType(source, R.id.gatewayVersionTv, "field 'gatewayVersionTv'", TextView.class);
    target.driveVersionTv = Utils.findRequiredViewAsType(source, R.id.driveVersionTv, "field 'driveVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_soft_version_upgrade, "method 'onClick'");
    viewSoftVersionUpgrade = view;
    // Forwards the clicked view itself, so onClick can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gateway_version_upgrade, "method 'onClick'");
    viewGatewayVersionUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drive_version_upgrade, "method 'onClick'");
    viewDriveVersionUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'onClick'");
    viewUpdateButton = view;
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
    XiaoDaUpdateActivity target = this.target;
    // The check runs before any clearing, so a repeated call throws without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.softVersionTv = null;
    target.gatewayVersionTv = null;
    target.driveVersionTv = null;

    // Removing each listener drops its reference to the activity before the view reference is
    // cleared.
    viewSoftVersionUpgrade.setOnClickListener(null);
    viewSoftVersionUpgrade = null;
    viewGatewayVersionUpgrade.setOnClickListener(null);
    viewGatewayVersionUpgrade = null;
    viewDriveVersionUpgrade.setOnClickListener(null);
    viewDriveVersionUpgrade = null;
    viewUpdateButton.setOnClickListener(null);
    viewUpdateButton = null;
  }
}
