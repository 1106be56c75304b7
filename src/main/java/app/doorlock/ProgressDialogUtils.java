/*
 * Creates progress dialogs that can't be dismissed by the user and records each one under a caller
 * key. The record lives in a static WeakHashMap that is created lazily and holds weak references
 * to the dialogs.
 */
package app.doorlock;

import android.app.ProgressDialog;
import android.content.Context;

import app.json.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import rsd.main.lib.R;

public class ProgressDialogUtils {

    private static boolean initialized = false;
    /**
     * WeakHashMap holds its String keys weakly, so an entry can disappear once its key is no
     * longer strongly reachable elsewhere.
     */
    private static Map<String, WeakReference<ProgressDialog>> dialogCache;

    private static void ensureCache() {
        // The early return applies only after initialization while the map has entries. Otherwise
        // the null check below still keeps an existing map from being replaced.
        if (initialized && !CollectionUtils.isEmpty(dialogCache)) {
            return;
        }
        if (dialogCache == null) {
            dialogCache = new WeakHashMap<>();
        }
        initialized = true;
    }

    public static ProgressDialog createProgressDialog(Context context, String key, CharSequence message) {
        ensureCache();
        ProgressDialog dialog = new ProgressDialog(context, R.style.AppTheme_ProgressDialog);
        // Neither the back key nor a touch outside dismisses the dialog, so the caller must
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        // Putting an existing key replaces its earlier reference. The dialog is not shown here;
        // the caller calls show().
        dialogCache.put(key, new WeakReference<>(dialog));
        return dialog;
    }

}
