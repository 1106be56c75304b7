package provider;

/**
 * Type of the generated factories, which are called through their static create methods.
 */
public interface ObjectFactory<T> {}
