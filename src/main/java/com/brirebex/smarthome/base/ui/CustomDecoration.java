/*
 * Reserves space after each RecyclerView item and paints a divider drawable into it. The space
 * goes below each item for vertical lists and to its right for horizontal lists. Before painting,
 * getItemOffsets sizes the gap from the drawable's intrinsic height or width. onDraw then paints
 * into that gap for each attached child, using the child's decorated bounds plus its translation
 * so that dividers move with item animations. Both passes skip the last adapter item by the same
 * position test when includeLast is false, so reserved space and painted dividers stay in step.
 */
package com.brirebex.smarthome.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.DrawableIds;

/**
 * RecyclerView 分割线,可选择最后一个 item 是否绘制分割线
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {


    /**
     * Only one attribute is requested, so the result is read at index 0.
     */
    private static final int[] listDividerAttrs = new int[]{android.R.attr.listDivider};     //获取属性值,用于获取Drawable

    /**
     * Holds LinearLayout.HORIZONTAL or VERTICAL; setOrientation rejects any other value.
     */
    private int orientation;


    private Drawable divider;
    /**
     * One rectangle is reused for every child on every frame instead of allocating a new one each
     * time.
     */
    private final Rect decoratedBounds = new Rect(); //用于获取item装饰边界,包含decoration和item margin,所以拥有动画效果

    /**
     * 最后一个要不要添加分割线 false is not,true is add
     */
    private boolean includeLast;

    /**
     * @param orientation 方向 {@link LinearLayout#HORIZONTAL} and {@link LinearLayout#VERTICAL}.
     * @param includeLast 最后一个要不要添加分割线 false is not,true is add
     */
    public CustomDecoration(Context context, int orientation, boolean includeLast) {
        this.includeLast = includeLast;
        final TypedArray a = context.obtainStyledAttributes(listDividerAttrs);
        divider = a.getDrawable(0);
        a.recycle();
        // Throws IllegalArgumentException for any value other than HORIZONTAL or VERTICAL.
        setOrientation(orientation);

        // Replaces the theme divider read just above. If this lookup returns null, setDrawable
        // throws.
        setDrawable(ContextCompat.getDrawable(context, DrawableIds.item_decoration_divider));//默认分割线
    }


    /**
     * 得到偏移值
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (orientation == LinearLayout.VERTICAL) {
            //1.垂直排列的offset
            int childCount = state.getItemCount();
            int childLayoutPosition = parent.getChildAdapterPosition(view);
            // This test uses the adapter position against the total item count, not the attached
            // child count. For example, with 5 items and includeLast false, position 4 gets no gap
            // while positions 0 to 3 each get a bottom gap equal to the divider's intrinsic
            // height.
            if (!includeLast && childLayoutPosition >= childCount - 1) {
                //偏移为空
                outRect.set(0, 0, 0, 0);
            } else {
                //实际计算偏移值,这里就不用动画框架返回的值了(没有动画值)
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }


        } else {
            //2.水平排列的offset
            int childCount = state.getItemCount();
            int childLayoutPosition = parent.getChildAdapterPosition(view);
            if (!includeLast && childLayoutPosition >= childCount - 1) {
                //偏移为空
                outRect.set(0, 0, 0, 0);
            } else {
                //实际计算偏移值,这里就不用动画框架返回的值了(没有动画值)
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }

    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children, so nothing is drawn.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        //绘制
        if (orientation == LinearLayout.VERTICAL) {
            //1.绘制垂直排列的Decoration
            drawVertical(c, parent, state);
        } else {
            //2.绘制水平排列
            drawHorizontal(c, parent, state);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }


    public void setDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }


    /**
     * 绘制垂直
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left;
        int right;
        canvas.save();
        // With clipToPadding set, dividers span only the content width and the canvas is clipped.
        // This stops dividers on partly scrolled items from painting over the padding.
        if (parent.getClipToPadding()) {
            //Canvas 有多种状态，canvas.save（）以及restore()方法可以用来帮助你保存与取出状态

            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
            //限制画布范围
        } else {
            //布局边界
            left = 0;
            // Without clipping, dividers run the full width of the RecyclerView.
            right = parent.getWidth();
        }

        //循环遍历所有view，为每个view的底部绘制一个divider
        //        (过滤最后一个Item,除非允许添加分隔线)
        final int childCount = parent.getChildCount();

        int childLayoutPosition;
        int bottom;

        final int childCountAll = state.getItemCount();


        // Only attached children are visited, so dividers are drawn for visible items alone.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            childLayoutPosition = parent.getChildAdapterPosition(child);

            if (!includeLast && childLayoutPosition >= childCountAll - 1) {
                // Do not draw the divider for the last child if includeLast param is false.
                continue;
            }

            // These bounds include the offsets from getItemOffsets. Their bottom edge is therefore
            // the bottom of the reserved gap.
            parent.getDecoratedBoundsWithMargins(child, decoratedBounds);

            bottom = decoratedBounds.bottom + Math.round(child.getTranslationY()); //计算边界(可以获取跟随item动画的值)

            // The divider fills the last intrinsic-height pixels of the bounds. For example, with
            // a bottom of 300 and a height of 2, it covers 298 to 300, which is exactly the gap
            // reserved in getItemOffsets.
            final int dividerBottom = bottom - divider.getIntrinsicHeight(); //设置边界

            divider.setBounds(left, dividerBottom, right, bottom); //算好左边右边和底部

            divider.draw(canvas);

        }
        // Restores the state saved before the clip, so the clip does not affect later drawing on
        // this canvas.
        canvas.restore();
    }


    /**
     * 绘制水平
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        int top;
        int bottom;
        canvas.save();
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();

            bottom = parent.getHeight() - parent.getPaddingBottom();

            // This clip keeps dividers out of the left and right padding while the list scrolls
            // horizontally.
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);

        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        //循环遍历所有view，为每个view的右侧绘制一个divider
        //        (过滤最后一个Item,除非允许添加分隔线)
        final int childCount = parent.getChildCount();

        int childLayoutPosition;

        final int childCountAll = state.getItemCount();


        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            childLayoutPosition = parent.getChildAdapterPosition(child);

            if (!includeLast && childLayoutPosition >= childCountAll - 1) {
                // Do not draw the divider for the last child if includeLast param is false.
                continue;
            }

            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, decoratedBounds);

            // translationX is added so the divider follows horizontal item animations.
            final int right = decoratedBounds.right + Math.round(child.getTranslationX());

            // The divider fills the reserved right-hand gap. For example, with a right edge of 500
            // and a width of 2, it covers 498 to 500.
            final int left = right - divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);

            divider.draw(canvas);

        }
        // Restores the state saved before the clip.
        canvas.restore();
    }


}
