/*
 * Binds WeChatBindingActivity's views from a root view and sends clicks on the two clear icons and
 * the submit button to target.onClick through DebouncingOnClickListener. The constructor looks up
 * each id with ButterKnife's findRequired helpers, which throw if the layout lacks the view or its
 * type does not match. unbind sets the target's view fields to null, removes the three listeners,
 * and may be called only once.
 */
package com.brirebex.smarthome.wifiapp.user.wx;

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

public class WeChatBindingActivity_ViewBinding implements Unbinder {
    private WeChatBindingActivity target;

    /**
     * Holds the clickable views so unbind can remove their listeners after the target's fields are
     * cleared; submitView has no matching field on the activity.
     */
    private View userNameClearIconView;
    private View verifyCodeClearIconView;
    private View submitView;

    @UiThread
    public WeChatBindingActivity_ViewBinding(WeChatBindingActivity target, View source) {
        this.target = target;

        target.usernameEt = Utils.findRequiredViewAsType(source, R.id.usernameEt, "field 'usernameEt'", EditText.class);
        target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", EditText.class);
        View userNameClearIcon = Utils.findRequiredView(source, R.id.userNameClearIcon, "field 'userNameClearIcon' and method 'onClick'");
        target.userNameClearIcon = Utils.castView(userNameClearIcon, R.id.userNameClearIcon, "field 'userNameClearIcon'", ImageView.class);
        userNameClearIconView = userNameClearIcon;
        userNameClearIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View verifyCodeClearIcon = Utils.findRequiredView(source, R.id.verifyCodeClearIcon, "field 'verifyCodeClearIcon' and method 'onClick'");
        target.verifyCodeClearIcon = Utils.castView(verifyCodeClearIcon, R.id.verifyCodeClearIcon, "field 'verifyCodeClearIcon'", ImageView.class);
        verifyCodeClearIconView = verifyCodeClearIcon;
        verifyCodeClearIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userNameHint = Utils.findRequiredViewAsType(source, R.id.userNameHint, "field 'userNameHint'", TextView.class);
        target.verifyCodeHint = Utils.findRequiredViewAsType(source, R.id.verifyCodeHint, "field 'verifyCodeHint'", TextView.class);
        target.sendVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.sendVerifyCodeTv, "field 'sendVerifyCodeTv'", TextView.class);
        View submit = Utils.findRequiredView(source, R.id.submitBt, "method 'onClick'");
        submitView = submit;
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeChatBindingActivity target = this.target;
        // A second unbind call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameEt = null;
        target.verifyCodeEt = null;
        target.userNameClearIcon = null;
        target.verifyCodeClearIcon = null;
        target.userNameHint = null;
        target.verifyCodeHint = null;
        target.sendVerifyCodeTv = null;

        // Removing the listeners means the views no longer reach the activity through
        // target.onClick.
        userNameClearIconView.setOnClickListener(null);
        userNameClearIconView = null;
        verifyCodeClearIconView.setOnClickListener(null);
        verifyCodeClearIconView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
