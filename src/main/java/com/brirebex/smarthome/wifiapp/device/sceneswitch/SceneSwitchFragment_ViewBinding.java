/*
 * Connects SceneSwitchFragment to its inflated view. The four image buttons, four labels, the log
 * list and the refresh layout are looked up by id into the fragment's fields, and each image
 * button gets a debouncing listener that calls the fragment's onClick with the tapped view. unbind
 * clears those fields and listeners. A missing view, or one of the wrong type, throws during
 * construction, so the layout must contain every id listed here.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SceneSwitchFragment_ViewBinding implements Unbinder {
  private SceneSwitchFragment target;

  private View viewDeviceIv1;

  private View viewDeviceIv2;

  private View viewDeviceIv3;

  private View viewDeviceIv4;

  @UiThread
  public SceneSwitchFragment_ViewBinding(final SceneSwitchFragment target, View source) {
    this.target = target;

    View view;
    // Each image button is first found as a plain View, so the same reference can be cast into the
    // field and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.deviceIv1, "field 'deviceIv1' and method 'onClick'");
    target.deviceIv1 = Utils.castView(view, R.id.deviceIv1, "field 'deviceIv1'", ImageView.class);
    viewDeviceIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClick can tell the four buttons apart by id; the same
        // listener body is repeated for each button.
        target.onClick(p0);
      }
    });
    target.deviceTv1 = Utils.findRequiredViewAsType(source, R.id.deviceTv1, "field 'deviceTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv2, "field 'deviceIv2' and method 'onClick'");
    target.deviceIv2 = Utils.castView(view, R.id.deviceIv2, "field 'deviceIv2'", ImageView.class);
    viewDeviceIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceTv2 = Utils.findRequiredViewAsType(source, R.id.deviceTv2, "field 'deviceTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv3, "field 'deviceIv3' and method 'onClick'");
    target.deviceIv3 = Utils.castView(view, R.id.deviceIv3, "field 'deviceIv3'", ImageView.class);
    viewDeviceIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceTv3 = Utils.findRequiredViewAsType(source, R.id.deviceTv3, "field 'deviceTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deviceIv4, "field 'deviceIv4' and method 'onClick'");
    target.deviceIv4 = Utils.castView(view, R.id.deviceIv4, "field 'deviceIv4'", ImageView.class);
    viewDeviceIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.deviceTv4 = Utils.findRequiredViewAsType(source, R.id.deviceTv4, "field 'deviceTv4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSwitchFragment target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv1 = null;
    target.deviceTv1 = null;
    target.deviceIv2 = null;
    target.deviceTv2 = null;
    target.deviceIv3 = null;
    target.deviceTv3 = null;
    target.deviceIv4 = null;
    target.deviceTv4 = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners means the buttons no longer reach back to the fragment through the
    // anonymous listener classes.
    viewDeviceIv1.setOnClickListener(null);
    viewDeviceIv1 = null;
    viewDeviceIv2.setOnClickListener(null);
    viewDeviceIv2 = null;
    viewDeviceIv3.setOnClickListener(null);
    viewDeviceIv3 = null;
    viewDeviceIv4.setOnClickListener(null);
    viewDeviceIv4 = null;
  }
}
