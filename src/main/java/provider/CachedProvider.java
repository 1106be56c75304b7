package provider;

import javax.inject.Provider;

import di.provider.DoubleCheckProvider;
import inject.ValueProvider;

/**
 * Scoped bindings of the components: the factory runs once, on the first get().
 */
public final class CachedProvider {
    private CachedProvider() {}

    public static <T> ValueProvider<T> cache(Provider<T> factory) {
        Provider<T> once = DoubleCheckProvider.asProvider(factory);
        return once::get;
    }
}
