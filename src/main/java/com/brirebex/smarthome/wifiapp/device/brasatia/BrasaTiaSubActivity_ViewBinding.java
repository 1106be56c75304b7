/*
 * Binds the sub-device screen's views from its inflated layout into the activity's fields and
 * clears them again on unbind. No listeners are attached here: the activity wires its own click
 * and seek bar handlers after binding, so unbind only has to null fields. Each lookup requires the
 * view to exist with the stated type, so a layout missing any of these ids fails at bind time, not
 * later at first use.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import rsd.main.lib.R;

public class BrasaTiaSubActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private BrasaTiaSubActivity target;

    @UiThread
    public BrasaTiaSubActivity_ViewBinding(BrasaTiaSubActivity target, View source) {
        this.target = target;

        // Each call throws if the id is absent or the view has a different class, and the message
        // names the field.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.curTempTv = Utils.findRequiredViewAsType(source, R.id.curTempTv, "field 'curTempTv'", TextView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.unitTv, "field 'unitTv'", TextView.class);
        target.modeStateIv = Utils.findRequiredViewAsType(source, R.id.modeStateIv, "field 'modeStateIv'", ImageView.class);
        target.windSpeedStateIv = Utils.findRequiredViewAsType(source, R.id.windSpeedStateIv, "field 'windSpeedStateIv'", ImageView.class);
        target.setTempTv = Utils.findRequiredViewAsType(source, R.id.setTempTv, "field 'setTempTv'", TextView.class);
        target.setTempSeekBar = Utils.findRequiredViewAsType(source, R.id.setTempSeekBar, "field 'setTempSeekBar'", SeekBar.class);
        target.minTempTv = Utils.findRequiredViewAsType(source, R.id.minTempTv, "field 'minTempTv'", TextView.class);
        target.maxTempTv = Utils.findRequiredViewAsType(source, R.id.maxTempTv, "field 'maxTempTv'", TextView.class);
        target.funPowerLayout = Utils.findRequiredViewAsType(source, R.id.funPowerLayout, "field 'funPowerLayout'", ViewGroup.class);
        target.funPowerIv = Utils.findRequiredViewAsType(source, R.id.funPowerIv, "field 'funPowerIv'", ImageView.class);
        target.funPowerTv = Utils.findRequiredViewAsType(source, R.id.funPowerTv, "field 'funPowerTv'", TextView.class);
        target.funModeLayout = Utils.findRequiredViewAsType(source, R.id.funModeLayout, "field 'funModeLayout'", ViewGroup.class);
        target.funWindSpeedLayout = Utils.findRequiredViewAsType(source, R.id.funWindSpeedLayout, "field 'funWindSpeedLayout'", ViewGroup.class);
        target.funModeCoolLayout = Utils.findRequiredViewAsType(source, R.id.funModeCoolLayout, "field 'funModeCoolLayout'", ViewGroup.class);
        target.funModeHotLayout = Utils.findRequiredViewAsType(source, R.id.funModeHotLayout, "field 'funModeHotLayout'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrasaTiaSubActivity target = this.target;
        // A binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer references the views; code that touches them
        // after unbinding sees null.
        target.topBar = null;
        target.curTempTv = null;
        target.unitTv = null;
        target.modeStateIv = null;
        target.windSpeedStateIv = null;
        target.setTempTv = null;
        target.setTempSeekBar = null;
        target.minTempTv = null;
        target.maxTempTv = null;
        target.funPowerLayout = null;
        target.funPowerIv = null;
        target.funPowerTv = null;
        target.funModeLayout = null;
        target.funWindSpeedLayout = null;
        target.funModeCoolLayout = null;
        target.funModeHotLayout = null;

    }

}
