/*
 * Returns the module's view, and Dagger's checkNotNull throws NullPointerException with that
 * message if getView returns null.
 */
package cardexpire;

import lf.b_2;
import dagger.internal.Preconditions;

public final class CardExpireModuleProvideViewFactory implements b_2<CardExpireView> {
    public static CardExpireView provideView(CardExpireModule __CardExpireModule) {
        return Preconditions.checkNotNull(__CardExpireModule.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
