package app.login;

import di.provider.b_2;
import di.provider.d_2;

public final class LoginModuleProvideViewFactory implements b_2<LoginView> {

  public static LoginView provideView(LoginModule module) {
    return d_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
