/*
 * Supplies the module's view, throwing NullPointerException with the given message if the module
 * holds null.
 */
package register;

import dagger.internal.Preconditions;

public final class RegisterModuleProvideViewFactory implements lf.b_2<RegisterView> {

    public static RegisterView provideView(RegisterModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
