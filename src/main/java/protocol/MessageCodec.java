package protocol;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.List;

/**
 * Turns a byte stream from a connection into messages, and an outgoing object into bytes.
 */
public interface MessageCodec<T> {

    /**
     * The messages complete in data, and the bytes left over after them (null when none).
     */
    Pair<List<T>, byte[]> parse(@NonNull byte[] data);

    @NonNull
    byte[] serialize(@NonNull Object target);
}
