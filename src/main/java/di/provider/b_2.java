package di.provider;

import dagger.internal.Factory;

/**
 * Factory of a generated component: get() provides the instance.
 */
public interface b_2<T> extends Factory<T> {}
