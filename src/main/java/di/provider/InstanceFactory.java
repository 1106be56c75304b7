package di.provider;

import dagger.Lazy;
import dagger.internal.Preconditions;

/**
 * A {@link ScopedProvider} implementation that wraps a given instance.
 *
 * @param <T> the type of the instance
 */
public final class InstanceFactory<T> implements ScopedProvider<T>, Lazy<T> {
  /**
   * The only instance that holds null; create never builds one.
   */
  private static final InstanceFactory<Object> NULL_FACTORY = new InstanceFactory<>(null);
  private final T instance;

  private InstanceFactory(T instance) {
    this.instance = instance;
  }

  public static <T> ScopedProvider<T> create(T instance) {
    return new InstanceFactory<T>(Preconditions.checkNotNull(instance, "instance cannot be null"));
  }

  /**
   * Returns the same wrapped instance on every call.
   */
  @Override
  public T get() {
    return instance;
  }
}
