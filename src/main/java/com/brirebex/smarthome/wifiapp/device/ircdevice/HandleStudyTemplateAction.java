/*
 * Stateless singleton Action1 that casts each emitted value to InputDialogHelper and forwards it
 * to IrcDevControlActivity.access$3200. The one shared INSTANCE has no fields, so the same object
 * can serve every subscription.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;


import rx.functions.Action1;

final class HandleStudyTemplateAction implements Action1 {
    private static final HandleStudyTemplateAction INSTANCE = new HandleStudyTemplateAction();

    private HandleStudyTemplateAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        IrcDevControlActivity.access$3200((InputDialogHelper)object);
    }
}
