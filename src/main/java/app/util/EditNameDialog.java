package app.util;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import rx.functions.Action1;

/**
 * A dialog asking for a name (letters and digits); OK hands the typed name to the action.
 */
public class EditNameDialog {

    public static AlertDialog create(Activity activity, Action1<String> onName) {
        EditText editText = new EditText(activity);
        editText.addTextChangedListener(new AlphanumericWatcher(editText));
        return new AlertDialog.Builder(activity)
                .setTitle("修改名称")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> onName.call(editText.getText().toString()))
                .setNegativeButton("取消", null)
                .create();
    }

    public static AlertDialog create2(Activity activity, Action1<String> onName) {
        return create(activity, onName);
    }
}
