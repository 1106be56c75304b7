/*
 * Connects the layout's views to ForgetPwdActivity's fields and click handler, and undoes that on
 * unbind. The constructor looks up each required view by id in source and assigns it to its field.
 * It gives the four icon views click listeners that forward to target.onClick, and keeps those
 * views so unbind can detach the listeners. unbind nulls everything it set and may be called only
 * once.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ForgetPwdActivity target;

  private View userNameClearIconView;

  private View pwdClearIconView;

  private View pwdEyeIconView;

  private View verifyCodeClearIconView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_name_clear_icon, "field 'userNameClearIcon' and method 'onClick'");
    target.userNameClearIcon = Utils.castView(view, R.id.user_name_clear_icon, "field 'userNameClearIcon'", ImageView.class);
    userNameClearIconView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_clear_icon, "field 'pwdClearIcon' and method 'onClick'");
    target.pwdClearIcon = Utils.castView(view, R.id.pwd_clear_icon, "field 'pwdClearIcon'", ImageView.class);
    pwdClearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_eye_icon, "field 'pwdEyeIcon' and method 'onClick'");
    target.pwdEyeIcon = Utils.castView(view, R.id.pwd_eye_icon, "field 'pwdEyeIcon'", ImageView.class);
    pwdEyeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_clear_icon, "field 'verifyCodeClearIcon' and method 'onClick'");
    target.verifyCodeClearIcon = Utils.castView(view, R.id.verify_code_clear_icon, "field 'verifyCodeClearIcon'", ImageView.class);
    verifyCodeClearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userNameHint = Utils.findRequiredViewAsType(source, R.id.user_name_hint, "field 'userNameHint'", TextView.class);
    target.userPwdHint = Utils.findRequiredViewAsType(source, R.id.user_pwd_hint, "field 'userPwdHint'", TextView.class);
    target.verifyCodeHint = Utils.findRequiredViewAsType(source, R.id.verify_code_hint, "field 'verifyCodeHint'", TextView.class);
    target.sendVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.send_verify_code_tv, "field 'sendVerifyCodeTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Guards against a double unbind. The target is cleared before the fields, so a repeat call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEt = null;
    target.pwdEt = null;
    target.verifyCodeEt = null;
    target.userNameClearIcon = null;
    target.pwdClearIcon = null;
    target.pwdEyeIcon = null;
    target.verifyCodeClearIcon = null;
    target.userNameHint = null;
    target.userPwdHint = null;
    target.verifyCodeHint = null;
    target.sendVerifyCodeTv = null;
    target.nextBtn = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    userNameClearIconView.setOnClickListener(null);
    userNameClearIconView = null;
    pwdClearIconView.setOnClickListener(null);
    pwdClearIconView = null;
    pwdEyeIconView.setOnClickListener(null);
    pwdEyeIconView = null;
    verifyCodeClearIconView.setOnClickListener(null);
    verifyCodeClearIconView = null;
  }
}
