/*
 * Wraps the ConstraintLayout inflated from the main_fragment_center_my layout in a binding. Both
 * inflate overloads build the view tree without attaching it, add it to the parent only when
 * asked, and pass it to bind. bind only casts and wraps the root, since this binding exposes no
 * child views.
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

public final class MainFragmentCenterMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainFragmentCenterMyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCenterMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCenterMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters;
    // the view is added to the parent afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_center_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCenterMyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainFragmentCenterMyBinding((ConstraintLayout) rootView);
  }
}
