/*
 * Supplies the module's ModifyPwdView, failing with a NullPointerException whenever the module
 * holds null instead.
 */
package app.modify;

import dagger.internal.Preconditions;

public final class ModifyPwdModuleProvideViewFactory {

    public static ModifyPwdView provideView(ModifyPwdModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
