/*
 * Base fragment for the match animation screen: it calls configUi once its view is created and
 * makes subclasses provide the two key labels, while configUi itself does nothing unless a
 * subclass overrides it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brirebex.smarthome.base.BaseFragment;

/**
 * 匹配动画的Fragment
 */
public abstract class LikeMiMatchAnimFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configUi();
    }

    protected abstract String getPrimaryKeyLabel();

    protected abstract String getSecondaryKeyLabel();

    public void configUi() {
    }

}
