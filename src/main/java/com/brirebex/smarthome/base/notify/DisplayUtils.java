/*
 * Reads screen and system-bar sizes in pixels from the app-wide resources and theme held by
 * BaseContext, and every method is a stateless static query.
 */
package com.brirebex.smarthome.base.notify;

import android.content.res.Resources;
import android.util.TypedValue;

import com.brirebex.smarthome.base.BaseContext;

/**
 * 屏幕显示工具
 * 
 */
public class DisplayUtils {

	public static int getScreenWidth() {
		return BaseContext.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return BaseContext.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isLandscape(){
		// Compares raw pixel dimensions, so a square screen counts as portrait.
		return getScreenHeight()<getScreenWidth();
	}

	public static int getStatusBarHeight(){
		final Resources resources = BaseContext.getResources();
		// Looks up the platform's own dimen by name at runtime, and an id of 0 means the resource
		// is absent, so 0 is returned instead of throwing.
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		return id>0? resources.getDimensionPixelSize(id):0;
	}

	public static int getActionBarHeight(){
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		if (BaseContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					BaseContext.getDisplayMetrics());
		return actionBarHeight;
	}

	public static int getNavigationBarHeight(){
		final Resources resources = BaseContext.getResources();
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		return id>0? resources.getDimensionPixelSize(id):0;
	}
}
