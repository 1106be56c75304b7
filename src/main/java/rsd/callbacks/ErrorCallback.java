/*
 * Single-method callback that hands a non-null exception to a listener.
 */
package rsd.callbacks;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Exception e);
}
