/*
 * Inflates one screen layout and holds typed references to a TextView, a RecyclerView and a second
 * TextView within it. Both inflate overloads pass the inflated root to bind, which resolves views
 * in order bindBtn, recyclerView, tipTv and only builds the binding when all are found. Only view
 * references are taken here; nothing is configured on the RecyclerView.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainFragmentZigbee2SearchSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipTv;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private MainFragmentZigbee2SearchSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindBtn, @NonNull RecyclerView recyclerView, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.recyclerView = recyclerView;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentZigbee2SearchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentZigbee2SearchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent, so bind receives the layout root.
    View root = inflater.inflate(R.layout.main_fragment_zigbee_2_search_success, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentZigbee2SearchSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the first lookup that returned null, in the order shown.
    missingId: {
      id = R.id.bindBtn;
      TextView bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The inferred type makes a non-RecyclerView view with this id fail with ClassCastException
      // here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout root is
      // a different type.
      return new MainFragmentZigbee2SearchSuccessBinding((ConstraintLayout) rootView, bindBtn,
          recyclerView, tipTv);
    }
    // Gives the id's full resource name so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
