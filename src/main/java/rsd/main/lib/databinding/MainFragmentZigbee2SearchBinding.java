/*
 * Inflates or wraps one screen layout and holds typed references to an image, a QMUIProgressBar
 * and three TextViews inside it. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves each view by id in a fixed order and builds the instance only once all five
 * are present, so the public fields are never null. The root is exposed through getRoot for the
 * caller to display.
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

import com.qmuiteam.qmui.widget.QMUIProgressBar;

import rsd.main.lib.R;

public final class MainFragmentZigbee2SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final QMUIProgressBar rectProgressBar;

  @NonNull
  public final TextView searchFailBtn;

  @NonNull
  public final TextView searchSuccessBtn;

  @NonNull
  public final TextView tipTv;

  /**
   * Private so that construction always passes through bind's checks; the fields are final and
   * keep these exact views for the binding's lifetime.
   */
  private MainFragmentZigbee2SearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIv, @NonNull QMUIProgressBar rectProgressBar,
      @NonNull TextView searchFailBtn, @NonNull TextView searchSuccessBtn,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.rectProgressBar = rectProgressBar;
    this.searchFailBtn = searchFailBtn;
    this.searchSuccessBtn = searchSuccessBtn;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentZigbee2SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentZigbee2SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflate from attaching the root itself, so the returned View is the
    // layout's own root, which bind needs to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.main_fragment_zigbee_2_search, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentZigbee2SearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block with id still holding the id just searched, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.imgIv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.rectProgressBar;
      // The result type is inferred from this variable, so a view with this id that is not a
      // QMUIProgressBar causes a ClassCastException here instead of a null.
      QMUIProgressBar rectProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rectProgressBar == null) {
        break missingId;
      }

      id = R.id.searchFailBtn;
      TextView searchFailBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchFailBtn == null) {
        break missingId;
      }

      id = R.id.searchSuccessBtn;
      TextView searchSuccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchSuccessBtn == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new MainFragmentZigbee2SearchBinding((ConstraintLayout) rootView, imgIv,
          rectProgressBar, searchFailBtn, searchSuccessBtn, tipTv);
    }
    // Reached only through a break; the readable resource name makes the failing id clear in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
