/*
 * Row click listener that is created on each bind and forwards clicks to the adapter's
 * onItemClick. It passes the holder rather than a captured position, so the handler reads the
 * position tag set by the latest bind. That tag stays correct after the row is reused for another
 * item.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.view.View;

final class TimerItemClickListener implements View.OnClickListener {
    private final AbstractDeviceTimerFragment.DeviceTimerAdapter adapter;
    private final AbstractDeviceTimerFragment.TimerItemViewHolder viewHolder;

    private TimerItemClickListener(AbstractDeviceTimerFragment.DeviceTimerAdapter adapter,
                                   AbstractDeviceTimerFragment.TimerItemViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(
            AbstractDeviceTimerFragment.DeviceTimerAdapter adapter,
            AbstractDeviceTimerFragment.TimerItemViewHolder viewHolder) {
        return new TimerItemClickListener(adapter, viewHolder);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(viewHolder, v);
    }
}
