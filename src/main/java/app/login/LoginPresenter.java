/*
 * Runs account login, third-party login and access-token requests against the API service and
 * reports the results to a LoginView. Each request shows loading on subscription, runs the call on
 * the io scheduler, delivers on the main thread, and is bound to the view's lifecycle. Each
 * handler dismisses loading first. Successful logins persist login preferences, post a
 * LoginResponseEvent on the "app" bus tag, then call onLoginSuccess. Non-success responses go to
 * onLoginFailed and thrown errors to onLoginException.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.AccessTokenResponse;
import com.brirebex.smarthome.base.entity.http.GetWXAccessTokenRequest;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.json.Logger;

import preference.RxPrefValue;
import preference.RxPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter {

    public static final String TAG = Logger.tagOf(LoginPresenter.class);

    private RxFromCachedApiService apiService;
    private LoginView view;
    private AppApplication app;

    public LoginPresenter(RxFromCachedApiService apiService, @NonNull LoginView view, AppApplication app) {
        this.apiService = apiService;
        this.view = view;
        this.app = app;
    }

    private void showLoadingForOpenLogin() {
        view.showLoading();
    }

    private void showLoadingForLogin() {
        view.showLoading();
    }
    private void showLoadingForAccessToken() {
        view.showLoading();
    }

    public void requestAccessToken(GetWXAccessTokenRequest request){
        // The io subscribeOn sits nearest the source, so it decides where the network call runs;
        // results are observed on the main thread, where the view is touched.
        apiService.getAccesstoken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForAccessToken)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::handleAccessToken, this::handleAccessTokenError);
    }
    private void handleAccessToken(AccessTokenResponse response){
        view.dismissLoading();
        if (response.isSuccess()) {
            // A successful response with a null result dismisses loading and calls nothing else on
            // the view.
            if (response.result != null) {
                view.onAccessToken(response);
            }
        } else {
            // Token failures reuse the login-failed callback with the server code and message.
            view.onLoginFailed(response.code, response.msg);
        }
    }
    private void handleAccessTokenError(Throwable e){
        view.dismissLoading();
        view.onLoginException(e);
    }

    /**
     * 账号登陆
     *
     * @param request         请求
     * @param password_status 密码状态
     */
    public void login(@NonNull LoginRequest request, boolean password_status) {
        // Same scheduling and lifecycle chain as the token request; the lambda carries
        // password_status and the request into the success handler.
        apiService.login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForLogin)
                .compose(view.bindUntilDestoryEvent())
                .subscribe((response) -> handleLoginSuccess(password_status, request, response), this::handleLoginError);

    }

    private void handleLoginSuccess(boolean password_status, LoginRequest request, LoginResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            LoginResponseEvent event = new LoginResponseEvent(response);

            Log.e(TAG, "event:" + event);
            // When the password is to be remembered, the flag is set true and the password stored;
            // otherwise the name is saved with a null password. The flag is never set false here,
            // so an earlier true survives a later login that does not remember.
            if (password_status) {
                SharedPreferenceHelper.get().getLoginRxSharedPreferences()
                        .getBoolean("login_rember_pwd", false)
                        .set(true);
                saveLoginCredentials(request.getLoginname(), request.getPassword());
            } else {
                saveLoginCredentials(request.getLoginname(), null);
            }
            // Type "0" with an empty open id marks an account login; preferences are written
            // before the event is posted and the view is told.
            saveLoginType("0", "");

            //使用广播传递用户信息
            RxBusUtils.postTagged("app", event);
            view.onLoginSuccess(response.user, response.token);

        } else {
            view.onLoginFailed(response.code, response.msg);
        }
    }

    private void handleLoginError(Throwable e) {
        view.dismissLoading();
        view.onLoginException(e);
    }

    /**
     * Writes the open id, then the type, into the login preferences.
     */
    public void saveLoginType(String type, String openId) {
        RxPreferences preferences = SharedPreferenceHelper.get().getLoginRxSharedPreferences();
        RxPrefValue<String> typePreference = preferences.getString("login_type", "");
        preferences.getString("login_open_id", "").set(openId);
        typePreference.set(type);
    }


    /**
     * password may be null, as the non-remembering login path passes.
     */
    public void saveLoginCredentials(String username, String password) {
        RxPreferences preferences = SharedPreferenceHelper.get().getLoginRxSharedPreferences();
        preferences.getString("login_name", "").set(username);
        preferences.getString("login_pwd", "").set(password);
    }

    /**
     * 第三方登陆
     *
     * @param request 请求
     */
    public void openLogin(LoginRequest request) {
        // Same chain as account login; no credentials are stored on this path.
        apiService.openLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForOpenLogin)
                .compose(view.bindUntilDestoryEvent())
                .subscribe((response) -> handleOpenLoginSuccess(request, response), this::handleOpenLoginError);

    }

    private void handleOpenLoginSuccess(LoginRequest request, LoginResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            // Unlike account login, the event is posted before the login type is saved, here type
            // "1" with the request's open id.
            RxBusUtils.postTagged("app", new LoginResponseEvent(response));
            saveLoginType("1", request.getOpenid());

            view.onLoginSuccess(response.user, response.token);

        } else {
            view.onLoginFailed(response.code, response.msg);
        }
    }

    private void handleOpenLoginError(Throwable e) {
        view.dismissLoading();
        view.onLoginException(e);
    }


}
