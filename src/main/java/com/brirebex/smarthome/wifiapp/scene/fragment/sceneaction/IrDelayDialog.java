/*
 * Builds a single AlertDialog holding a text field and a delay seek bar, then reports the seek bar
 * progress together with a caller index to a listener. create must run before showWithDelay or
 * showWithDelayAndText, because both do nothing while the dialog is null. After each show, the
 * positive button gets an RxView click subscription that reaches onConfirmClick through
 * SceneActionVoidAction. That method requires non-empty text before it calls the listener and
 * dismisses. The activity is held through a WeakReference, so this helper does not keep it
 * reachable.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import app.util.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;

import rx.functions.Action2;

/**
 * 红外设备使用
 */

public class IrDelayDialog {

    /**
     * Built once by create and null until then, which turns both show methods into no-ops.
     */
    AlertDialog dialog;

    private SeekBar delaySeekBar;

    TextInputLayout inputLayout;

    private Action2<Integer, Long> confirmListener;

    private WeakReference<BaseActivity> contextRef;

    /**
     * The caller-supplied index, overwritten on each show and passed back unchanged to the
     * listener.
     */
    int index;

    public IrDelayDialog(BaseActivity context) {
        this.contextRef = new WeakReference<>(context);
    }

    private void bindConfirmButton() {
        // AlertDialog.getButton returns null until the dialog has been shown, which is why this
        // runs after show in showWithDelayAndText.
        Button confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (null != confirmButton) {
            com.jakewharton.rxbinding.view.RxView.clicks(confirmButton)
                    .subscribe(SceneActionVoidAction.create(this));
        }
    }

    public IrDelayDialog create(String title) {

        // Only the first call builds the dialog; later calls keep the first title and views and
        // simply return this.
        if (null == dialog) {

            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
            builder.setTitle(title);
            View viewContent = LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.dialog_layout_add_irdelay, null, false);

            inputLayout = ButterKnife.findById(viewContent, R.id.textInputIL);
            EditText toggleCode = inputLayout.getEditText();
            if (toggleCode != null)
                toggleCode.setHint(R.string.hint_input_ir_scene_data);


            delaySeekBar = ButterKnife.findById(viewContent, R.id.devDelaySeekBar);

            final View delayTitleView = viewContent.findViewById(R.id.delay_title);
            if (null != delayTitleView) {
                // Converts 24dp to pixels with the app context and applies it as left and right
                // padding on the delay title, keeping its top and bottom padding.
                int dp24 = DensityUtils.dipToPx(BaseContext.getAppContext(), 24.0F);
                delayTitleView.setPadding(dp24, delayTitleView.getPaddingTop(), dp24, delayTitleView.getPaddingBottom());
            }

            // Zeroes the seek bar's side margins but keeps top and bottom; the cast requires the
            // seek bar's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) delaySeekBar.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
            delaySeekBar.setLayoutParams(layoutParams);
            builder.setView(viewContent);

            // The positive button reports through SceneActionDialogClickListener; the negative
            // button has no listener, so it only closes the dialog.
            builder.setPositiveButton(R.string.ok, SceneActionDialogClickListener.create(this))
                    .setNegativeButton(R.string.cancel, null);

            dialog = builder.create();
        }

        return this;
    }

    public String getInputText() {
        EditText editText = inputLayout.getEditText();
        // Returns null when the input layout holds no EditText, otherwise the current text.
        return (null != editText) ? editText.getText().toString() : null;
    }

    /**
     * 设置延时
     */
    public void showWithDelay(int index, int delay) {
        this.showWithDelayAndText(index, delay, null);
    }

    public void showWithDelayAndText(int index, int delay, String inputText) {
        this.index = index;
        if (null != dialog) {
            // Progress is set before show so the dialog opens at the given delay, for example 5.
            delaySeekBar.setProgress(delay);
            dialog.show();

            EditText editText = inputLayout.getEditText();
            // Text is prefilled only when non-empty, with the cursor placed at its end; a null or
            // empty value leaves whatever the field already held.
            if (null != editText && !TextUtils.isEmpty(inputText)) {
                editText.setText(inputText);
                editText.setSelection(inputText.length());
            }
            bindConfirmButton();
        }
    }


    void onDialogClick(DialogInterface dialog, int which) {
        // Reads the current progress and widens it to long for the listener, so progress 5 is
        // reported as 5L with the stored index.
        int delay = delaySeekBar.getProgress();
        if (confirmListener != null) {
            confirmListener.call(index, (long) delay);
        }
    }

    void onConfirmClick(Void aVoid) {
        EditText editText = inputLayout.getEditText();
        // Empty input shows the please-input error on the layout and keeps the dialog open;
        // otherwise the listener runs first and the dialog is dismissed afterwards.
        if (!TextUtils.isEmpty(editText.getText().toString())) {

            if (confirmListener != null) {
                confirmListener.call(index, (long) delaySeekBar.getProgress());
            }

            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(BaseContext.getString(R.string.please_input_word));
        }
    }

    /**
     * 选择对话框窗口确认回调
     *
     * @param confirmListener 参数为 index 与延时
     */
    public void setConfirmListener(Action2<Integer, Long> confirmListener) {
        this.confirmListener = confirmListener;
    }
}
