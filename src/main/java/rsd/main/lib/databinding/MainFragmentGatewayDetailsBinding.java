/*
 * Binds the main_fragment_gateway_details layout by looking up six required child views under the
 * root ConstraintLayout and storing them in public final fields. The inflate overloads inflate
 * without attaching, add the result to the parent only when asked, and then call bind, so every
 * route ends in the same checks. bind fails with a NullPointerException naming the first required
 * id that cannot be found.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainFragmentGatewayDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceAnimIv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final TextView subsetTv;

  private MainFragmentGatewayDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceAnimIv, @NonNull ImageView imgIv, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView searchBtn,
      @NonNull TextView subsetTv) {
    this.rootView = rootView;
    this.deviceAnimIv = deviceAnimIv;
    this.imgIv = imgIv;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.searchBtn = searchBtn;
    this.subsetTv = subsetTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentGatewayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentGatewayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters, leaving the
    // attach to the explicit addView below.
    View root = inflater.inflate(R.layout.main_fragment_gateway_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentGatewayDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the id that was missing.
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if deviceAnimIv
    // exists but imgIv does not, the block breaks with id equal to R.id.imgIv and no later view is
    // searched.
    missingId: {
      id = R.id.deviceAnimIv;
      ImageView deviceAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceAnimIv == null) {
        break missingId;
      }

      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.subsetTv;
      TextView subsetTv = ViewBindings.findChildViewById(rootView, id);
      if (subsetTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a ConstraintLayout; any other type
      // throws a ClassCastException.
      return new MainFragmentGatewayDetailsBinding((ConstraintLayout) rootView, deviceAnimIv, imgIv,
          recyclerView, relativeLayout, searchBtn, subsetTv);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
