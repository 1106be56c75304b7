/*
 * Binds the online_facedemo layout: an id field, an image view and several buttons inside a
 * LinearLayout root. inflate creates the layout, optionally attaches it, and passes the root to
 * bind. bind searches for each child in declaration order and stops at the first missing one,
 * throwing a NullPointerException that carries that view's resource name. All fields are final and
 * are set only after every lookup has succeeded, so a returned binding never holds a null view.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class OnlineFacedemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIdentity;

  @NonNull
  public final Button btnModleDelete;

  @NonNull
  public final EditText onlineAuthid;

  @NonNull
  public final Button onlineCamera;

  @NonNull
  public final ImageView onlineImg;

  @NonNull
  public final Button onlinePick;

  @NonNull
  public final Button onlineReg;

  @NonNull
  public final Button onlineVerify;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found in
   * the hierarchy.
   */
  private OnlineFacedemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnIdentity,
      @NonNull Button btnModleDelete, @NonNull EditText onlineAuthid, @NonNull Button onlineCamera,
      @NonNull ImageView onlineImg, @NonNull Button onlinePick, @NonNull Button onlineReg,
      @NonNull Button onlineVerify) {
    this.rootView = rootView;
    this.btnIdentity = btnIdentity;
    this.btnModleDelete = btnModleDelete;
    this.onlineAuthid = onlineAuthid;
    this.onlineCamera = onlineCamera;
    this.onlineImg = onlineImg;
    this.onlinePick = onlinePick;
    this.onlineReg = onlineReg;
    this.onlineVerify = onlineVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineFacedemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineFacedemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout itself. The separate addView call
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.online_facedemo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineFacedemoBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // The labeled block allows any failed lookup to break out to the error path with id still set
    // to the failing view's id.
    missingId: {
      id = R.id.btn_identity;
      Button btnIdentity = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentity == null) {
        break missingId;
      }

      id = R.id.btn_modle_delete;
      Button btnModleDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnModleDelete == null) {
        break missingId;
      }

      id = R.id.online_authid;
      EditText onlineAuthid = ViewBindings.findChildViewById(rootView, id);
      if (onlineAuthid == null) {
        break missingId;
      }

      id = R.id.online_camera;
      Button onlineCamera = ViewBindings.findChildViewById(rootView, id);
      if (onlineCamera == null) {
        break missingId;
      }

      // The image view sits in the middle of the sequence, so if it is missing, online_pick,
      // online_reg and online_verify are never searched.
      id = R.id.online_img;
      ImageView onlineImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineImg == null) {
        break missingId;
      }

      id = R.id.online_pick;
      Button onlinePick = ViewBindings.findChildViewById(rootView, id);
      if (onlinePick == null) {
        break missingId;
      }

      id = R.id.online_reg;
      Button onlineReg = ViewBindings.findChildViewById(rootView, id);
      if (onlineReg == null) {
        break missingId;
      }

      id = R.id.online_verify;
      Button onlineVerify = ViewBindings.findChildViewById(rootView, id);
      if (onlineVerify == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when all eight children were found.
      return new OnlineFacedemoBinding((LinearLayout) rootView, btnIdentity, btnModleDelete,
          onlineAuthid, onlineCamera, onlineImg, onlinePick, onlineReg, onlineVerify);
    }
    // Only reachable by a break. getResourceName turns the int id into a readable name, for
    // example one ending in ":id/online_verify", so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
