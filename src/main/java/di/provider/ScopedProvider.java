package di.provider;

/**
 * Marker interface of the factories that build one binding; it declares no members (the
 * factories hold static methods only).
 */
public interface ScopedProvider<T> {}
