/*
 * Swipe-to-refresh listener that forwards each pull gesture to the fragment's onRefresh. Apart
 * from the fragment reference, it holds no state.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MyDeviceFragment fragment;

  private RefreshListener(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MyDeviceFragment fragment) {
    return new RefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onRefresh();
  }
}
