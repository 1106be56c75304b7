/*
 * Wraps an alert dialog that asks for a key name and offers learn, test and save buttons, plus a
 * separate countdown dialog fragment. build must be called first: it inflates the layout, creates
 * both dialogs, binds the views and routes each button to one callback with a key id supplied by
 * forEachView. show fills the name field from defaultKeyName and enables the field only when input
 * is required, and validateInput and getInputText read it back. After the first measured layout
 * the three buttons are spaced evenly and the layout subscription is dropped, and any dismissal
 * sets resultCode to -1.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brirebex.smarthome.base.AppContext;

import com.jakewharton.rxbinding.view.RxView;

import app.util.DensityUtils;

import app.doorlock.RxUtils;

import com.brirebex.smarthome.base.listener.SimpleTextWatcher;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import rx.Subscription;
import rx.functions.Action2;

public class ShowIrLearnDialog {

    private Dialog dialog;

    @BindView(R.id.parentLL)
    LinearLayout parentLL;

    @BindView(R.id.textInputIL)
    TextInputLayout textInputLayout;

    @BindView(R.id.inputKeyNameEt)
    EditText inputKeyNameEt;

    @BindView(R.id.btnLearn)
    TextView mlearnTv;

    @BindView(R.id.btnTest)
    TextView mTestTv;

    @BindView(R.id.btnSave)
    TextView mSaveIrTv;

    /**
     * Gets the key id and the dialog on each button click; while null, clicks do nothing.
     */
    private Action2<Integer, Dialog> callback;

    /**
     * 关闭dialog的返回值
     */
    public int resultCode;

    /**
     * Written into the field on every show; when empty, the field is cleared instead.
     */
    public String defaultKeyName = "";

    /**
     * 是否必需输入，默认true
     */
    public boolean inputRequired = true;

    /**
     * Kept so onLayoutReady can stop listening once real widths are known.
     */
    private Subscription layoutSubscription;

    public ShowIrLearnDialog build(Activity activity, @StringRes int title, @StringRes int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int layoutResID = R.layout.dialog_save_ir;
        View view = inflater.inflate(layoutResID, null, false);
        dialog = builder
                .setTitle(title)
                .setMessage(message)
                .setView(view)
                .create();

        // One timer fragment per build, reused by showTimer and dismissTimer.
        timerDialog = TimerDialog.newInstance();
        ButterKnife.bind(this, view);

        //绑定按钮监听
        ViewUtils.forEachView(new View[]{mlearnTv, mTestTv, mSaveIrTv}, this::bindKeyButton);

        inputKeyNameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error as soon as any text is present; deleting the text again does
                // not bring the error back, only validateInput sets it.
                if (s.toString().length() > 0) {
                    textInputLayout.setErrorEnabled(false);
                }
            }
        });

        layoutSubscription = RxView.layoutChanges(parentLL).subscribe(this::onLayoutReady,
                Throwable::printStackTrace);
        dialog.setOnDismissListener(this::onDismissed);

        return this;
    }


    /**
     * 手动验证
     *
     * @return true input success
     */
    public boolean validateInput() {
        // Skipped entirely when input is not required; a name made only of spaces still counts as
        // filled, since only emptiness is checked.
        if (!inputRequired) return true;
        boolean isEmpty = TextUtils.isEmpty(inputKeyNameEt.getText().toString());
        if (isEmpty) {
            textInputLayout.setError(AppContext.getResources2().getString(R.string.please_input_word));
            textInputLayout.setErrorEnabled(true);
            inputKeyNameEt.requestFocus();
        }
        return !isEmpty;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        // Closes both the input dialog and the countdown, and either one may be absent.
        dismissTimer();
    }

    public void dismissTimer() {
        if (timerDialog != null) timerDialog.dismissSafely();
    }

    public String getInputText() {
        // Returns an empty string when input is not required, even if the field holds text.
        if (!inputRequired) return "";
        return inputKeyNameEt.getText().toString();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCallback(Action2<Integer, Dialog> callback) {
        this.callback = callback;
    }

    public void setInputRequired(boolean inputRequired) {
        this.inputRequired = inputRequired;
    }

    //倒数计时对话框
    private TimerDialog timerDialog;

    public void show() {
        if (dialog != null) {
            dialog.show();
            if (!TextUtils.isEmpty(defaultKeyName)) {
                inputKeyNameEt.setText(defaultKeyName);
                inputKeyNameEt.setSelection(defaultKeyName.length());
            } else {
                inputKeyNameEt.setText("");
            }

            // Disables the field when no input is required, so the prefilled name cannot be
            // edited.
            RxView.enabled(inputKeyNameEt).call(inputRequired);
        }
    }

    @SuppressLint("CommitTransaction")
    public void showTimer(FragmentManager fragmentManager) {
        // Any fragment already under the tag is removed at once, so at most one fragment carries
        // the tag when the timer is shown.
        if (timerDialog != null && fragmentManager != null) {
            String tag = "timerDialog";
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                //移除旧的
                fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }

            timerDialog.show(fragmentManager, tag);
        }
    }

    private void onKeyClick(int keyId, View v) {
        if (callback != null) {
            // The dialog is handed over rather than dismissed here, so whether it closes is left
            // to the callback.
            callback.call(keyId, dialog);
        }
    }

    private void bindKeyButton(View button, int keyId) {
        button.setOnClickListener(v -> onKeyClick(keyId, v));
    }

    //dialog消失
    private void onDismissed(DialogInterface dialog) {
        // Every dismissal, whatever its cause, overwrites resultCode with -1.
        resultCode = -1;
    }

    //布局完成后等分按钮间距
    void onLayoutReady(Void ignored) {
        final int parentWidth = parentLL.getMeasuredWidth();
        // Zero width means not measured yet; the subscription stays open so a later layout pass
        // can try again.
        if (parentWidth > 0) {
            final int btnSize = DensityUtils.dp2px(AppContext.getContext(), 50);
            // Splits the leftover width into four gaps around three 50dp buttons; with a width of
            // 600px and a button size of 150px, (600 - 450) / 4 = 37, so each button gets 18px on
            // both sides.
            int margin = (int) ((parentWidth - btnSize * 3) / 4d);
            com.brirebex.smarthome.base.notify.ViewUtils.setMargins(mlearnTv, margin / 2, 0, margin / 2, 0);
            com.brirebex.smarthome.base.notify.ViewUtils.setMargins(mTestTv, margin / 2, 0, margin / 2, 0);
            com.brirebex.smarthome.base.notify.ViewUtils.setMargins(mSaveIrTv, margin / 2, 0, margin / 2, 0);
            RxUtils.unsubscribeQuietly(layoutSubscription);
        }
    }


}
