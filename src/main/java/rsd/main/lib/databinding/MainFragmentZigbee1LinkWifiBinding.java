/*
 * Wraps one inflated screen layout and keeps typed, final references to five of its child views,
 * so callers skip repeated id lookups. Both inflate overloads end in bind, which finds every
 * required view by id before calling the private constructor, so no instance exists with a missing
 * view. Callers install getRoot as the visible content and then use the public fields.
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

public final class MainFragmentZigbee1LinkWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmIconIv;

  @NonNull
  public final TextView confirmTipTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final TextView tipTv;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already been
   * checked for null there.
   */
  private MainFragmentZigbee1LinkWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmIconIv, @NonNull TextView confirmTipTv,
      @NonNull ImageView imgIv, @NonNull TextView nextBtn, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.confirmIconIv = confirmIconIv;
    this.confirmTipTv = confirmTipTv;
    this.imgIv = imgIv;
    this.nextBtn = nextBtn;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentZigbee1LinkWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the new root no layout params from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentZigbee1LinkWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent; the parent,
    // if given, still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.main_fragment_zigbee_1_link_wifi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentZigbee1LinkWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found; lookups run in field order, so with imgIv and tipTv both absent, imgIv is reported.
    missingId: {
      id = R.id.confirmIconIv;
      ImageView confirmIconIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmIconIv == null) {
        break missingId;
      }

      id = R.id.confirmTipTv;
      TextView confirmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTipTv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new MainFragmentZigbee1LinkWifiBinding((ConstraintLayout) rootView, confirmIconIv,
          confirmTipTv, imgIv, nextBtn, tipTv);
    }
    // getResourceName turns the integer id into its full "package:type/entry" name, so the error
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
