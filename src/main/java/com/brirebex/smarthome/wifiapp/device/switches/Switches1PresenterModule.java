/*
 * Holds the fragment view, feed id and uuid passed in by Switches1Fragment and hands them to the
 * factories; its provide methods read back the inherited view, deviceId and deviceKey fields.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class Switches1PresenterModule extends DeviceHolder<Switches1Contract.View2> {

    Switches1PresenterModule(Switches1Contract.View2 view, long feedId,String uuid) {
        super(view,feedId,uuid);
    }

    Switches1Contract.View2 provideView(){
        return view;
    }

    long provideFeedId(){
        return deviceId;
    }

    String provideUuid(){
        return deviceKey;
    }

}
