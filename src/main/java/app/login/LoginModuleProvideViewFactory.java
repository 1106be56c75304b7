package app.login;

import lf.b_2;
import lf.d_2;

public final class LoginModuleProvideViewFactory implements b_2<LoginView> {

  public static LoginView provideView(LoginModule module) {
    return d_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
