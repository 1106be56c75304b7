/*
 * Binds each of the activity's twelve annotated view fields to the matching view in a layout and
 * clears them again. ButterKnife.bind in the activity's onCreate finds this class by its name; the
 * constructor fills every field from the source view, and unbind nulls the same fields and the
 * stored target.
 */
package com.brirebex.smarthome.wifiapp.device.humanexistense;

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

public class HumanExistenseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private HumanExistenseActivity target;

  @UiThread
  public HumanExistenseActivity_ViewBinding(HumanExistenseActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its quoted description, if the
    // id is absent from source or the view has another type, so a layout missing any of these ids
    // fails here rather than at a later click.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.topBgIv = Utils.findRequiredViewAsType(source, R.id.topBgIv, "field 'topBgIv'", ImageView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
    target.lightTv = Utils.findRequiredViewAsType(source, R.id.lightTv, "field 'lightTv'", TextView.class);
    target.ledLayout = Utils.findRequiredViewAsType(source, R.id.ledLayout, "field 'ledLayout'", ViewGroup.class);
    target.ledIv = Utils.findRequiredViewAsType(source, R.id.ledIv, "field 'ledIv'", ImageView.class);
    target.diffvalLayout = Utils.findRequiredViewAsType(source, R.id.diffvalLayout, "field 'diffvalLayout'", ViewGroup.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.areaLayout, "field 'areaLayout'", ViewGroup.class);
    target.holdLayout = Utils.findRequiredViewAsType(source, R.id.holdLayout, "field 'holdLayout'", ViewGroup.class);
    target.blockLayout = Utils.findRequiredViewAsType(source, R.id.blockLayout, "field 'blockLayout'", ViewGroup.class);
    target.factoryLayout = Utils.findRequiredViewAsType(source, R.id.factoryLayout, "field 'factoryLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HumanExistenseActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.topBgIv = null;
    target.stateIv = null;
    target.stateTv = null;
    target.lightTv = null;
    target.ledLayout = null;
    target.ledIv = null;
    target.diffvalLayout = null;
    target.areaLayout = null;
    target.holdLayout = null;
    target.blockLayout = null;
    target.factoryLayout = null;
  }
}
