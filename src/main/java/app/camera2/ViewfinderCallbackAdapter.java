/*
 * Keeps one ViewfinderView and hands each point given to a() straight to its
 * addPossibleResultPoint, with no filtering or state of its own.
 */
package app.camera2;

import com.brirebex.smarthome.wifiapp.zxing.view.ViewfinderView;

import r0.p_2;
import r0.q_2;

/**
 * Forwards possible result points to the ViewfinderView.
 */
public final class ViewfinderCallbackAdapter implements q_2 {

    private final ViewfinderView viewfinder;

    public ViewfinderCallbackAdapter(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void a(p_2 point) {
        viewfinder.addPossibleResultPoint(point);
    }
}
