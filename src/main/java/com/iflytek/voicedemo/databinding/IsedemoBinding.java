/*
 * Wraps the isedemo layout and exposes four buttons, two edit fields and one image button as final
 * fields. The inflate overloads hand the new tree to bind. bind finds each child by id in a fixed
 * order and either builds the binding or throws for the first view it cannot find.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class IsedemoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageIseSet;

  @NonNull
  public final Button iseCancel;

  @NonNull
  public final EditText iseEvaText;

  @NonNull
  public final Button iseParse;

  @NonNull
  public final EditText iseResultText;

  @NonNull
  public final Button iseStart;

  @NonNull
  public final Button iseStop;

  /**
   * Private, so instances come only from bind, which guarantees each argument is non-null.
   */
  private IsedemoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageIseSet,
      @NonNull Button iseCancel, @NonNull EditText iseEvaText, @NonNull Button iseParse,
      @NonNull EditText iseResultText, @NonNull Button iseStart, @NonNull Button iseStop) {
    this.rootView = rootView;
    this.imageIseSet = imageIseSet;
    this.iseCancel = iseCancel;
    this.iseEvaText = iseEvaText;
    this.iseParse = iseParse;
    this.iseResultText = iseResultText;
    this.iseStart = iseStart;
    this.iseStop = iseStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsedemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching is a separate step done only
   * when attachToParent is true, and it then needs a non-null parent.
   */
  @NonNull
  public static IsedemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.isedemo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsedemoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Worked case: if ise_eva_text is missing, the lookups for image_ise_set and ise_cancel
    // succeed, then the block breaks with id set to R.id.ise_eva_text.
    missingId: {
      id = R.id.image_ise_set;
      ImageButton imageIseSet = ViewBindings.findChildViewById(rootView, id);
      if (imageIseSet == null) {
        break missingId;
      }

      id = R.id.ise_cancel;
      Button iseCancel = ViewBindings.findChildViewById(rootView, id);
      if (iseCancel == null) {
        break missingId;
      }

      id = R.id.ise_eva_text;
      EditText iseEvaText = ViewBindings.findChildViewById(rootView, id);
      if (iseEvaText == null) {
        break missingId;
      }

      id = R.id.ise_parse;
      Button iseParse = ViewBindings.findChildViewById(rootView, id);
      if (iseParse == null) {
        break missingId;
      }

      id = R.id.ise_result_text;
      EditText iseResultText = ViewBindings.findChildViewById(rootView, id);
      if (iseResultText == null) {
        break missingId;
      }

      id = R.id.ise_start;
      Button iseStart = ViewBindings.findChildViewById(rootView, id);
      if (iseStart == null) {
        break missingId;
      }

      id = R.id.ise_stop;
      Button iseStop = ViewBindings.findChildViewById(rootView, id);
      if (iseStop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new IsedemoBinding((LinearLayout) rootView, imageIseSet, iseCancel, iseEvaText,
          iseParse, iseResultText, iseStart, iseStop);
    }
    // Reached only via a break, so id names the first missing view and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
