package com.brirebex.smarthome.wifiapp.user.modify;

/**
 * Provides the {@link ModifyPwdContract.View2} to {@link ModifyPwdPresenter}.
 */
public class ModifyPwdModule {

  private final ModifyPwdContract.View2 view;

  public ModifyPwdModule(ModifyPwdContract.View2 view) {
    this.view = view;
  }

  /**
   * Returns the view passed at construction, which may be null. ProvideViewFactory rejects null.
   */
  ModifyPwdContract.View2 getView() {
    return view;
  }

}
