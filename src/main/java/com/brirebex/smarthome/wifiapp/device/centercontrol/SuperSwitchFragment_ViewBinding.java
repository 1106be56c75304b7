/*
 * Fills SuperSwitchFragment's three view fields from the inflated layout when ButterKnife.bind
 * runs in onCreateView. Each lookup requires the id to be present, and the typed lookups require
 * the matching view class, or binding fails with an exception. unbind clears the fields and
 * forgets the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SuperSwitchFragment_ViewBinding implements Unbinder {
  private SuperSwitchFragment target;

  @UiThread
  public SuperSwitchFragment_ViewBinding(SuperSwitchFragment target, View source) {
    this.target = target;

    target.addTodoList = Utils.findRequiredViewAsType(source, R.id.addTodoList, "field 'addTodoList'", LinearLayout.class);
    target.todoLine = Utils.findRequiredView(source, R.id.todoLine, "field 'todoLine'");
    target.todoRecyclerView = Utils.findRequiredViewAsType(source, R.id.todoRecyclerView, "field 'todoRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperSwitchFragment target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTodoList = null;
    target.todoLine = null;
    target.todoRecyclerView = null;
  }
}
