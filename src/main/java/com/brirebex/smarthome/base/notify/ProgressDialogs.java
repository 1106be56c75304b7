/*
 * Creates non-cancelable progress dialogs in one fixed style and records each under a string key
 * in a static cache of weak references.
 */
package com.brirebex.smarthome.base.notify;

import android.app.ProgressDialog;
import android.content.Context;

import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ProgressDialogs {
	private static Map<String, WeakReference<ProgressDialog>> dialogCache;
	private static boolean initialized = false;

	public static ProgressDialog createProgressDialog(Context context, String key, CharSequence msg) {
		initDialogCache();
		ProgressDialog dialog = new ProgressDialog(context, R.style.Ui_Progress_Theme);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(msg);
		// Reusing a key overwrites the earlier entry, and the weak reference does not keep the
		// dialog alive.
		dialogCache.put(key, new WeakReference<>(dialog));
		return dialog;
	}

	/**
	 * Lazily creates the map on first use, and it is never replaced once it is non-null.
	 */
	private static void initDialogCache() {
		if (!initialized
				|| ListUtils.isEmpty(dialogCache)) {
			if (dialogCache == null) {
				dialogCache = new WeakHashMap<String, WeakReference<ProgressDialog>>();
			}
			initialized = true;
		}
	}
}
