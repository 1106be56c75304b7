/*
 * Binds the KKACActivity layout's views to the activity's fields and sends taps on the power,
 * temperature up, temperature down, mode, wind direction and wind rate buttons to one
 * onViewClicked method. The constructor must run on the UI thread once the layout exists, since a
 * missing id or a view of the wrong class throws. unbind clears the fields, detaches every
 * listener and works only once.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.widget.DrawableTopTextView;
import com.brirebex.smarthome.base.ui.widget.TemperatureView;

import rsd.main.lib.R;

public class KKACActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on it.
   */
  private KKACActivity target;

  private View powerBtnView;

  /**
   * The numbered fields hold click-only views in the order their listeners are attached: tempUpIv,
   * tempDownIv, modeBtn, windDirecBtn, windRateBtn.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  @UiThread
  public KKACActivity_ViewBinding(KKACActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    target.modeIv = Utils.findRequiredViewAsType(source, R.id.modeIv, "field 'modeIv'", ImageView.class);
    target.windDirecTv = Utils.findRequiredViewAsType(source, R.id.windDirecTv, "field 'windDirecTv'", TextView.class);
    target.windDirecIv = Utils.findRequiredViewAsType(source, R.id.windDirecIv, "field 'windDirecIv'", ImageView.class);
    target.windSpeedTv = Utils.findRequiredViewAsType(source, R.id.windSpeedTv, "field 'windSpeedTv'", TextView.class);
    target.windSpeedIv = Utils.findRequiredViewAsType(source, R.id.windSpeedIv, "field 'windSpeedIv'", ImageView.class);
    // The found view must be a TemperatureView, or the lookup throws with the quoted field text in
    // its message.
    target.tempView = Utils.findRequiredViewAsType(source, R.id.tempView, "field 'tempView'", TemperatureView.class);
    target.tempFlagTv = Utils.findRequiredViewAsType(source, R.id.tempFlagTv, "field 'tempFlagTv'", TextView.class);
    target.decadeText = Utils.findRequiredViewAsType(source, R.id.decadeText, "field 'decadeText'", TextView.class);
    target.unitText = Utils.findRequiredViewAsType(source, R.id.unitText, "field 'unitText'", TextView.class);
    // powerBtn is both a field and clickable, so it is found once, cast to DrawableTopTextView and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.powerBtn, "field 'powerBtn' and method 'onViewClicked'");
    target.powerBtn = Utils.castView(view, R.id.powerBtn, "field 'powerBtn'", DrawableTopTextView.class);
    powerBtnView = view;
    // The debouncing listener ignores a tap that arrives before its shared flag is re-enabled on
    // the next main-thread frame, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button here reaches the same onViewClicked, so the activity tells them apart from
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tempUpIv, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tempDownIv, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modeBtn, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.windDirecBtn, "method 'onViewClicked'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.windRateBtn, "method 'onViewClicked'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KKACActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above rather than re-nulling
    // fields.
    this.target = null;

    target.topBar = null;
    target.modeTv = null;
    target.modeIv = null;
    target.windDirecTv = null;
    target.windDirecIv = null;
    target.windSpeedTv = null;
    target.windSpeedIv = null;
    target.tempView = null;
    target.tempFlagTv = null;
    target.decadeText = null;
    target.unitText = null;
    target.powerBtn = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    powerBtnView.setOnClickListener(null);
    powerBtnView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
  }
}
