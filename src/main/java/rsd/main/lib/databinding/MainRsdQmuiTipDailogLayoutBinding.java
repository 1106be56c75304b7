/*
 * Adds a layout's views into a caller-supplied parent and uses that parent as the binding's root,
 * from which the single contentWrap LinearLayout is looked up. There is no inflate overload
 * without a parent, because the parent is where the views end up.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainRsdQmuiTipDailogLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentWrap;

  private MainRsdQmuiTipDailogLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout contentWrap) {
    this.rootView = rootView;
    this.contentWrap = contentWrap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRsdQmuiTipDailogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, because the parent becomes the root and there is
    // nothing to bind without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind searches parent itself rather than a
    // separate inflated root.
    inflater.inflate(R.layout.main_rsd_qmui_tip_dailog_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MainRsdQmuiTipDailogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentWrap;
      LinearLayout contentWrap = ViewBindings.findChildViewById(rootView, id);
      if (contentWrap == null) {
        break missingId;
      }

      return new MainRsdQmuiTipDailogLayoutBinding(rootView, contentWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
