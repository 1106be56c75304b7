package input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard of an input field.
 */
public final class FeedModuleFactory {

    private FeedModuleFactory() {
    }

    public static void hideSoftInput(EditText edit) {
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * Focuses the field first; forced keeps the keyboard up until it is hidden explicitly.
     */
    public static void showSoftInput(EditText edit, boolean forced) {
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(edit, forced ? InputMethodManager.SHOW_FORCED : 0);
    }
}
