/*
 * Forwards a verification-code response to RegisterPresenter.onSendVerifyCodeResult, which decides
 * between success, phone-exists and failure. It serves as the success callback of sendVerifyCode.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;

import rx.functions.Action1;

final class SendCodeAction implements Action1<SendVerifyCodeResponse> {

    private final RegisterPresenter presenter;

    private SendCodeAction(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(final SendVerifyCodeResponse sendVerifyCodeResponse) {
        presenter.onSendVerifyCodeResult(sendVerifyCodeResponse);
    }


    public static Action1<SendVerifyCodeResponse> create(final RegisterPresenter presenter) {
        return new SendCodeAction(presenter);
    }
}
