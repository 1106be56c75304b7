package di.provider;

import javax.inject.Provider;

/**
 * Marker interface of the factories of one binding. Those that are instantiated provide get();
 * those that hold only static create methods are never instantiated and have none.
 */
public interface ScopedProvider<T> extends Provider<T> {

    @Override
    default T get() {
        throw new UnsupportedOperationException(getClass().getName() + " has static factory methods only");
    }
}
