/*
 * Drives the registration screen against MainService. checkUserExists asks whether a phone number
 * is registered, and UserExistsAction passes the answer to onCheckUserExistsResult. That method
 * either requests a verification code or reports an existing phone or a failure to the view.
 * register submits the form, shows loading on subscribe, and hides it in both the result path and
 * the error path. Each request runs on the io scheduler, delivers on the main thread and stops
 * with the view's bindUntilDestroy.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter {

    private MainService apiService;

    private RegisterContract.View2 view;

    public RegisterPresenter(MainService apiService, RegisterContract.View2 view) {
        Log.e("setPresenter", "RegisterPresenter RegisterPresenter(RxFromCachedApiService mRxFromCachedApiService, RegisterContact.View mView)");
        this.apiService = apiService;
        this.view = view;
    }

    /**
     * The only caller is onCheckUserExistsResult, and only when the number is unregistered. No
     * loading indicator is shown for this request.
     */
    private void sendVerifyCode(SendVerifyCodeRequest sendVerifyCodeRequest) {
        apiService.sendVerifyCode(sendVerifyCodeRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .subscribe(SendCodeAction.create(this), SendCodeErrorAction.create(this));
    }

    void showLoading() {
        view.showLoading();
    }

    /**
     * ShowLoadingAction runs on subscribe, and both onRegisterResult and onRegisterError hide
     * loading, so the indicator is cleared whichever way the call ends.
     */
    public void register(final RegisterRequest registerRequest) {
        apiService.register(registerRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingAction.create(this))
                .compose(view.bindUntilDestroy())
                .subscribe(RegisterAction.create(this, registerRequest), RegisterErrorAction.create(this));
    }

    void onRegisterResult(RegisterRequest registerRequest, BaseResponse baseResponse) {
        view.hideLoading();
        if (baseResponse.isSuccess()) {
            // The phone number comes from the original request, which RegisterAction carried
            // through to this method.
            view.onRegisterSuccess(registerRequest.mobilephone);
        } else {
            view.onRegisterFailed(baseResponse.code, baseResponse.msg);
        }
    }

    void onSendVerifyCodeResult(SendVerifyCodeResponse sendVerifyCodeResponse) {
        // isExist is checked before the generic failure, so a code request for an already
        // registered phone goes to onPhoneExists instead of onVycodeFailed.
        if (sendVerifyCodeResponse.isSuccess()) {
            view.showNoUpdate();
        } else if (sendVerifyCodeResponse.isExist()) {
            view.onPhoneExists();
        } else {
            view.onVycodeFailed(sendVerifyCodeResponse.code, sendVerifyCodeResponse.msg);
        }
    }

    public void checkUserExists(final String mobile) {
        apiService.isUserExists(mobile).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy())
                .subscribe(UserExistsAction.create(this, mobile), CheckUserErrorAction.create(this));
    }

    void onCheckUserExistsResult(String mobile, UserIsExistsResponse userIsExistsResponse) {
        // unExist is tested first; if the response matches neither unExist nor isExist, the
        // server's code and msg are reported as a code failure.
        if (userIsExistsResponse.unExist()) {
            // The same mobile that was checked is reused for the code request.
            sendVerifyCode(new SendVerifyCodeRequest(mobile, 1));
        } else if (userIsExistsResponse.isExist()) {
            view.onPhoneExists();
        } else {
            view.onVycodeFailed(userIsExistsResponse.code, userIsExistsResponse.msg);
        }
    }

    void onRegisterError(final Throwable throwable) {
        view.hideLoading();
        view.onRegisterError(throwable);
    }

    void onSendVerifyCodeError(final Throwable throwable) {
        view.onVycodeError(throwable);
    }

    void onCheckUserExistsError(final Throwable throwable) {
        // A failed existence check and a failed code send both end in onVycodeError, so the view
        // gets the same callback for either.
        view.onVycodeError(throwable);
    }

}
