/*
 * Builds a view background in two layers: an opaque white fill, with the theme's selectable-item
 * drawable layered over it so touch feedback draws on a solid base.
 */
package app.doorlock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class DrawableUtils {

    public static LayerDrawable createBackgroundDrawable(Context context) {
        ColorDrawable bg = new ColorDrawable(0xffffffff);
        Drawable rippleDrawable = getSelectableItemBackground(context);
        // LayerDrawable draws its array in index order, so the white fill at index 0 lies under
        // the theme drawable.
        return new LayerDrawable(new Drawable[]{bg, rippleDrawable});
    }

    private static Drawable getSelectableItemBackground(Context context) {
        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        // Resolves the attribute against the given context's theme. The drawable is read before
        // recycle() returns the TypedArray, and reading it after recycle would not be allowed.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
        Drawable backgroundDrawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return backgroundDrawable;
    }

}
