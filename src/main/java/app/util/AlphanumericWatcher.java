package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only letters and digits in the watched field: anything else typed or pasted is removed.
 */
public class AlphanumericWatcher implements TextWatcher {
    private final EditText editText;

    public AlphanumericWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A delete calls this again and may shorten the text further, so i is kept within it.
        for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
            if (!Character.isLetterOrDigit(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }
}
