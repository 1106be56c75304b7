/*
 * Bridges a three-argument RxJava callback to the door lock fragment, passing the view, the code
 * bytes and the code string unchanged to showNumberCodeDialog.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.view.View;

import rx.functions.Action3;

final class CodeDialogAction implements Action3<View, byte[], String> {

    private final DoorLockFragment fragment;

    private CodeDialogAction(DoorLockFragment fragment) {
        this.fragment = fragment;
    }

    public static Action3<View, byte[], String> create(DoorLockFragment fragment) {
        return new CodeDialogAction(fragment);
    }

    @Override
    public void call(View v, byte[] codeBytes, String code) {
        fragment.showNumberCodeDialog(v, codeBytes, code);
    }
}
