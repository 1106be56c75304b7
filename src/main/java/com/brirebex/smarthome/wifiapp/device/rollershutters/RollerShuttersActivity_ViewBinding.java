/*
 * Binds the seven @BindView fields of RollerShuttersActivity to views found by id under the given
 * root and clears them again on unbind. The constructor looks up each id and casts it to the
 * field's type, failing on a missing or mistyped view. unbind then sets every field to null so the
 * activity stops holding the views.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class RollerShuttersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RollerShuttersActivity target;

  @UiThread
  public RollerShuttersActivity_ViewBinding(RollerShuttersActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, which is used in the error when the view
    // is absent or of another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.modeTabs = Utils.findRequiredViewAsType(source, R.id.modeTabs, "field 'modeTabs'", TabLayout.class);
    target.rollerShuttersIv = Utils.findRequiredViewAsType(source, R.id.rollerShuttersIv, "field 'rollerShuttersIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.ctrlOpenLayout = Utils.findRequiredViewAsType(source, R.id.ctrlOpenLayout, "field 'ctrlOpenLayout'", ViewGroup.class);
    target.ctrlPauseLayout = Utils.findRequiredViewAsType(source, R.id.ctrlPauseLayout, "field 'ctrlPauseLayout'", ViewGroup.class);
    target.ctrlCloseLayout = Utils.findRequiredViewAsType(source, R.id.ctrlCloseLayout, "field 'ctrlCloseLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollerShuttersActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.modeTabs = null;
    target.rollerShuttersIv = null;
    target.stateTv = null;
    target.ctrlOpenLayout = null;
    target.ctrlPauseLayout = null;
    target.ctrlCloseLayout = null;
  }
}
