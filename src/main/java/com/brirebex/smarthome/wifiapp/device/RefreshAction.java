/*
 * Pull-to-refresh listener that reloads the timer list through reloadTimers, whose handlers later
 * stop the spinner.
 */
package com.brirebex.smarthome.wifiapp.device;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    private final AbstractDeviceTimerFragment owner;

    private RefreshAction(AbstractDeviceTimerFragment owner) {
        this.owner = owner;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(AbstractDeviceTimerFragment owner) {
        return new RefreshAction(owner);
    }

    @Override
    public void onRefresh() {
        owner.reloadTimers();
    }
}
