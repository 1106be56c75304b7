/*
 * Binds each string item to a cell of item_add_device and writes the string into tv_devName. The
 * cell is 50 dp tall and sized so that four cells share the screen width.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.wifiapp.R;
import com.videogo.util.Utils;

import app.doorlock.DimensionUtils;

public class BleDeviceNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        context = helper.itemView.getContext();
        // The height is fixed at 50 dp. For the width, at density 2 the 75 dp margin is 150 px, so
        // a 1080 px screen gives (1080 - 150) / 4 = 232 px per cell, and integer division drops
        // any remainder.
        helper.itemView.getLayoutParams().height = Utils.dip2px(context,50);
        // four items share the screen width minus the side margins
        helper.itemView.getLayoutParams().width=  (DimensionUtils.getScreenWidth() - Utils.dip2px(context, 75)) /4;
        helper.setText(R.id.tv_devName, item);
    }

    protected BleDeviceNameAdapter() {
        super(R.layout.item_add_device);
    }

}
