/*
 * Connects every view field of ClothingCareActivity to its view in the layout and clears those
 * fields again. The constructor looks up each view by resource id under source through Butter
 * Knife's findRequiredViewAsType. That call throws if an id is missing or the view has a different
 * class, so the layout must contain every id listed. The quoted "field 'name'" text only labels
 * that failure message. unbind sets every field back to null, and a second call fails, so a
 * binding is meant to be used once.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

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

public class ClothingCareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value also marks an instance that has
   * already been unbound.
   */
  private ClothingCareActivity target;

  @UiThread
  public ClothingCareActivity_ViewBinding(ClothingCareActivity target, View source) {
    this.target = target;

    // The id is topbar in lower case while the field is topBar; both must stay as they are for the
    // lookup to match.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.contentBgLayout = Utils.findRequiredViewAsType(source, R.id.contentBgLayout, "field 'contentBgLayout'", ViewGroup.class);
    // The close section has its own image, tip text and container.
    target.closeTopIv = Utils.findRequiredViewAsType(source, R.id.closeTopIv, "field 'closeTopIv'", ImageView.class);
    target.closeTipTv = Utils.findRequiredViewAsType(source, R.id.closeTipTv, "field 'closeTipTv'", TextView.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.closeLayout, "field 'closeLayout'", ViewGroup.class);
    // These running-state, remaining-time and two working-mode text fields all sit under the state
    // container looked up on this line.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", ViewGroup.class);
    target.runningStateTv = Utils.findRequiredViewAsType(source, R.id.runningStateTv, "field 'runningStateTv'", TextView.class);
    target.remainingTimeTv = Utils.findRequiredViewAsType(source, R.id.remainingTimeTv, "field 'remainingTimeTv'", TextView.class);
    target.workingModeTv = Utils.findRequiredViewAsType(source, R.id.workingModeTv, "field 'workingModeTv'", TextView.class);
    target.workingModeTv2 = Utils.findRequiredViewAsType(source, R.id.workingModeTv2, "field 'workingModeTv2'", TextView.class);
    // Clean water, waste water and door descriptions are separate TextViews under one container.
    target.waterDoorLayout = Utils.findRequiredViewAsType(source, R.id.waterDoorLayout, "field 'waterDoorLayout'", ViewGroup.class);
    target.cleanWaterDescTv = Utils.findRequiredViewAsType(source, R.id.cleanWaterDescTv, "field 'cleanWaterDescTv'", TextView.class);
    target.wasteWaterDescTv = Utils.findRequiredViewAsType(source, R.id.wasteWaterDescTv, "field 'wasteWaterDescTv'", TextView.class);
    target.deviceDoorDescTv = Utils.findRequiredViewAsType(source, R.id.deviceDoorDescTv, "field 'deviceDoorDescTv'", TextView.class);
    // The mode and lock sections share an outer container, with the lock checkmark as its own
    // ImageView.
    target.modeLockLayout = Utils.findRequiredViewAsType(source, R.id.modeLockLayout, "field 'modeLockLayout'", ViewGroup.class);
    target.modeLayout = Utils.findRequiredViewAsType(source, R.id.modeLayout, "field 'modeLayout'", ViewGroup.class);
    target.modeIv = Utils.findRequiredViewAsType(source, R.id.modeIv, "field 'modeIv'", ImageView.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    target.modeDescTv = Utils.findRequiredViewAsType(source, R.id.modeDescTv, "field 'modeDescTv'", TextView.class);
    target.lockLayout = Utils.findRequiredViewAsType(source, R.id.lockLayout, "field 'lockLayout'", ViewGroup.class);
    target.lockCheckmarkIv = Utils.findRequiredViewAsType(source, R.id.lockCheckmarkIv, "field 'lockCheckmarkIv'", ImageView.class);
    // Each operation from here on is an ImageView and TextView pair with matching id prefixes.
    // Adding an operation means adding both lookups here and both nulls in unbind.
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operateLayout, "field 'operateLayout'", ViewGroup.class);
    target.openIv = Utils.findRequiredViewAsType(source, R.id.openIv, "field 'openIv'", ImageView.class);
    target.openTv = Utils.findRequiredViewAsType(source, R.id.openTv, "field 'openTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.closeTv, "field 'closeTv'", TextView.class);
    target.startIv = Utils.findRequiredViewAsType(source, R.id.startIv, "field 'startIv'", ImageView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.startTv, "field 'startTv'", TextView.class);
    target.orderIv = Utils.findRequiredViewAsType(source, R.id.orderIv, "field 'orderIv'", ImageView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.orderTv, "field 'orderTv'", TextView.class);
    target.pauseIv = Utils.findRequiredViewAsType(source, R.id.pauseIv, "field 'pauseIv'", ImageView.class);
    target.pauseTv = Utils.findRequiredViewAsType(source, R.id.pauseTv, "field 'pauseTv'", TextView.class);
    target.stopIv = Utils.findRequiredViewAsType(source, R.id.stopIv, "field 'stopIv'", ImageView.class);
    target.stopTv = Utils.findRequiredViewAsType(source, R.id.stopTv, "field 'stopTv'", TextView.class);
    // The second start/stop pair uses its own ids with a 2 suffix, so it is bound independently of
    // the first pair.
    target.startIv2 = Utils.findRequiredViewAsType(source, R.id.startIv2, "field 'startIv2'", ImageView.class);
    target.startTv2 = Utils.findRequiredViewAsType(source, R.id.startTv2, "field 'startTv2'", TextView.class);
    target.stopIv2 = Utils.findRequiredViewAsType(source, R.id.stopIv2, "field 'stopIv2'", ImageView.class);
    target.stopTv2 = Utils.findRequiredViewAsType(source, R.id.stopTv2, "field 'stopTv2'", TextView.class);
    target.cancelOrderIv = Utils.findRequiredViewAsType(source, R.id.cancelOrderIv, "field 'cancelOrderIv'", ImageView.class);
    target.cancelOrderTv = Utils.findRequiredViewAsType(source, R.id.cancelOrderTv, "field 'cancelOrderTv'", TextView.class);
    // The alarm banner, its text and its close icon come last.
    target.alarmLayout = Utils.findRequiredViewAsType(source, R.id.alarmLayout, "field 'alarmLayout'", ViewGroup.class);
    target.alarmTv = Utils.findRequiredViewAsType(source, R.id.alarmTv, "field 'alarmTv'", TextView.class);
    target.alarmCloseIv = Utils.findRequiredViewAsType(source, R.id.alarmCloseIv, "field 'alarmCloseIv'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version so all fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the copy is still used to null the views.
    ClothingCareActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later call hits the guard above.
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity keeps no view
    // references after unbind; both lists must stay in step.
    target.topBar = null;
    target.contentBgLayout = null;
    target.closeTopIv = null;
    target.closeTipTv = null;
    target.closeLayout = null;
    target.stateLayout = null;
    target.runningStateTv = null;
    target.remainingTimeTv = null;
    target.workingModeTv = null;
    target.workingModeTv2 = null;
    target.waterDoorLayout = null;
    target.cleanWaterDescTv = null;
    target.wasteWaterDescTv = null;
    target.deviceDoorDescTv = null;
    target.modeLockLayout = null;
    target.modeLayout = null;
    target.modeIv = null;
    target.modeTv = null;
    target.modeDescTv = null;
    target.lockLayout = null;
    target.lockCheckmarkIv = null;
    target.operateLayout = null;
    target.openIv = null;
    target.openTv = null;
    target.closeIv = null;
    target.closeTv = null;
    target.startIv = null;
    target.startTv = null;
    target.orderIv = null;
    target.orderTv = null;
    target.pauseIv = null;
    target.pauseTv = null;
    target.stopIv = null;
    target.stopTv = null;
    target.startIv2 = null;
    target.startTv2 = null;
    target.stopIv2 = null;
    target.stopTv2 = null;
    target.cancelOrderIv = null;
    target.cancelOrderTv = null;
    target.alarmLayout = null;
    target.alarmTv = null;
    target.alarmCloseIv = null;
  }
}
