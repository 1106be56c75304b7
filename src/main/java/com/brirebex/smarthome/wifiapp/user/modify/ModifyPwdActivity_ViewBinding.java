/*
 * Connects ModifyPwdActivity's fields and click handler to the views in its inflated layout for
 * ButterKnife, and undoes that on unbind.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept so that unbind can detach the click listener installed on the commit button.
   */
  private View commitBtnView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a renamed or removed view fails at
    // bind time with the given description.
    view = Utils.findRequiredView(source, R.id.modify_commit_btn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.modify_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    // Clicks go through ButterKnife's debouncing listener to the activity's onClick, which calls
    // attemptModifyPwd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.modify_pwd_et, "field 'pwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_et, "field 'confirmPwdEt'", EditText.class);
    target.vycodeEt = Utils.findRequiredViewAsType(source, R.id.modify_vycode_et, "field 'vycodeEt'", EditText.class);
    target.sendVycodeTv = Utils.findRequiredViewAsType(source, R.id.modify_send_vycode_tv, "field 'sendVycodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitBtn = null;
    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.vycodeEt = null;
    target.sendVycodeTv = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captures the
    // activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
