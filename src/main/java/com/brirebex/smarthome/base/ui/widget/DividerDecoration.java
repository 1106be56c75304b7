/*
 * Paints the Drawable as a band under children of a RecyclerView. The override b walks the
 * attached children and keeps those that shouldDrawDivider accepts for the value parent.f gives.
 * Below each kept child's bottom margin it draws a strip dividerHeight pixels tall, across the
 * padded width minus the two insets.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.g {

    private int leftInset = 0;
    private int rightInset = 0;
    private Drawable divider;
    private int dividerHeight = 1;
    private DividerFilter filter;

    public DividerDecoration( int left, int right, Drawable drawable) {
        this.rightInset = right;
        this.leftInset = left;
        this.divider = drawable;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setFilter(DividerFilter filter) {
        this.filter = filter;
    }

    public boolean shouldDrawDivider(RecyclerView recyclerView, int i) {
        // With no filter set, every child passes.
        return filter != null ? filter.shouldDraw(recyclerView, i) : true;
    }

    @Override
    public void b(Canvas c, RecyclerView parent, RecyclerView.s state) {
        super.b(c, parent, state);
        // Example: a parent 1080 wide with padding 16 on each side and insets 32 and 0 gives a
        // band from x 48 to x 1064.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (shouldDrawDivider(parent, parent.f(child))) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;
                // The final child in the loop gets no band, and returning here ends the loop.
                if (i + 1 >= childCount) return;

                Rect rect = new Rect(left, top, right, bottom);
                // Clipping inside save and restore keeps the drawable within the band without
                // affecting later drawing on the same canvas.
                c.save();
                c.clipRect(rect);
                divider.setBounds(rect);
                divider.draw(c);
                c.restore();
            }
        }
    }


    public interface DividerFilter {
        boolean shouldDraw(RecyclerView recyclerView, int i);
    }
}
