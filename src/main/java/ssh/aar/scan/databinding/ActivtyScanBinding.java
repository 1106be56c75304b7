/*
 * Fulfils the ViewBinding contract by returning the ConstraintLayout kept in rootView as the
 * binding's root.
 */
package ssh.aar.scan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivtyScanBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
