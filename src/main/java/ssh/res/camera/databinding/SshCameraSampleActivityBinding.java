/*
 * View binding holding one field, the root ConstraintLayout, which getRoot returns; it carries no
 * references to child views.
 */
package ssh.res.camera.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SshCameraSampleActivityBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
