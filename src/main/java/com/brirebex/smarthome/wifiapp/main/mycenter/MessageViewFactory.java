/*
 * Four-argument RxJava function that builds a message row through
 * MessageActivity.createMessageView. The arguments must be a ViewGroup, a View, a MessageModel and
 * an Integer position, and the activity's result is returned unchanged.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.model.MessageModel;

import rx.functions.Func4;

final class MessageViewFactory implements Func4 {
    private final MessageActivity activity;

    private MessageViewFactory(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static Func4 create(MessageActivity messageActivity) {
        return new MessageViewFactory(messageActivity);
    }

    @Override
    public Object call(Object parent, Object view, Object message, Object position) {
        return this.activity.createMessageView((ViewGroup) parent, (View) view, (MessageModel) message, (Integer) position);
    }
}
