/*
 * Implements AMapLocationListener by forwarding every location result to the owning
 * LocationHelper's onLocation, which passes it to the registered callback; initClient registers
 * one instance.
 */
package com.brirebex.smarthome.base.contacts;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LocationListenerAdapter implements AMapLocationListener {

    private final LocationHelper owner;

    private LocationListenerAdapter(LocationHelper owner) {
        this.owner = owner;
    }

    public static AMapLocationListener of(LocationHelper owner) {
        return new LocationListenerAdapter(owner);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        owner.onLocation(aMapLocation);
    }
}
