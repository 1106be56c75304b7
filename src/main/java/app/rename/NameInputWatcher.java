/*
 * Keeps an EditText limited to letters, digits and CJK ideographs and to at most 10 characters by
 * rewriting the field after each change.
 */
package app.rename;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NameInputWatcher implements TextWatcher {

    private Context context;

    private EditText editText;

    public NameInputWatcher(EditText editText, Context context) {

        this.context = context;
        this.editText = editText;
    }

    public static String filterName(String name) throws PatternSyntaxException {

        // Every character outside ASCII letters, digits and U+4E00 to U+9FA5 is removed, so "Lamp
        // 2!" becomes "Lamp2".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9fa5]"; // 只允许字母、数字和汉字
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(name);
        return m.replaceAll("").trim();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field itself rather than s.
        String currentText = editText.getText().toString();
        // 过滤输入的不同内容
        String sbString = filterName(currentText.toString());

        // Example: pasting "abcdefghijkl" keeps "abcdefghij" and shows the length toast.
        if (sbString.length() > 10) {
            sbString = sbString.substring(0, 10);
            ToastUtils.showToast(context, "名称不能超过10个字符");
        }

        // 如果输入有修改，进行更新显示，同时使光标移到最后一位
        if (!currentText.equals(sbString)) {
            editText.setText(sbString);
            editText.setSelection(sbString.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
