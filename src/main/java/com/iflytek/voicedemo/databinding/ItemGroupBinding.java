/*
 * Binds the item_group layout, whose LinearLayout root holds one required text view. inflate
 * creates the layout without attaching it, optionally adds it to the parent, and passes the root
 * to bind. bind finds the text view by id or throws a NullPointerException naming that id.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupItemContent;

  @NonNull
  public final LinearLayout listItemGroup;

  private ItemGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupItemContent,
      @NonNull LinearLayout listItemGroup) {
    this.rootView = rootView;
    this.groupItemContent = groupItemContent;
    this.listItemGroup = listItemGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own view rather than
    // at the parent. Adding to the parent is done separately below.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.group_item_content;
      TextView groupItemContent = ViewBindings.findChildViewById(rootView, id);
      if (groupItemContent == null) {
        break missingId;
      }

      // listItemGroup is not looked up. It is the root itself, so it and rootView are the same
      // LinearLayout object, and the root's id is never checked.
      LinearLayout listItemGroup = (LinearLayout) rootView;

      return new ItemGroupBinding((LinearLayout) rootView, groupItemContent, listItemGroup);
    }
    // Only a missing group_item_content can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
