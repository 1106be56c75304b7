package provider;

import dagger.internal.Preconditions;

/**
 * Null checks of the component builders.
 */
public final class Checks {
    private Checks() {}

    public static <T> T requireNonNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
