/*
 * Connects the views in a DualLightActivity layout to that activity's fields, and later clears
 * them. The constructor looks up each required view by resource id under the given root and checks
 * its class before assigning it to the target. The unbind method sets every one of those fields to
 * null and drops the target reference. A binding therefore goes through one bind and at most one
 * successful unbind.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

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

import ssh.aar.tuya.view.DualTempPicker;
import ssh.aar.tuya.view.VerticalSeekBar;

public class DualLightActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. A null value here means unbind has already run.
   */
  private DualLightActivity target;

  /**
   * This must run on the main thread. Butter Knife's findRequiredViewAsType throws when an id is
   * missing under source or the view is not the expected class, and it uses the quoted field name
   * in the error message.
   */
  @UiThread
  public DualLightActivity_ViewBinding(DualLightActivity target, View source) {
    this.target = target;

    // Each field is assigned as soon as its lookup succeeds. If a later lookup throws, the fields
    // bound before it stay set on the target.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.powerOnBottomIv = Utils.findRequiredViewAsType(source, R.id.powerOnBottomIv, "field 'powerOnBottomIv'", ImageView.class);
    target.powerLayout = Utils.findRequiredViewAsType(source, R.id.powerLayout, "field 'powerLayout'", ViewGroup.class);
    target.powerOnIv = Utils.findRequiredViewAsType(source, R.id.powerOnIv, "field 'powerOnIv'", ImageView.class);
    target.tempBrightLayout = Utils.findRequiredViewAsType(source, R.id.tempBrightLayout, "field 'tempBrightLayout'", ViewGroup.class);
    target.powerOffIv0 = Utils.findRequiredViewAsType(source, R.id.powerOffIv0, "field 'powerOffIv0'", ImageView.class);
    target.whiteIv = Utils.findRequiredViewAsType(source, R.id.whiteIv, "field 'whiteIv'", ImageView.class);
    target.warmIv = Utils.findRequiredViewAsType(source, R.id.warmIv, "field 'warmIv'", ImageView.class);
    target.warmWhiteIv = Utils.findRequiredViewAsType(source, R.id.warmWhiteIv, "field 'warmWhiteIv'", ImageView.class);
    // The view behind tempPicker0 must be a DualTempPicker, or the type check fails.
    target.tempPicker0 = Utils.findRequiredViewAsType(source, R.id.tempPicker0, "field 'tempPicker0'", DualTempPicker.class);
    // brightBar0 only has to be a plain SeekBar.
    target.brightBar0 = Utils.findRequiredViewAsType(source, R.id.brightBar0, "field 'brightBar0'", SeekBar.class);
    target.brightBrightLayout = Utils.findRequiredViewAsType(source, R.id.brightBrightLayout, "field 'brightBrightLayout'", ViewGroup.class);
    target.powerOffIv1 = Utils.findRequiredViewAsType(source, R.id.powerOffIv1, "field 'powerOffIv1'", ImageView.class);
    // Both brightBar1 views and brightBar2 must be VerticalSeekBar instances in the layout. A
    // plain SeekBar at these ids would fail the type check.
    target.brightBar1_1 = Utils.findRequiredViewAsType(source, R.id.brightBar1_1, "field 'brightBar1_1'", VerticalSeekBar.class);
    target.brightBar1_2 = Utils.findRequiredViewAsType(source, R.id.brightBar1_2, "field 'brightBar1_2'", VerticalSeekBar.class);
    target.onlyBrightLayout = Utils.findRequiredViewAsType(source, R.id.onlyBrightLayout, "field 'onlyBrightLayout'", ViewGroup.class);
    target.powerOffIv2 = Utils.findRequiredViewAsType(source, R.id.powerOffIv2, "field 'powerOffIv2'", ImageView.class);
    target.brightBar2 = Utils.findRequiredViewAsType(source, R.id.brightBar2, "field 'brightBar2'", VerticalSeekBar.class);
    target.themeLayout = Utils.findRequiredViewAsType(source, R.id.themeLayout, "field 'themeLayout'", ViewGroup.class);
    // Four icon/label pairs are looked up, and all eight ids must be present in the layout.
    target.themeIv1 = Utils.findRequiredViewAsType(source, R.id.themeIv1, "field 'themeIv1'", ImageView.class);
    target.themeTv1 = Utils.findRequiredViewAsType(source, R.id.themeTv1, "field 'themeTv1'", TextView.class);
    target.themeIv2 = Utils.findRequiredViewAsType(source, R.id.themeIv2, "field 'themeIv2'", ImageView.class);
    target.themeTv2 = Utils.findRequiredViewAsType(source, R.id.themeTv2, "field 'themeTv2'", TextView.class);
    target.themeIv3 = Utils.findRequiredViewAsType(source, R.id.themeIv3, "field 'themeIv3'", ImageView.class);
    target.themeTv3 = Utils.findRequiredViewAsType(source, R.id.themeTv3, "field 'themeTv3'", TextView.class);
    target.themeIv4 = Utils.findRequiredViewAsType(source, R.id.themeIv4, "field 'themeIv4'", ImageView.class);
    target.themeTv4 = Utils.findRequiredViewAsType(source, R.id.themeTv4, "field 'themeTv4'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    DualLightActivity target = this.target;
    // Reading the target into a local and nulling the field before clearing means a second call
    // finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field set in the constructor is nulled here, so the activity no longer holds those
    // views.
    target.topBar = null;
    target.powerOnBottomIv = null;
    target.powerLayout = null;
    target.powerOnIv = null;
    target.tempBrightLayout = null;
    target.powerOffIv0 = null;
    target.whiteIv = null;
    target.warmIv = null;
    target.warmWhiteIv = null;
    target.tempPicker0 = null;
    target.brightBar0 = null;
    target.brightBrightLayout = null;
    target.powerOffIv1 = null;
    target.brightBar1_1 = null;
    target.brightBar1_2 = null;
    target.onlyBrightLayout = null;
    target.powerOffIv2 = null;
    target.brightBar2 = null;
    target.themeLayout = null;
    target.themeIv1 = null;
    target.themeTv1 = null;
    target.themeIv2 = null;
    target.themeTv2 = null;
    target.themeIv3 = null;
    target.themeTv3 = null;
    target.themeIv4 = null;
    target.themeTv4 = null;
  }
}
