/*
 * Builds and reuses an AlertDialog with one text field, and turns its OK and Cancel clicks into
 * callbacks. On first use, showOrUpdate builds the dialog through show(); on later uses it clears
 * the field. It then shows the dialog, stores the confirm callback and binds the buttons to RxView
 * click streams that end at the activity's DESTROY event. onConfirmClick either marks empty input
 * with an error on the TextInputLayout or passes the text to the confirm callback. Typing any
 * character clears that error again.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.app.Dialog;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.listener.SimpleTextWatcher;
import com.brirebex.smarthome.base.notify.InputMethodUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class InputDialogHelper {

    //输入框
    public EditText editText;

    /**
     * Stays null until the first showOrUpdate, and setShowing checks for that.
     */
    public androidx.appcompat.app.AlertDialog dialog;

    //操作
    private Action1<CharSequence> confirmAction;
    private Action1<Dialog> cancelAction;


    /**
     * Held weakly, so the helper does not keep the activity reachable; getActivity returns null
     * once the activity is gone.
     */
    private WeakReference<BaseActivity> contextRef;

    public InputDialogHelper(BaseActivity activity) {
        contextRef = new WeakReference<>(activity);
    }

    /**
     * Only builds the dialog and does not show it. editText is found in the inflated content view,
     * so it is set before any listener can fire.
     */
    public void show(String title, String editHint, Action1<CharSequence> cb) {

        final BaseActivity context = getActivity();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        View inputDialogContentView = LayoutInflater.from(context).inflate(
                R.layout.layout_et_input_in_dialog, null, false);

        editText = ButterKnife.findById(inputDialogContentView,
                R.id.editText);

        editText.setHint(editHint);

        // Clears the error set by onConfirmClick as soon as the field holds at least one
        // character. Emptying the field leaves the error state unchanged.
        editText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().length() > 0) {
                    if (editText == null) {
                        editText = (EditText) dialog.findViewById(R.id.editText);
                    }

                    TextInputLayout textInputLayout = ButterKnife.findById(dialog,
                            R.id.textInputIL);
                    if (textInputLayout != null) {
                        textInputLayout.setErrorEnabled(false);
                    }
                }

            }
        });


        // The button listeners are null because clicks are handled by the Rx subscriptions made in
        // bindButtons.
        dialog = builder.setTitle(title)
                .setView(inputDialogContentView)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();


        confirmAction = cb;

    }

    public void showOrUpdate(String title, String editHint, @NonNull Action1<CharSequence> cb) {

        // On reuse, only the text is cleared. The title, hint and content from the first call
        // stay, so a new title or hint has no effect once the dialog exists.
        if (dialog != null) {

            EditText editText = ButterKnife.findById(dialog, R.id.editText);
            if (editText != null) {
                editText.setText("");
            }

            dialog.show();

        } else {
            show(title, editHint, cb);

            // show() only builds the dialog, so it is shown here before bindButtons asks for its
            // buttons.
            dialog.show();

        }

        // Replaces the callback even on reuse, so the latest cb wins.
        setInputCallback(cb);

        bindButtons();

    }


    /**
     * 设置按钮的点击事件
     */
    private void bindButtons() {
        // If either button is not available yet (null), no click stream is bound.
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        if (confirm != null && cancel != null) {
            // Confirm clicks go to LoadKeysAction without an error handler. Cancel clicks go to
            // SaveKeysAction with DefaultErrorAction. Both subscriptions end when the activity
            // reaches DESTROY.
            com.jakewharton.rxbinding.view.RxView.clicks(confirm)
                    .compose(this.<Void>lifecycleTransformer())
                    .subscribe(LoadKeysAction.create(this));

            com.jakewharton.rxbinding.view.RxView.clicks(cancel)
                    .compose(this.<Void>lifecycleTransformer())
                    .subscribe(SaveKeysAction.create(this),
                            DefaultErrorAction.getInstance());
        }
    }


    private <T> com.trello.rxlifecycle.LifecycleTransformer<T> lifecycleTransformer() {
        // Precondition: the activity must still be reachable, because getActivity() is
        // dereferenced without a null check.
        return getActivity().bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
    }

    BaseActivity getActivity() {

        return contextRef != null ? contextRef.get() : null;

    }


    void onConfirmClick(Void aVoid) {

        // Only a zero-length string counts as empty. "  " has length 2, so it passes as input and
        // reaches confirmAction.
        String text = editText.getText().toString();

        if (TextUtils.isEmpty(text)) {
            editText.requestFocus();

            TextInputLayout textInputLayout = ButterKnife.findById(dialog, R.id.textInputIL);

            if (textInputLayout != null) {

                // The error text stays under the field until afterTextChanged sees a non-empty
                // value.
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(BaseContext.getResources2().getString(
                        R.string.please_input_word));
            }

        } else {

            // This method itself does not dismiss the dialog.
            if (confirmAction != null) confirmAction.call(text);

        }

    }


    /**
     * Set the input callback
     */
    public void setInputCallback(Action1<CharSequence> cb) {
        confirmAction = cb;
    }

    /**
     * Set the callback run when the cancel button is clicked
     */
    public void setDismissCallback(Action1<Dialog> cb) {
        // With no cancel callback set, onCancelClick hides the dialog and finishes the activity
        // instead.
        cancelAction = cb;
    }


    /**
     * show or hide the dialog;call {@link #showOrUpdate(String, String, Action1)} before it
     */
    public void setShowing(boolean show) {

        // Does nothing before showOrUpdate has built the dialog.
        if (dialog != null) {
            if (show) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                // The buttons are bound again on every show request, including when the dialog was
                // already showing.
                bindButtons();

            } else {

                // Hides the soft keyboard tied to editText before dismissing.
                InputMethodUtils.hideSoftInput(dialog.getContext(),editText);

                dialog.dismiss();

            }
        }

    }

    public String getText() {
        // Valid only after show() has set editText.
        return editText.getText().toString();
    }

    void onCancelClick(Void aVoid) {

        // Without a cancel callback, the default closes the dialog and finishes the whole
        // activity. Otherwise the callback receives the dialog and decides what to do.
        if (cancelAction == null) {
            setShowing(false);
            getActivity().finish();
        } else {
            cancelAction.call(dialog);
        }
    }
}
