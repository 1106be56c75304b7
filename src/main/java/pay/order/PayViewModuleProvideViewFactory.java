/*
 * Returns the module's view and throws NullPointerException, with a message, if that view is null.
 */
package pay.order;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

public final class PayViewModuleProvideViewFactory implements ScopedProvider<PayOrderView> {

    public static PayOrderView provideView(PayViewModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
