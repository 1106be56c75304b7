/*
 * Handles the dialog's confirm button. It checks the typed SMS code for the phone away from the
 * main thread and delivers the result back on the main thread.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.content.DialogInterface;
import android.widget.EditText;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final EditText codeInput;
    private final String phone;
    private final Action1 callback;

    private ConfirmClickListener(EditText codeInput, String phone, Action1 callback){

        this.codeInput = codeInput;
        this.phone = phone;
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(EditText codeInput, String phone, Action1 callback) {
        return new ConfirmClickListener(codeInput, phone, callback);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The check runs on the io scheduler and the callback on the main thread. Values reach the
        // callback through BooleanActionAdapter, and errors go to StackTracePrinter.
        Observable.create(VerifyCodeSubscribe.create(codeInput, phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BooleanActionAdapter.wrap(callback),StackTracePrinter.getInstance());
    }
}
