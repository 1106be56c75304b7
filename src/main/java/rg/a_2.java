package rg;

import javax.inject.Provider;

/**
 * Provider of a generated component: get() provides the instance.
 */
public interface a_2<T> extends Provider<T> {}
