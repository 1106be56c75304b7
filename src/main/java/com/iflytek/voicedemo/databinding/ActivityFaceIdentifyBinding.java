/*
 * Inflates the R.layout.activity_face_identify layout, or wraps a view that is already inflated,
 * and exposes its root LinearLayout plus five child views (three buttons, an image view and a text
 * view) as final fields. Both inflate overloads end in bind. bind is the only caller of the
 * private constructor, so every instance holds non-null references found under one root.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class ActivityFaceIdentifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIdentity;

  @NonNull
  public final Button onlineCamera;

  @NonNull
  public final ImageView onlineImg;

  @NonNull
  public final Button onlinePick;

  @NonNull
  public final TextView txtGroupid;

  private ActivityFaceIdentifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnIdentity,
      @NonNull Button onlineCamera, @NonNull ImageView onlineImg, @NonNull Button onlinePick,
      @NonNull TextView txtGroupid) {
    this.rootView = rootView;
    this.btnIdentity = btnIdentity;
    this.onlineCamera = onlineCamera;
    this.onlineImg = onlineImg;
    this.onlinePick = onlinePick;
    this.txtGroupid = txtGroupid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the view gets no layout params from a container and
    // sits in no hierarchy until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params here and the attach happens below through addView. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_face_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceIdentifyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still in "id".
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if online_camera is
    // absent, the later ids are never searched and the message names online_camera.
    missingId: {
      id = R.id.btn_identity;
      Button btnIdentity = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentity == null) {
        break missingId;
      }

      id = R.id.online_camera;
      Button onlineCamera = ViewBindings.findChildViewById(rootView, id);
      if (onlineCamera == null) {
        break missingId;
      }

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

      id = R.id.txt_groupid;
      TextView txtGroupid = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupid == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ActivityFaceIdentifyBinding((LinearLayout) rootView, btnIdentity, onlineCamera,
          onlineImg, onlinePick, txtGroupid);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
