/*
 * RxJava 1 helpers that move work between the io scheduler and the Android main thread, run
 * actions after a delay, and unsubscribe.
 */
package com.brirebex.smarthome.base.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RxHelper {

	public static final String TAG = RxHelper.class.getSimpleName();

	public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
		// Upstream work subscribes on the io pool and results arrive on the main thread; apply it
		// with compose().
		return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public static void runDelayed(long delayMsec, Action0 action) {
		// Emits one null item after the delay, so the action runs on a background thread, not the
		// main thread, and with no Subscription returned it cannot be cancelled.
		Observable.just(null)
				.delay(delayMsec, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.subscribe((t) -> {
							if (action!=null) {
								action.call();
							}
						},
						(e)->LogUtils.logDebug(TAG,e.getMessage())
				);
	}

	public static void setBitmapBackgroundOnClick(View view, int colorResId, int bottomHeight) {
		// Each click starts a new pipeline: a screen-wide bitmap is drawn on the io scheduler and
		// then set as the view's background on the main thread.
		com.jakewharton.rxbinding.view.RxView.clicks(view).subscribe(click -> Observable.create((Observable.OnSubscribe<BitmapDrawable>) subscriber -> {
			Context context = BaseContext.getAppContext();
			final int selectedColor = ContextCompat.getColor(context, colorResId);
			final int unselectedColor = ContextCompat.getColor(context, R.color.common_grey_bg);
			Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(), app.util.DensityUtils.dpToPx(context, 56), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(unselectedColor);
			final int width = bitmap.getWidth();
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setStyle(Paint.Style.FILL);
			p.setColor(selectedColor);
			// Draws a line in the selected color from the top-left corner to (width, bottomHeight)
			// over the grey fill.
			canvas.drawLine(0, 0, width, bottomHeight, p);
			if (!subscriber.isUnsubscribed()) {
				subscriber.onNext(new BitmapDrawable(context.getResources(), bitmap));
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(view::setBackground)
		);
	}

	public static void unsubscribeQuietly(Subscription subscription) {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	public static Subscription scheduleDelayed(long delayMsec, Action0 action) {
		// The empty Observable emits nothing but completes after the delay on the main thread, so
		// doOnCompleted runs the action there, and unsubscribing the returned Subscription first
		// cancels it.
		return Observable.empty()
				.delay(delayMsec, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnCompleted(action)
				.subscribe((t) -> {
						},
						(e) -> LogUtils.logDebug(TAG, e.getMessage())
				);
	}
}
