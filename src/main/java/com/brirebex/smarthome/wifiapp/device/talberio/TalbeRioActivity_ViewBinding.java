/*
 * Connects the curtain screen's top bar, two curtain images, state label and six control layouts
 * to TalbeRioActivity fields by resource id. The unbind method nulls all of those fields and the
 * target again.
 */
package com.brirebex.smarthome.wifiapp.device.talberio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class TalbeRioActivity_ViewBinding implements Unbinder {
  /**
   * Set on binding and nulled by unbind. A null value marks the bindings as cleared.
   */
  private TalbeRioActivity target;

  @UiThread
  public TalbeRioActivity_ViewBinding(TalbeRioActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has the wrong class. Fields
    // assigned before the failure stay set.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.curtainLeftIv = Utils.findRequiredViewAsType(source, R.id.curtainLeftIv, "field 'curtainLeftIv'", ImageView.class);
    target.curtainRightIv = Utils.findRequiredViewAsType(source, R.id.curtainRightIv, "field 'curtainRightIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    // The six control entries only need to be ViewGroup instances, so any layout container class
    // satisfies the check.
    target.ctrlOpenLayout = Utils.findRequiredViewAsType(source, R.id.ctrlOpenLayout, "field 'ctrlOpenLayout'", ViewGroup.class);
    target.ctrlPauseLayout = Utils.findRequiredViewAsType(source, R.id.ctrlPauseLayout, "field 'ctrlPauseLayout'", ViewGroup.class);
    target.ctrlCloseLayout = Utils.findRequiredViewAsType(source, R.id.ctrlCloseLayout, "field 'ctrlCloseLayout'", ViewGroup.class);
    target.ctrlLeftLayout = Utils.findRequiredViewAsType(source, R.id.ctrlLeftLayout, "field 'ctrlLeftLayout'", ViewGroup.class);
    target.ctrlStandLayout = Utils.findRequiredViewAsType(source, R.id.ctrlStandLayout, "field 'ctrlStandLayout'", ViewGroup.class);
    target.ctrlRightLayout = Utils.findRequiredViewAsType(source, R.id.ctrlRightLayout, "field 'ctrlRightLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalbeRioActivity target = this.target;
    // Nulling the stored target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here.
    target.topBar = null;
    target.curtainLeftIv = null;
    target.curtainRightIv = null;
    target.stateTv = null;
    target.ctrlOpenLayout = null;
    target.ctrlPauseLayout = null;
    target.ctrlCloseLayout = null;
    target.ctrlLeftLayout = null;
    target.ctrlStandLayout = null;
    target.ctrlRightLayout = null;
  }
}
