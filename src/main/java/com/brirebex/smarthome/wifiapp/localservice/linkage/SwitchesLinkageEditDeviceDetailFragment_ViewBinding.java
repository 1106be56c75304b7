/*
 * Connects a SwitchesLinkageEditDeviceDetailFragment to the views of its inflated layout, and
 * later releases them. The constructor looks up each id under the given source view and writes the
 * result straight into the fragment's fields. Those fields must therefore be visible to this
 * class. unbind then sets every one of them back to null. The two calls come as a pair: a binding
 * can be unbound once, and a second unbind throws.
 */
package com.brirebex.smarthome.wifiapp.localservice.linkage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

import ssh.aar.tuya.view.DualBrightBar;
import ssh.aar.tuya.view.TempBar;

public class SwitchesLinkageEditDeviceDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private SwitchesLinkageEditDeviceDetailFragment target;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated under
   * source.
   */
  @UiThread
  public SwitchesLinkageEditDeviceDetailFragment_ViewBinding(
      SwitchesLinkageEditDeviceDetailFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the quoted field name only goes into that
    // error message. Fields typed as plain View use this form. The rest use
    // findRequiredViewAsType, which also checks the view against the given class and casts it.
    target.curtainLayout = Utils.findRequiredView(source, R.id.curtainLayout, "field 'curtainLayout'");
    target.openLayout = Utils.findRequiredView(source, R.id.openLayout, "field 'openLayout'");
    target.openSelectIv = Utils.findRequiredViewAsType(source, R.id.openSelectIv, "field 'openSelectIv'", ImageView.class);
    target.closeLayout = Utils.findRequiredView(source, R.id.closeLayout, "field 'closeLayout'");
    target.closeSelectIv = Utils.findRequiredViewAsType(source, R.id.closeSelectIv, "field 'closeSelectIv'", ImageView.class);
    target.pauseLayout = Utils.findRequiredView(source, R.id.pauseLayout, "field 'pauseLayout'");
    target.pauseSelectIv = Utils.findRequiredViewAsType(source, R.id.pauseSelectIv, "field 'pauseSelectIv'", ImageView.class);
    target.lightLayout = Utils.findRequiredView(source, R.id.lightLayout, "field 'lightLayout'");
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switchLayout, "field 'switchLayout'", ViewGroup.class);
    target.switchTv = Utils.findRequiredViewAsType(source, R.id.switchTv, "field 'switchTv'", TextView.class);
    target.modeLayout = Utils.findRequiredViewAsType(source, R.id.modeLayout, "field 'modeLayout'", ViewGroup.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    target.tempLayout = Utils.findRequiredViewAsType(source, R.id.tempLayout, "field 'tempLayout'", ViewGroup.class);
    // The layout must hold the actual custom bar classes here, or the type check fails at bind
    // time.
    target.tempSeekBar = Utils.findRequiredViewAsType(source, R.id.tempSeekBar, "field 'tempSeekBar'", TempBar.class);
    target.brightLayout1 = Utils.findRequiredViewAsType(source, R.id.brightLayout1, "field 'brightLayout1'", ViewGroup.class);
    target.brightSeekBar1 = Utils.findRequiredViewAsType(source, R.id.brightSeekBar1, "field 'brightSeekBar1'", DualBrightBar.class);
    target.brightLayout2 = Utils.findRequiredViewAsType(source, R.id.brightLayout2, "field 'brightLayout2'", ViewGroup.class);
    target.brightSeekBar2 = Utils.findRequiredViewAsType(source, R.id.brightSeekBar2, "field 'brightSeekBar2'", DualBrightBar.class);
    target.themeLayout = Utils.findRequiredViewAsType(source, R.id.themeLayout, "field 'themeLayout'", ViewGroup.class);
    target.themeTv = Utils.findRequiredViewAsType(source, R.id.themeTv, "field 'themeTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be cleared through it after this.target is set
    // to null.
    SwitchesLinkageEditDeviceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call reaches the throw above rather than touching the
    // fragment again.
    this.target = null;

    // Dropping the references keeps the views unreachable from the fragment once they are gone.
    target.curtainLayout = null;
    target.openLayout = null;
    target.openSelectIv = null;
    target.closeLayout = null;
    target.closeSelectIv = null;
    target.pauseLayout = null;
    target.pauseSelectIv = null;
    target.lightLayout = null;
    target.switchLayout = null;
    target.switchTv = null;
    target.modeLayout = null;
    target.modeTv = null;
    target.tempLayout = null;
    target.tempSeekBar = null;
    target.brightLayout1 = null;
    target.brightSeekBar1 = null;
    target.brightLayout2 = null;
    target.brightSeekBar2 = null;
    target.themeLayout = null;
    target.themeTv = null;
    target.saveTv = null;
    target.deleteTv = null;
  }
}
