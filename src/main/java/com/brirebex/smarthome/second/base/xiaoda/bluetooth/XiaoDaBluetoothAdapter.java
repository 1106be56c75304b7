/*
 * Keeps a list of nearby Bluetooth devices in step with scan results and shows each as an icon
 * with a name. refreshDevices merges a batch into the backing list and uses findEntryByAddress to
 * match entries by BLE address. A connected device is removed from the list and handed back to the
 * caller, while other devices are updated in place or appended. The list is redrawn at most once
 * per batch, and convert binds each BluetoothItemHolder row.
 */
package com.brirebex.smarthome.second.base.xiaoda.bluetooth;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.second.model.BluetoothItem;

import app.device.DeviceListItem;
import bluetooth.BluetoothItemHolder;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

/**
 * 小达智能蓝牙列表适配器
 */
public class XiaoDaBluetoothAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {
    public XiaoDaBluetoothAdapter(List<DeviceListItem> data) {
        super(data);
        // Registers the only row layout, used for items whose getItemType returns this value.
        addItemType(18071299, R.layout.item_xiaoda_bluetooth);
    }

    /**
     * Returns the last item in the batch with connection state 1, or null when the batch is null
     * or empty or holds no such item; for example, states [0, 1, 0] return the middle item. Null
     * entries are skipped.
     */
    public BluetoothItem.Item refreshDevices(List<BluetoothItem.Item> items) {
        if (items != null && !items.isEmpty()) {
            BluetoothItem.Item connectedItem = null;
            List<BluetoothItemHolder> newItems = new ArrayList<>();
            boolean changed = false;
            for (BluetoothItem.Item item : items) {
                if (item != null) {
                    // 1 = connected: the device is taken out of the list and returned
                    if (item.mConnectionState == 1) {
                        BluetoothItemHolder oldItem = findEntryByAddress(item);
                        if (oldItem != null) {
                            mData.remove(oldItem);
                            changed = true;
                        }
                        connectedItem = item;
                    } else {
                        BluetoothItemHolder oldItem = findEntryByAddress(item);
                        if (oldItem != null) {
                            // Updating in place keeps the row's position. An item with an empty
                            // address never matches here, so it always gets a new holder.
                            oldItem.setItem(item);
                            changed = true;
                        } else {
                            BluetoothItemHolder entry = new BluetoothItemHolder(item);
                            newItems.add(entry);
                        }
                    }
                }
            }
            // New holders are appended only after the loop, and lookups search mData alone, so two
            // items in one batch with the same unlisted address each get a row. The redraw happens
            // only if a holder was added, updated or removed.
            if (newItems.isEmpty()) {
                if (changed) {
                    notifyDataSetChanged();
                }
            } else {
                mData.addAll(newItems);
                notifyDataSetChanged();
            }
            return connectedItem;
        }
        return null;
    }

    /**
     * Scans mData in order and returns the first BluetoothItemHolder whose item has the same BLE
     * address. It returns null for a null item, an empty address or no match, and it skips entries
     * of other types.
     */
    public BluetoothItemHolder findEntryByAddress(BluetoothItem.Item item) {
        if (item != null && !TextUtils.isEmpty(item.mBleAddress)) {
            for (DeviceListItem deviceListItem : mData) {
                if (deviceListItem != null) {
                    if (deviceListItem instanceof BluetoothItemHolder) {
                        BluetoothItemHolder entry = (BluetoothItemHolder) deviceListItem;
                        if (entry.item != null
                                && TextUtils.equals(entry.item.mBleAddress, item.mBleAddress)) {
                            return entry;
                        }
                    }

                }
            }
        }

        return null;

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        if (item instanceof BluetoothItemHolder) {
            BluetoothItemHolder deviceItem = (BluetoothItemHolder) item;
            helper.setImageResource(R.id.deviceImageView, R.drawable.xiaoda_bluetooth_device);
            helper.setText(R.id.deviceTv, deviceItem.item.mBleName);
        }
    }
}
