/*
 * Drives a mobile login flow for a LoginView: requesting a verification code, logging in, then
 * binding the request's openid to the returned token. Each request runs on the io scheduler,
 * delivers on the main thread and is composed with the view's bindUntilDestoryEvent. A successful
 * login chains into the bind call. Only a successful bind updates the user's bindings, saves the
 * login preferences, posts a LoginResponseEvent tagged "app" and reports success. Errors at either
 * step dismiss loading and reach the view.
 */
package wechatlogin;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.Binding;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import preference.RxPrefValue;
import preference.RxPreferences;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter {

    private RxFromCachedApiService apiService;
    private LoginView view;

    public LoginPresenter(RxFromCachedApiService service, LoginView view) {
        this.apiService = service;
        this.view = view;
    }

    public void sendVerifyCode(String mobile) {
        SendVerifyCodeRequest request = new SendVerifyCodeRequest(mobile, 3);
        postVerifyCode(request);
    }

    public void quickLogin(@NonNull LoginRequest body) {
        apiService.quickLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoginProgress)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(response -> handleQuickLoginResponse(body, response),
                           this::handleQuickLoginError);
    }

    private void handleSendCodeResponse(SendVerifyCodeResponse response) {
        // Success is checked before isExist. Any other result passes the server code and message
        // to the view.
        if (response.isSuccess()) {
            view.onCodeSent();
        } else if (response.isExist()) {
            view.onAccountExists();
        } else {
            view.showSendCodeError(response.code, response.msg);
        }
    }

    private void handleSendCodeError(Throwable e) {
        view.onSendCodeFailure(e);
    }

    private void postVerifyCode(SendVerifyCodeRequest request) {
        apiService.sendVerifyCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::handleSendCodeResponse,
                           this::handleSendCodeError);
    }

    private void handleQuickLoginResponse(LoginRequest body, LoginResponse response) {
        // Loading is left showing here because the bind request that follows reuses the same
        // indicator.
        if (response.isSuccess()) {
            bindWeChat(response, body.getOpenid());
        } else {
            view.dismissLoading();
            view.showError(response.code, response.msg);
        }
    }

    private void handleQuickLoginError(Throwable e) {
        view.dismissLoading();
        view.onLoginFailure(e);
    }

    private void bindWeChat(LoginResponse loginResponse, String openid) {
        // The bind pairs the token from the login response with the openid from the original login
        // request and binding type "501".
        BindOpenidRequest request = new BindOpenidRequest(loginResponse.token, openid, "501");
        apiService.bindOpenid(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showBindProgress)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(response -> handleBindResponse(loginResponse, openid, response),
                           this::onBindError);
    }

    private void handleBindResponse(LoginResponse loginResponse, String openid, BaseResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            // If the login response has no user, no binding is added, but the preferences, event
            // and success callback still follow.
            if(loginResponse.user!=null){
                // A "501" entry is appended only when the existing list has none. A null or empty
                // list is replaced by a new list holding just that entry.
                if (loginResponse.user.getBinding()!=null && loginResponse.user.getBinding().size()!= 0){
                    boolean hasWeChatBinding = false;
                    for(int i=0;i<loginResponse.user.getBinding().size();i++){
                        if(TextUtils.equals("501",loginResponse.user.getBinding().get(i).getType())){
                            hasWeChatBinding = true;
                        }
                    }
                    if(!hasWeChatBinding){
                        Binding weChatBinding = new Binding();
                        weChatBinding.setOpenid(openid);
                        weChatBinding.setType("501");
                        loginResponse.user.getBinding().add(weChatBinding);
                    }

                }else{
                    Binding weChatBinding = new Binding();
                    weChatBinding.setOpenid(openid);
                    weChatBinding.setType("501");
                    ArrayList<Binding> bindings = new ArrayList<>();
                    bindings.add(weChatBinding);
                    loginResponse.user.setBinding(bindings);
                }
            }

            // Preferences are saved before the event is posted and before the view is told of
            // success.
            LoginResponseEvent event = new LoginResponseEvent(loginResponse);
            Log.e("dev", openid + "  event:" + event);
            saveLoginInfo(openid);
            RxBusUtils.postTagged("app", event);
            view.onLoginSucceeded(loginResponse.user, loginResponse.token);
        } else {
            view.showError(response.code, response.msg);
            view.dismissLoading();
        }
    }

    /**
     * Overwrites the stored openid and sets the login type to "1", whatever was stored before.
     */
    public void saveLoginInfo(String openid){
        RxPreferences prefs = SharedPreferenceHelper.get().getLoginRxSharedPreferences();
        //登录信息
        RxPrefValue<String> openId = prefs.getString("login_open_id", "");
        RxPrefValue<String> loginType = prefs.getString("login_type", "");
        openId.set(openid);
        loginType.set("1");
    }

    /**
     * Handled the same way as a login error, so the view cannot tell which step failed.
     */
    private void onBindError(Throwable e) {
        view.dismissLoading();
        view.onLoginFailure(e);
    }

    private void showLoginProgress() {
        view.showLoading();
    }

    private void showBindProgress() {
        view.showLoading();
    }
}
