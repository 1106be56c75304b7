/*
 * Provides the binding for the main_fragment_center_voice layout, holding only its root
 * ConstraintLayout; both inflate overloads route through bind, so every entry point produces the
 * binding the same way.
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

public final class MainFragmentCenterVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainFragmentCenterVoiceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCenterVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCenterVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a non-null parent only contributes layout parameters, and
    // the explicit addView below performs the attach when requested.
    View root = inflater.inflate(R.layout.main_fragment_center_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCenterVoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainFragmentCenterVoiceBinding((ConstraintLayout) rootView);
  }
}
