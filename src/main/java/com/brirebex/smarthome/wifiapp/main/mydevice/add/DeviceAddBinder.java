/*
 * Shared, stateless binder the list adapter calls for each DeviceAdd row; it fills the
 * devicetypeTV text and the devicetypeIV image from the entry's string and drawable resource ids.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.device.uuida.DeviceAdd;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class DeviceAddBinder implements Action2<ViewHolder, DeviceAdd> {

    private static final DeviceAddBinder INSTANCE = new DeviceAddBinder();

    private DeviceAddBinder() {
    }

    public static Action2<ViewHolder, DeviceAdd> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(ViewHolder holder, DeviceAdd entity) {
        holder.setText(R.id.devicetypeTV, entity.nameResId);
        holder.setImageResource(R.id.devicetypeIV, entity.iconResId);
    }
}
