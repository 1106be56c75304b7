/*
 * Builds a horizontal row of page-indicator images once, at construction, from layout attributes.
 * readAttributes picks the indicator count and the selected and normal drawables, falls back to
 * 12dp white and gray squares, then addIndicators appends that many HasDrawableImageView children.
 * Each child gets the same two drawables, 6dp side margins and an id offset by its index. Callers
 * then move the selection with setIndicatorSelected, which walks every child of the layout,
 * including any added later by other code.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brirebex.smarthome.base.ui.HasDrawableImageView;

import yi.ImageViewStyleables;
import resources.ViewIds;

public class IndicatorLinLayout extends LinearLayout {

    /**
     * Zero unless the indicatorNum attribute sets it; the code-only constructor passes null
     * attributes, so it stays zero and no indicators are created.
     */
    private int indicatorCount = 0;
    private Drawable selectDrawable;
    private Drawable normalDrawable;

    public IndicatorLinLayout(Context context) {
        this(context, null);
    }

    public IndicatorLinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void addIndicators() {
        if (indicatorCount > 0) {
            for (int i = 0; i < indicatorCount; i++) {
                // Indices run from 0 to indicatorCount-1 and feed the child ids, so three
                // indicators take ids indicatorImg, indicatorImg+1 and indicatorImg+2.
                HasDrawableImageView imageView = createIndicator(i);
                addView(imageView);
            }
        }
    }

    private HasDrawableImageView createIndicator(int index) {
        Context context = getContext();
        HasDrawableImageView imageView = new HasDrawableImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = dpToPx(context, 6);
        params.leftMargin = margin;
        params.rightMargin = margin;
        imageView.setLayoutParams(params);

        imageView.setId(ViewIds.indicatorImg + index);
        imageView.setCusImgDrawable(selectDrawable, normalDrawable);

        return imageView;
    }

    private int dpToPx(Context ctx, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 6dp at density 2.625 is 15.75px, plus
        // 0.5 is 16.25, stored as 16.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics()) + 0.5f);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, ImageViewStyleables.IndicatorLinLayout);
            indicatorCount = styledAttributes.getInteger(ImageViewStyleables.IndicatorLinLayout_indicatorNum, indicatorCount);
            selectDrawable = styledAttributes.getDrawable(ImageViewStyleables.IndicatorLinLayout_selectDr);
            normalDrawable = styledAttributes.getDrawable(ImageViewStyleables.IndicatorLinLayout_normalDr);
            styledAttributes.recycle();
        }
        // TypedArray.getDrawable returns null for an unset attribute, and without attributes both
        // fields stay null, so these defaults cover both cases; explicit bounds give the
        // ColorDrawables a 12dp square size, since a ColorDrawable has no intrinsic size.
        if (selectDrawable == null) {
            selectDrawable = new ColorDrawable(Color.WHITE);
            int indWidth = dpToPx(getContext(), 12);
            selectDrawable.setBounds(0, 0, indWidth, indWidth);
        }
        if (normalDrawable == null) {
            normalDrawable = new ColorDrawable(Color.GRAY);
            int indWidth = dpToPx(getContext(), 12);
            normalDrawable.setBounds(0, 0, indWidth, indWidth);
        }
        // Runs last so every child receives the final, non-null drawables.
        addIndicators();
    }

    /**
     * 显示对应位置的选中按钮
     * @param position
     */
    public void setIndicatorSelected(int position) {
        int N = this.getChildCount();
        for (int i=0; i<N; i++) {
            View child = this.getChildAt(i);
            // Only the matching child is selected; a negative or too-large position clears the
            // selection on all children.
            if (i == position) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }
}
