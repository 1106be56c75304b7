/*
 * Binds a device item layout with a ConstraintLayout root and fifteen required child views: image
 * views, text views and a nested ConstraintLayout, bgCardView. Callers inflate it through one of
 * the inflate overloads or pass an existing root to bind. bind looks each child up once, in a
 * fixed order, and either builds the binding with all fifteen references or throws, naming the
 * first view that is missing. Callers can then read the public fields directly, with no further
 * lookups or null checks.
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

public final class MainCenterHomeDeviceItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind, so it is non-null
   * and always refers to the same view for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout bgCardView;

  @NonNull
  public final ImageView deviceControl1Iv;

  @NonNull
  public final ImageView deviceControl2Iv;

  @NonNull
  public final ImageView deviceControl3Iv;

  @NonNull
  public final ImageView deviceIconIv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView deviceState1Tv;

  @NonNull
  public final TextView deviceState2Tv;

  @NonNull
  public final ImageView linkTypeIv;

  @NonNull
  public final ImageView ncovIv;

  @NonNull
  public final TextView ncovTv;

  @NonNull
  public final ImageView parentDeviceNameTagIv;

  @NonNull
  public final TextView parentDeviceNameTv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView zoneTv;

  /**
   * Arguments arrive in the same order bind passes them and each is copied into the field of the
   * same name; adding a view means keeping bind, this signature and the assignments in step.
   */
  private MainCenterHomeDeviceItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgCardView, @NonNull ImageView deviceControl1Iv,
      @NonNull ImageView deviceControl2Iv, @NonNull ImageView deviceControl3Iv,
      @NonNull ImageView deviceIconIv, @NonNull TextView deviceNameTv,
      @NonNull TextView deviceState1Tv, @NonNull TextView deviceState2Tv,
      @NonNull ImageView linkTypeIv, @NonNull ImageView ncovIv, @NonNull TextView ncovTv,
      @NonNull ImageView parentDeviceNameTagIv, @NonNull TextView parentDeviceNameTv,
      @NonNull ImageView selectIv, @NonNull TextView zoneTv) {
    this.rootView = rootView;
    this.bgCardView = bgCardView;
    this.deviceControl1Iv = deviceControl1Iv;
    this.deviceControl2Iv = deviceControl2Iv;
    this.deviceControl3Iv = deviceControl3Iv;
    this.deviceIconIv = deviceIconIv;
    this.deviceNameTv = deviceNameTv;
    this.deviceState1Tv = deviceState1Tv;
    this.deviceState2Tv = deviceState2Tv;
    this.linkTypeIv = linkTypeIv;
    this.ncovIv = ncovIv;
    this.ncovTv = ncovTv;
    this.parentDeviceNameTagIv = parentDeviceNameTagIv;
    this.parentDeviceNameTv = parentDeviceNameTv;
    this.selectIv = selectIv;
    this.zoneTv = zoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCenterHomeDeviceItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. Inflating
   * with attach false and adding by hand keeps the parent's layout params without attaching twice.
   */
  @NonNull
  public static MainCenterHomeDeviceItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_center_home_device_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCenterHomeDeviceItemDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the id being searched for, so a null result exits the block
    // with id still pointing at the failed view. With fifteen lookups in order, a missing
    // deviceState2Tv means the first seven succeed, the last seven are never tried, and the
    // message names deviceState2Tv.
    missingId: {
      id = R.id.bgCardView;
      // The lookup returns its result as the declared type of the variable, so a view with this id
      // that is not a ConstraintLayout throws ClassCastException at this assignment rather than
      // here being treated as missing.
      ConstraintLayout bgCardView = ViewBindings.findChildViewById(rootView, id);
      if (bgCardView == null) {
        break missingId;
      }

      id = R.id.deviceControl1Iv;
      ImageView deviceControl1Iv = ViewBindings.findChildViewById(rootView, id);
      if (deviceControl1Iv == null) {
        break missingId;
      }

      id = R.id.deviceControl2Iv;
      ImageView deviceControl2Iv = ViewBindings.findChildViewById(rootView, id);
      if (deviceControl2Iv == null) {
        break missingId;
      }

      id = R.id.deviceControl3Iv;
      ImageView deviceControl3Iv = ViewBindings.findChildViewById(rootView, id);
      if (deviceControl3Iv == null) {
        break missingId;
      }

      id = R.id.deviceIconIv;
      ImageView deviceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconIv == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.deviceState1Tv;
      TextView deviceState1Tv = ViewBindings.findChildViewById(rootView, id);
      if (deviceState1Tv == null) {
        break missingId;
      }

      id = R.id.deviceState2Tv;
      TextView deviceState2Tv = ViewBindings.findChildViewById(rootView, id);
      if (deviceState2Tv == null) {
        break missingId;
      }

      id = R.id.linkTypeIv;
      ImageView linkTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (linkTypeIv == null) {
        break missingId;
      }

      id = R.id.ncovIv;
      ImageView ncovIv = ViewBindings.findChildViewById(rootView, id);
      if (ncovIv == null) {
        break missingId;
      }

      id = R.id.ncovTv;
      TextView ncovTv = ViewBindings.findChildViewById(rootView, id);
      if (ncovTv == null) {
        break missingId;
      }

      id = R.id.parentDeviceNameTagIv;
      ImageView parentDeviceNameTagIv = ViewBindings.findChildViewById(rootView, id);
      if (parentDeviceNameTagIv == null) {
        break missingId;
      }

      id = R.id.parentDeviceNameTv;
      TextView parentDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (parentDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.zoneTv;
      TextView zoneTv = ViewBindings.findChildViewById(rootView, id);
      if (zoneTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed; it is a separate view
      // from bgCardView, which was found among the root's descendants.
      return new MainCenterHomeDeviceItemDeviceBinding((ConstraintLayout) rootView, bgCardView,
          deviceControl1Iv, deviceControl2Iv, deviceControl3Iv, deviceIconIv, deviceNameTv,
          deviceState1Tv, deviceState2Tv, linkTypeIv, ncovIv, ncovTv, parentDeviceNameTagIv,
          parentDeviceNameTv, selectIv, zoneTv);
    }
    // getResourceName converts the id that failed into its resource name, so the exception
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
