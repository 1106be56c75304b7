/*
 * Binds the fragment's nine annotated views by id and routes clicks on the score icon to the
 * fragment's onClick, through a debouncing listener. unbind clears those fields and the listener
 * again.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.LineChartView;

import rsd.main.lib.R;

public class SensorPmChartFragment_ViewBinding implements Unbinder {

    private SensorPmChartFragment target;

    private View userScoreView;

    /**
     * Each lookup requires a view of the given type under that id; otherwise it fails with a
     * message naming the field or method.
     */
    @UiThread
    public SensorPmChartFragment_ViewBinding(final SensorPmChartFragment target, View source) {
        this.target = target;

        View view;
        target.pm25Tv = Utils.findRequiredViewAsType(source, R.id.pm25_tv, "field 'pm25Tv'", TextView.class);
        target.pm25StatusTv = Utils.findRequiredViewAsType(source, R.id.pm25_status_tv, "field 'pm25StatusTv'", TextView.class);
        target.pm1Tv = Utils.findRequiredViewAsType(source, R.id.pm1_tv, "field 'pm1Tv'", TextView.class);
        target.pm10Tv = Utils.findRequiredViewAsType(source, R.id.pm10_tv, "field 'pm10Tv'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
        target.chooseRG = Utils.findRequiredViewAsType(source, R.id.choose_range_rg, "field 'chooseRG'", RadioGroup.class);
        target.halfdayRB = Utils.findRequiredViewAsType(source, R.id.halfday_rb, "field 'halfdayRB'", RadioButton.class);
        target.onedayRB = Utils.findRequiredViewAsType(source, R.id.oneday_rb, "field 'onedayRB'", RadioButton.class);
        target.threedayRB = Utils.findRequiredViewAsType(source, R.id.threeday_rb, "field 'threedayRB'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.user_score_iv, "method 'onClick'");
        userScoreView = view;
        // Debouncing drops rapid repeat clicks, so onClick is not run several times for one burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clearing target first makes a second unbind throw instead of running twice. The fields are
     * nulled and the click listener is removed so the views no longer reach the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        SensorPmChartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pm25Tv = null;
        target.pm25StatusTv = null;
        target.pm1Tv = null;
        target.pm10Tv = null;
        target.chart = null;
        target.chooseRG = null;
        target.halfdayRB = null;
        target.onedayRB = null;
        target.threedayRB = null;

        userScoreView.setOnClickListener(null);
        userScoreView = null;
    }


}
