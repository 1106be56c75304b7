/*
 * Inflates R.layout.activity_group_manager, or wraps a view that is already inflated, and exposes
 * its RelativeLayout root and one ListView child. The root appears twice, as getRoot() and as
 * groupManagerLayout, because that field is filled from the root itself rather than by a child
 * lookup.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class ActivityGroupManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout groupManagerLayout;

  @NonNull
  public final ListView lvMyGroup;

  private ActivityGroupManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout groupManagerLayout, @NonNull ListView lvMyGroup) {
    this.rootView = rootView;
    this.groupManagerLayout = groupManagerLayout;
    this.lvMyGroup = lvMyGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      // No lookup happens for this field. It is the root cast to RelativeLayout, so it is the same
      // object as rootView, and a root of another type throws ClassCastException before any id is
      // assigned.
      RelativeLayout groupManagerLayout = (RelativeLayout) rootView;

      // This is the only lookup, so lv_my_group is the only id that can reach the exception below.
      id = R.id.lv_my_group;
      ListView lvMyGroup = ViewBindings.findChildViewById(rootView, id);
      if (lvMyGroup == null) {
        break missingId;
      }

      return new ActivityGroupManagerBinding((RelativeLayout) rootView, groupManagerLayout,
          lvMyGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
