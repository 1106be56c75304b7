/*
 * Inflates R.layout.activity_vocal_identify, or wraps a view that is already inflated, and exposes
 * its LinearLayout root plus six descendant views: one Button, one RelativeLayout and four
 * TextViews. Both inflate overloads end in bind, which must find every view by id before it calls
 * the private constructor. A returned binding therefore holds only non-null, final references into
 * one view tree, and a layout lacking any of them yields an exception instead of a partial
 * binding.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class ActivityVocalIdentifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVocalIdfPressToTalk;

  @NonNull
  public final TextView vocalIdfEdtResult;

  @NonNull
  public final RelativeLayout vocalIdfRllytTitle;

  @NonNull
  public final TextView vocalIdfTxtGroupid;

  @NonNull
  public final TextView vocalIdfTxtTagGroupid;

  @NonNull
  public final TextView vocalIdfTxtTitle;

  private ActivityVocalIdentifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVocalIdfPressToTalk, @NonNull TextView vocalIdfEdtResult,
      @NonNull RelativeLayout vocalIdfRllytTitle, @NonNull TextView vocalIdfTxtGroupid,
      @NonNull TextView vocalIdfTxtTagGroupid, @NonNull TextView vocalIdfTxtTitle) {
    this.rootView = rootView;
    this.btnVocalIdfPressToTalk = btnVocalIdfPressToTalk;
    this.vocalIdfEdtResult = vocalIdfEdtResult;
    this.vocalIdfRllytTitle = vocalIdfRllytTitle;
    this.vocalIdfTxtGroupid = vocalIdfTxtGroupid;
    this.vocalIdfTxtTagGroupid = vocalIdfTxtTagGroupid;
    this.vocalIdfTxtTitle = vocalIdfTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocalIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must place getRoot() into a hierarchy
    // itself, and the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocalIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vocal_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocalIdentifyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still in "id".
    int id;
    // The six lookups run in a fixed order and break at the first null. For example, if both
    // vocal_idf_txt_groupid and vocal_idf_txt_title are absent, id still holds
    // vocal_idf_txt_groupid's value at the break, and only that name appears in the message.
    missingId: {
      id = R.id.btn_vocal_idf_press_to_talk;
      Button btnVocalIdfPressToTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnVocalIdfPressToTalk == null) {
        break missingId;
      }

      id = R.id.vocal_idf_edt_result;
      TextView vocalIdfEdtResult = ViewBindings.findChildViewById(rootView, id);
      if (vocalIdfEdtResult == null) {
        break missingId;
      }

      id = R.id.vocal_idf_rllyt_title;
      RelativeLayout vocalIdfRllytTitle = ViewBindings.findChildViewById(rootView, id);
      if (vocalIdfRllytTitle == null) {
        break missingId;
      }

      id = R.id.vocal_idf_txt_groupid;
      TextView vocalIdfTxtGroupid = ViewBindings.findChildViewById(rootView, id);
      if (vocalIdfTxtGroupid == null) {
        break missingId;
      }

      id = R.id.vocal_idf_txt_tag_groupid;
      TextView vocalIdfTxtTagGroupid = ViewBindings.findChildViewById(rootView, id);
      if (vocalIdfTxtTagGroupid == null) {
        break missingId;
      }

      id = R.id.vocal_idf_txt_title;
      TextView vocalIdfTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vocalIdfTxtTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here, after all six lookups succeed.
      return new ActivityVocalIdentifyBinding((LinearLayout) rootView, btnVocalIdfPressToTalk,
          vocalIdfEdtResult, vocalIdfRllytTitle, vocalIdfTxtGroupid, vocalIdfTxtTagGroupid,
          vocalIdfTxtTitle);
    }
    // Turns the numeric id into its full resource name so the exception message says which
    // required view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
