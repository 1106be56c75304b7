/*
 * Binds the curtain screen's views into a CurtainActivity's fields and clears them again. The
 * constructor finds each view by resource ID inside the given root and stores it on the target.
 * unbind nulls every bound field. It works once only, because the first call drops the target
 * reference.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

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

public class CurtainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the null check in unbind relies on.
   */
  private CurtainActivity target;

  @UiThread
  public CurtainActivity_ViewBinding(CurtainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has another type; the quoted field name
    // appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.curtainLeftIv = Utils.findRequiredViewAsType(source, R.id.curtainLeftIv, "field 'curtainLeftIv'", ImageView.class);
    target.curtainRightIv = Utils.findRequiredViewAsType(source, R.id.curtainRightIv, "field 'curtainRightIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.ctrlOpenLayout = Utils.findRequiredViewAsType(source, R.id.ctrlOpenLayout, "field 'ctrlOpenLayout'", ViewGroup.class);
    target.ctrlPauseLayout = Utils.findRequiredViewAsType(source, R.id.ctrlPauseLayout, "field 'ctrlPauseLayout'", ViewGroup.class);
    target.ctrlCloseLayout = Utils.findRequiredViewAsType(source, R.id.ctrlCloseLayout, "field 'ctrlCloseLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields, so a second unbind fails at the check above.
    this.target = null;

    target.topBar = null;
    target.curtainLeftIv = null;
    target.curtainRightIv = null;
    target.stateTv = null;
    target.ctrlOpenLayout = null;
    target.ctrlPauseLayout = null;
    target.ctrlCloseLayout = null;
  }
}
