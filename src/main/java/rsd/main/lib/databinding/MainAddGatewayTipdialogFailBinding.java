/*
 * Wraps a layout whose whole tree is a single ImageView, so there are no child views to look up.
 * bind only casts the root, and getRoot returns that ImageView typed as such.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rsd.main.lib.R;

public final class MainAddGatewayTipdialogFailBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MainAddGatewayTipdialogFailBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAddGatewayTipdialogFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false and added by hand, so a non-null parent is required
   * only when attachToParent is true.
   */
  @NonNull
  public static MainAddGatewayTipdialogFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_add_gateway_tipdialog_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAddGatewayTipdialogFailBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and does not block a null at runtime, so the check gives an
    // exception that names the argument. A non-ImageView root makes the cast below throw
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainAddGatewayTipdialogFailBinding((ImageView) rootView);
  }
}
