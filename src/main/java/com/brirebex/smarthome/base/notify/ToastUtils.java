/*
 * Shows a short toast with the application context, from any thread.
 */
package com.brirebex.smarthome.base.notify;

import android.os.Looper;
import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ToastUtils {

	public static void showToast(final String msg) {
		if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
			// Off the main thread, the completion of an empty Observable is delivered on the main
			// looper, and the toast is created there.
			Observable.empty().observeOn(AndroidSchedulers.mainThread())
					.doOnCompleted(() -> Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show()).subscribe();
		} else {
			Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
		}
	}
}
