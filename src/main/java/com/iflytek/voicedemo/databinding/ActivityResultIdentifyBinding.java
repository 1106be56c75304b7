/*
 * Inflates R.layout.activity_result_identify, or wraps a view that is already inflated, and
 * exposes its LinearLayout root plus seven descendant views: two RelativeLayouts, a LinearLayout,
 * a ListView and three TextViews. Both inflate overloads funnel into bind, which resolves every
 * field by id before calling the private constructor. A returned binding therefore never holds a
 * null view, and a failed bind returns no binding at all. The fields are final and set once, so
 * the binding keeps pointing at the views of the tree it was built from.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class ActivityResultIdentifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idfResultLayout;

  @NonNull
  public final LinearLayout llyGroupName;

  @NonNull
  public final ListView lvIdentifyResult;

  @NonNull
  public final RelativeLayout rllytIdfResultTitle;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtIdfResultTitle;

  private ActivityResultIdentifyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idfResultLayout, @NonNull LinearLayout llyGroupName,
      @NonNull ListView lvIdentifyResult, @NonNull RelativeLayout rllytIdfResultTitle,
      @NonNull TextView txtGroupName, @NonNull TextView txtHint,
      @NonNull TextView txtIdfResultTitle) {
    this.rootView = rootView;
    this.idfResultLayout = idfResultLayout;
    this.llyGroupName = llyGroupName;
    this.lvIdentifyResult = lvIdentifyResult;
    this.rllytIdfResultTitle = rllytIdfResultTitle;
    this.txtGroupName = txtGroupName;
    this.txtHint = txtHint;
    this.txtIdfResultTitle = txtIdfResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result has no container layout params and
    // is not in any hierarchy until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView below. That order
    // means a true attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_result_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultIdentifyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still in "id".
    int id;
    // The seven lookups run in declaration order and stop at the first null. For example, if
    // lly_group_name is missing, the ListView and every later id are never searched, and the
    // message names lly_group_name even if others are also absent.
    missingId: {
      id = R.id.idf_result_layout;
      RelativeLayout idfResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (idfResultLayout == null) {
        break missingId;
      }

      id = R.id.lly_group_name;
      LinearLayout llyGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llyGroupName == null) {
        break missingId;
      }

      id = R.id.lv_identify_result;
      ListView lvIdentifyResult = ViewBindings.findChildViewById(rootView, id);
      if (lvIdentifyResult == null) {
        break missingId;
      }

      id = R.id.rllyt_idf_result_title;
      RelativeLayout rllytIdfResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (rllytIdfResultTitle == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_idf_result_title;
      TextView txtIdfResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIdfResultTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here, and only after all seven lookups succeed.
      return new ActivityResultIdentifyBinding((LinearLayout) rootView, idfResultLayout,
          llyGroupName, lvIdentifyResult, rllytIdfResultTitle, txtGroupName, txtHint,
          txtIdfResultTitle);
    }
    // Converts the numeric id left in id into its resource name, so the NullPointerException
    // message identifies the first required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
