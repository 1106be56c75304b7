/*
 * View binding that keeps only the root View of its layout and hands it back from getRoot.
 */
package ssh.res.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SshCameraLoadingViewBinding implements ViewBinding {
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
