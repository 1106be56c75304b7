/*
 * Adapts the projector grid's long-click callback to RxJava's untyped Func4, casting the four
 * arguments and returning ProjectorIrFragment.handleLongClick's Boolean as the result.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Func4;

final class ProjectorLongClickFunc implements Func4 {

    private final ProjectorIrFragment fragment;

    private ProjectorLongClickFunc(ProjectorIrFragment fragment) {
        this.fragment = fragment;
    }

    public static Func4 create(ProjectorIrFragment fragment) {
        return new ProjectorLongClickFunc(fragment);
    }

    @Override
    public Object call(Object o, Object o2, Object o3, Object o4) {
        // The casts require parent, item view, IrEntity and Integer position in that order; the
        // autoboxed Boolean comes back typed as Object.
        return fragment.handleLongClick((ViewGroup) o, (View) o2, (IrEntity) o3, (Integer) o4);
    }

}
