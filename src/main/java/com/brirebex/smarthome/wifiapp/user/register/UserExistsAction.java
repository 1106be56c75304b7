/*
 * Forwards a user-existence response to RegisterPresenter.onCheckUserExistsResult, along with the
 * number that was checked.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;

import rx.functions.Action1;

final class UserExistsAction implements Action1<UserIsExistsResponse> {

    private final RegisterPresenter presenter;

    /**
     * The number is kept so that, when the response says it is unregistered, the presenter can
     * request a verification code for it.
     */
    private final String mobile;

    private UserExistsAction(RegisterPresenter presenter, String mobile) {
        this.presenter = presenter;
        this.mobile = mobile;
    }

    @Override
    public void call(final UserIsExistsResponse userIsExistsResponse) {
        presenter.onCheckUserExistsResult(mobile, userIsExistsResponse);
    }

    public static Action1<UserIsExistsResponse> create(final RegisterPresenter presenter,
                                                    final String mobile) {
        return new UserExistsAction(presenter, mobile);
    }

}
