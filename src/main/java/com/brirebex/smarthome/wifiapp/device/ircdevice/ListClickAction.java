/*
 * View.OnClickListener bound to one IrcDevListActivity. Each click passes the clicked View
 * straight to the activity's onViewClick, so one listener instance can serve several views of that
 * activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;


final class ListClickAction implements View.OnClickListener {
    private final IrcDevListActivity activity;

    private ListClickAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener forActivity(IrcDevListActivity activity) {
        return new ListClickAction(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
