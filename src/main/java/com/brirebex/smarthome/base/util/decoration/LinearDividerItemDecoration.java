/*
 * Reserves and paints a bar beneath rows of a vertical RecyclerView. getItemOffsets reserves
 * sizeProvider's height under each row that hasDivider accepts. onDraw paints a rectangle of the
 * same height, in colorProvider's colour, from the row's bottom margin down into that gap. The
 * horizontal insets are fixed at construction from the builder's padding plus its margin. The
 * builder defaults to a 1 px line in 0xFFE5E5E5 under every row.
 */
package com.brirebex.smarthome.base.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider under each row of a vertical list: its colour and height may differ by position, it is
 * inset by the padding (left, right) and the margin on both sides, and the last row may go without.
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A value (colour or height in px) for the divider under the row at position.
     */
    public interface Provider {
        /**
         * Called for the same position from both getItemOffsets and onDraw. If the two calls
         * return different values, the bar and its gap disagree.
         */
        int get(int position, RecyclerView parent);
    }

    private final Provider colorProvider;
    private final Provider sizeProvider;
    private final int insetLeft;
    private final int insetRight;
    private final boolean hideLastDivider;
    /**
     * Its colour is set from colorProvider before each row's bar is drawn.
     */
    private final Paint paint = new Paint();

    private LinearDividerItemDecoration(LinearDividerItemDecorationBuilder builder) {
        colorProvider = builder.colorProvider;
        sizeProvider = builder.sizeProvider;
        // The margin counts on both sides: paddingLeft 16 and margin 4 give a left inset of 20.
        insetLeft = builder.paddingLeft + builder.margin;
        insetRight = builder.paddingRight + builder.margin;
        hideLastDivider = builder.hideLastDivider;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        // A view with no adapter position gets neither a gap nor a bar.
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Only with hideLastDivider is the last row excluded, judged by the adapter's count. With
        // no adapter attached, no row counts as last.
        return !(hideLastDivider && adapter != null && position == adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the bottom side is set, so a row without a divider gets 0 on every side.
        outRect.set(0, 0, 0, hasDivider(position, parent) ? sizeProvider.get(position, parent) : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + insetLeft;
        // The right edge is the parent width less its right padding and the right inset.
        int right = parent.getWidth() - parent.getPaddingRight() - insetRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            // The bar starts at the child's bottom plus its bottom margin, which is where the
            // reserved gap begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // After setSpacing the colour is 0, which is fully transparent, so drawRect leaves
            // only the empty gap visible.
            paint.setColor(colorProvider.get(position, parent));
            c.drawRect(left, top, right, top + sizeProvider.get(position, parent), paint);
        }
    }

    public static class LinearDividerItemDecorationBuilder {
        /**
         * These defaults apply unless color, size or setSpacing replaces them.
         */
        private Provider colorProvider = (position, parent) -> 0xFFE5E5E5;
        private Provider sizeProvider = (position, parent) -> 1;
        private int paddingLeft;
        private int paddingRight;
        private int margin;
        private boolean hideLastDivider;

        public LinearDividerItemDecorationBuilder(Context context) {
        }

        public LinearDividerItemDecorationBuilder color(int color) {
            // Wraps the constant in a Provider, so every row gets the same colour.
            colorProvider = (position, parent) -> color;
            return this;
        }

        public LinearDividerItemDecorationBuilder color(Provider provider) {
            colorProvider = provider;
            return this;
        }

        public LinearDividerItemDecorationBuilder setColorProvider(Provider provider) {
            return color(provider);
        }

        public LinearDividerItemDecorationBuilder size(Provider provider) {
            sizeProvider = provider;
            return this;
        }

        public LinearDividerItemDecorationBuilder setHeightProvider(Provider provider) {
            return size(provider);
        }

        /**
         * A transparent gap of spacing px between the rows instead of a line.
         */
        public LinearDividerItemDecorationBuilder setSpacing(int spacing) {
            // Replaces both providers. A later color or size call overrides part of this, so the
            // order of builder calls matters.
            sizeProvider = (position, parent) -> spacing;
            colorProvider = (position, parent) -> 0;
            return this;
        }

        public LinearDividerItemDecorationBuilder setPadding(int left, int top, int right, int bottom) {
            // Only left and right are stored; they are later added to margin to make the
            // horizontal insets.
            paddingLeft = left;
            paddingRight = right;
            return this;
        }

        public LinearDividerItemDecorationBuilder margin(int margin) {
            this.margin = margin;
            return this;
        }

        /**
         * Once set, this stays on for every decoration the builder creates.
         */
        public LinearDividerItemDecorationBuilder hideLastDivider() {
            hideLastDivider = true;
            return this;
        }

        public LinearDividerItemDecoration build() {
            return new LinearDividerItemDecoration(this);
        }
    }
}
