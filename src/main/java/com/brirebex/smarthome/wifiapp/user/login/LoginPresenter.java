/*
 * Runs login and openid-binding requests through MainService, with the network call on the io
 * scheduler and results on the main thread. A login subscription calls showNoUpdate when it starts
 * and is composed with the view's destroy binding. It then routes the result to
 * handleLoginResponse or onLoginError, and both hide progress before notifying the view. On
 * success it stores the login name, and the password only when remember is set. It then posts a
 * LoginResponseEvent and reports the user and token.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.util.Log;

import com.c.a.a.Preference2;
import com.c.a.a.RxSharedPreferences;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.contacts.PrefsManager;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.util.LogUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter {

  public static final String TAG = LogUtils.getTag(LoginPresenter.class);
  private MainService api;
  private LoginContract.LoginView view;
  private AppApplication app;

  public LoginPresenter(MainService api, LoginContract.LoginView view, AppApplication app) {
    this.api = api;
    this.view = view;
    this.app = app;
  }

  void onLoginStart() {
    view.showNoUpdate();
  }

  /**
   * The binding result is only logged. No view callback is made, and the subscription is not
   * composed with the view's lifecycle binding.
   */
  public void bindOpenid(BindOpenidRequest bindOpenidRequest){
    api.bindOpenid(bindOpenidRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bindOpenidResponse -> {
              if(bindOpenidResponse.isSuccess()){
                Log.i("=", "LoginActivity绑定clientId Success.");
              }else {
                Log.i("=", "LoginActivity绑定clientId faled." + bindOpenidResponse.code );
              }
            }, throwable -> Log.e(TAG, "bindOpenid failed.", throwable));

  }

  public void login(LoginRequest request, boolean remember) {
    api.login(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(() -> onLoginStart())
        .compose(view.bindUntilDestroy())
        .subscribe(response -> handleLoginResponse(remember, request, response), throwable -> onLoginError(throwable));
  }

  /**
   * Writes both values to the login preferences under "login_name" and "login_pwd".
   * handleLoginResponse passes null as pwd when remember is false, and that null goes to set as
   * is.
   */
  public void saveLoginInfo(String name, String pwd) {
    RxSharedPreferences prefs = PrefsManager.getInstance().getLoginPrefs();
    Preference2<String> loginName = prefs.getString("login_name", "");
    Preference2<String> loginPwd = prefs.getString("login_pwd", "");
    loginName.set(name);
    loginPwd.set(pwd);
  }

  void onLoginError(Throwable throwable) {
    view.hideProgress();
    view.onLoginFailure(throwable);
  }

  void handleLoginResponse(boolean remember, LoginRequest request, LoginResponse response) {
    view.hideProgress();
    // A non-success response is not treated as an error. It goes to onLoginRejected with the
    // response's code and message, while exceptions reach onLoginFailure through onLoginError.
    if (response.isSuccess()) {
      LoginResponseEvent event = new LoginResponseEvent(response);
      Log.e(TAG, "event:" + event);
      //手机号码每次登陆都会保存
      if (remember){
        saveLoginInfo(request.getLoginname(), request.getPassword());
      }else {
        saveLoginInfo(request.getLoginname(), null);
      }
      //发送
      BusHelper.post("app", event);

      view.onLoginSuccess(response.user, response.token);
    } else {
      view.onLoginRejected(response.code, response.msg);
    }
  }

}
