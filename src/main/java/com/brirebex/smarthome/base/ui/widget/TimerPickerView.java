/*
 * Shows two WheelView wheels side by side in this horizontal LinearLayout, each as wide as
 * DensityUtils.dp2px returns for 88. The first wheel's adapter is built with 0 and 23, the
 * second's with 0 and 59. init adds them directly as children under keys 0 and 1 of wheelViews,
 * and getLeftTime reads their selected items.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import app.util.DensityUtils;

public class TimerPickerView extends LinearLayout {

    androidx.collection.ArrayMap<Integer, WheelView> wheelViews;

    public TimerPickerView(Context context) {
        this(context, null);
    }

    public TimerPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        wheelViews = new androidx.collection.ArrayMap<>();

        View[] childViews = createWheels();
        int i = 0;
        for (View childView : childViews) {
            // Keys follow creation order, so key 0 is the wheel whose adapter was built with 0 and
            // 23.
            wheelViews.put(i++, (WheelView) childView);
            addView(childView);
        }

    }

    private View[] createWheels() {
        WheelView v1 = new WheelView(getContext());
        WheelView v2 = new WheelView(getContext());
        // Both wheels share this params object, so their widths stay equal.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.width =  DensityUtils.dp2px(getContext(), 88);
        v1.setLayoutParams(params);
        v2.setLayoutParams(params);
        v1.setTextSize(18);
        v2.setTextSize(18);

        v1.setAdapter(new com.bigkoo.pickerview.a.a_2(0, 23));
        v2.setAdapter(new com.bigkoo.pickerview.a.a_2(0, 59));

        return new View[]{v1, v2};
    }

    int[] leftTime;

    public int[] getLeftTime() {
        // The array is allocated once and reused, so each call overwrites what the previous call
        // returned.
        if (leftTime == null) leftTime = new int[2];
        int left1 = wheelViews.get(0).getCurrentItem();
        int left2 = wheelViews.get(1).getCurrentItem();
        leftTime[0] = left1;
        leftTime[1] = left2;
        return leftTime;
    }

}
