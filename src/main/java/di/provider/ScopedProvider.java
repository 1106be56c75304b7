package di.provider;

import provision.Provider;

/**
 * Marker interface; it declares no members beyond those of Provider.
 */
public interface ScopedProvider<T> extends Provider<T> {}
