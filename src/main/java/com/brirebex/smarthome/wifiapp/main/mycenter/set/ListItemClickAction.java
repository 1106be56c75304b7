/*
 * Forwards list item actions to SettingAboutActivity.onItemAction, keeping the activity reference
 * so the adapter needs no direct link to it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class ListItemClickAction implements Action4<ViewGroup, View, Integer, Integer> {

    private final SettingAboutActivity activity;

    private ListItemClickAction(SettingAboutActivity activity) {
        this.activity = activity;
    }

    public static Action4<ViewGroup, View, Integer, Integer> create(SettingAboutActivity activity) {
        return new ListItemClickAction(activity);
    }

    /**
     * Passes all four arguments through unchanged.
     */
    @Override public void call(ViewGroup parent, View view, Integer position, Integer action) {
        activity.onItemAction(parent, view, position, action);
    }
}
