/*
 * View binding whose single field is the layout's root View, returned unchanged by getRoot.
 */
package ssh.res.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SshCameraLandscapeViewBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
