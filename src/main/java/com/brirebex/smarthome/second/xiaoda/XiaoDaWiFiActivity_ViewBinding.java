/*
 * Connects XiaoDaWiFiActivity's five view fields to views in a source view, and later disconnects
 * them. The constructor looks up each id and casts the view to the field's type. unbind nulls the
 * same five fields, and it may run only once per instance, because it clears its own target.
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
import butterknife.internal.Utils;

import com.brirebex.smarthome.R;

public class XiaoDaWiFiActivity_ViewBinding implements Unbinder {
  private XiaoDaWiFiActivity target;

  @UiThread
  public XiaoDaWiFiActivity_ViewBinding(XiaoDaWiFiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.connectedLayout = Utils.findRequiredViewAsType(source, R.id.connected_layout, "field 'connectedLayout'", LinearLayout.class);
    target.connectedTV = Utils.findRequiredViewAsType(source, R.id.connected_tv, "field 'connectedTV'", TextView.class);
    target.connectedIV = Utils.findRequiredViewAsType(source, R.id.connected_iv, "field 'connectedIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoDaWiFiActivity target = this.target;
    // The target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the activity from holding views after unbinding.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.connectedLayout = null;
    target.connectedTV = null;
    target.connectedIV = null;
  }
}
