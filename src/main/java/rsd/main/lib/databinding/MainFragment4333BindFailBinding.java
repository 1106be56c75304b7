/*
 * Holds typed references to the imgIv, retryBtn and tipTv children of the
 * main_fragment_433_3_bind_fail layout, under a ConstraintLayout root. The inflate methods create
 * the layout and forward its root to bind. bind finds each child by id and builds the object only
 * if all three are present; otherwise it throws with the name of the first missing id.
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

public final class MainFragment4333BindFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final TextView tipTv;

  private MainFragment4333BindFailBinding(@NonNull ConstraintLayout rootView,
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
  public static MainFragment4333BindFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that ignores parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragment4333BindFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added manually, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.main_fragment_433_3_bind_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragment4333BindFailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to that view's id and skips the constructor, so the thrown
    // message names it. For example, a missing retryBtn stops at the second check.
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

      // Runs only once all three views are found, and it assumes a ConstraintLayout root.
      return new MainFragment4333BindFailBinding((ConstraintLayout) rootView, imgIv, retryBtn,
          tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
