/*
 * Button whose background is built from two drawables set in layout XML. The constructors lead to
 * the three-argument one, which reads both drawables from the HasDrawableImageView attributes.
 * Only when both are present does it combine them with DrawableUtil.createSelector and apply the
 * result through DrawableUtil.setBackgroundKeepPadding; otherwise the usual background stays.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.brirebex.smarthome.wifiapp.R;

import app.json.DrawableUtil;

/**
 * 带图片按钮，通过selector.xml<item>
 *
 */
public class HasDrawableButton extends Button {
    private Drawable iconDrawable;
    private Drawable overlayDrawable;

    public HasDrawableButton(Context context) {
        this(context, null);
    }

    public HasDrawableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HasDrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Index 1 fills iconDrawable and index 0 fills overlayDrawable. The one-argument
            // constructor passes null attrs, so nothing is read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HasDrawableImageView);
            iconDrawable = typedArray.getDrawable(1);
            overlayDrawable = typedArray.getDrawable(0);
            typedArray.recycle();
        }

        if (iconDrawable != null && overlayDrawable != null) {
            DrawableUtil.setBackgroundKeepPadding(this, DrawableUtil.createSelector(iconDrawable, overlayDrawable));
        }
    }
}
