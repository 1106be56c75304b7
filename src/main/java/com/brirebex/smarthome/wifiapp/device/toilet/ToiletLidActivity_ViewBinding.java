/*
 * Binds views from the toilet lid activity's layout into the activity's fields and sends clicks
 * from thirteen views to the activity's single onClick method. The constructor looks up each
 * required id under the source view, assigns the typed views to target fields, and keeps each
 * clicked view in a private field so unbind can detach its listener later. unbind may run once: it
 * nulls the activity's fields, removes every listener and drops the target reference.
 */
package com.brirebex.smarthome.wifiapp.device.toilet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class ToiletLidActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released, so a second unbind call throws.
   */
  private ToiletLidActivity target;

  /**
   * Each private view field holds a clicked view only so unbind can remove its listener. It is
   * needed even for switchLayout and alarmIm, which are also on the target, because unbind nulls
   * the target's fields before removing listeners.
   */
  private View viewSwitchLayout;

  private View viewAlarmIm;

  private View viewHydraulicPressureLayout;

  private View viewSwitchIm;

  private View viewSeatTemperatureLayout;

  private View viewWaterTemperatureLayout;

  private View viewWaterSetting;

  private View viewLightIm;

  private View viewWindingSetting;

  private View viewSaveElectricityIm;

  private View viewRemoveSmellyIm;

  private View viewLightLayout;

  private View viewMassageIm;

  /**
   * Must run on the UI thread once the activity's layout exists under source. Every lookup is
   * required, so a layout that lacks any of these ids, or holds one with a different widget class,
   * makes this constructor throw IllegalStateException and the bindings after it are not made.
   */
  @UiThread
  public ToiletLidActivity_ViewBinding(final ToiletLidActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method and is used only in the error for a missing
    // id; the view is then cast to LinearLayout for the field and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.switch_layout, "field 'switchLayout' and method 'onClick'");
    target.switchLayout = Utils.castView(view, R.id.switch_layout, "field 'switchLayout'", LinearLayout.class);
    viewSwitchLayout = view;
    // All listeners call the same target.onClick, so the activity has to tell the sources apart by
    // the view's id. The debouncing base filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound here are for display only and get no listener, so unbind just nulls them.
    target.a2Layout = Utils.findRequiredViewAsType(source, R.id.a2Layout, "field 'a2Layout'", LinearLayout.class);
    target.alarmLayout = Utils.findRequiredViewAsType(source, R.id.alarmLayout, "field 'alarmLayout'", LinearLayout.class);
    target.alarmTv = Utils.findRequiredViewAsType(source, R.id.alarmTv, "field 'alarmTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarmIm, "field 'alarmIm' and method 'onClick'");
    target.alarmIm = Utils.castView(view, R.id.alarmIm, "field 'alarmIm'", ImageView.class);
    viewAlarmIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hydraulicPressureTv = Utils.findRequiredViewAsType(source, R.id.hydraulic_pressure_tv, "field 'hydraulicPressureTv'", TextView.class);
    target.seatTemperatureTv = Utils.findRequiredViewAsType(source, R.id.seat_temperature_tv, "field 'seatTemperatureTv'", TextView.class);
    target.waterTemperatureTv = Utils.findRequiredViewAsType(source, R.id.water_temperature_tv, "field 'waterTemperatureTv'", TextView.class);
    target.windTemperatureTv = Utils.findRequiredViewAsType(source, R.id.wind_temperature_tv, "field 'windTemperatureTv'", TextView.class);
    target.hasOrNoPersonTv = Utils.findRequiredViewAsType(source, R.id.has_or_no_person_tv, "field 'hasOrNoPersonTv'", TextView.class);
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'switchIcon'", ImageView.class);
    target.saveElectricityIcon = Utils.findRequiredViewAsType(source, R.id.save_electricity_icon, "field 'saveElectricityIcon'", ImageView.class);
    target.removeSmellyIcon = Utils.findRequiredViewAsType(source, R.id.remove_smelly_icon, "field 'removeSmellyIcon'", ImageView.class);
    target.lightIcon = Utils.findRequiredViewAsType(source, R.id.light_icon, "field 'lightIcon'", ImageView.class);
    target.massageIcon = Utils.findRequiredViewAsType(source, R.id.massage_icon, "field 'massageIcon'", ImageView.class);
    target.modeIcon = Utils.findRequiredViewAsType(source, R.id.mode_icon, "field 'modeIcon'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // Views bound only for clicks have no field on the target, and the message names only the
    // method. The view with id waterPressureLayout is kept in viewHydraulicPressureLayout.
    view = Utils.findRequiredView(source, R.id.waterPressureLayout, "method 'onClick'");
    viewHydraulicPressureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_im, "method 'onClick'");
    viewSwitchIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seatTemperatureLayout, "method 'onClick'");
    viewSeatTemperatureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waterTemperatureLayout, "method 'onClick'");
    viewWaterTemperatureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_setting, "method 'onClick'");
    viewWaterSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_im, "method 'onClick'");
    viewLightIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.windTemperatureLayout, "method 'onClick'");
    // The view with id windTemperatureLayout is kept in viewWindingSetting.
    viewWindingSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For these two the layout ids, not the icon views, receive the clicks, even though the
    // holding fields are named with Im.
    view = Utils.findRequiredView(source, R.id.saveElectricityLayout, "method 'onClick'");
    viewSaveElectricityIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.removeSmellyLayout, "method 'onClick'");
    viewRemoveSmellyIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_layout, "method 'onClick'");
    viewLightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.massage_im, "method 'onClick'");
    viewMassageIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToiletLidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchLayout = null;
    target.a2Layout = null;
    target.alarmLayout = null;
    target.alarmTv = null;
    target.alarmIm = null;
    target.hydraulicPressureTv = null;
    target.seatTemperatureTv = null;
    target.waterTemperatureTv = null;
    target.windTemperatureTv = null;
    target.hasOrNoPersonTv = null;
    target.switchIcon = null;
    target.saveElectricityIcon = null;
    target.removeSmellyIcon = null;
    target.lightIcon = null;
    target.massageIcon = null;
    target.modeIcon = null;
    target.topBar = null;

    // The anonymous listeners capture the activity, so they are removed from the held views to end
    // those references before the fields are dropped.
    viewSwitchLayout.setOnClickListener(null);
    viewSwitchLayout = null;
    viewAlarmIm.setOnClickListener(null);
    viewAlarmIm = null;
    viewHydraulicPressureLayout.setOnClickListener(null);
    viewHydraulicPressureLayout = null;
    viewSwitchIm.setOnClickListener(null);
    viewSwitchIm = null;
    viewSeatTemperatureLayout.setOnClickListener(null);
    viewSeatTemperatureLayout = null;
    viewWaterTemperatureLayout.setOnClickListener(null);
    viewWaterTemperatureLayout = null;
    viewWaterSetting.setOnClickListener(null);
    viewWaterSetting = null;
    viewLightIm.setOnClickListener(null);
    viewLightIm = null;
    viewWindingSetting.setOnClickListener(null);
    viewWindingSetting = null;
    viewSaveElectricityIm.setOnClickListener(null);
    viewSaveElectricityIm = null;
    viewRemoveSmellyIm.setOnClickListener(null);
    viewRemoveSmellyIm = null;
    viewLightLayout.setOnClickListener(null);
    viewLightLayout = null;
    viewMassageIm.setOnClickListener(null);
    viewMassageIm = null;
  }
}
