/*
 * Screen that hosts a single device-list fragment for one device series. Callers launch it through
 * start, which packs the title and series name into the intent. onCreate reads them back and adds
 * the fragment once.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 设备的分类列表
 */
public class MySeriesDeviceListActivity extends BaseActivity {

    private String title;
    private DeviceSeries deviceSeries;

    /**
     * Returns quietly on a null context. A null series leaves the "deviceSeries" extra out, and
     * the reading side turns that back into null.
     */
    public static void start(Context context, String title, DeviceSeries deviceSeries) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (deviceSeries != null) {
            // The enum travels as its name so that valueOf can rebuild it on the receiving side.
            bundle.putString("deviceSeries", deviceSeries.name());
        }
        Intent intent = new Intent(context, MySeriesDeviceListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Reads the title and series from the launching intent into the fields. onCreate calls this
     * before building the fragment, which needs both values.
     */
    private void showNoUpdate() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title");
                String deviceSeriesStr = bundle.getString("deviceSeries");
                if (TextUtils.isEmpty(deviceSeriesStr)) {
                    deviceSeries = null;
                } else {
                    // If the name matches no constant, valueOf throws and the series falls back to
                    // null.
                    try {
                        deviceSeries = DeviceSeries.valueOf(deviceSeriesStr);
                    } catch (Exception e) {
                        deviceSeries = null;
                    }

                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNoUpdate();
        setContentView(R.layout.activity_my_series_device_list);

        // On recreation, the fragment manager restores the existing fragment, so adding another
        // one here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.myFragmet, MyDeviceFragment.newInstance(title, deviceSeries, true));
            ft.commit();
        }
    }
}
