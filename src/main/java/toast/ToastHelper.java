package toast;

import android.content.Context;

/**
 * Short toast of a message (see {@link ToastUtils}).
 */
public final class ToastHelper {
    private ToastHelper() {}

    public static void show(Context context, CharSequence msg) {
        ToastUtils.show(context, msg);
    }
}
