package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Binds the refresh layout, list, fab and top bar; all are required, so a layout missing any of these ids
 * fails at bind time. unbind nulls them and throws if called twice.
 */
public class IrcDevListActivity_ViewBinding<T extends IrcDevListActivity> implements Unbinder {
  protected T target;

  public IrcDevListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qtb_topBar, "field 'topBar'", com.qmuiteam.qmui.widget.QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.fab = null;
    target.topBar = null;

    this.target = null;
  }
}
