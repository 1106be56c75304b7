/*
 * Binds the floor-heating fragment's views into its fields, and clears those fields again later.
 * The constructor finds each view by resource id inside the given source view, checks its class,
 * and assigns it to the fragment. unbind nulls the same fields. The binding keeps its fragment
 * reference only until unbind, so unbind may run only once.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class ElectricFloorHeatingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the bindings as cleared, so a second unbind
   * throws.
   */
  private ElectricFloorHeatingFragment target;

  @UiThread
  public ElectricFloorHeatingFragment_ViewBinding(ElectricFloorHeatingFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class. The quoted field name goes into that error message.
    target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
    target.roomTempTv = Utils.findRequiredViewAsType(source, R.id.roomTempTv, "field 'roomTempTv'", TextView.class);
    target.minTempTv = Utils.findRequiredViewAsType(source, R.id.minTempTv, "field 'minTempTv'", TextView.class);
    target.maxTempTv = Utils.findRequiredViewAsType(source, R.id.maxTempTv, "field 'maxTempTv'", TextView.class);
    target.tempSeekBar = Utils.findRequiredViewAsType(source, R.id.tempSeekBar, "field 'tempSeekBar'", SeekBar.class);
    // Power, mode and lock each have a tappable image and a label, bound in pairs.
    target.powerIv = Utils.findRequiredViewAsType(source, R.id.powerIv, "field 'powerIv'", ImageView.class);
    target.powerTv = Utils.findRequiredViewAsType(source, R.id.powerTv, "field 'powerTv'", TextView.class);
    target.modeIv = Utils.findRequiredViewAsType(source, R.id.modeIv, "field 'modeIv'", ImageView.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    target.lockIv = Utils.findRequiredViewAsType(source, R.id.lockIv, "field 'lockIv'", ImageView.class);
    target.lockTv = Utils.findRequiredViewAsType(source, R.id.lockTv, "field 'lockTv'", TextView.class);
    // These two state icons have their visibility set by the fragment rather than their text.
    target.heatingStateIv = Utils.findRequiredViewAsType(source, R.id.heatingStateIv, "field 'heatingStateIv'", ImageView.class);
    target.lockStateIv = Utils.findRequiredViewAsType(source, R.id.lockStateIv, "field 'lockStateIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is nulled before the views are cleared. The
    // null check above therefore catches any later call.
    ElectricFloorHeatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment holds none of these views after
    // unbind.
    target.tempTv = null;
    target.roomTempTv = null;
    target.minTempTv = null;
    target.maxTempTv = null;
    target.tempSeekBar = null;
    target.powerIv = null;
    target.powerTv = null;
    target.modeIv = null;
    target.modeTv = null;
    target.lockIv = null;
    target.lockTv = null;
    target.heatingStateIv = null;
    target.lockStateIv = null;
  }
}
