/*
 * Shows home and company rows plus a travel-mode picker. Tapping the travel row opens a bottom
 * wheel and disables the home and company rows, and confirm hides the wheel, re-enables those rows
 * and shows the chosen mode. ButterKnife.bind wires the views and clicks.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

public class XiaoDaLocationActivity extends BaseActivity{

    @BindView(R.id.xiaoda_company)
    LinearLayout xiaodaCompany;

    @BindView(R.id.xiaoda_home)
    LinearLayout xiaodaHome;

    @BindView(R.id.xiaoda_chuxing_tv)
    TextView xiaodaChuxingTV;

    @BindView(R.id.wheelView)
    ScaleWheelView wheelView;

    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;


    /**
     * Wheel entries; the wheel's current index is used directly as an index into this array.
     */
    private String[] travelModes = new String[]{"驾车", "步行", "公交"};

    public static void start(Context context) {
        Intent intent = new Intent(context, XiaoDaLocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_xiadalocation_layout);
        ButterKnife.bind(this);

        // Shows three rows and preselects the second entry, index 1.
        wheelView.setEntries(travelModes);
        wheelView.setUnitText("");
        wheelView.setVisibleItems(3);
        wheelView.setCurrentIndex(1);
    }

    @OnClick({R.id.xiaoda_home, R.id.xiaoda_company, R.id.xiaoda_chuxing, R.id.confirm})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.xiaoda_chuxing:

                // While the picker is open, the home and company rows cannot be clicked.
                bottomLayout.setVisibility(View.VISIBLE);

                xiaodaHome.setEnabled(false);
                xiaodaCompany.setEnabled(false);
                break;

            case R.id.confirm:

                bottomLayout.setVisibility(View.GONE);

                xiaodaHome.setEnabled(true);
                xiaodaCompany.setEnabled(true);

                // The wheel's current index picks the label, for example index 2 shows the third
                // mode.
                xiaodaChuxingTV.setText(travelModes[wheelView.getCurrentIndex()]);
                break;
        }
    }

}
