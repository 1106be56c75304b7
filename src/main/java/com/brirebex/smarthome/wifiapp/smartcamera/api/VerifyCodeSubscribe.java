/*
 * Emits the server's verification result for the phone and the typed code, then completes, or
 * signals an error for either checked exception.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.text.TextUtils;
import android.widget.EditText;

import com.videogo.exception.BaseException;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

final class VerifyCodeSubscribe implements Observable.OnSubscribe {
    private final EditText codeInput;
    private final String phone;

    private VerifyCodeSubscribe(EditText codeInput, String phone){

        this.codeInput = codeInput;
        this.phone = phone;
    }

    public static Observable.OnSubscribe create(EditText codeInput, String phone) {
        return new VerifyCodeSubscribe(codeInput, phone);
    }

    @Override
    public void call(Object object) {
        Subscriber subscriber = (Subscriber)object;
        try{
            // The field is read at subscription time, which is on the io scheduler when
            // ConfirmClickListener runs it.
            String verifyCode = codeInput.getText().toString();
            // An empty phone or code returns here without onNext, onCompleted or onError, so the
            // callback is never called.
            if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)){
                return;
            }
            subscriber.onNext(YsServiceApi.verifySmsCode(phone,verifyCode));
            subscriber.onCompleted();
        }catch (BaseException | JSONException e){
            subscriber.onError(e);
        }
    }
}
