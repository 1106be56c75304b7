/*
 * Wraps a layout that consists of just one ImageView, with no child views to find. Both inflate
 * overloads hand the inflated view to bind, which checks it for null and casts it.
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

public final class MainAddGatewayTipdialogSuccessBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MainAddGatewayTipdialogSuccessBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAddGatewayTipdialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout params even when not attaching. With attachToParent true it
   * is also the target of addView, so it must not be null then.
   */
  @NonNull
  public static MainAddGatewayTipdialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_add_gateway_tipdialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAddGatewayTipdialogSuccessBinding bind(@NonNull View rootView) {
    // The runtime check is needed because the annotation does not enforce non-null. The cast that
    // follows succeeds only when the layout root is an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainAddGatewayTipdialogSuccessBinding((ImageView) rootView);
  }
}
