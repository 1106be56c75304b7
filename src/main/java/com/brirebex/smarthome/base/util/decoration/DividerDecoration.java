/*
 * Reserves space around each RecyclerView row in getItemOffsets and paints a bar below rows in
 * onDraw. Both use heightAt, so the painted bar sits in the gap that was reserved. The Builder's
 * values are copied into final fields at construction. The three optional OffsetProviders replace
 * the fixed height, set the paint colour per row, and add extra space above a row. One Paint is
 * shared by all rows.
 */
package com.brirebex.smarthome.base.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider below each row but the last, inset by the margins, and leaves room for it. An
 * offset provider gives each position's divider height (0: none), a colour provider its colour, a
 * span lookup the space above a position, and spacing the same space around every row.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * A value (height, colour or space) for the row at a position.
     */
    public interface OffsetProvider {
        /**
         * Called per row from both getItemOffsets and onDraw. The meaning of the int depends on
         * which slot the provider fills.
         */
        int getItemOffset(int position, RecyclerView parent);
    }

    /**
     * When a colour provider is set, it overwrites this colour for each row and never restores the
     * Builder colour.
     */
    private final Paint paint = new Paint();
    /**
     * left and right inset the bar sideways. top pushes its top edge down, and top plus bottom are
     * taken off its height.
     */
    private final int left, top, right, bottom;
    private final int dividerHeight;
    private final int spacing;
    private final OffsetProvider offsetProvider;
    private final OffsetProvider colorProvider;
    private final OffsetProvider spanLookup;

    DividerDecoration(Builder b) {
        left = b.left;
        top = b.top;
        right = b.right;
        bottom = b.bottom;
        dividerHeight = b.dividerHeight;
        spacing = b.spacing;
        offsetProvider = b.offsetProvider;
        colorProvider = b.colorProvider;
        spanLookup = b.spanLookup;
        paint.setColor(b.color);
    }

    /**
     * A provider replaces dividerHeight entirely. A position for which it returns 0 gets no extra
     * bottom space and no bar.
     */
    private int heightAt(int position, RecyclerView parent) {
        return offsetProvider != null ? offsetProvider.getItemOffset(position, parent) : dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets here; outRect is left as RecyclerView
        // passed it.
        if (position == RecyclerView.NO_POSITION) return;
        // For example, spacing 8 and height 1 give 8 on the left, top and right, and 9 at the
        // bottom.
        outRect.set(spacing, spacing, spacing, spacing + heightAt(position, parent));
        // The span lookup only adds to the top side, on top of spacing.
        if (spanLookup != null) outRect.top += spanLookup.getItemOffset(position, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The bar spans the parent's content width less the left and right margins.
        int l = parent.getPaddingLeft() + left;
        int r = parent.getWidth() - parent.getPaddingRight() - right;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips the item at state.getItemCount() - 1 here; getItemOffsets still adds that
            // item's height below it.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            int height = heightAt(position, parent);
            if (height <= 0) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, child bottom 100, bottom margin 0, top 2, height 10 and bottom 3 make
            // the bar run from 102 to 107, so it is 5 px tall.
            int t = child.getBottom() + params.bottomMargin + top;
            // The colour is set per row, before drawRect.
            if (colorProvider != null) paint.setColor(colorProvider.getItemOffset(position, parent));
            c.drawRect(l, t, r, t + height - top - bottom, paint);
        }
    }

    public static class Builder {
        int left, top, right, bottom;
        /**
         * Defaults are a 1 px LTGRAY bar with no margins, no spacing and no providers.
         */
        int dividerHeight = 1;
        int spacing;
        int color = Color.LTGRAY;
        OffsetProvider offsetProvider, colorProvider, spanLookup;

        public Builder(Context context) {
        }

        /**
         * A one-pixel light-grey line, no margins.
         */
        public Builder withDefaults() {
            // Resets the margins, height and colour only; spacing and any providers stay as they
            // were.
            left = top = right = bottom = 0;
            dividerHeight = 1;
            color = Color.LTGRAY;
            return this;
        }

        public Builder useDefaults() {
            return withDefaults();
        }

        public Builder margin(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public Builder dividerHeight(int height) {
            dividerHeight = height;
            return this;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setOffsetProvider(OffsetProvider provider) {
            offsetProvider = provider;
            return this;
        }

        public Builder setColorProvider(OffsetProvider provider) {
            colorProvider = provider;
            return this;
        }

        public Builder setSpanLookup(OffsetProvider lookup) {
            spanLookup = lookup;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
