/*
 * Wraps the ConstraintLayout inflated from the main_fragment_center_scene layout. The two inflate
 * overloads inflate it unattached, add it to the parent only when attachToParent is true, and end
 * in bind, which casts and wraps the root because the binding exposes no child views.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rsd.main.lib.R;

public final class MainFragmentCenterSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainFragmentCenterSceneBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCenterSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCenterSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_center_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCenterSceneBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException naming rootView; a root that is not a
    // ConstraintLayout instead fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainFragmentCenterSceneBinding((ConstraintLayout) rootView);
  }
}
