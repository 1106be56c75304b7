/*
 * Looks up each view by id in the inflated layout and assigns it to the matching
 * SensorHumanFragment field. unbind clears the same eight fields and the target, so the fragment
 * no longer references the views.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SensorHumanFragment_ViewBinding implements Unbinder {
  private SensorHumanFragment target;

  @UiThread
  public SensorHumanFragment_ViewBinding(SensorHumanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field text appears in that error message.
    target.mainIV = Utils.findRequiredViewAsType(source, R.id.lightColorImg, "field 'mainIV'", ImageView.class);
    target.stateIV = Utils.findRequiredViewAsType(source, R.id.stateIV, "field 'stateIV'", ImageView.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.light_state, "field 'stateTV'", TextView.class);
    target.vlotageState = Utils.findRequiredViewAsType(source, R.id.voltage_state, "field 'vlotageState'", TextView.class);
    target.vlotage1State = Utils.findRequiredViewAsType(source, R.id.voltage1_state, "field 'vlotage1State'", TextView.class);
    target.holdState = Utils.findRequiredViewAsType(source, R.id.hold_state, "field 'holdState'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorHumanFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbinding.
    target.mainIV = null;
    target.stateIV = null;
    target.stateTV = null;
    target.vlotageState = null;
    target.vlotage1State = null;
    target.holdState = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
