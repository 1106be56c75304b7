/*
 * Finds the fab view in the given source view and assigns it to the activity field; unbind clears
 * that field and the stored target.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rsd.main.lib.R;

public class MeldaDorStudyActivity_ViewBinding implements Unbinder {
  private MeldaDorStudyActivity target;

  @UiThread
  public MeldaDorStudyActivity_ViewBinding(MeldaDorStudyActivity target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeldaDorStudyActivity target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
  }
}
