package cardpack;

import dagger.internal.Preconditions;
import di.provider.ScopedProvider;

/**
 * Returns the {@link CardPackView} held by a provided {@link CardPackViewModule} instance.
 */
public final class CardPackViewFactory implements ScopedProvider<CardPackView> {

    /**
     * Static so it needs no factory instance. The view goes through checkNotNull with the message
     * below rather than straight to callers.
     */
    public static CardPackView provideView(CardPackViewModule module) {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
