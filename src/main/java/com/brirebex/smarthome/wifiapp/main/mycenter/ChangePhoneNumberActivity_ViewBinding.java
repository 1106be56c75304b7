/*
 * Binds ChangePhoneNumberActivity's fields to the views in its layout and routes clicks on the two
 * clear icons and the submit button to the activity's onClick. The constructor does all lookups at
 * once; unbind nulls the fields, detaches the three listeners and may run only once.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the bindings as cleared.
     */
    private ChangePhoneNumberActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewSubmit;
    private View viewVerifyCodeClearIcon;
    private View viewUsernameClearIcon;

    @UiThread
    public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has a different type, so
        // layout mismatches fail at bind time.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
        target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
        target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCode_et, "field 'verifyCodeEt'", EditText.class);
        // A single lookup feeds both the field and the listener, so the error message names both.
        view = Utils.findRequiredView(source, R.id.username_clear_icon, "field 'userNameClearIcon' and method 'onClick'");
        target.userNameClearIcon = Utils.castView(view, R.id.username_clear_icon, "field 'userNameClearIcon'", ImageView.class);
        viewUsernameClearIcon = view;
        // The debouncing listener drops rapid repeat taps before calling the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verifyCode_clear_icon, "field 'verifyCodeClearIcon' and method 'onClick'");
        target.verifyCodeClearIcon = Utils.castView(view, R.id.verifyCode_clear_icon, "field 'verifyCodeClearIcon'", ImageView.class);
        viewVerifyCodeClearIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The send label gets a field but no listener here; its clicks are observed by the
        // activity's own Rx stream.
        target.sendVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.send_verifyCode_tv, "field 'sendVerifyCodeTv'", TextView.class);
        // Submit has a listener but no field, so the lookup only checks that the view exists.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        viewSubmit = view;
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
        ChangePhoneNumberActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.usernameEt = null;
        target.verifyCodeEt = null;
        target.userNameClearIcon = null;
        target.verifyCodeClearIcon = null;
        target.sendVerifyCodeTv = null;

        // Detaching listeners lets these views stop referencing the activity through the anonymous
        // listeners.
        viewUsernameClearIcon.setOnClickListener(null);
        viewUsernameClearIcon = null;
        viewVerifyCodeClearIcon.setOnClickListener(null);
        viewVerifyCodeClearIcon = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
