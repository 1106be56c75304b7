/*
 * Inflates one screen layout and holds typed references to an image and two TextViews inside it.
 * inflate produces the root and passes it to bind, which looks up imgIv, retryBtn and tipTv in
 * that order and builds the binding only if all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class MainFragmentZigbee3BindFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final TextView tipTv;

  /**
   * Private, so construction goes through bind's lookups and the final fields are never null.
   */
  private MainFragmentZigbee3BindFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIv, @NonNull TextView retryBtn, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.retryBtn = retryBtn;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentZigbee3BindFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentZigbee3BindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflate from attaching, so the returned View is the layout's root.
    View root = inflater.inflate(R.layout.main_fragment_zigbee_3_bind_fail, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentZigbee3BindFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id searched, so a break hands the missing view's id to the error
    // code below.
    missingId: {
      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout or this cast throws ClassCastException.
      return new MainFragmentZigbee3BindFailBinding((ConstraintLayout) rootView, imgIv, retryBtn,
          tipTv);
    }
    // Turns the integer id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
