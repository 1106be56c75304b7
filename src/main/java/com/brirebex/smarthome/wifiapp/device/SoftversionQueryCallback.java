/*
 * Rx Action1 that holds a feedId fixed when it is created. Each emitted item is cast to
 * DeviceSoftversionQueryResponse and passed, with that feedId, to
 * DeviceActivity.onSoftVersionQueried.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;

import rx.functions.Action1;

final class SoftversionQueryCallback implements Action1 {
    private final DeviceActivity activity;

     private SoftversionQueryCallback(DeviceActivity activity,long feedId) {
          this.activity = activity;
          this.feedId=feedId;
     }

     /**
      * Declared below the constructor but final, so it must be assigned in the constructor, which
      * does so.
      */
     private final long feedId;

     public static Action1 create(DeviceActivity activity, long feedId) {
          return new SoftversionQueryCallback(activity, feedId);
     }

     @Override
     public void call(Object obj) {
          this.activity.onSoftVersionQueried(feedId, (DeviceSoftversionQueryResponse) obj);
     }
}
