/*
 * Image view whose image is a selector built by DrawableUtil from two drawables. The drawables are
 * either read from layout XML at construction or passed later through setCusImgDrawable. At
 * construction, an image is set only when both XML drawables are present; each setCusImgDrawable
 * call replaces the current image.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brirebex.smarthome.wifiapp.R;

import app.json.DrawableUtil;

/**
 * 带图片ImageView，通过selector.xml<item>
 *
 */

public class HasDrawableImageView extends ImageView {
    private Drawable iconDrawable;
    private Drawable overlayDrawable;

    public HasDrawableImageView(Context context) {
        this(context, null);
    }

    public HasDrawableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HasDrawableImageView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Index 1 fills iconDrawable and index 0 fills overlayDrawable, the same layout the
            // other widgets read.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HasDrawableImageView);
            iconDrawable = typedArray.getDrawable(1);
            overlayDrawable = typedArray.getDrawable(0);
            typedArray.recycle();
        }
        if (iconDrawable != null && overlayDrawable != null)
            setImageDrawable(DrawableUtil.createSelector(iconDrawable, overlayDrawable));
    }

    /**
     * Takes resource ids and lets DrawableUtil.createSelectorFromContext resolve them with this
     * view's context; the Drawable overload below skips that lookup. Neither overload updates the
     * two fields.
     */
    public void setCusImgDrawable(int ids, int press){
        setImageDrawable(DrawableUtil.createSelectorFromContext(getContext(), ids, press));
    }

    public void setCusImgDrawable(Drawable ids, Drawable press){
        setImageDrawable(DrawableUtil.createSelector(ids, press));
    }
}
