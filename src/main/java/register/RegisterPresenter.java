/*
 * Runs sign-up and login against the cached API service and reports every outcome to a
 * RegisterView. sendVerifyCode is private, so checkUserExists is the only way to request a code:
 * an unknown number triggers the request, a known one ends at onUserExists. Each request runs on
 * the io scheduler, delivers on the main thread and is bound to the view's destroy event. A
 * successful login also stores the remember-password flag and credentials in the login preferences
 * and posts a LoginResponseEvent tagged "app" before the view is told.
 */
package register;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;

import preference.RxPrefValue;
import preference.RxPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter {

    private RxFromCachedApiService apiService;

    private RegisterView view;

    public RegisterPresenter(RxFromCachedApiService apiService, RegisterView view) {
        Log.e("setPresenter", "RegisterPresenter RegisterPresenter(RxFromCachedApiService mRxFromCachedApiService, RegisterContact.View mView)");
        this.apiService = apiService;
        this.view = view;
    }

    private void handleLoginResponse(boolean rememberPassword, LoginRequest request, LoginResponse result) {
        view.dismissLoading();

        if (result.isSuccess()) {

            LoginResponseEvent event = new LoginResponseEvent(result);
            Log.e("zed", "event:" + event);
            // The flag is stored on every successful login, so a later login without remembering
            // replaces an earlier true value.
            SharedPreferenceHelper
                    .get()
                    .getLoginRxSharedPreferences()
                    .getBoolean("login_rember_pwd", false)
                    .set(rememberPassword);
            // Without remembering, the name is still saved but null is passed as the password.
            if (rememberPassword) {
                saveCredentials(request.getLoginname(), request.getPassword());
            } else {
                saveCredentials(request.getLoginname(), null);
            }

            RxBusUtils.postTagged("app", event);
            view.onLoginSuccess(result.user, result.token);
        } else {
            view.onLoginFailure(result.code, result.msg);
        }
    }

    private void handleLoginError(Throwable e) {
        view.dismissLoading();
        view.onLoginError(e);
    }

    private void handleRegisterResponse(RegisterRequest request, BaseResponse result) {
        view.dismissLoading();
        if (result.isSuccess()) {
            view.onRegisterSuccess(request.mobilephone);
        } else {
            view.onRegisterFailure(result.code, result.msg);
        }
    }

    private void handleRegisterError(Throwable e) {
        view.dismissLoading();
        view.onRegisterError(e);
    }

    private void handleVerifyCodeError(Throwable e) {
        view.onNetworkError(e);
    }

    private void handleUserExistsError(Throwable e) {
        view.onNetworkError(e);
    }

    private void handleUserExistsResponse(String mobilephone, UserIsExistsResponse response) {
        // unExist is checked first; a response matching neither unExist nor isExist is reported as
        // a request failure with its code and message.
        if (response.unExist()) {
            sendVerifyCode(new SendVerifyCodeRequest(mobilephone, 1));
        } else if (response.isExist()) {
            view.onUserExists();
        } else {
            view.onRequestFailure(response.code, response.msg);
        }
    }

    private void handleVerifyCodeResponse(SendVerifyCodeResponse response) {
        if (response.isSuccess()) {
            view.onVerifyCodeSent();
        } else if (response.isExist()) {
            view.onUserExists();
        } else {
            view.onRequestFailure(response.code, response.msg);
        }
    }

    /**
     * No loading indicator is shown for this request or the existence check, and their errors go
     * to onNetworkError rather than a dedicated callback.
     */
    private void sendVerifyCode(SendVerifyCodeRequest request) {

        apiService.sendVerifyCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::handleVerifyCodeResponse,
                        this::handleVerifyCodeError);

    }

    public void login(@NonNull LoginRequest request, boolean rememberPassword) {

        // The source still runs on the io scheduler, since in RxJava the subscribeOn nearest the
        // source decides where it is subscribed; doOnSubscribe shows loading when subscription
        // starts.
        apiService.login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoginProgress)
                .compose(view.bindUntilDestoryEvent())
                .subscribe( result -> handleLoginResponse(rememberPassword, request, result), e -> handleLoginError(e));

    }

    private void showLoginProgress() {
        view.showLoading();
    }


    public void register(RegisterRequest request) {

        // Loading is shown on subscribe and dismissed by both handlers; the request's mobilephone
        // is handed back to the view on success.
        apiService.register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRegisterProgress)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(result -> handleRegisterResponse(request, result), e -> handleRegisterError(e));

    }


    private void showRegisterProgress() {
        view.showLoading();
    }

    /**
     * Overwrites the values under login_name and login_pwd in the login preferences; the
     * empty-string defaults only apply to reads.
     */
    public void saveCredentials(String username, String password) {

        RxPreferences rxSharedPreferences = SharedPreferenceHelper.get().getLoginRxSharedPreferences();

        RxPrefValue<String> savedUserName = rxSharedPreferences.getString("login_name", "");
        RxPrefValue<String> savedPassword = rxSharedPreferences.getString("login_pwd", "");
        savedUserName.set(username);
        savedPassword.set(password);


    }

    /**
     * 从网络查询用户是否存在
     *
     * @param mobilephone
     */
    public void checkUserExists(String mobilephone) {
        // Any error goes to onNetworkError; a successful lookup continues in
        // handleUserExistsResponse with the same number.
        apiService.isUserExists(mobilephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestoryEvent())
                .subscribe(response -> handleUserExistsResponse(mobilephone, response), e -> handleUserExistsError(e));
    }

}
