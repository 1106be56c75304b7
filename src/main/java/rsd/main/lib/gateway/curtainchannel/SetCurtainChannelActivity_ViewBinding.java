/*
 * Binds the four views of SetCurtainChannelActivity from a view tree into its fields, and clears
 * them again in unbind. The one-argument constructor uses the activity window's decor view as the
 * source; unbind may be called only once.
 */
package rsd.main.lib.gateway.curtainchannel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class SetCurtainChannelActivity_ViewBinding implements Unbinder {
    private SetCurtainChannelActivity target;

    @UiThread
    public SetCurtainChannelActivity_ViewBinding(SetCurtainChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetCurtainChannelActivity_ViewBinding(SetCurtainChannelActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has a
        // different type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.saveTv, "field 'saveTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetCurtainChannelActivity target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
        target.deleteTv = null;
        target.saveTv = null;
    }
}
