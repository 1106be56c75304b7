/*
 * Wraps the isrdemo layout and exposes four buttons and one edit field as final fields. Both
 * inflate overloads end in bind. bind resolves each child by id, casts the root to LinearLayout
 * and builds the binding, or throws naming the first view it cannot find.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class IsrdemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button isrCancel;

  @NonNull
  public final Button isrGrammar;

  @NonNull
  public final Button isrRecognize;

  @NonNull
  public final Button isrStop;

  @NonNull
  public final EditText isrText;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * null-checked there.
   */
  private IsrdemoBinding(@NonNull LinearLayout rootView, @NonNull Button isrCancel,
      @NonNull Button isrGrammar, @NonNull Button isrRecognize, @NonNull Button isrStop,
      @NonNull EditText isrText) {
    this.rootView = rootView;
    this.isrCancel = isrCancel;
    this.isrGrammar = isrGrammar;
    this.isrRecognize = isrRecognize;
    this.isrStop = isrStop;
    this.isrText = isrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsrdemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; the view is added to it when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static IsrdemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.isrdemo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsrdemoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Worked case: if isr_recognize is missing, the isr_cancel and isr_grammar lookups succeed,
    // then the block breaks with id equal to R.id.isr_recognize.
    missingId: {
      id = R.id.isr_cancel;
      Button isrCancel = ViewBindings.findChildViewById(rootView, id);
      if (isrCancel == null) {
        break missingId;
      }

      id = R.id.isr_grammar;
      Button isrGrammar = ViewBindings.findChildViewById(rootView, id);
      if (isrGrammar == null) {
        break missingId;
      }

      id = R.id.isr_recognize;
      Button isrRecognize = ViewBindings.findChildViewById(rootView, id);
      if (isrRecognize == null) {
        break missingId;
      }

      id = R.id.isr_stop;
      Button isrStop = ViewBindings.findChildViewById(rootView, id);
      if (isrStop == null) {
        break missingId;
      }

      id = R.id.isr_text;
      EditText isrText = ViewBindings.findChildViewById(rootView, id);
      if (isrText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new IsrdemoBinding((LinearLayout) rootView, isrCancel, isrGrammar, isrRecognize,
          isrStop, isrText);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
