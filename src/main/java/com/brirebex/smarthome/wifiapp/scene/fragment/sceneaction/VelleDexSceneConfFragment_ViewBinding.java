/*
 * Binds the fragment's annotated fields to views in its inflated layout and routes clicks on the
 * song, play-mode and play/pause views to the fragment's onClick. The constructor does the
 * binding, and unbind undoes it.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.wifiapp.R;

public class VelleDexSceneConfFragment_ViewBinding<T extends VelleDexSceneConfFragment> implements Unbinder {
    protected T target;

    /**
     * Views kept here so unbind can remove the click listeners it attached.
     */
    private View selectSongTv;
    private View selectPlayModeTv;
    private View playOrPauseTv;

    /**
     * Each lookup requires the view to exist in source and casts it to the field's type; the
     * string names the field for error messages.
     */
    public VelleDexSceneConfFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.selectSongTv = Utils.castView(selectSongTv = Utils.findRequiredView(source, R.id.selectSongTv, "field 'selectSongTv' and method 'onClick'"), R.id.selectSongTv, "field 'selectSongTv'", TextView.class);
        // The debouncing listener forwards the click to the fragment's single onClick, which
        // switches on the view id.
        selectSongTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volumeSetSeekBar, "field 'volumeSeekBar'", DrawProgressSeekbar.class);
        target.devDelaySeekBar = Utils.findRequiredViewAsType(source, R.id.devDelaySeekBar, "field 'devDelaySeekBar'", DrawProgressSeekbar.class);
        target.selectPlayModeTv = Utils.castView(selectPlayModeTv = Utils.findRequiredView(source, R.id.selectPlayModeTv, "field 'selectPlayModeTv' and method 'onClick'"), R.id.selectPlayModeTv, "field 'selectPlayModeTv'", TextView.class);
        selectPlayModeTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.playMusicRL = Utils.findRequiredViewAsType(source, R.id.playMusicRL, "field 'playMusicRL'", RelativeLayout.class);
        target.playOrPauseTv = Utils.castView(playOrPauseTv = Utils.findRequiredView(source, R.id.playOrPauseTv, "field 'playOrPauseTv' and method 'onClick'"), R.id.playOrPauseTv, "field 'playOrPauseTv'", TextView.class);
        playOrPauseTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields and the click listeners. A second call throws because
     * target is already null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectSongTv = null;
        target.volumeSeekBar = null;
        target.devDelaySeekBar = null;
        target.selectPlayModeTv = null;
        target.playMusicRL = null;
        target.playOrPauseTv = null;

        selectSongTv.setOnClickListener(null);
        selectSongTv = null;
        selectPlayModeTv.setOnClickListener(null);
        selectPlayModeTv = null;
        playOrPauseTv.setOnClickListener(null);
        playOrPauseTv = null;

        this.target = null;
    }
}
