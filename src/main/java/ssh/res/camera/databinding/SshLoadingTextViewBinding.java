/*
 * View binding whose only member is the root LinearLayout, returned by getRoot with no child view
 * fields.
 */
package ssh.res.camera.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SshLoadingTextViewBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
