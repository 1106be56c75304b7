/*
 * Builds StateListDrawable selectors and loads drawables for views. The createSelector variants
 * get two drawables, either through AppContext's context or through a given context and its theme.
 * They pass them to buildStateList, which shows one drawable when the view is selected or pressed
 * and the other in every other state. setBackgroundKeepPadding swaps a view's background without
 * losing the padding it had.
 */
package app.json;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brirebex.smarthome.base.AppContext;

public class DrawableUtil {
    public static StateListDrawable createSelectorFromRes(@DrawableRes int checkedDraw, @DrawableRes int uncheckedDraw) {
        Drawable on = ContextCompat.getDrawable(AppContext.getContext(), checkedDraw);
        Drawable off = ContextCompat.getDrawable(AppContext.getContext(), uncheckedDraw);
        return createSelector(on, off);
    }

    public static StateListDrawable createSelectorFromContext(Context c, int checkedDraw, int uncheckedDraw) {
        Drawable on = loadDrawable(c, checkedDraw);
        Drawable off = loadDrawable(c, uncheckedDraw);
        return createSelector(on, off);
    }

    /**
     * The same "on" drawable serves both the selected and the pressed state.
     */
    public static StateListDrawable createSelector(Drawable on, Drawable off) {
        return buildStateList(on, on, off);
    }

    /**
     * StateListDrawable picks the first state set that matches, and the empty set matches every
     * state, so the default must be added last. A view that is both selected and pressed shows the
     * selected drawable.
     */
    public static StateListDrawable buildStateList(Drawable selected, Drawable pressed, Drawable defaultDraw) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, defaultDraw);
        return drawable;
    }

    /**
     * Id 0 gives a fully transparent ColorDrawable rather than a resource lookup, so callers can
     * pass 0 for "no image".
     */
    public static Drawable loadDrawable(Context c, @DrawableRes int id) {
        if (id == 0) {
            return new ColorDrawable(0);
        }
        return ResourcesCompat.getDrawable(c.getResources(), id, c.getTheme());
    }

    /**
     * setBackground can replace the view's padding with the drawable's own padding, so the four
     * values are read first and put back afterwards.
     */
    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        int bottom = view.getPaddingBottom();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int left = view.getPaddingLeft();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
