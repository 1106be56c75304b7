/*
 * Manages one AlertDialog holding a text field and a seek bar. Either buildInputDialog or
 * buildSeekDialog creates it, and showDialog displays it for a target id. When a confirm path
 * runs, the stored target id and the seek bar's progress, widened to long, go to the Action2
 * callback. All methods share dialog, inputLayout and seekBar, so a build method must run first.
 * Without it, showDialog does nothing and getInputText has no inputLayout to read.
 */
package app.ui.seekdialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;

import java.lang.ref.WeakReference;

import app.util.DensityUtils;
import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import rx.functions.Action2;

public class SeekBarInputDialog {

    /**
     * Held weakly so this helper does not keep the activity alive. The build methods read it with
     * get().
     */
    private WeakReference<BaseActivity> activityRef;
    TextInputLayout inputLayout;
    private SeekBar seekBar;
    int targetId;
    AlertDialog dialog;
    /**
     * Optional. Every path that reports a value checks it for null first, then passes (targetId,
     * progress).
     */
    private Action2<Integer, Long> callback;

    public SeekBarInputDialog(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Listener given to the positive button by buildInputDialog. It reports the seek bar progress,
     * not the typed text.
     */
    private void onConfirm(DialogInterface dialogInterface, int position) {
        int value = seekBar.getProgress();
        if (callback != null) {
            callback.call(targetId, (long) value);
        }
    }

    /**
     * Listener given to the positive button by buildSeekDialog. It reports seekBar's progress even
     * though that bar is hidden in this variant.
     */
    private void onConfirmSeek(DialogInterface dialogInterface, int position) {
        int value = seekBar.getProgress();
        if (callback != null) {
            callback.call(targetId, (long) value);
        }
    }


    /**
     * Empty or missing text shows an error on the field and returns, which leaves the dialog open
     * and the callback uncalled. Otherwise the value passed on is the seek bar progress, and the
     * text only gates the call. The dialog is then dismissed if it is still showing.
     */
    private void onInputSubmit(Void aVoid) {
        String inputText = inputLayout.getEditText().getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(AppContext.getString2(R.string.please_input_word));
            return;
        }
        if (callback != null) {
            callback.call(targetId, (long) seekBar.getProgress());
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * AlertDialog creates its buttons only when the dialog is shown, and getButton can return null
     * before that. That is why showDialog calls this after show(), and why null is checked here.
     */
    private void bindSubmitClick() {
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null) {
            com.jakewharton.rxbinding.view.RxView.clicks(button)
                    .subscribe(aVoid -> onInputSubmit(aVoid));
        }
    }

    /**
     * Builds only when no dialog exists yet. A later call to either build method returns this
     * unchanged and keeps the first title, layout and button handler.
     */
    public SeekBarInputDialog buildInputDialog(String title) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());

            builder.setTitle(title);

            View inputView = LayoutInflater.from(activityRef.get())
                    .inflate(R.layout.dialog_seek_input, null, false);
            inputLayout = (TextInputLayout) ViewUtils.findChildView(inputView, R.id.textInputIL);
            EditText editText = inputLayout.getEditText();
            if (editText != null) {
                editText.setHint(R.string.ir_delay_hint);
            }
            seekBar = (SeekBar) ViewUtils.findChildView(inputView, R.id.irDelaySeekBar);
            final View divider = inputView.findViewById(R.id.delay_divider);
            if (divider != null) {
                // The divider gets equal left and right padding of 24dp converted to pixels, and
                // keeps its own top and bottom padding.
                int mPadding = DensityUtils.dpToPx(com.brirebex.smarthome.base.AppContext.getContext(), 24.0F);
                divider.setPadding(mPadding, divider.getPaddingTop(),
                        mPadding, divider.getPaddingBottom());
            }
            // The cast assumes the seek bar's parent in dialog_seek_input is a LinearLayout. Only
            // the left and right margins are zeroed; top and bottom are kept.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
            seekBar.setLayoutParams(layoutParams);

            builder.setView(inputView);

            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> onConfirm(dialogInterface, i))
                    .setNegativeButton(R.string.cancel, null);
            dialog = builder.create();
        }
        return this;
    }


    /**
     * Same inflation and setup as buildInputDialog. Here, however, the divider and seek bar are
     * hidden and the positive button goes to onConfirmSeek. The hidden bar still holds the
     * progress that gets reported.
     */
    public SeekBarInputDialog buildSeekDialog(String title) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());

            builder.setTitle(title);

            View inputView = LayoutInflater.from(activityRef.get())
                    .inflate(R.layout.dialog_seek_input, null, false);
            inputLayout = (TextInputLayout) ViewUtils.findChildView(inputView, R.id.textInputIL);
            EditText editText = inputLayout.getEditText();
            if (editText != null) {
                editText.setHint(R.string.ir_delay_hint);
            }
            seekBar = (SeekBar) ViewUtils.findChildView(inputView, R.id.irDelaySeekBar);
            final View divider = inputView.findViewById(R.id.delay_divider);
            if (divider != null) {
                int mPadding = DensityUtils.dpToPx(com.brirebex.smarthome.base.AppContext.getContext(), 24.0F);
                divider.setPadding(mPadding, divider.getPaddingTop(),
                        mPadding, divider.getPaddingBottom());
                divider.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
            seekBar.setLayoutParams(layoutParams);
            seekBar.setVisibility(View.GONE);

            builder.setView(inputView);

            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> onConfirmSeek(dialogInterface, i))
                    .setNegativeButton(R.string.cancel, null);
            dialog = builder.create();
        }
        return this;
    }

    public String getInputText() {
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            return editText.getText().toString();
        }
        return null;
    }

    /**
     * targetId is stored even when no dialog has been built, but nothing is shown unless one
     * exists.
     */
    public void showDialog(int targetId, int processValue, String currentSetText) {
        this.targetId = targetId;
        if (dialog != null) {

            // Progress is set before show() so the bar opens at processValue.
            seekBar.setProgress(processValue);

            dialog.show();
            EditText editText = inputLayout.getEditText();
            // Text is replaced only when currentSetText is non-empty, with the cursor placed at
            // its end. A null or empty value leaves whatever the field held before.
            if (editText != null && !TextUtils.isEmpty(currentSetText)) {
                editText.setText(currentSetText);
                editText.setSelection(currentSetText.length());
            }
            bindSubmitClick();
        }
    }


    public void setCallback(Action2<Integer, Long> callback) {
        this.callback = callback;
    }

    /**
     * Passes null text, so the field keeps its previous contents, and the seek bar starts at
     * processValue.
     */
    public void showDefault(int targetId, int processValue) {
        showDialog(targetId, processValue, null);
    }
}
