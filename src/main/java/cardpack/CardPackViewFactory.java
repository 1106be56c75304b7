package cardpack;

import di.provider.ProvisionChecks;
import di.provider.ProvisionFactory;

/**
 * Returns the {@link CardPackView} held by a provided {@link CardPackViewModule} instance.
 */
public final class CardPackViewFactory implements ProvisionFactory<CardPackView> {

    /**
     * Static so it needs no factory instance. The view goes through checkNotNull with the message
     * below rather than straight to callers.
     */
    public static CardPackView provideView(CardPackViewModule module) {
        return ProvisionChecks.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
