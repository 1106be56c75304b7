/*
 * Binds the countdown text view by id from the dialog's view and clears it on unbind.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class TimerDialog_ViewBinding implements Unbinder {
  private TimerDialog target;

  @UiThread
  public TimerDialog_ViewBinding(TimerDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks countdownTV or it is not a TextView.
    target.countdownTV = Utils.findRequiredViewAsType(source, R.id.countdownTV, "field 'countdownTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countdownTV = null;
  }
}
