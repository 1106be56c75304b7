/*
 * Gives typed access to the FrameLayout fragmentContainer inside a ConstraintLayout root. The
 * inflate overloads create the tree from R.layout.rsd_fragmentation_support_activity and pass its
 * root to bind. bind can also be called on an already-inflated view, and it throws with the id's
 * name if the container is absent.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class RsdFragmentationSupportActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private RsdFragmentationSupportActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsdFragmentationSupportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsdFragmentationSupportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView attaches only on request, which keeps the
    // returned root as the layout's own top view. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.rsd_fragmentation_support_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsdFragmentationSupportActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top view, otherwise it throws
      // ClassCastException.
      return new RsdFragmentationSupportActivityBinding((ConstraintLayout) rootView,
          fragmentContainer);
    }
    // fragmentContainer is the only id that can be missing here, so the message always names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
