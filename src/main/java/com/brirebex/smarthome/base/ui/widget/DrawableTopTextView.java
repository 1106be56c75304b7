/*
 * Text view whose top compound drawable is built from two drawables set in layout XML. Every
 * constructor leads to the three-argument one. When both drawables are present, it combines them
 * with DrawableUtil.createSelector and places the result above the text at its intrinsic size.
 * setTopCompoundDrawable can later resize that top drawable.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brirebex.smarthome.wifiapp.R;

import app.json.DrawableUtil;

/**
 * 带图片的文字，图片显示在顶部.设置图片，通过selector.xml<item>
 *
 */
public class DrawableTopTextView extends AppCompatTextView {
    private Drawable iconDrawable;
    private Drawable overlayDrawable;

    public DrawableTopTextView(Context context) {
        this(context, null);
    }

    public DrawableTopTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Reuses the HasDrawableImageView attributes: index 1 fills iconDrawable and index 0
            // fills overlayDrawable. The one-argument constructor passes null attrs, so nothing is
            // read and both fields stay null.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HasDrawableImageView);
            iconDrawable = typedArray.getDrawable(1);
            overlayDrawable = typedArray.getDrawable(0);
            typedArray.recycle();
        }
        if (iconDrawable != null && overlayDrawable != null) {
            Drawable drawable = DrawableUtil.createSelector(iconDrawable, overlayDrawable);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // the intrinsic size first; with empty bounds the drawable would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Element 1 of getCompoundDrawables is the top slot (order is left, top, right, bottom). A top
     * drawable must already exist, or setBounds is called on null. The call also clears the other
     * three slots.
     */
    public void setTopCompoundDrawable(int width, int height) {
        Drawable drawable = getCompoundDrawables()[1];
        drawable.setBounds(0, 0, width, height);
        setCompoundDrawables(null, drawable, null, null);
    }
}
