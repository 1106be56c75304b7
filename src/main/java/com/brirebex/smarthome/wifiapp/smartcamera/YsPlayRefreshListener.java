/*
 * Connects SwipeRefreshLayout's refresh callback to reloadRecords on the YsPlayCallbackActivity
 * given to create, so each onRefresh call runs reloadRecords once.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class YsPlayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final YsPlayCallbackActivity activity;

  private YsPlayRefreshListener(YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(YsPlayCallbackActivity activity) {
    return new YsPlayRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.reloadRecords();
  }
}
