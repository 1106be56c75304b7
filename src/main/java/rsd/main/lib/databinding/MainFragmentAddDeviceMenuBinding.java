/*
 * View binding for the main_fragment_add_device_menu layout that exposes two RecyclerViews under a
 * ConstraintLayout root and has no data variables. inflate creates the view tree, and bind looks
 * up both children and throws as soon as one is absent.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainFragmentAddDeviceMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView menuRv;

  @NonNull
  public final RecyclerView subRv;

  private MainFragmentAddDeviceMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView menuRv, @NonNull RecyclerView subRv) {
    this.rootView = rootView;
    this.menuRv = menuRv;
    this.subRv = subRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentAddDeviceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentAddDeviceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the new tree, then attaches it by hand;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_add_device_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAddDeviceMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first id not found, checking menuRv and then subRv; id then
    // holds that id, so the exception names the exact missing view.
    missingId: {
      id = R.id.menuRv;
      RecyclerView menuRv = ViewBindings.findChildViewById(rootView, id);
      if (menuRv == null) {
        break missingId;
      }

      id = R.id.subRv;
      RecyclerView subRv = ViewBindings.findChildViewById(rootView, id);
      if (subRv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new MainFragmentAddDeviceMenuBinding((ConstraintLayout) rootView, menuRv, subRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
