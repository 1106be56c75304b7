/*
 * Draws the collapsing layout's content scrim beneath a child group whose first child is a
 * Toolbar, at an opacity that follows how far the parent AppBarLayout has scrolled. While attached
 * under an AppBarLayout, an inner listener turns each vertical offset into an alpha from 0 to 255
 * and stores it in scrimAlpha, which drawChild reads when children are drawn. The listener is
 * added on attach and removed on detach.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 控制面板的{@link androidx.appcompat.widget.Toolbar}背景色
 */
public class DrawChildGroupCollapsToolbarLayout extends CollapsingToolbarLayout {


    public DrawChildGroupCollapsToolbarLayout(Context context) {
        super(context);
    }

    public DrawChildGroupCollapsToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawChildGroupCollapsToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Written by OffsetChangedListener and read in drawChild; it stays 0 until an offset arrives,
     * so no scrim is painted here before then.
     */
    int scrimAlpha;

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final Drawable scrim = getContentScrim();
        // The scrim is painted before super.drawChild, so it lies beneath that group's content.
        if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;
            if (viewGroup.getChildCount() > 0) {
                View subView = viewGroup.getChildAt(0);
                if (subView instanceof androidx.appcompat.widget.Toolbar) {
                    if (scrimAlpha > 0 && scrim != null) {
                        scrim.setAlpha(scrimAlpha);
                        scrim.mutate().draw(canvas);
                    }
                }
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }


    /**
     * Kept in a field so the instance added on attach is the same one removed on detach.
     */
    OffsetChangedListener offsetListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (offsetListener == null) {
                offsetListener = new OffsetChangedListener();
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewParent parent = getParent();
        if (offsetListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(offsetListener);
        }
    }


    class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int range = appBarLayout.getTotalScrollRange();
            // A layout with nothing to scroll reports range 0; returning keeps the last alpha
            // instead of dividing by zero.
            if (range == 0) {
                return;
            }
            // The offset is 0 when expanded and -range when fully collapsed; for example, an
            // offset of -150 with a range of 300 gives 0.5, so the alpha is 127.
            float percent = Math.abs((float) verticalOffset / range);
            scrimAlpha = (int) (percent * 255);
        }
    }

}
