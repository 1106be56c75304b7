/*
 * Connects DeviceAddLinkageActivity to its inflated layout: the constructor looks up the top bar
 * and recycler view and wires the save button to onClick, and unbind releases them.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class DeviceAddLinkageActivity_ViewBinding implements Unbinder {
  private DeviceAddLinkageActivity target;

  private View clickView;

  @UiThread
  public DeviceAddLinkageActivity_ViewBinding(DeviceAddLinkageActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or has the wrong type, so a layout without these
    // views fails at bind time.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    clickView = Utils.findRequiredView(source, R.id.mBtnSave, "method 'onClick'");
    // The debouncing listener drops clicks that follow too closely, so a double tap does not send
    // two save requests.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddLinkageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mRecyclerView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
