/*
 * Fills the dialog's six bound fields (container, three buttons, name field and its input layout)
 * from the inflated dialog view by id, and nulls them on unbind. Each lookup throws if the id is
 * missing or the view is of another type, so the layout must contain all six.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import rsd.main.lib.R;

public class ShowIrLearnDialog_ViewBinding implements Unbinder {
  private ShowIrLearnDialog target;

  @UiThread
  public ShowIrLearnDialog_ViewBinding(ShowIrLearnDialog target, View source) {
    // Runs from ButterKnife.bind inside build, so the fields are null on an instance whose build
    // has not been called.
    this.target = target;

    target.parentLL = Utils.findRequiredViewAsType(source, R.id.parentLL, "field 'parentLL'", LinearLayout.class);
    target.mSaveIrTv = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'mSaveIrTv'", TextView.class);
    target.mTestTv = Utils.findRequiredViewAsType(source, R.id.btnTest, "field 'mTestTv'", TextView.class);
    target.mlearnTv = Utils.findRequiredViewAsType(source, R.id.btnLearn, "field 'mlearnTv'", TextView.class);
    target.inputKeyNameEt = Utils.findRequiredViewAsType(source, R.id.inputKeyNameEt, "field 'inputKeyNameEt'", EditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputIL, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowIrLearnDialog target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calls such as show or validateInput would meet null views.
    target.parentLL = null;
    target.mSaveIrTv = null;
    target.mTestTv = null;
    target.mlearnTv = null;
    target.inputKeyNameEt = null;
    target.textInputLayout = null;
  }
}
