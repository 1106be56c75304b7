/*
 * Binder that looks up the fragment's toolbar, two recycler views, swipe-refresh layout and status
 * bar in the inflated view, then clears them again on unbind. Binding happens once, in the
 * constructor. Unbind may then be called only once.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.StatusBarView;
import com.brirebex.smarthome.wifiapp.R;

public class MyDeviceFragment_ViewBinding<T extends MyDeviceFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind call throw.
   */
  protected T target;

  public MyDeviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the view tree or the view has another type; the
    // message names the field being bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.deviceListRv, "field 'mDeviceListRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.deviceSeriesRv = Utils.findRequiredViewAsType(source, R.id.deviceSeriesRv, "field 'deviceSeriesRv'", RecyclerView.class);
    target.mStatusBarView = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'mStatusBarView'", StatusBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mDeviceListRv = null;
    target.swipeRefreshLayout = null;
    target.deviceSeriesRv = null;
    target.mStatusBarView = null;

    this.target = null;
  }
}
