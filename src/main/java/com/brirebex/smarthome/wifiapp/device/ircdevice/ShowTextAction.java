/*
 * Action1 bound to one IrcDevControlActivity that casts each emitted value to CharSequence and
 * passes it to the activity's showText, so a String emission works as is.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;


import rx.functions.Action1;

final class ShowTextAction implements Action1 {
    private final IrcDevControlActivity activity;

    private ShowTextAction(IrcDevControlActivity activity) {
        this.activity = activity;
    }

    public static Action1 forActivity(IrcDevControlActivity activity) {
        return new ShowTextAction(activity);
    }

    @Override
    public void call(Object charSequence) {
        activity.showText((CharSequence)charSequence);
    }
}
