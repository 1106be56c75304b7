/*
 * List entry that wraps a DeviceSeries together with its position and always reports
 * TYPE_DATA_DEVICE_SERIES as its item type.
 */
package app.device;

import com.brirebex.smarthome.device.uuida.DeviceSeries;

public class DeviceSeriesItem implements DeviceListItem {
    public static final int TYPE_DATA_DEVICE_SERIES = 18052199;
    public DeviceSeries deviceSeries;
    public int position;

    public DeviceSeriesItem(DeviceSeries deviceSeries, int position) {
        this.deviceSeries = deviceSeries;
        this.position = position;
    }

    @Override
    public int getItemType() {
        return TYPE_DATA_DEVICE_SERIES;
    }
}
