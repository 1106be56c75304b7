/*
 * Text view whose background is a selector built by DrawableUtil from two drawables. The XML path
 * reads both from the HasDrawableImageView attributes and applies them only when both exist.
 * setCurDrawable instead loads one resource and uses it for both. Either way the background is
 * replaced through setBackgroundKeepPadding.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.wifiapp.R;

import app.json.DrawableUtil;

/**
 * 带图片的文字.设置图片，通过selector.xml<item>
 *
 */
public class HasDrawableTextView extends AppCompatTextView {
    private Drawable iconDrawable;
    private Drawable overlayDrawable;

    public HasDrawableTextView(Context context) {
        this(context, null);
    }

    public HasDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HasDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Index 1 fills iconDrawable and index 0 fills overlayDrawable; a null attrs from the
            // one-argument constructor skips this.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HasDrawableImageView);
            iconDrawable = typedArray.getDrawable(1);
            overlayDrawable = typedArray.getDrawable(0);
            typedArray.recycle();
        }
        if (iconDrawable != null && overlayDrawable != null) {
            DrawableUtil.setBackgroundKeepPadding(this, DrawableUtil.createSelector(iconDrawable, overlayDrawable));
        }
    }

    public void setCurDrawable(int ids) {
        // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown id. The same
        // instance goes into both fields and into both selector arguments.
        Drawable drawable = ContextCompat.getDrawable(getContext(), ids);
        iconDrawable = drawable;
        overlayDrawable = drawable;
        DrawableUtil.setBackgroundKeepPadding(this, DrawableUtil.createSelector(iconDrawable, overlayDrawable));
    }
}
