package kf;

/**
 * Type of the generated factory and injector classes, which are called through their static
 * methods.
 */
public interface b_2<T> {}
