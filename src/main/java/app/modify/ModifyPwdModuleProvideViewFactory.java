package app.modify;

import lf.d_2;

public final class ModifyPwdModuleProvideViewFactory {

    public static ModifyPwdView provideView(ModifyPwdModule module) {
        return d_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
