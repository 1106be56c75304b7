/*
 * Connects LoginActivity to its layout. The constructor finds each view by id in source, casts it
 * into the activity's fields, and routes clicks on twelve views to the single
 * LoginActivity.onClick. The clickable views are kept in fields of this class so that unbind can
 * detach their listeners and drop them together with the activity's view references. The
 * constructor must run before the activity touches any bound field, and unbind can succeed only
 * once.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rsd.main.lib.R;

/**
 * Holds the target until unbind; a null target marks the bindings as cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can remove its listener.
   * Views without listeners, such as the hint TextViews and the EditTexts, are not stored here.
   */
  private View rememberPwdView;

  private View userNameClearView;

  private View pwdClearView;

  private View pwdEyeView;

  private View checkboxView;

  private View loginButtonView;

  private View privacyView;

  private View agreementView;

  private View registerView;

  private View forgetPwdView;

  private View wechatLoginView;

  private View switchAccountView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // source, and castView checks the view type. A layout that lacks any of these ids or types
    // therefore fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.user_rember_pwd_iv, "field 'mUserRemberPwdIv' and method 'onClick'");
    target.mUserRemberPwdIv = Utils.castView(view, R.id.user_rember_pwd_iv, "field 'mUserRemberPwdIv'", ImageView.class);
    rememberPwdView = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous one is still pending,
    // so fast repeated taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_clear_icon, "field 'userNameClearIcon' and method 'onClick'");
    target.userNameClearIcon = Utils.castView(view, R.id.user_name_clear_icon, "field 'userNameClearIcon'", ImageView.class);
    userNameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_clear_icon, "field 'pwdClearIcon' and method 'onClick'");
    target.pwdClearIcon = Utils.castView(view, R.id.pwd_clear_icon, "field 'pwdClearIcon'", ImageView.class);
    pwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_eye_icon, "field 'pwdEyeIcon' and method 'onClick'");
    target.pwdEyeIcon = Utils.castView(view, R.id.pwd_eye_icon, "field 'pwdEyeIcon'", ImageView.class);
    pwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two hint views and the two EditTexts below get no click listener, so only their
    // activity fields are set.
    target.userNameHint = Utils.findRequiredViewAsType(source, R.id.user_name_hint, "field 'userNameHint'", TextView.class);
    target.userPwdHint = Utils.findRequiredViewAsType(source, R.id.user_pwd_hint, "field 'userPwdHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_im, "field 'checkboxIm' and method 'onClick'");
    target.checkboxIm = Utils.castView(view, R.id.checkbox_im, "field 'checkboxIm'", ImageView.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    // Views bound only for clicks have no activity field, which is why the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.login_xu_button, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xu_privacy_tv, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xu_register_btn, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_btn, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_btn, "method 'onClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_login_xu_account_btn, "method 'onClick'");
    switchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views once bindings are released.
    target.mUserRemberPwdIv = null;
    target.userNameClearIcon = null;
    target.pwdClearIcon = null;
    target.pwdEyeIcon = null;
    target.userNameHint = null;
    target.userPwdHint = null;
    target.checkboxIm = null;
    target.usernameEt = null;
    target.pwdEt = null;

    // Listeners are removed before the views are dropped, so the views no longer reach target
    // through the anonymous listeners.
    rememberPwdView.setOnClickListener(null);
    rememberPwdView = null;
    userNameClearView.setOnClickListener(null);
    userNameClearView = null;
    pwdClearView.setOnClickListener(null);
    pwdClearView = null;
    pwdEyeView.setOnClickListener(null);
    pwdEyeView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    switchAccountView.setOnClickListener(null);
    switchAccountView = null;
  }
}
