package di.inject;

/**
 * Type of the generated members injectors, which are called through their static inject methods.
 */
public interface InstanceInjector<T> {}
