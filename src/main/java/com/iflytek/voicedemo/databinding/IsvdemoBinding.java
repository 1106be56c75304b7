/*
 * Wraps the isvdemo layout so callers reach its buttons, text fields, labels and radio views
 * through typed final fields instead of repeated id lookups. Either inflate overload creates the
 * layout and hands the new root to bind. bind finds each child by id in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. The root must
 * be a LinearLayout because bind casts it. Each field is set once in the private constructor and
 * refers to the view inside the inflated hierarchy.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class IsvdemoBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; it is typed as LinearLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtResult;

  @NonNull
  public final Button isvDelete;

  @NonNull
  public final Button isvGetpassword;

  @NonNull
  public final Button isvIdentity;

  @NonNull
  public final Button isvReocrd;

  @NonNull
  public final Button isvSearch;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final EditText setAuthId;

  @NonNull
  public final TextView showMsg;

  @NonNull
  public final TextView showPwd;

  @NonNull
  public final TextView showRegFbk;

  @NonNull
  public final RadioButton vocalRadioEnroll;

  @NonNull
  public final RadioGroup vocalRadioGroup1;

  @NonNull
  public final RadioButton vocalRadioVerify;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * none of the public fields can hold null.
   */
  private IsvdemoBinding(@NonNull LinearLayout rootView, @NonNull EditText edtResult,
      @NonNull Button isvDelete, @NonNull Button isvGetpassword, @NonNull Button isvIdentity,
      @NonNull Button isvReocrd, @NonNull Button isvSearch, @NonNull TextView recordTime,
      @NonNull EditText setAuthId, @NonNull TextView showMsg, @NonNull TextView showPwd,
      @NonNull TextView showRegFbk, @NonNull RadioButton vocalRadioEnroll,
      @NonNull RadioGroup vocalRadioGroup1, @NonNull RadioButton vocalRadioVerify) {
    this.rootView = rootView;
    this.edtResult = edtResult;
    this.isvDelete = isvDelete;
    this.isvGetpassword = isvGetpassword;
    this.isvIdentity = isvIdentity;
    this.isvReocrd = isvReocrd;
    this.isvSearch = isvSearch;
    this.recordTime = recordTime;
    this.setAuthId = setAuthId;
    this.showMsg = showMsg;
    this.showPwd = showPwd;
    this.showRegFbk = showRegFbk;
    this.vocalRadioEnroll = vocalRadioEnroll;
    this.vocalRadioGroup1 = vocalRadioGroup1;
    this.vocalRadioVerify = vocalRadioVerify;
  }

  /**
   * Returns the same view that bind received, which is the one to place on screen when the layout
   * was inflated through this class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent until something adds it later.
   */
  @NonNull
  public static IsvdemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the returned view is the layout's own root rather than
   * the parent, while a non-null parent still supplies layout params. Adding to the parent happens
   * afterwards with addView, and only when attachToParent is true.
   */
  @NonNull
  public static IsvdemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.isvdemo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in the same order the fields are declared. The labeled block lets any failed
   * lookup jump straight to the error path, while a full success returns from inside the block.
   */
  @NonNull
  public static IsvdemoBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.edt_result;
      EditText edtResult = ViewBindings.findChildViewById(rootView, id);
      if (edtResult == null) {
        break missingId;
      }

      id = R.id.isv_delete;
      Button isvDelete = ViewBindings.findChildViewById(rootView, id);
      if (isvDelete == null) {
        break missingId;
      }

      id = R.id.isv_getpassword;
      Button isvGetpassword = ViewBindings.findChildViewById(rootView, id);
      if (isvGetpassword == null) {
        break missingId;
      }

      id = R.id.isv_identity;
      Button isvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (isvIdentity == null) {
        break missingId;
      }

      id = R.id.isv_reocrd;
      Button isvReocrd = ViewBindings.findChildViewById(rootView, id);
      if (isvReocrd == null) {
        break missingId;
      }

      id = R.id.isv_search;
      Button isvSearch = ViewBindings.findChildViewById(rootView, id);
      if (isvSearch == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.set_authId;
      EditText setAuthId = ViewBindings.findChildViewById(rootView, id);
      if (setAuthId == null) {
        break missingId;
      }

      id = R.id.showMsg;
      TextView showMsg = ViewBindings.findChildViewById(rootView, id);
      if (showMsg == null) {
        break missingId;
      }

      id = R.id.showPwd;
      TextView showPwd = ViewBindings.findChildViewById(rootView, id);
      if (showPwd == null) {
        break missingId;
      }

      id = R.id.showRegFbk;
      TextView showRegFbk = ViewBindings.findChildViewById(rootView, id);
      if (showRegFbk == null) {
        break missingId;
      }

      id = R.id.vocal_radioEnroll;
      RadioButton vocalRadioEnroll = ViewBindings.findChildViewById(rootView, id);
      if (vocalRadioEnroll == null) {
        break missingId;
      }

      id = R.id.vocal_radioGroup1;
      RadioGroup vocalRadioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (vocalRadioGroup1 == null) {
        break missingId;
      }

      id = R.id.vocal_radioVerify;
      RadioButton vocalRadioVerify = ViewBindings.findChildViewById(rootView, id);
      if (vocalRadioVerify == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view that is not a LinearLayout,
      // even if every child was found.
      return new IsvdemoBinding((LinearLayout) rootView, edtResult, isvDelete, isvGetpassword,
          isvIdentity, isvReocrd, isvSearch, recordTime, setAuthId, showMsg, showPwd, showRegFbk,
          vocalRadioEnroll, vocalRadioGroup1, vocalRadioVerify);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, so a
    // missing edt_result gives a message ending in ":id/edt_result". Lookups after the failed one
    // never run, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
