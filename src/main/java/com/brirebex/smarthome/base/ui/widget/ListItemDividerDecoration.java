/*
 * Draws a divider over a RecyclerView under each visible child except the last, spanning the
 * list's width minus padding and the given insets. An optional ItemFilter decides per adapter
 * position whether a child gets one; without a filter every child does. Only onDrawOver is
 * overridden, so dividers take no layout space and are painted on top of the children.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListItemDividerDecoration extends RecyclerView.ItemDecoration {

    private int rightInset;
    private int leftInset;
    private Drawable divider;
    /**
     * In pixels; the divider drawable is stretched into a band this tall.
     */
    private int dividerHeight = 1;
    private ItemFilter filter;

    /**
     * Note the parameter order: the left inset comes before the right inset.
     */
    public ListItemDividerDecoration(int leftInset, int rightInset, Drawable divider) {
        this.rightInset = rightInset;
        this.leftInset = leftInset;
        this.divider = divider;
    }

    public boolean shouldDrawDivider(RecyclerView parent, int position) {

        if (filter != null) {
            return filter.shouldDecorate(parent, position);
        }

        return true;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Example: width 1080, no padding, insets 32 and 0 give a span from 32 to 1080.
        final int left = parent.getPaddingLeft() + leftInset;
        final int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // A child being removed can report NO_POSITION (-1), which is passed on to the filter
            // as is.
            int pos = parent.getChildAdapterPosition(child);
            if (!shouldDrawDivider(parent, pos)) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts just below the child's bottom margin: a bottom of 200, margin 0 and
            // height 1 give a band from 200 to 201.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            // return ends the loop; since i is the last index here, no later child is skipped.
            if (i + 1 >= childCount) {
                //最后一个item不绘制分隔线
                return;
            }

            Rect bounds = new Rect(left, top, right, bottom);
            // Saving and clipping keeps the drawable from painting outside the band; restore
            // undoes the clip for later draws on the same canvas.
            c.save();
            c.clipRect(bounds);
            divider.setBounds(bounds);
            divider.draw(c);
            c.restore();
        }
    }

    public void setItemFilter(ItemFilter filter) {
        this.filter = filter;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public interface ItemFilter{
        boolean shouldDecorate(RecyclerView parent, int position);
    }
}
