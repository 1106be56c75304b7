/*
 * Shows one drawable while the view is selected or pressed and another otherwise. Both overloads
 * of setCusImgDrawable build a StateListDrawable and set it as the image. The two drawables can
 * also come from XML attributes read in the constructor, which are applied only when both are
 * present.
 */
package com.brirebex.smarthome.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import yi.ImageViewStyleables;

public class HasDrawableImageView extends AppCompatImageView {

    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    public HasDrawableImageView(Context context) {
        this(context, null);
    }


    /**
     * A resource id of 0 gives a transparent ColorDrawable, so that state shows nothing instead of
     * failing the lookup.
     */
    private Drawable resolveDrawable(Context themeContext, @DrawableRes int redId) {
        if (redId == 0) return new ColorDrawable(Color.TRANSPARENT);
        return ResourcesCompat.getDrawable(themeContext.getResources(), redId, themeContext.getTheme());
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ImageViewStyleables.HasDrawableImageView);
            selectedDrawable = ta.getDrawable(ImageViewStyleables.HasDrawableImageView_selectDrawable);
            normalDrawable = ta.getDrawable(ImageViewStyleables.HasDrawableImageView_normaoDrawable);
            ta.recycle();
        }
        // If only one of the two attributes is set, no image is applied.
        if (selectedDrawable != null && normalDrawable != null) {
            setCusImgDrawable(selectedDrawable, normalDrawable);
        }
    }

    public void setCusImgDrawable(@DrawableRes int selectedResId, @DrawableRes int normalResId) {
        Context context = getContext();
        setCusImgDrawable(resolveDrawable(context, selectedResId), resolveDrawable(context, normalResId));
    }


    public HasDrawableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HasDrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }


    /**
     * Each call builds a new StateListDrawable that replaces the current image. The selected
     * drawable is used when the view is selected or when it is pressed.
     */
    public void setCusImgDrawable(Drawable selectedDrawable, Drawable normalDrawable) {
        StateListDrawable squreDrawable = new StateListDrawable();

        squreDrawable.addState(new int[]{android.R.attr.state_selected},//设置被选中的情况
                selectedDrawable
        );

        squreDrawable.addState(new int[]{android.R.attr.state_pressed},//设置被按压的情况
                selectedDrawable
        );


        squreDrawable.addState(new int[]{},//空类型一定要放在最后，否则被选中也会变正常状态
                normalDrawable
        );

        setImageDrawable(squreDrawable);
    }
}
