package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Click listener that hands every click on its view to the list activity's onViewClick.
 */
final class ListClickAction implements View.OnClickListener {
    private final IrcDevListActivity activity;

    private ListClickAction(IrcDevListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener forActivity(IrcDevListActivity activity) {
        return new ListClickAction(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
