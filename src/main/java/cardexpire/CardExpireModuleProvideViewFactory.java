package cardexpire;

import lf.b_2;
import lf.d_2;

public final class CardExpireModuleProvideViewFactory implements b_2<CardExpireView> {
    /**
     * Hands out the module's view; the message passed with it says a null view is not allowed
     * here.
     */
    public static CardExpireView provideView(CardExpireModule __CardExpireModule) {
        return d_2.c(__CardExpireModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
