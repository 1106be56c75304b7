/*
 * Dialog click listener that forwards a button press to the activity's onContinueBindClick. It
 * passes the token, uuid, childSeq and childPwd captured at creation, along with the dialog and
 * the pressed button index.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.content.DialogInterface;

final class ContinueBindListener implements DialogInterface.OnClickListener {
    private final DeviceBindThirdpartActivity activity;
    private final String token;
    private final String uuid;
    private final String childSeq;
    private final String childPwd;

    private ContinueBindListener(DeviceBindThirdpartActivity activity, String token, String uuid, String childSeq, String childPwd) {
        this.activity = activity;
        this.token = token;
        this.uuid = uuid;
        this.childSeq = childSeq;
        this.childPwd = childPwd;
    }
    
    public static DialogInterface.OnClickListener create(DeviceBindThirdpartActivity activity, String token,
            String uuid, String childSeq, String childPwd) {
        return new ContinueBindListener(activity, token, uuid, childSeq, childPwd);
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is passed through untouched, so onContinueBindClick alone decides what
        // each button means.
        activity.onContinueBindClick(token, uuid, childSeq, childPwd, dialog, which);
    }
}
