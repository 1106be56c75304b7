/*
 * Click listener that captures a position when it is created. On each click it calls
 * owner.onKeyClick with that position and the clicked view, so one owner can serve many keys.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.view.View;

final class ShowIrLearnClickListener implements View.OnClickListener {
    private final ShowIrLearnDialog$1 owner;
    private final int position;

    private ShowIrLearnClickListener(ShowIrLearnDialog$1 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnClickListener create(ShowIrLearnDialog$1 owner, int position) {
        return new ShowIrLearnClickListener(owner, position);
    }

    @Override
    public void onClick(View view) {
        owner.onKeyClick(position, view);
    }
}
