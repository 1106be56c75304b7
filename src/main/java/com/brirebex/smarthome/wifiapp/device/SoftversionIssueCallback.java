/*
 * Rx Action1 that holds a feedId fixed when it is created. Each emitted item is cast to
 * DeviceSoftversionIssueResponse and passed, with that feedId, to
 * DeviceActivity.onSoftVersionIssued.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;

import rx.functions.Action1;

final class SoftversionIssueCallback implements Action1 {
    private final DeviceActivity activity;

     private SoftversionIssueCallback(DeviceActivity activity,long feedId) {
          this.activity = activity;
          this.feedId=feedId;
     }

     /**
      * Declared below the constructor but final, so it must be assigned in the constructor, which
      * does so.
      */
     private final long feedId;

     public static Action1 create(DeviceActivity activity, long feedId) {
          return new SoftversionIssueCallback(activity, feedId);
     }

     @Override
     public void call(Object obj) {
          this.activity.onSoftVersionIssued(feedId, (DeviceSoftversionIssueResponse) obj);
     }

}
