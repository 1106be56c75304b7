package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.LifecycleProvider;

/**
 * This specifies the contract between the view and the presenter
 */
public class RegisterContract {

  /**
   * View must implement this. Presenter will communicate to the view via this interface
   */
  public interface View2 extends LifecycleProvider {

    void showNoUpdate();

    /**
     * 手机号码被使用过
     */
    void onPhoneExists();

    void showLoading();

    void hideLoading();


    void onVycodeError(Throwable e);

    void onRegisterError(Throwable e);


    /**
     * The Failed variants carry a code and message, and the Error variants carry a Throwable.
     */
    void onVycodeFailed(String code, String msg);
    void onRegisterFailed(String code, String msg);


    void onRegisterSuccess(String name);

  }
}
