package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.base.LifecycleProvider;

/**
 * This specifies the contract between the view and the presenter
 */
public class ModifyPwdContract {

  /**
   * View must implement this. Presenter will communicate to the view via this interface
   */
  public interface View2 extends LifecycleProvider {

  }
}
