/*
 * Inflates one list-row layout and holds typed references to two images and a TextView in it. Each
 * inflate overload hands the new root to bind, which checks iconIv, nameTv and selectIv in that
 * order and creates the binding only when all are found. The three-argument inflate lets a list
 * adapter inflate the row with its parent for layout params without attaching it.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainItem433BindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectIv;

  /**
   * Private; bind calls it only after each view lookup succeeded.
   */
  private MainItem433BindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconIv, @NonNull TextView nameTv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItem433BindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root gets no layout params from a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItem433BindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root itself; the parent, when given, still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.main_item_433_bind_device, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItem433BindDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break id names the first view not found; with nameTv and selectIv both absent, nameTv
    // is reported.
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new MainItem433BindDeviceBinding((ConstraintLayout) rootView, iconIv, nameTv,
          selectIv);
    }
    // The full resource name makes the exception identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
