/*
 * Connects the fragment's view fields to the layout views by id and routes clicks on the local-log
 * label to the fragment's onClick. unbind nulls every field and detaches the click listener, and
 * may run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

import lecho.lib.hellocharts.view.LineChartView;

public class SensorTempFragment_ViewBinding<T extends SensorTempFragment> implements Unbinder {
  protected T target;

  private View locallogTVView;

  public SensorTempFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.temperatureTV = Utils.findRequiredViewAsType(source, R.id.temperatureTV, "field 'temperatureTV'", TextView.class);
    target.humidityTV = Utils.findRequiredViewAsType(source, R.id.humidityTV, "field 'humidityTV'", TextView.class);
    target.chooseRG = Utils.findRequiredViewAsType(source, R.id.chooseRG, "field 'chooseRG'", RadioGroup.class);
    target.halfdayRB = Utils.findRequiredViewAsType(source, R.id.halfdayRB, "field 'halfdayRB'", RadioButton.class);
    target.onedayRB = Utils.findRequiredViewAsType(source, R.id.onedayRB, "field 'onedayRB'", RadioButton.class);
    target.threedayRB = Utils.findRequiredViewAsType(source, R.id.threedayRB, "field 'threedayRB'", RadioButton.class);
    // The view is kept in locallogTVView so that unbind can remove its listener after the field is
    // cleared.
    view = Utils.findRequiredView(source, R.id.locallogTV, "field 'locallogTV' and method 'onClick'");
    target.locallogTV = Utils.castView(view, R.id.locallogTV, "field 'locallogTV'", TextView.class);
    locallogTVView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the log screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.changeTV = Utils.findRequiredViewAsType(source, R.id.changeTV, "field 'changeTV'", TextView.class);
    target.softTV = Utils.findRequiredViewAsType(source, R.id.softTV, "field 'softTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    locallogTVView.setOnClickListener(null);
    locallogTVView = null;

    this.target = null;
  }
}
