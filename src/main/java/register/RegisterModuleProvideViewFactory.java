package register;

import lf.d_2;

public final class RegisterModuleProvideViewFactory implements lf.b_2<RegisterView> {

    public static RegisterView provideView(RegisterModule module) {
        return d_2.c(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
