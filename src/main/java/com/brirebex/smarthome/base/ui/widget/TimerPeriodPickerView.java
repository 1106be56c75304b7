/*
 * Builds a horizontal picker of four WheelView wheels in two pairs. init inflates a layout into
 * this view, finds rootLL, inserts the wheels into it and records them under keys 0 to 3 in
 * wheelViews. getLeftTime reads the selected items of wheels 0 and 1, and getRightTime reads those
 * of wheels 2 and 3. Both getters rely on init having found rootLL, since otherwise the map stays
 * empty.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirebex.smarthome.wifiapp.R;

public class TimerPeriodPickerView extends LinearLayout {

    LayoutInflater inflater;
    androidx.collection.ArrayMap<Integer, WheelView> wheelViews;

    public TimerPeriodPickerView(Context context) {
        this(context, null);
    }

    public TimerPeriodPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerPeriodPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        wheelViews = new androidx.collection.ArrayMap<>();
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.main_addscene_layout_periodpickerview, this, true);

        // rootLL 中依次插入四个滚轮的位置
        int[] addpoint = new int[]{0, 1, 3, 4};
        // Each index applies after the earlier inserts. With one child X already in rootLL, the
        // order becomes wheel0, wheel1, X, wheel2, wheel3. Index 3 needs rootLL to start with at
        // least one child of its own.
        int n = 0;

        rootLayout = (ViewGroup)findViewById(R.id.rootLL);
        if (rootLayout != null) {
            View[] childViews = createWheels();
            int j = 0;
            for (View childView : childViews) {
                wheelViews.put(j++, (WheelView) childView);
                rootLayout.addView(childView,addpoint[n++]);
            }

            childViews = createWheels();
            for (View childView : childViews) {
                wheelViews.put(j++, (WheelView) childView);
                rootLayout.addView(childView,addpoint[n++]);
            }
        }
    }

    ViewGroup rootLayout;

    private View[] createWheels() {
        WheelView v1 = new WheelView(getContext());
        WheelView v2 = new WheelView(getContext());
        // Both wheels share this one params object. Width 0 with weight 1 lets a LinearLayout
        // parent split its width evenly among weighted children.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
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
        // The same array is refilled and returned on every call, so a caller holding an earlier
        // result sees it change; getRightTime works the same way.
        if (leftTime == null) leftTime = new int[2];
        int left1 = wheelViews.get(0).getCurrentItem();
        int left2 = wheelViews.get(1).getCurrentItem();
        leftTime[0] = left1;
        leftTime[1] = left2;
        return leftTime;
    }

    int[] rightTime;

    public int[] getRightTime() {
        if (rightTime == null) rightTime = new int[2];
        int right1 = wheelViews.get(2).getCurrentItem();
        int right2 = wheelViews.get(3).getCurrentItem();
        rightTime[0] = right1;
        rightTime[1] = right2;
        return rightTime;
    }

}
