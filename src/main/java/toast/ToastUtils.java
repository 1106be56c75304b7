/*
 * Shows toasts along two paths. The methods that take a Context call toast at once, on the
 * caller's thread and with that context. showShortToast and showLongToast instead go through
 * toastFromAnyThread, which uses AppContext and moves the call to the main thread when needed. The
 * int overloads pass a string resource id, which Toast.makeText resolves itself.
 */
package toast;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.brirebex.smarthome.base.AppContext;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Toasts of the screens. Messages and string resources are shown as a short toast, except
 * {@link #showLong}; the context-free forms use the application and may be called from any thread.
 */
public class ToastUtils {

    /**
     * Creates and shows a new Toast on each call, so calls in quick succession queue one after
     * another.
     */
    private static void toast(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * Java chooses this overload when an int is passed. An id that is not a string resource fails
     * when Toast.makeText looks it up.
     */
    private static void toast(Context context, @StringRes int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * Shows the toast with the application context, on the main thread.
     */
    private static void toastFromAnyThread(String msg, int duration) {
        // The current thread is compared with the main looper's thread to decide whether a hop to
        // the main thread is needed.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Observable.empty completes at once, and observeOn delivers that completion on the
            // main thread. doOnCompleted then shows the toast there. The bare subscribe starts the
            // chain.
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> toast(AppContext.getContext(), msg, duration))
                    .subscribe();
        } else {
            // On the main thread already, the toast is shown right away, before this method
            // returns.
            toast(AppContext.getContext(), msg, duration);
        }
    }

    public static void showShortToast(String msg) {
        toastFromAnyThread(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        toastFromAnyThread(msg, Toast.LENGTH_LONG);
    }

    /**
     * These Context forms switch no thread, so they need a thread with a Looper, normally the main
     * thread.
     */
    public static void show(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * showError, showSuccess and the others down to showSuccessTips differ from show in name only:
     * same short duration, same look.
     */
    public static void showError(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The only CharSequence form that uses the long duration.
     */
    public static void showLong(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showInfo(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWarningToast(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void warn(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showFailureTips(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccessTips(Context context, CharSequence msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The resource forms follow the same pattern; showLong below is the only one with the long
     * duration.
     */
    public static void show(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Like showMessage, showRes and the names below are short-toast aliases of show.
     */
    public static void showRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showErrorRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showNoticeRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showTextRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showErrorTips(Context context, @StringRes int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }
}
