/*
 * Builds, but does not show, a QMUI text-input dialog for renaming a device, and passes an
 * accepted name to the caller's Action1. A NameInputWatcher cleans the text while it is typed, and
 * confirmRename checks the length again when confirm is pressed.
 */
package app.rename;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import toast.ToastUtils;

import rx.functions.Action1;

public class DeviceRenameDialog {

    public static QMUIDialog showRenameDialog(Context context, Action1<String> confirmAction) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        QMUIDialog dialog = builder.setTitle("修改名称")
                .setPlaceholder("请输入中英文数字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", DeviceRenameDialog::dismissDialog)
                .addAction("确定", (dialog1, i) -> confirmRename(builder, confirmAction, context, dialog1, i)).create();

        // 设置输入框的监听，限制输入内容，只允许输入中英文数字
        EditText editText = builder.getEditText();
        editText.addTextChangedListener(new NameInputWatcher(editText, context));
        return dialog;
    }

    private static void confirmRename(QMUIDialog.EditTextDialogBuilder builder, Action1<String> confirmAction, Context context,
                                      QMUIDialog dialog, int i) {
        String newName = builder.getEditText().getText().toString();
        // Accepts 1 to 10 characters; for example, "Lamp2" has length 5 and passes. An empty or
        // longer name shows the empty-name toast and leaves the dialog open. The dialog is
        // dismissed before the action runs.
        if (newName.length() > 0 && newName.length() < 11) {
            dialog.dismiss();
            confirmAction.call(newName);
        } else {
            ToastUtils.showToast(context, "设备名称不能为空");
        }
    }

    private static void dismissDialog(QMUIDialog dialog, int i) {
        dialog.dismiss();
    }
}
