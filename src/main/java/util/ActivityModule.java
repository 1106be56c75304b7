package util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard of a screen shows or hides, from the height its window content
 * loses at the bottom.
 */
public class ActivityModule {

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private boolean keyboardShown;

    public ActivityModule(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            contentView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = contentView.getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            // less than a sixth of the screen is a navigation bar, not a keyboard
            boolean shown = keyboardHeight > screenHeight / 6;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                listener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
            }
        });
    }
}
