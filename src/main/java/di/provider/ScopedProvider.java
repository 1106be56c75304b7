package di.provider;

import javax.inject.Provider;

/**
 * Marker interface; it declares no members beyond those of Provider.
 */
public interface ScopedProvider<T> extends Provider<T> {}
