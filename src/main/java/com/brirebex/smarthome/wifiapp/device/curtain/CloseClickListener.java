/*
 * View click listener holding a CurtainFragment. Every click is handed, with the clicked view, to
 * the fragment's onClick, which picks the command by view id.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private final CurtainFragment curtain;

    private CloseClickListener(CurtainFragment curtain) {
        this.curtain = curtain;
    }

    public static View.OnClickListener create(CurtainFragment curtain) {
        return new CloseClickListener(curtain);
    }

    @Override
    public void onClick(View view) {
        curtain.onClick(view);
    }
}
