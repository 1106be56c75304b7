/*
 * Supplies the login view held by a LoginViewModule. Every get returns that same stored instance.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import dagger.internal.Factory;

public final class LoginViewFactory implements Factory<LoginContract.LoginView> {
  private final LoginViewModule module;

  public LoginViewFactory(LoginViewModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public LoginContract.LoginView get() {  
    LoginContract.LoginView provided = module.getView();
    // A null view is rejected here, when it is looked up, not when the module is constructed. The
    // module accepts null.
    if (provided == null) {    
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }   
    return provided; 
  }
  
  public static Factory<LoginContract.LoginView> create(LoginViewModule module) {
    return new LoginViewFactory(module); 
  }
}
