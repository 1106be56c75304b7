/*
 * Spinner adapter for the infrared channel choices: it shows one fixed "self" row ahead of the
 * device list, and each row is a plain dropdown TextView holding either the self label or a device
 * name.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

import rsd.main.lib.R;

/**
 * The choices of a voice box's infrared channel: position 0 is the box itself, position i + 1 the
 * i-th air conditioner of the list.
 */
public class IrChannelAdapter extends BaseAdapter {

    private final Context context;
    private final List<DeviceUUIDInfo> devices;

    public IrChannelAdapter(Context context, List<DeviceUUIDInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        // The leading self row is always counted, so a null or empty device list still gives one
        // row.
        return 1 + (devices == null ? 0 : devices.size());
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no device behind it and yields null; row 3, for example, maps to
        // devices.get(2).
        return position == 0 ? null : devices.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so it must be a TextView that this method inflated
        // earlier.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(position == 0 ? context.getString(R.string.voice_ir_channel_self) : devices.get(position - 1).deviceName());
        return view;
    }
}
