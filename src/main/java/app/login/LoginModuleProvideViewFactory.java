/*
 * Supplies the login view held by a module, throwing with the given message when that view is
 * null.
 */
package app.login;

import lf.b_2;
import dagger.internal.Preconditions;

public final class LoginModuleProvideViewFactory implements b_2<LoginView> {

  public static LoginView provideView(LoginModule module) {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

}
