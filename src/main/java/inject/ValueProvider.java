package inject;

/**
 * A provider the component keeps for one binding (see provider.CachedProvider).
 */
public interface ValueProvider<T> extends rg.a_2<T> {}
