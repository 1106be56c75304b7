package di.provider;

import dagger.Lazy;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Perform for double checked locking single instance.
 *
 */
public final class DoubleCheckProvider<T> implements Provider<T>, Lazy<T> {
  /**
   * A sentinel distinct from null, so a provider that returns null is cached like any other
   * result.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheckProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public static <P extends Provider<T>, T> Lazy<T> asLazy(P provider) {
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    }
    return new DoubleCheckProvider<T>(Preconditions.checkNotNull(provider));
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  public static <P extends Provider<T>, T> Provider<T> asProvider(P provider) {
    Preconditions.checkNotNull(provider);
    // Avoids wrapping a DoubleCheckProvider inside another.
    if (provider instanceof DoubleCheckProvider) {
      return provider;
    }
    return new DoubleCheckProvider<T>(provider);
  }

  /**
   * Checks {@code currentInstance} in case of reentrance, and if not reentrant, returns {@code
   * newInstance}.
   */
  public static Object checkNotRecursive(Object currentInstance, Object newInstance) {
    // Returns newInstance unless a reentrant call already stored a different object; the same
    // object is accepted.
    boolean alreadyInitialized = currentInstance != UNINITIALIZED;
    if (alreadyInitialized && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a "
              + "circular dependency.");
    }
    return newInstance;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // One volatile read on the fast path; the lock is taken only while the instance is
    // uninitialized.
    Object result = instance;

    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, since another thread may have initialized it meanwhile.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();

          // instance is only set already if provider.get() re-entered this provider
          instance = checkNotRecursive(instance, result);

          // null out the reference to the provider. We are never going to need it again.
          provider = null;
        }
      }
    }

    return (T) result;
  }
}
