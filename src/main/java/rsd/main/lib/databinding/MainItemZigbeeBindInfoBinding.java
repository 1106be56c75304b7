/*
 * Inflates one list-row layout whose root is a LinearLayout and keeps typed references to its
 * TextView and ImageView. inflate passes the root to bind, which finds infoTv and then statusIv
 * before constructing the binding, so both fields are never null.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainItemZigbeeBindInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView statusIv;

  /**
   * Private, so instances come only from bind after both lookups pass.
   */
  private MainItemZigbeeBindInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTv,
      @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers get the root without a cast.
    return rootView;
  }

  @NonNull
  public static MainItemZigbeeBindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemZigbeeBindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View the row root; attaching is done below only on request.
    View root = inflater.inflate(R.layout.main_item_zigbee_bind_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemZigbeeBindInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the failed lookup; if both views are absent, infoTv is reported.
    missingId: {
      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.statusIv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MainItemZigbeeBindInfoBinding((LinearLayout) rootView, infoTv, statusIv);
    }
    // Gives the id's full resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
