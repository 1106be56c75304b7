package rsd.ui.base;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * View帮助类
 */
public class ViewUtils {

    /**
     * 遍历View 每个子View的下标从0开始
     * @param views
     * @param viewIndexCallback
     */
    public static void forEachView(View[] views, ViewIndexCallback viewIndexCallback) {
        // A null or empty array makes no call, so the callback may be null only in that case.
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            // The index is the view's position in the array, starting at 0. A null element is
            // passed on as is.
            viewIndexCallback.onViewAt(views[i], i);
        }
    }

    /**
     * 查找 Activity子View
     *
     * @param activity
     * @param id
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findActivityView(Activity activity, int id) {
        // The cast is unchecked. A wrong T fails at the caller's assignment, and a missing id
        // gives null.
        return (T) activity.findViewById(id);
    }

    /**
     * 查找 View的子View
     *
     * @param view
     * @param id
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * 查找 AlertDialog的View
     *
     * @param alertDialog
     * @param id
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findDialogView(AlertDialog alertDialog, int id) {
        return (T) alertDialog.findViewById(id);
    }

}
