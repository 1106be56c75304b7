/*
 * Binds WelcomeActivity's pager and indicatorLin fields by id as a ButterKnife Unbinder. The
 * constructor assigns both from the source view. unbind sets them back to null and drops the
 * target, so it can succeed only once.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;
import com.brirebex.smarthome.wifiapp.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
    protected T target;

    public WelcomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted name appears in that message.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.indicatorLin = Utils.findRequiredViewAsType(source, R.id.indicatorLin, "field 'indicatorLin'", IndicatorLinLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pager = null;
        target.indicatorLin = null;

        this.target = null;
    }
}
