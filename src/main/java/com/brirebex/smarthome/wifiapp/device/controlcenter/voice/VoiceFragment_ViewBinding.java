/*
 * Binds views from a VoiceFragment layout to the fragment's fields and sends clicks on five views
 * to the fragment's onClick. The constructor looks up each view by id inside source and stores the
 * typed views in the target. It also keeps its own reference to each clickable view. unbind()
 * clears the target's view fields, removes those click listeners and drops the target. It can
 * succeed only once; a second call throws.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class VoiceFragment_ViewBinding<T extends VoiceFragment> implements Unbinder {
    /**
     * Set back to null by unbind(), and that null is what marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Clickable views are kept here, apart from the target's fields, so unbind() can remove
     * listeners even from the four layouts the fragment has no field for.
     */
    private View tempTvView;
    private View speakMsgView;
    private View infraredView;
    private View alarmVoiceLightView;
    private View stateView;

    public VoiceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception that carries this description when the id is
        // not found under source.
        view = Utils.findRequiredView(source, R.id.tempTv, "field 'tempTv' and method 'onClick'");
        target.tempTv = Utils.castView(view, R.id.tempTv, "field 'tempTv'", TextView.class);
        tempTvView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks. Every listener passes the
        // clicked view on, so the single onClick must tell the five sources apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four bindings are field-only: they get no click listener, so no separate reference
        // is kept for unbind().
        target.lightIv = Utils.findRequiredViewAsType(source, R.id.lightIv, "field 'lightIv'", ImageView.class);
        target.humiTv = Utils.findRequiredViewAsType(source, R.id.humiTv, "field 'humiTv'", TextView.class);
        target.airqTv = Utils.findRequiredViewAsType(source, R.id.airqTv, "field 'airqTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'stateTv'", TextView.class);
        // The layout views from here on are click-only; the fragment holds no field for them, so
        // this binding is their only holder.
        view = Utils.findRequiredView(source, R.id.speakMsgLayout, "method 'onClick'");
        speakMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.infraredLayout, "method 'onClick'");
        infraredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alarmVoiceLightLayout, "method 'onClick'");
        alarmVoiceLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stateLayout, "method 'onClick'");
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind(), which would otherwise reach view references that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields means the fragment no longer holds the views after
        // unbinding.
        target.tempTv = null;
        target.lightIv = null;
        target.humiTv = null;
        target.airqTv = null;
        target.stateTv = null;

        // Each listener is detached before its reference is dropped, because the anonymous
        // listeners capture target and would keep it reachable from the views.
        tempTvView.setOnClickListener(null);
        tempTvView = null;
        speakMsgView.setOnClickListener(null);
        speakMsgView = null;
        infraredView.setOnClickListener(null);
        infraredView = null;
        alarmVoiceLightView.setOnClickListener(null);
        alarmVoiceLightView = null;
        stateView.setOnClickListener(null);
        stateView = null;

        // Cleared last, so the guard above only trips once every earlier step has finished.
        this.target = null;
    }
}
