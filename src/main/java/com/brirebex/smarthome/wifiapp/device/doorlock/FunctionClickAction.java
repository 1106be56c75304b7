/*
 * Adapts a four-argument RxJava click callback to the fragment's onFunctionClick, passing the
 * parent, the clicked view, the function item and its position unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class FunctionClickAction implements Action4<ViewGroup, View, DoorLockFunctions.FunctionItem, Integer> {

    private final DoorLockFragment fragment;

    private FunctionClickAction(DoorLockFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4<ViewGroup, View, DoorLockFunctions.FunctionItem, Integer> create(DoorLockFragment fragment) {
        return new FunctionClickAction(fragment);
    }

    @Override
    public void call(ViewGroup parent, View view, DoorLockFunctions.FunctionItem f, Integer position) {
        // position is a boxed Integer that is forwarded as is, so a null position reaches
        // onFunctionClick without any check.
        fragment.onFunctionClick(parent, view, f, position);
    }
}
