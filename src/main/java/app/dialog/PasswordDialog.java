/*
 * Asks for a password inside an ActionDialog and hands the trimmed text, or an empty cancel
 * result, to a PasswordCallback. The constructor inserts the custom layout first, then finds its
 * input field and sets its hint, then assigns the buttons.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.brirebex.smarthome.wifiapp.R;

public class PasswordDialog extends ActionDialog {
    private PasswordCallback callback;
    private EditText passwordInput;

    public PasswordDialog(Context context, PasswordCallback callback) {
        super(context);
        this.callback = callback;
        setCustomView(R.layout.dialog_wifi_password);
        // These initViews and setButtonListeners are private, so they do not override
        // ActionDialog's. They run after the superclass constructor has finished and after the
        // custom layout exists.
        initViews();
        initHint();
        setButtonListeners();
    }

    private void setButtonListeners() {
        // The first button, labelled cancel, reports an empty string with confirm false and
        // cancels. The second, labelled connect, reports the trimmed input with confirm true and
        // dismisses. The neutral button is hidden.
        this.setPositiveButton("取消", PasswordDialog.this::onCancelClicked);

        this.setNegativeButton("连接", PasswordDialog.this::onConfirmClicked);

        this.setNeutralButton(null, null);
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        callback.onPasswordResult("", false);
        PasswordDialog.this.cancel();
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        callback.onPasswordResult(passwordInput.getText().toString().trim(), true);
        PasswordDialog.this.dismiss();
    }

    private void initHint() {
        passwordInput.setHint("密码");
    }

    private void initViews() {
        passwordInput = findViewById(R.id.passwordInput);
    }

    public interface PasswordCallback {
        void onPasswordResult(String inputData, boolean confirm);
    }
}
