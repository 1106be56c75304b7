/*
 * Holds typed references to the five child views of the main_fragment_433_1_prepare_join_net
 * layout, whose root is a ConstraintLayout. The inflate methods build the view tree and pass its
 * root to bind; bind can also be called on a view that is already inflated. bind looks up each
 * child by id in a fixed order and creates the object only if all five are found. Otherwise it
 * throws, naming the first id that was not found.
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

public final class MainFragment4331PrepareJoinNetBinding implements ViewBinding {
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

  private MainFragment4331PrepareJoinNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmIconIv, @NonNull TextView confirmTipTv, @NonNull ImageView imgIv,
      @NonNull TextView nextBtn, @NonNull TextView tipTv) {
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
  public static MainFragment4331PrepareJoinNetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragment4331PrepareJoinNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and the view is added to the parent
    // afterwards, so the layout root is what reaches bind. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.main_fragment_433_1_prepare_join_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragment4331PrepareJoinNetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. id still
    // holds the id that was last tried, so if imgIv is missing, the loop stops at the third lookup
    // and the exception names imgIv.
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

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new MainFragment4331PrepareJoinNetBinding((ConstraintLayout) rootView, confirmIconIv,
          confirmTipTv, imgIv, nextBtn, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
