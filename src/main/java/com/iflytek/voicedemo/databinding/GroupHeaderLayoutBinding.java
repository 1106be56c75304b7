/*
 * Binds the views of the group header layout to typed, final fields so callers can reach them
 * without their own findViewById calls. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id, casts the root to RelativeLayout and hands
 * everything to the private constructor. A binding therefore either has every field set or is
 * never created. The root view serves both as rootView and as groupManagerLayout.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class GroupHeaderLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object in
   * groupManagerLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGroupCreate;

  @NonNull
  public final Button btnGroupDelete;

  @NonNull
  public final Button btnGroupJoin;

  @NonNull
  public final Button btnPersonDelete;

  @NonNull
  public final EditText edtGroupId;

  @NonNull
  public final EditText edtGroupName;

  @NonNull
  public final RelativeLayout groupAddLayout;

  @NonNull
  public final RelativeLayout groupCreateLayout;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field is always the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout groupManagerLayout;

  @NonNull
  public final RelativeLayout groupMygroupLayout;

  @NonNull
  public final View lineAdd;

  @NonNull
  public final View lineCreate;

  @NonNull
  public final View lineMyGroup;

  @NonNull
  public final LinearLayout llytGroupidInputPanel;

  @NonNull
  public final LinearLayout llytGroupnameInputPanel;

  @NonNull
  public final RelativeLayout rllytTitle;

  @NonNull
  public final TextView txtGroupMygroup;

  @NonNull
  public final TextView txtLoginTitle;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final LinearLayout userInfoLayout;

  /**
   * Private, so bind is the only way to get an instance; it just stores references and checks
   * nothing, relying on bind to pass non-null views.
   */
  private GroupHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGroupCreate,
      @NonNull Button btnGroupDelete, @NonNull Button btnGroupJoin, @NonNull Button btnPersonDelete,
      @NonNull EditText edtGroupId, @NonNull EditText edtGroupName,
      @NonNull RelativeLayout groupAddLayout, @NonNull RelativeLayout groupCreateLayout,
      @NonNull RelativeLayout groupManagerLayout, @NonNull RelativeLayout groupMygroupLayout,
      @NonNull View lineAdd, @NonNull View lineCreate, @NonNull View lineMyGroup,
      @NonNull LinearLayout llytGroupidInputPanel, @NonNull LinearLayout llytGroupnameInputPanel,
      @NonNull RelativeLayout rllytTitle, @NonNull TextView txtGroupMygroup,
      @NonNull TextView txtLoginTitle, @NonNull TextView txtUsername,
      @NonNull LinearLayout userInfoLayout) {
    this.rootView = rootView;
    this.btnGroupCreate = btnGroupCreate;
    this.btnGroupDelete = btnGroupDelete;
    this.btnGroupJoin = btnGroupJoin;
    this.btnPersonDelete = btnPersonDelete;
    this.edtGroupId = edtGroupId;
    this.edtGroupName = edtGroupName;
    this.groupAddLayout = groupAddLayout;
    this.groupCreateLayout = groupCreateLayout;
    this.groupManagerLayout = groupManagerLayout;
    this.groupMygroupLayout = groupMygroupLayout;
    this.lineAdd = lineAdd;
    this.lineCreate = lineCreate;
    this.lineMyGroup = lineMyGroup;
    this.llytGroupidInputPanel = llytGroupidInputPanel;
    this.llytGroupnameInputPanel = llytGroupnameInputPanel;
    this.rllytTitle = rllytTitle;
    this.txtGroupMygroup = txtGroupMygroup;
    this.txtLoginTitle = txtLoginTitle;
    this.txtUsername = txtUsername;
    this.userInfoLayout = userInfoLayout;
  }

  /**
   * Covariant override that returns the root typed as RelativeLayout instead of plain View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root's layout attributes are not resolved against any
   * container and the caller must attach the view.
   */
  @NonNull
  public static GroupHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params
    // suited to parent without adding the view; attaching happens below only on request.
    View root = inflater.inflate(R.layout.group_header_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id still throws even though the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static GroupHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing resource, and
    // reaching the return means every lookup succeeded. The lookups run in a fixed order, so if
    // several views are missing, only the first is reported; for example, btn_group_create is
    // reported before edt_group_id.
    missingId: {
      id = R.id.btn_group_create;
      Button btnGroupCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupCreate == null) {
        break missingId;
      }

      id = R.id.btn_group_delete;
      Button btnGroupDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupDelete == null) {
        break missingId;
      }

      id = R.id.btn_group_join;
      Button btnGroupJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupJoin == null) {
        break missingId;
      }

      id = R.id.btn_person_delete;
      Button btnPersonDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonDelete == null) {
        break missingId;
      }

      id = R.id.edt_group_id;
      EditText edtGroupId = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupId == null) {
        break missingId;
      }

      id = R.id.edt_group_name;
      EditText edtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupName == null) {
        break missingId;
      }

      id = R.id.group_add_layout;
      RelativeLayout groupAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupAddLayout == null) {
        break missingId;
      }

      id = R.id.group_create_layout;
      RelativeLayout groupCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateLayout == null) {
        break missingId;
      }

      // The root is taken as groupManagerLayout with no lookup or null check, and id is left
      // unchanged, so this view can never be reported as missing; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout groupManagerLayout = (RelativeLayout) rootView;

      id = R.id.group_mygroup_layout;
      RelativeLayout groupMygroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupMygroupLayout == null) {
        break missingId;
      }

      id = R.id.line_add;
      View lineAdd = ViewBindings.findChildViewById(rootView, id);
      if (lineAdd == null) {
        break missingId;
      }

      id = R.id.line_create;
      View lineCreate = ViewBindings.findChildViewById(rootView, id);
      if (lineCreate == null) {
        break missingId;
      }

      id = R.id.line_my_group;
      View lineMyGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineMyGroup == null) {
        break missingId;
      }

      id = R.id.llyt_groupid_input_panel;
      LinearLayout llytGroupidInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (llytGroupidInputPanel == null) {
        break missingId;
      }

      id = R.id.llyt_groupname_input_panel;
      LinearLayout llytGroupnameInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (llytGroupnameInputPanel == null) {
        break missingId;
      }

      id = R.id.rllyt_title;
      RelativeLayout rllytTitle = ViewBindings.findChildViewById(rootView, id);
      if (rllytTitle == null) {
        break missingId;
      }

      id = R.id.txt_group_mygroup;
      TextView txtGroupMygroup = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupMygroup == null) {
        break missingId;
      }

      id = R.id.txt_login_title;
      TextView txtLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginTitle == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new GroupHeaderLayoutBinding((RelativeLayout) rootView, btnGroupCreate, btnGroupDelete,
          btnGroupJoin, btnPersonDelete, edtGroupId, edtGroupName, groupAddLayout,
          groupCreateLayout, groupManagerLayout, groupMygroupLayout, lineAdd, lineCreate,
          lineMyGroup, llytGroupidInputPanel, llytGroupnameInputPanel, rllytTitle, txtGroupMygroup,
          txtLoginTitle, txtUsername, userInfoLayout);
    }
    // Reached only through a break. For example, if line_add is absent, id holds R.id.line_add and
    // getResourceName returns its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
