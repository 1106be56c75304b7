/*
 * Connects SensorPmFragment to its inflated layout. The constructor looks up seven views by id
 * into the fragment's fields and routes clicks on the chart tile and the temperature-humidity tile
 * to onClick. unbind undoes all of it.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class SensorPmFragment_ViewBinding implements Unbinder {
  private SensorPmFragment target;

  private View pmChartView;

  private View tempHumiView;

  @UiThread
  public SensorPmFragment_ViewBinding(final SensorPmFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type, fails here instead of leaving a null field.
    target.pm25Tv = Utils.findRequiredViewAsType(source, R.id.pm25Tv, "field 'pm25Tv'", TextView.class);
    target.pm25StatusTv = Utils.findRequiredViewAsType(source, R.id.pm25StatusTv, "field 'pm25StatusTv'", TextView.class);
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
    target.humTv = Utils.findRequiredViewAsType(source, R.id.humTv, "field 'humTv'", TextView.class);
    target.pm1Tv = Utils.findRequiredViewAsType(source, R.id.pm1Tv, "field 'pm1Tv'", TextView.class);
    target.pm10Tv = Utils.findRequiredViewAsType(source, R.id.pm10Tv, "field 'pm10Tv'", TextView.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentLayout, "field 'fragmentLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pmChartView, "method 'onClick'");
    pmChartView = view;
    // DebouncingOnClickListener ignores a tap that comes right after a handled one, so a quick
    // double tap opens one page, not two. Both listeners call the same onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tempHumiView, "method 'onClick'");
    tempHumiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorPmFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pm25Tv = null;
    target.pm25StatusTv = null;
    target.tempTv = null;
    target.humTv = null;
    target.pm1Tv = null;
    target.pm10Tv = null;
    target.fragmentLayout = null;

    // Removing the listeners and dropping the references lets the fragment be released without a
    // view still pointing at it.
    pmChartView.setOnClickListener(null);
    pmChartView = null;
    tempHumiView.setOnClickListener(null);
    tempHumiView = null;
  }
}
