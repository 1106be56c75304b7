/*
 * Builds a view background from theme attributes and shows short toasts from a string resource id.
 */
package com.brirebex.smarthome.base.notify;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.R;

public class DrawableUtils {

	public static LayerDrawable createBackgroundDrawable(Context context) {
		Drawable whiteDrawable = new ColorDrawable(Color.WHITE);
		Drawable selectableBg = getSelectableItemBackground(context);
		// Layers are drawn in array order, so the theme's press and selection highlight paints
		// over an opaque white base.
		return new LayerDrawable(new Drawable[] { whiteDrawable, selectableBg });
	}
	public static void showToast(Context context, int resId){
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
	@SuppressWarnings("deprecation")
	private static Drawable getSelectableItemBackground(Context context) {
		final int[] attrs = new int[] {android.R.attr.selectableItemBackground};
		// The drawable must be read before the TypedArray is recycled, and it is null if the theme
		// does not define the attribute.
		final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs);
		final Drawable drawable = attributes.getDrawable(0);
		attributes.recycle();
		return drawable;
	}
	private static final int[] ATTRS = new int[] { R.attr.actionBarSize };
}
