/*
 * Binds a zone item layout with a RelativeLayout root and two required TextViews, nameBoldTv and
 * nameTv. Each inflate overload passes the inflated root to bind, which looks up both children and
 * either returns a full binding or throws, naming the first child it could not find.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainCenterHomeZoneItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameBoldTv;

  @NonNull
  public final TextView nameTv;

  private MainCenterHomeZoneItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameBoldTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameBoldTv = nameBoldTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCenterHomeZoneItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * the parent only shapes the root's layout params.
   */
  @NonNull
  public static MainCenterHomeZoneItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_center_home_zone_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCenterHomeZoneItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // nameBoldTv is searched for before nameTv. If both are missing, only nameBoldTv is reported,
    // because the block exits on the first null with id still set to that id.
    missingId: {
      id = R.id.nameBoldTv;
      TextView nameBoldTv = ViewBindings.findChildViewById(rootView, id);
      if (nameBoldTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new MainCenterHomeZoneItemViewBinding((RelativeLayout) rootView, nameBoldTv, nameTv);
    }
    // The numeric id that failed is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
