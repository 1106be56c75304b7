/*
 * Wraps the main_fragment_center_message layout, whose root must be a ConstraintLayout, and
 * exposes only that root, with no view fields, variables or rebinding.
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

public final class MainFragmentCenterMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainFragmentCenterMessageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCenterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCenterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind casts the layout's own root and not the parent;
    // attachToParent then adds it by hand, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.main_fragment_center_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCenterMessageBinding bind(@NonNull View rootView) {
    // Null input throws a NullPointerException naming rootView, and a root of any type other than
    // ConstraintLayout fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainFragmentCenterMessageBinding((ConstraintLayout) rootView);
  }
}
