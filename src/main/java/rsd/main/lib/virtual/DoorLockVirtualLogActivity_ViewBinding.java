/*
 * Sets and clears the recyclerView field of DoorLockVirtualLogActivity. The constructor finds the
 * view by id and unbind sets the field back to null, so the field is only valid between those two
 * calls.
 */
package rsd.main.lib.virtual;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rsd.main.lib.R;

public class DoorLockVirtualLogActivity_ViewBinding implements Unbinder {
    private DoorLockVirtualLogActivity target;

    @UiThread
    public DoorLockVirtualLogActivity_ViewBinding(DoorLockVirtualLogActivity target) {
        // When no view is given, the search starts at the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorLockVirtualLogActivity_ViewBinding(DoorLockVirtualLogActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorLockVirtualLogActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
