/*
 * Connects CommonAddModifyPwdActivity to its layout: the constructor finds the toolbar, the three
 * password fields and the submit button in the given root view, stores them in the activity's
 * fields and wires the button to onClick; unbind reverses this. A missing view or one of the wrong
 * type fails at bind time rather than later as a null field.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class CommonAddModifyPwdActivity_ViewBinding implements Unbinder {
  private CommonAddModifyPwdActivity target;

  private View submitView;

  @UiThread
  public CommonAddModifyPwdActivity_ViewBinding(final CommonAddModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.prePwdEdit = Utils.findRequiredViewAsType(source, R.id.prePwdEdit, "field 'prePwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.newPwdEdit, "field 'newPwdEdit'", EditText.class);
    target.reNewPwdEdit = Utils.findRequiredViewAsType(source, R.id.reNewPwdEdit, "field 'reNewPwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    submitView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddModifyPwdActivity target = this.target;
    // A second unbind throws because the first call clears target; clearing the listener also
    // drops the button's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.prePwdEdit = null;
    target.newPwdEdit = null;
    target.reNewPwdEdit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
