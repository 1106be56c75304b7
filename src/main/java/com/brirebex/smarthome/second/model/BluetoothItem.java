/*
 * Holds a Bluetooth on/off flag plus a list of devices with address, name and connection state.
 */
package com.brirebex.smarthome.second.model;

import java.util.List;

public class BluetoothItem {
    public int isBleEnable;
    public List<Item> mList;

    public class Item {
        public String mBleAddress;
        public String mBleName;
        public int mConnectionState;
    }
}
