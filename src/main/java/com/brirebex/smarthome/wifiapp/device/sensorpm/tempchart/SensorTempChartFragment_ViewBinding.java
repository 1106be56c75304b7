/*
 * Binds the fragment's view fields to views in the inflated layout and sends clicks on the
 * local-log text to the fragment's onClick. The constructor fills the fields and attaches a
 * debouncing listener, and unbind clears them and removes the listener. Unbind can run only once,
 * because the cleared target makes a second call throw.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.LineChartView;

import rsd.main.lib.R;

public class SensorTempChartFragment_ViewBinding implements Unbinder {
  private SensorTempChartFragment target;

  private View locallogView;

  @UiThread
  public SensorTempChartFragment_ViewBinding(final SensorTempChartFragment target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.temperatureTV = Utils.findRequiredViewAsType(source, R.id.temperatureTV, "field 'temperatureTV'", TextView.class);
    target.humidityTV = Utils.findRequiredViewAsType(source, R.id.humidityTV, "field 'humidityTV'", TextView.class);
    target.chooseRG = Utils.findRequiredViewAsType(source, R.id.chooseRG, "field 'chooseRG'", RadioGroup.class);
    target.halfdayRB = Utils.findRequiredViewAsType(source, R.id.halfdayRB, "field 'halfdayRB'", RadioButton.class);
    target.onedayRB = Utils.findRequiredViewAsType(source, R.id.onedayRB, "field 'onedayRB'", RadioButton.class);
    target.threedayRB = Utils.findRequiredViewAsType(source, R.id.threedayRB, "field 'threedayRB'", RadioButton.class);
    // Keeps a reference to this view so that unbind can remove the listener it attaches.
    view = Utils.findRequiredView(source, R.id.locallogTV, "field 'locallogTV' and method 'onClick'");
    target.locallogTV = Utils.castView(view, R.id.locallogTV, "field 'locallogTV'", TextView.class);
    locallogView = view;
    // The debouncing listener drops clicks that arrive too quickly after one another before it
    // calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.changeTV = Utils.findRequiredViewAsType(source, R.id.changeTV, "field 'changeTV'", TextView.class);
    target.softTV = Utils.findRequiredViewAsType(source, R.id.softTV, "field 'softTV'", TextView.class);
    target.vlotageState = Utils.findRequiredViewAsType(source, R.id.vlotageState, "field 'vlotageState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorTempChartFragment target = this.target;
    // Clearing the target first is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.temperatureTV = null;
    target.humidityTV = null;
    target.chooseRG = null;
    target.halfdayRB = null;
    target.onedayRB = null;
    target.threedayRB = null;
    target.locallogTV = null;
    target.changeTV = null;
    target.softTV = null;
    target.vlotageState = null;

    // Removing the listener releases its captured reference to the fragment.
    locallogView.setOnClickListener(null);
    locallogView = null;
  }
}
