/*
 * Binds the scene screen's views from an inflated layout into the activity's fields and wires its
 * click handling. The constructor looks up each view by id and stores the references the activity
 * reads. It attaches debounced click listeners, and every one forwards to the activity's single
 * onViewClicked, so that method must tell the sources apart by the view it receives. unbind
 * reverses this by nulling the activity's fields and detaching every listener, and it may run only
 * once per binding.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;

import rsd.main.lib.R;

public class BrasaTiaSceneActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null target is how a second unbind call is detected.
     */
    private BrasaTiaSceneActivity target;

    @UiThread
    public BrasaTiaSceneActivity_ViewBinding(BrasaTiaSceneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted description is what that error names.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        View switchLayout;
        // Each clickable layout is fetched once as a plain View, so one reference can be cast into
        // the field, given a listener and kept for unbind.
        target.switchLayout = Utils.castView(switchLayout = Utils.findRequiredView(source, R.id.switchLayout, "field 'switchLayout' and method 'onViewClicked'"), R.id.switchLayout, "field 'switchLayout'", ViewGroup.class);
        this.switchLayoutView = switchLayout;
        // DebouncingOnClickListener drops a click that comes right after another, so rapid taps
        // reach onViewClicked once.
        switchLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchTv = Utils.findRequiredViewAsType(source, R.id.switchTv, "field 'switchTv'", TextView.class);
        View modeLayout;
        target.modeLayout = Utils.castView(modeLayout = Utils.findRequiredView(source, R.id.modeLayout, "field 'modeLayout' and method 'onViewClicked'"), R.id.modeLayout, "field 'modeLayout'", ViewGroup.class);
        this.modeLayoutView = modeLayout;
        modeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
        View windSpeedLayout;
        target.windSpeedLayout = Utils.castView(windSpeedLayout = Utils.findRequiredView(source, R.id.windSpeedLayout, "field 'windSpeedLayout' and method 'onViewClicked'"), R.id.windSpeedLayout, "field 'windSpeedLayout'", ViewGroup.class);
        this.windSpeedLayoutView = windSpeedLayout;
        windSpeedLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.windSpeedTv = Utils.findRequiredViewAsType(source, R.id.windSpeedTv, "field 'windSpeedTv'", TextView.class);
        View tempLayout;
        target.tempLayout = Utils.castView(tempLayout = Utils.findRequiredView(source, R.id.tempLayout, "field 'tempLayout' and method 'onViewClicked'"), R.id.tempLayout, "field 'tempLayout'", ViewGroup.class);
        this.tempLayoutView = tempLayout;
        tempLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tempTv = Utils.findRequiredViewAsType(source, R.id.tempTv, "field 'tempTv'", TextView.class);
        // The delay row and its seek bar are bound without listeners; any handling of them is left
        // to the activity.
        target.delayLayout = Utils.findRequiredViewAsType(source, R.id.delayLayout, "field 'delayLayout'", ViewGroup.class);
        target.delaySeekBar = Utils.findRequiredViewAsType(source, R.id.delaySeekBar, "field 'delaySeekBar'", DrawProgressSeekbar.class);
        View view;
        // The save button has no field on the activity, only the click route, so its view is kept
        // here just to remove the listener later.
        view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onViewClicked'");
        this.clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrasaTiaSceneActivity target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.switchLayout = null;
        target.switchTv = null;
        target.modeLayout = null;
        target.modeTv = null;
        target.windSpeedLayout = null;
        target.windSpeedTv = null;
        target.tempLayout = null;
        target.tempTv = null;
        target.delayLayout = null;
        target.delaySeekBar = null;

        // Listeners are removed from the stored views because each anonymous listener holds the
        // activity through target.
        this.switchLayoutView.setOnClickListener(null);
        this.switchLayoutView = null;

        this.modeLayoutView.setOnClickListener(null);
        this.modeLayoutView = null;

        this.windSpeedLayoutView.setOnClickListener(null);
        this.windSpeedLayoutView = null;

        this.tempLayoutView.setOnClickListener(null);
        this.tempLayoutView = null;

        this.clickableView.setOnClickListener(null);
        this.clickableView = null;

    }

    /**
     * Views kept only so unbind can detach their click listeners; clickableView has no matching
     * field on the activity.
     */
    private View switchLayoutView;

    private View modeLayoutView;

    private View windSpeedLayoutView;

    private View tempLayoutView;

    private View clickableView;
}
