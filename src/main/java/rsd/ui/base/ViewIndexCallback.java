/*
 * Callback that receives each view with its zero-based position in the loop.
 */
package rsd.ui.base;

import android.view.View;

public interface ViewIndexCallback {
    void onViewAt(View view, int index);
}
