/*
 * Shows long or short toasts from any thread using the application context from AppApplication. On
 * the main looper's thread the toast is shown directly. On any other thread, an empty Observable
 * is observed on the Android main thread and the toast is shown from its completion callback.
 */
package app.doorlock;

import android.os.Looper;
import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ToastUtils {

    private static void showLongToastAsync(String msg) {
        Toast.makeText(AppApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    private static void showShortToastAsync(String msg) {
        Toast.makeText(AppApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        // Compares the calling thread with the main looper's thread, because Toast needs a thread
        // with a Looper to be created and shown.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Observable.empty() only completes, so doOnCompleted is the hook that runs on the
            // main thread. subscribe() starts it, and the returned Subscription is not kept.
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> showLongToastAsync(msg))
                    .subscribe();
        } else {
            Toast.makeText(AppApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShortToast(String msg) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Same hand-off as showLongToast, with the short duration.
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> showShortToastAsync(msg))
                    .subscribe();
        } else {
            // On the main thread, the Application instance itself is passed as the context.
            Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
