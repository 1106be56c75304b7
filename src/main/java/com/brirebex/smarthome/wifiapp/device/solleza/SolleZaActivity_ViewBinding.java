/*
 * Binds the views of a SolleZaActivity layout to the activity's fields and later clears them. The
 * constructor looks up each view by resource id inside the given source view and assigns it,
 * typed, to the matching field. These are a top bar, online and noDisturb indicators, description
 * and value pairs for battery, temp, humi, pm25, pa and air, and language and measure rows. They
 * also include four icon, label and SeekBar groups for heat, cold, wet and dry. unbind() nulls the
 * same fields and the stored target, so a binding can be unbound only once.
 */
package com.brirebex.smarthome.wifiapp.device.solleza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class SolleZaActivity_ViewBinding implements Unbinder {
  private SolleZaActivity target;

  @UiThread
  public SolleZaActivity_ViewBinding(SolleZaActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.onlineIv = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'onlineIv'", ImageView.class);
    target.onlineTv = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'onlineTv'", TextView.class);
    target.noDisturbIv = Utils.findRequiredViewAsType(source, R.id.iv_no_disturb, "field 'noDisturbIv'", ImageView.class);
    target.batteryDescTv = Utils.findRequiredViewAsType(source, R.id.tv_battery_desc, "field 'batteryDescTv'", TextView.class);
    target.batteryTv = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'batteryTv'", TextView.class);
    target.tempDescTv = Utils.findRequiredViewAsType(source, R.id.tv_temp_desc, "field 'tempDescTv'", TextView.class);
    // This id alone is written tempTv rather than in the snake_case of its neighbours, so it must
    // match that exact name in the layout.
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
    target.humiDescTv = Utils.findRequiredViewAsType(source, R.id.tv_humi_desc, "field 'humiDescTv'", TextView.class);
    target.humiTv = Utils.findRequiredViewAsType(source, R.id.tv_humi, "field 'humiTv'", TextView.class);
    target.pm25DescTv = Utils.findRequiredViewAsType(source, R.id.tv_pm25_desc, "field 'pm25DescTv'", TextView.class);
    target.pm25Tv = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'pm25Tv'", TextView.class);
    target.paDescTv = Utils.findRequiredViewAsType(source, R.id.tv_pa_desc, "field 'paDescTv'", TextView.class);
    target.paTv = Utils.findRequiredViewAsType(source, R.id.tv_pa, "field 'paTv'", TextView.class);
    target.airDescTv = Utils.findRequiredViewAsType(source, R.id.tv_air_desc, "field 'airDescTv'", TextView.class);
    target.airTv = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'airTv'", TextView.class);
    // The language and measure rows are bound as plain ViewGroup, so any container type in the
    // layout passes the type check.
    target.languageLayout = Utils.findRequiredViewAsType(source, R.id.layout_language, "field 'languageLayout'", ViewGroup.class);
    target.languageDescTv = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'languageDescTv'", TextView.class);
    target.measureLayout = Utils.findRequiredViewAsType(source, R.id.layout_measure, "field 'measureLayout'", ViewGroup.class);
    target.measureDescTv = Utils.findRequiredViewAsType(source, R.id.tv_measure, "field 'measureDescTv'", TextView.class);
    // From here on, views come in groups of three for heat, cold, wet and dry: icon, value label
    // and SeekBar.
    target.heatIv = Utils.findRequiredViewAsType(source, R.id.iv_heat, "field 'heatIv'", ImageView.class);
    target.heatValueDescTv = Utils.findRequiredViewAsType(source, R.id.tv_heat_val, "field 'heatValueDescTv'", TextView.class);
    target.heatValueSeek = Utils.findRequiredViewAsType(source, R.id.seek_heat, "field 'heatValueSeek'", SeekBar.class);
    target.coldIv = Utils.findRequiredViewAsType(source, R.id.iv_cold, "field 'coldIv'", ImageView.class);
    target.coldValueDescTv = Utils.findRequiredViewAsType(source, R.id.tv_cold_val, "field 'coldValueDescTv'", TextView.class);
    target.coldValueSeek = Utils.findRequiredViewAsType(source, R.id.seek_cold, "field 'coldValueSeek'", SeekBar.class);
    target.wetIv = Utils.findRequiredViewAsType(source, R.id.iv_wet, "field 'wetIv'", ImageView.class);
    target.wetValueDescTv = Utils.findRequiredViewAsType(source, R.id.tv_wet_val, "field 'wetValueDescTv'", TextView.class);
    target.wetValueSeek = Utils.findRequiredViewAsType(source, R.id.seek_wet, "field 'wetValueSeek'", SeekBar.class);
    target.dryIv = Utils.findRequiredViewAsType(source, R.id.iv_dry, "field 'dryIv'", ImageView.class);
    target.dryValueDescTv = Utils.findRequiredViewAsType(source, R.id.tv_dry_val, "field 'dryValueDescTv'", TextView.class);
    target.dryValueSeek = Utils.findRequiredViewAsType(source, R.id.seek_dry, "field 'dryValueSeek'", SeekBar.class);
  }

  /**
   * CallSuper requires a subclass overriding unbind to call this version, so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SolleZaActivity target = this.target;
    // A second call throws, so whoever holds the Unbinder must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the activity reachable, and
    // any later unbind hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled so the activity stops holding views of a layout
    // that may be gone. A field added to the constructor needs a matching line here.
    target.topBar = null;
    target.onlineIv = null;
    target.onlineTv = null;
    target.noDisturbIv = null;
    target.batteryDescTv = null;
    target.batteryTv = null;
    target.tempDescTv = null;
    target.tempTv = null;
    target.humiDescTv = null;
    target.humiTv = null;
    target.pm25DescTv = null;
    target.pm25Tv = null;
    target.paDescTv = null;
    target.paTv = null;
    target.airDescTv = null;
    target.airTv = null;
    target.languageLayout = null;
    target.languageDescTv = null;
    target.measureLayout = null;
    target.measureDescTv = null;
    target.heatIv = null;
    target.heatValueDescTv = null;
    target.heatValueSeek = null;
    target.coldIv = null;
    target.coldValueDescTv = null;
    target.coldValueSeek = null;
    target.wetIv = null;
    target.wetValueDescTv = null;
    target.wetValueSeek = null;
    target.dryIv = null;
    target.dryValueDescTv = null;
    target.dryValueSeek = null;
  }
}
