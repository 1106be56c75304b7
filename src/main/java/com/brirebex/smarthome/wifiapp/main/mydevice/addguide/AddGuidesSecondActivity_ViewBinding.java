/*
 * Binds AddGuidesSecondActivity's layouts, images and text views by id from source. Clicks on
 * next_step are routed through a DebouncingOnClickListener to target.onClick. unbind nulls every
 * bound field, detaches the listener, and throws if it is called a second time.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddGuidesSecondActivity_ViewBinding implements Unbinder {
    private AddGuidesSecondActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View nextStepView;

    @UiThread
    public AddGuidesSecondActivity_ViewBinding(AddGuidesSecondActivity target, View source) {
        this.target = target;

        target.singleLL = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'singleLL'", LinearLayout.class);
        target.twoLL = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'twoLL'", LinearLayout.class);
        target.singleIV = Utils.findRequiredViewAsType(source,R.id.iv_0,"field 'singleIV'",ImageView.class);
        target.twoIV1 = Utils.findRequiredViewAsType(source,R.id.iv_one,"field 'twoIV1'",ImageView.class);
        target.twoIV2 = Utils.findRequiredViewAsType(source,R.id.iv_two,"field 'twoIV2'",ImageView.class);

        // The view is looked up once as a plain View and then cast to TextView for the field, so a
        // single lookup serves both the field and the listener. The message names both uses.
        nextStepView = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
        target.next_step = Utils.castView(nextStepView, R.id.next_step, "field 'next_step'", TextView.class);
        // ButterKnife's debouncing listener filters rapid repeat taps, so onClick does not run
        // twice for one quick double tap.
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.guideTV1 = Utils.findRequiredViewAsType(source,R.id.tv_0,"field 'guideTV1'",TextView.class);
        target.guideTV2 = Utils.findRequiredViewAsType(source,R.id.tv_one,"field 'guideTV2'",TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddGuidesSecondActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind fails at the check
        // above.
        this.target = null;


        target.singleLL = null;
        target.twoLL = null;
        target.singleIV = null;
        target.twoIV1 = null;
        target.twoIV2 = null;
        target.next_step = null;
        target.guideTV1 = null;
        target.guideTV2 = null;

        // The listener's closure holds target, so detaching it releases the activity from the
        // view.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
