/*
 * Draws grid divider lines for a RecyclerView from two drawables loaded in the constructor: a
 * horizontal strip below each visible child and a vertical strip to its right. The overridden b
 * draws all horizontal strips first, then all vertical ones, onto the same canvas. Each horizontal
 * strip is stretched by the vertical drawable's intrinsic width, and each vertical strip by the
 * horizontal drawable's intrinsic height. The two therefore overlap and fill the square at every
 * child's bottom-right corner.
 */
package com.brirebex.smarthome.cateyeplugin.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.brirebex.smarthome.cateyeplugin.R;

/**
 * 网格列表的分割线
 */
public class DividerItemDecoration extends RecyclerView.g {
    private Drawable horizontalDivider;
    private Drawable verticalDivider;

    public DividerItemDecoration(Context context) {
        // The intrinsic height of this drawable and the intrinsic width of the next one set the
        // divider thicknesses; both drawables are resolved against the context's theme.
        horizontalDivider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.fenmeno_divider_hline_h, context.getTheme());
        verticalDivider = ResourcesCompat.getDrawable(context.getResources(), R.drawable.fenmeno_divider_vline_w, context.getTheme());
    }

    @Override
    public void b(Canvas c, RecyclerView parent, RecyclerView.s state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Reaching past the right margin by the vertical divider's width covers the corner: a
            // child ending at 200 with no margin and a 2-pixel vertical divider gets a strip
            // reaching 202.
            final int right = child.getRight() + params.rightMargin + verticalDivider.getIntrinsicWidth();
            // The strip starts just below the child's bottom margin, in the gap beneath it.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + horizontalDivider.getIntrinsicHeight();

            horizontalDivider.setBounds(left, top, right, bottom);
            horizontalDivider.draw(c);
        }
    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin + horizontalDivider.getIntrinsicHeight();
            // Starts just past the child's right margin; its bottom was stretched above by the
            // horizontal divider's height so that it meets the strip below.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + verticalDivider.getIntrinsicWidth();

            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(c);
        }
    }
}
