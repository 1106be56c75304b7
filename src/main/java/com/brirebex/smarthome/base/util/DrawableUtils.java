/*
 * Builds and applies drawables: resource lookup, rounded rectangles, state selectors, and
 * background swaps that keep padding. extractColors chains SetBoundsAction on subscribe, which
 * sizes the drawable to its intrinsic size, with ColorSamplerFunc mapped on an io thread. The
 * colours are delivered on the main thread.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import android.view.View;

import com.brirebex.smarthome.base.BaseContext;
import app.util.DensityUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrawableUtils {
    /**
     * Resource id 0 gives a transparent ColorDrawable instead of a lookup, so callers can pass 0
     * for no image.
     */
    public static Drawable getDrawable(Context context, int id) {
        return id == 0 ? new ColorDrawable(Color.TRANSPARENT) : ResourcesCompat.getDrawable(context.getResources(), id, context.getTheme());
    }

    /**
     * Radii here go straight to setCornerRadii in pixels, unlike createRoundedRect's dp radius.
     * The array holds x,y pairs for top-left, top-right, bottom-right and bottom-left.
     */
    public static GradientDrawable createRoundedBackground(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = createRoundedRect(BaseContext.getAppContext(), color, 0);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    public static GradientDrawable createRoundedRect(Context context, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        // radius is in dp and is converted with DensityUtils.
        drawable.setCornerRadius(DensityUtils.dpToPx(context, radius));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Unlike the overload taking a Context, id 0 is not mapped to transparent here.
     */
    public static StateListDrawable createSelector(int pressed, int normal) {
        return createSelector(ContextCompat.getDrawable(BaseContext.getAppContext(), pressed),
                ContextCompat.getDrawable(BaseContext.getAppContext(), normal));
    }

    public static StateListDrawable createSelector(Context context, int pressed, int normal) {
        return createSelector(getDrawable(context, pressed), getDrawable(context, normal));
    }

    /**
     * The pressed drawable also serves as the selected one.
     */
    public static StateListDrawable createSelector(Drawable pressed, Drawable normal) {
        return createSelector(pressed, pressed, normal);
    }

    /**
     * StateListDrawable uses the first entry whose states match, so selected beats pressed and the
     * empty set acts as the fallback. Adding normal first would hide the others.
     */
    public static StateListDrawable createSelector(Drawable selected, Drawable pressed, Drawable normal) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, selected);
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    public static Observable<int[]> extractColors(Drawable drawable, final int count) {
        return Observable.just(drawable).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).doOnSubscribe(SetBoundsAction.create(drawable)).map(ColorSamplerFunc.create(count)).observeOn(AndroidSchedulers.mainThread());
    }

    public static void setViewBackground(View view, Drawable bg) {
        // setBackground can replace padding with the new drawable's own padding, so the old values
        // are saved and restored afterwards.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        // setBackground exists only from API 16 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(bg);
        } else {
            view.setBackgroundDrawable(bg);
        }
        view.setPadding(left, top, right, bottom);
    }

    static int[] sampleColors(Drawable drawable, int count) {
        // Renders at intrinsic size, scales to count pixels wide keeping the aspect ratio with at
        // least 1 row, and reads the middle row left to right. A 200x100 drawable with count 10
        // gives a 10x5 bitmap sampled on row 2.
        int newWidth = count;
        int widthInPx = drawable.getIntrinsicWidth();
        int heightInPx = drawable.getIntrinsicHeight();
        int newHeight = Math.max(1, (int) ((float) (newWidth * heightInPx) / (float) widthInPx));
        Bitmap original = Bitmap.createBitmap(widthInPx, heightInPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(original);
        drawable.draw(canvas);
        Bitmap bitmap = Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
        int bitmapHeight = bitmap.getHeight();
        int bitmapMiddle = bitmapHeight / 2;
        // createScaledBitmap may return original itself, so original is recycled only when a new
        // bitmap was made.
        if (original != bitmap && !original.isRecycled()) {
            original.recycle();
        }
        int[] colors = new int[count];
        for (int i = 0; i <= count - 1; i++) {
            int color = bitmap.getPixel(i, bitmapMiddle);
            // Splits the pixel into alpha (unsigned shift), red, green and blue, and repacks them
            // with Color.argb.
            colors[i] = Color.argb(color >>> 24, color >> 16 & 255, color >> 8 & 255, color & 255);
        }
        return colors;
    }
}
