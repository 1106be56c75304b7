/*
 * Binds the activity's five view fields from the inflated layout and routes clicks on the power
 * icon to the activity's onClick through a debouncing listener. unbind nulls those fields and
 * removes the click listener. A second unbind throws because the target is already cleared.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.R;

public class XiaoDaBlueToothActivity_ViewBinding implements Unbinder {

  private XiaoDaBlueToothActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been nulled.
   */
  private View powerView;

  @UiThread
  public XiaoDaBlueToothActivity_ViewBinding(XiaoDaBlueToothActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click binding, so the error message names both.
    view = Utils.findRequiredView(source, R.id.xiaodaBluetoothPower, "field 'xiaodaBluetoothPower' and method 'onClick'");
    target.xiaodaBluetoothPower = Utils.castView(view, R.id.xiaodaBluetoothPower, "field 'xiaodaBluetoothPower'", ImageView.class);
    powerView = view;
    // DebouncingOnClickListener passes a click on to doClick and blocks rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.connectedLayout = Utils.findRequiredViewAsType(source, R.id.connectedLayout, "field 'connectedLayout'", LinearLayout.class);
    target.connectedTV = Utils.findRequiredViewAsType(source, R.id.connectedTV, "field 'connectedTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoDaBlueToothActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the cleared powerView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.xiaodaBluetoothPower = null;
    target.connectedLayout = null;
    target.connectedTV = null;

    powerView.setOnClickListener(null);
    powerView = null;
  }
}
