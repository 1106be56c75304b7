/*
 * Dialog that shows the voice config layout; its constructors only pass through to Dialog, and the
 * layout is set when the dialog is first created.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import rsd.main.lib.R;

public class VoiceConfigDialog extends Dialog {
    public VoiceConfigDialog(Context context) {
        super(context);
    }
    
    protected VoiceConfigDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    public VoiceConfigDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_config_layout);
        
        // Touches outside no longer close it, but the back key can still cancel it while it stays
        // cancelable.
        this.setCanceledOnTouchOutside(false);
    }
}
