/*
 * Wraps the iatdemo layout and exposes its six buttons, two edit fields and one image button as
 * final fields. Both inflate overloads pass the inflated tree to bind. bind resolves each child by
 * id, casts the root to LinearLayout and calls the private constructor, so a binding exists only
 * when every view was found.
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

public final class IatdemoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button iatCancel;

  @NonNull
  public final EditText iatContacts;

  @NonNull
  public final Button iatRecognize;

  @NonNull
  public final Button iatRecognizeStream;

  @NonNull
  public final Button iatStop;

  @NonNull
  public final EditText iatText;

  @NonNull
  public final Button iatUploadContacts;

  @NonNull
  public final Button iatUploadUserwords;

  @NonNull
  public final ImageButton imageIatSet;

  /**
   * Private, so bind is the only way to get an instance; it stores references and performs no
   * checks itself.
   */
  private IatdemoBinding(@NonNull LinearLayout rootView, @NonNull Button iatCancel,
      @NonNull EditText iatContacts, @NonNull Button iatRecognize,
      @NonNull Button iatRecognizeStream, @NonNull Button iatStop, @NonNull EditText iatText,
      @NonNull Button iatUploadContacts, @NonNull Button iatUploadUserwords,
      @NonNull ImageButton imageIatSet) {
    this.rootView = rootView;
    this.iatCancel = iatCancel;
    this.iatContacts = iatContacts;
    this.iatRecognize = iatRecognize;
    this.iatRecognizeStream = iatRecognizeStream;
    this.iatStop = iatStop;
    this.iatText = iatText;
    this.iatUploadContacts = iatUploadContacts;
    this.iatUploadUserwords = iatUploadUserwords;
    this.imageIatSet = imageIatSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static IatdemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IatdemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create fitting layout params; the view is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.iatdemo, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IatdemoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Worked case: if iat_stop is missing, four lookups succeed, then the block breaks with id
    // equal to R.id.iat_stop, and the views found so far are dropped.
    missingId: {
      id = R.id.iat_cancel;
      Button iatCancel = ViewBindings.findChildViewById(rootView, id);
      if (iatCancel == null) {
        break missingId;
      }

      id = R.id.iat_contacts;
      EditText iatContacts = ViewBindings.findChildViewById(rootView, id);
      if (iatContacts == null) {
        break missingId;
      }

      id = R.id.iat_recognize;
      Button iatRecognize = ViewBindings.findChildViewById(rootView, id);
      if (iatRecognize == null) {
        break missingId;
      }

      id = R.id.iat_recognize_stream;
      Button iatRecognizeStream = ViewBindings.findChildViewById(rootView, id);
      if (iatRecognizeStream == null) {
        break missingId;
      }

      id = R.id.iat_stop;
      Button iatStop = ViewBindings.findChildViewById(rootView, id);
      if (iatStop == null) {
        break missingId;
      }

      id = R.id.iat_text;
      EditText iatText = ViewBindings.findChildViewById(rootView, id);
      if (iatText == null) {
        break missingId;
      }

      id = R.id.iat_upload_contacts;
      Button iatUploadContacts = ViewBindings.findChildViewById(rootView, id);
      if (iatUploadContacts == null) {
        break missingId;
      }

      id = R.id.iat_upload_userwords;
      Button iatUploadUserwords = ViewBindings.findChildViewById(rootView, id);
      if (iatUploadUserwords == null) {
        break missingId;
      }

      id = R.id.image_iat_set;
      ImageButton imageIatSet = ViewBindings.findChildViewById(rootView, id);
      if (imageIatSet == null) {
        break missingId;
      }

      // This is the only exit that yields a binding; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new IatdemoBinding((LinearLayout) rootView, iatCancel, iatContacts, iatRecognize,
          iatRecognizeStream, iatStop, iatText, iatUploadContacts, iatUploadUserwords,
          imageIatSet);
    }
    // id still names the lookup that failed, and its full resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
