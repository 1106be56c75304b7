/*
 * Dismiss listener bound to one VelleDexSceneConfFragment. When a dialog is dismissed, it calls
 * onSongDialogShow on that fragment and passes along the dismissed DialogInterface, so the
 * fragment can tell which dialog closed.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;


final class VelleDexDismissListener implements DialogInterface.OnDismissListener {
    private final VelleDexSceneConfFragment fragment;

    private VelleDexDismissListener(VelleDexSceneConfFragment velleDexSceneConfFragment) {
        this.fragment = velleDexSceneConfFragment;
    }

    public static DialogInterface.OnDismissListener create(VelleDexSceneConfFragment velleDexSceneConfFragment) {
        return new VelleDexDismissListener(velleDexSceneConfFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.onSongDialogShow(dialogInterface);
    }
}
