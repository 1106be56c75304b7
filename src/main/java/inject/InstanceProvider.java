package inject;

import javax.inject.Provider;

/**
 * Provider of a generated factory: get() builds the instance.
 */
public interface InstanceProvider<T> extends Provider<T> {}
