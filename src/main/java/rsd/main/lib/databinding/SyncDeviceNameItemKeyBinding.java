/*
 * Binds a RelativeLayout row from R.layout.sync_device_name_item_key that has an icon image, a
 * local and an online name text, and a select image. Both inflate overloads end in bind, which
 * checks iconIv, localNameTv, onlineNameTv and selectIv in that order and throws on the first
 * missing one. itemView and getRoot() return the same root object.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class SyncDeviceNameItemKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView localNameTv;

  @NonNull
  public final TextView onlineNameTv;

  @NonNull
  public final ImageView selectIv;

  private SyncDeviceNameItemKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconIv, @NonNull RelativeLayout itemView,
      @NonNull TextView localNameTv, @NonNull TextView onlineNameTv,
      @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.itemView = itemView;
    this.localNameTv = localNameTv;
    this.onlineNameTv = onlineNameTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncDeviceNameItemKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncDeviceNameItemKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so the binding always wraps the row itself. parent must be
    // non-null whenever attachToParent is true; when a parent is given, the inflater also uses it
    // to create layout params for that container.
    View root = inflater.inflate(R.layout.sync_device_name_item_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncDeviceNameItemKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // No lookup is needed because itemView is the root. A root that is not a RelativeLayout
      // throws ClassCastException here, after iconIv has passed its check.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.localNameTv;
      TextView localNameTv = ViewBindings.findChildViewById(rootView, id);
      if (localNameTv == null) {
        break missingId;
      }

      id = R.id.onlineNameTv;
      TextView onlineNameTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineNameTv == null) {
        break missingId;
      }

      id = R.id.selectIv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      return new SyncDeviceNameItemKeyBinding((RelativeLayout) rootView, iconIv, itemView,
          localNameTv, onlineNameTv, selectIv);
    }
    // getResourceName gives the full package:type/entry name. For example, a row that lacks
    // selectIv but has the other three fails with a message naming selectIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
