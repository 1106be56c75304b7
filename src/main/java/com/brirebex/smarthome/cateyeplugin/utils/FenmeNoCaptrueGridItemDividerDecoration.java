/*
 * Draws grid lines over a RecyclerView: onDrawOver walks every attached child and paints a
 * horizontal strip under it and a vertical strip at its right edge. Each horizontal strip is
 * extended by the vertical divider's width, and each vertical strip by the horizontal divider's
 * height, so the two strips close the bottom-right corner of every cell. No space is reserved
 * through item offsets, so the strips are placed just outside each child's margins.
 */
package com.brirebex.smarthome.cateyeplugin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import fenmeno.client.DrawableIds;

/**
 * @desc 描述 猫眼抓拍Grid条目分割线
 */

public class FenmeNoCaptrueGridItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable horizontalDivider;

    private Drawable verticalDivider;

    public FenmeNoCaptrueGridItemDividerDecoration(Context context) {
        Resources resources = context.getResources();
        // Both drawables are resolved once against the context's theme and reused for every child
        // on every frame.
        horizontalDivider = ResourcesCompat.getDrawable(resources, DrawableIds.fenmeno_divider_hline_h, context.getTheme());
        verticalDivider = ResourcesCompat.getDrawable(resources, DrawableIds.fenmeno_divider_vline_w, context.getTheme());
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;  //GridItem 左边界坐标
            // Example: a child with right 300, right margin 4 and a vertical divider 2 wide gives
            // right = 306, so the line also covers the corner under the vertical strip at
            // 304..306.
            final int right = child.getRight() + params.rightMargin +
                    verticalDivider.getIntrinsicWidth();  //GridItem 右边界坐标

            final int top = child.getBottom() + params.bottomMargin;//分割线顶部坐标
            final int bottom = top + horizontalDivider.getIntrinsicHeight(); //分割线底部坐标
            horizontalDivider.setBounds(left, top, right, bottom);
            horizontalDivider.draw(canvas);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin +
                    horizontalDivider.getIntrinsicHeight();

            final int left = child.getRight() + params.rightMargin; // GridItem右边界
            final int right = left + verticalDivider.getIntrinsicWidth();
            verticalDivider.setBounds(left, top, right, bottom);
            verticalDivider.draw(canvas);
        }
    }

    /**
     * Runs after the children have drawn, so the strips paint on top of item content.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //不管横向 竖向皆绘制
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
