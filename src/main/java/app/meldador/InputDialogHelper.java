/*
 * Builds one AlertDialog with a text field, checks what the user typed and hands it to a callback,
 * then reuses that dialog on later calls. buildDialog, or showInput, inflates the layout, keeps
 * the field, error layout and message view, and creates the dialog. showOrUpdate shows it,
 * replaces the callback and calls bindButtons, which can only find the buttons once the dialog has
 * been shown. The positive button rejects empty text with an error, and the text watcher clears
 * the error once text appears. The negative button either runs the dismiss action or hides the
 * dialog and finishes the activity.
 */
package app.meldador;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import com.brirebex.smarthome.base.AppContext;

import java.lang.ref.WeakReference;

import com.brirebex.smarthome.base.notify.InputMethodUtils;

import textwatcher.TextWatcherAdapter;

import com.jakewharton.rxbinding.view.RxView;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import rx.functions.Action1;

public class InputDialogHelper {
    /**
     * Weak, so the helper does not keep the activity alive; getActivity returns null once the
     * activity is collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Starts true and nothing here changes it, so the positive button always rejects empty text.
     */
    private boolean requireInput = true;
    public AlertDialog dialog;
    public EditText editText;
    private TextInputLayout inputLayout;
    public TextView messageView;
    private Action1<CharSequence> callback;
    private Action1<Dialog> dismissAction;
    private String positiveText;
    private String negativeText;

    public InputDialogHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * With empty text it focuses the field and shows the please_input_word error instead of
     * calling back. Otherwise the callback gets the text as typed, without trimming: " hi " is
     * passed with its spaces.
     */
    private void onPositiveClick(Void v) {
        String editableText = editText.getText().toString();

        if (requireInput && TextUtils.isEmpty(editableText)) {
            editText.requestFocus();
            TextInputLayout inputLayout = (TextInputLayout) ViewUtils.findDialogView(dialog, R.id.textInputIL);
            if (inputLayout != null) {
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(AppContext.getResources().getString(R.string.please_input_word));
            }
        } else {
            if (callback != null) {
                callback.call(editableText);
            }
        }
    }

    /**
     * With no dismiss action, cancelling hides the dialog and finishes the whole activity. With
     * one, closing is left to that action, which receives the dialog.
     */
    private void onNegativeClick(Void v) {
        if (dismissAction == null) {
            setVisible(false);
            getActivity().finish();
        } else {
            dismissAction.call(dialog);
        }
    }

    private void bindButtons() {
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // getButton gives null until the dialog has been shown, so binding before show does
        // nothing; showOrUpdate and setVisible(true) call this only after show.
        if (negativeButton == null || positiveButton == null) {
            return;
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        // RxView.clicks sets its own click listener on each button in place of the builder's
        // handler. A click therefore runs only these methods, and the dialog does not close by
        // itself, which keeps it open after an empty input is rejected.
        RxView.clicks(positiveButton).subscribe(this::onPositiveClick);

        RxView.clicks(negativeButton).subscribe(
                this::onNegativeClick,
                Throwable::printStackTrace
        );
    }

    /**
     * The editText parameter becomes the field's hint. buildAction runs after the title and before
     * the view and buttons are set, so it can change the builder further. The button labels come
     * from setButtonTexts if it was called first, otherwise ok and cancel are used.
     */
    public void buildDialog(final String title, final String editText, final Action1<AlertDialog.Builder> buildAction, final Action1<CharSequence> callback) {

        Activity activity = getActivity();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);

        final View view = inflater.inflate(R.layout.layout_et_input_in_dialog, null, false);
        this.editText = ViewUtils.findChildView(view, R.id.editText);
        inputLayout = ViewUtils.findChildView(view,R.id.textInputIL);
        messageView = ViewUtils.findChildView(view,R.id.customMessage);

        this.editText.setHint(editText);

        this.editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared only while text is non-empty, so deleting back to empty
                // shows no new error until the next positive click.
                if (s.toString().length() > 0) {
                    if (InputDialogHelper.this.editText == null) {
                        InputDialogHelper.this.editText = dialog.findViewById(R.id.editText);
                    }
                    TextInputLayout layout = (TextInputLayout) ViewUtils.findDialogView(dialog, R.id.textInputIL);
                    if (layout != null) {
                        layout.setErrorEnabled(false);
                    }
                }
            }
        });

        builder.setTitle(title);

        if (buildAction != null) {
            buildAction.call(builder);
        }

        builder.setView(view);

        if (TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(R.string.ok, null);
        } else {
            builder.setPositiveButton(positiveText, null);
        }

        if (TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(R.string.cancel, null);
        } else {
            builder.setNegativeButton(negativeText, null);
        }

        this.dialog = builder.create();

        this.callback = callback;
    }

    /**
     * Returns this for chaining. To label the builder's buttons, call it before buildDialog;
     * bindButtons also applies non-empty texts to a dialog that is already shown.
     */
    public InputDialogHelper setButtonTexts(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Needs buildDialog to have run, because it focuses editText. An empty message is ignored.
     */
    public void showError(@NonNull String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }

        editText.requestFocus();
        if (inputLayout != null) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(string);
        }
    }

    /**
     * The first call builds the dialog from title and hintText. Later calls reuse the dialog,
     * ignore both arguments and only clear the field. Each call replaces the earlier callback with
     * handler and binds the buttons after show, because they exist only then.
     */
    public void showOrUpdate(String title, String hintText, Action1<CharSequence> handler) {
        if (dialog == null) {
            //Build a dialog with input text
            showInput(title, hintText, handler);
            dialog.show();
        } else {
            EditText editText = dialog.findViewById(R.id.editText);
            if (editText != null) {
                editText.setText("");
            }
            dialog.show();
        }

        setCallback(handler);
        bindButtons();
    }

    public void setDismissAction(Action1<Dialog> dismissAction) {
        this.dismissAction = dismissAction;
    }

    public void setVisible(boolean visible) {
        if (dialog == null) return;
        if (visible) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            // Rebinds on every visible call, since the buttons may not have existed at an earlier
            // bind.
            bindButtons();
        } else {
            // Hides the soft keyboard for the field first, so it does not stay up after the dialog
            // closes.
            InputMethodUtils.hideSoftInput(dialog.getContext(), editText);
            dialog.dismiss();

        }
    }

    public void showInput(String title, String editText, Action1<CharSequence> onConfirm) {
        buildDialog(title, editText, null, onConfirm);
    }

    Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setCallback(Action1<CharSequence> callback) {
        this.callback = callback;
    }
}
