/*
 * View binding that holds just one field, the root ConstraintLayout, and hands it back from
 * getRoot with no child view references.
 */
package ssh.aar.view.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SshTimeZoneSelectViewBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
