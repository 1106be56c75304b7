/*
 * Finds the four views by id under the given root and assigns them to the activity's fields. It
 * fails if a view is absent or of another type. unbind sets those fields back to null.
 */
package com.brirebex.smarthome.wifiapp.device.manipulator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class ManipulatorActivity_ViewBinding implements Unbinder {
  private ManipulatorActivity target;

  @UiThread
  public ManipulatorActivity_ViewBinding(ManipulatorActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.powerBgIv = Utils.findRequiredViewAsType(source, R.id.powerBgIv, "field 'powerBgIv'", ImageView.class);
    target.powerIv = Utils.findRequiredViewAsType(source, R.id.powerIv, "field 'powerIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManipulatorActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.powerBgIv = null;
    target.powerIv = null;
    target.stateTv = null;
  }
}
