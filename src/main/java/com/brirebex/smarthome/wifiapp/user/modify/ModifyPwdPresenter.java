/*
 * Holds the MainService and ModifyPwdContract view that PresenterFactory passes in; construction
 * writes an error-level log entry, and the class defines no other behavior.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;

public class ModifyPwdPresenter {

  private MainService apiService;
  private ModifyPwdContract.View2 view;

  public ModifyPwdPresenter(MainService apiService, ModifyPwdContract.View2 view) {
    Log.e("setPresenter", "RegisterPresenter RegisterPresenter(RxFromCachedApiService mRxFromCachedApiService, RegisterContact.View mView)");
    this.apiService = apiService;
    this.view = view;
  }

}
