/*
 * Connects RegisterActivity's view fields to views in its layout and sends clicks on eight of
 * those views to the activity's onClick. The constructor looks up each view by id; Utils throws if
 * a required view is missing or of the wrong type. Each found view is assigned to its field, and
 * each clickable view is kept so unbind can detach its listener later. unbind clears every field
 * and listener and may run once; a second call throws.
 */
package com.brirebex.smarthome.wifiapp.user.register;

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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private RegisterActivity target;

    /**
     * These references exist only so unbind can remove the click listener each view received.
     */
    private View userNameClearIconView;
    private View pwdClearIconView;
    private View pwdEyeIconView;
    private View verifyCodeClearIconView;
    private View checkboxView;
    private View commitView;
    private View privacyPolicyView;
    private View userAgreementView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.usernameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'usernameEt'", EditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'pwdEt'", EditText.class);
        target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEt'", EditText.class);
        // A view that is both a field and a click target is looked up once, cast to the field's
        // type, remembered for unbind, and given a listener that forwards to onClick, where the
        // view id picks the action.
        view = Utils.findRequiredView(source, R.id.iv_clear_username_icon, "field 'userNameClearIcon' and method 'onClick'");
        target.userNameClearIcon = Utils.castView(view, R.id.iv_clear_username_icon, "field 'userNameClearIcon'", ImageView.class);
        userNameClearIconView = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // current one has been processed on the main loop, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_pwd_icon, "field 'pwdClearIcon' and method 'onClick'");
        target.pwdClearIcon = Utils.castView(view, R.id.iv_clear_pwd_icon, "field 'pwdClearIcon'", ImageView.class);
        pwdClearIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_eye_icon, "field 'pwdEyeIcon' and method 'onClick'");
        target.pwdEyeIcon = Utils.castView(view, R.id.iv_pwd_eye_icon, "field 'pwdEyeIcon'", ImageView.class);
        pwdEyeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_verify_code_icon, "field 'verifyCodeClearIcon' and method 'onClick'");
        target.verifyCodeClearIcon = Utils.castView(view, R.id.iv_clear_verify_code_icon, "field 'verifyCodeClearIcon'", ImageView.class);
        verifyCodeClearIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These are fields only; clicks on the send-code view are handled by the activity's RxView
        // subscription, not here.
        target.userNameHint = Utils.findRequiredViewAsType(source, R.id.tv_username_hint, "field 'userNameHint'", TextView.class);
        target.userPwdHint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_hint, "field 'userPwdHint'", TextView.class);
        target.verifyCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_hint, "field 'verifyCodeHint'", TextView.class);
        target.sendVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_verify_code, "field 'sendVerifyCodeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'checkboxIm' and method 'onClick'");
        target.checkboxIm = Utils.castView(view, R.id.iv_checkbox, "field 'checkboxIm'", ImageView.class);
        checkboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit, privacy-policy and user-agreement views have no field in the activity, so
        // only the listener reference is kept.
        view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "method 'onClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of touching references that
        // are already cleared.
        this.target = null;

        // After this the activity's view fields are null, so code that uses them must check first,
        // as validateUsername does for usernameEt.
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
        target.checkboxIm = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding no longer calls back into the activity.
        userNameClearIconView.setOnClickListener(null);
        userNameClearIconView = null;
        pwdClearIconView.setOnClickListener(null);
        pwdClearIconView = null;
        pwdEyeIconView.setOnClickListener(null);
        pwdEyeIconView = null;
        verifyCodeClearIconView.setOnClickListener(null);
        verifyCodeClearIconView = null;
        checkboxView.setOnClickListener(null);
        checkboxView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
    }
}
