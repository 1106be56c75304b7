package app.json;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams whose close failure the caller cannot act on.
 */
public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
