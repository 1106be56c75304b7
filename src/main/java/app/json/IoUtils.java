package app.json;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams whose close errors do not matter to the caller.
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
