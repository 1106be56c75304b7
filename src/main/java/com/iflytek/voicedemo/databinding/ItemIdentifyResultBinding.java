/*
 * Binds the item_identify_result layout: a LinearLayout root holding three required text views.
 * inflate creates the layout and passes its root to bind. bind looks the three views up in the
 * order number, score, user, and throws a NullPointerException naming the first id it cannot find.
 * listItemIdentify refers to the root itself rather than to a separate child.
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

public final class ItemIdentifyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView identifyItemNumber;

  @NonNull
  public final TextView identifyItemScore;

  @NonNull
  public final TextView identifyItemUser;

  @NonNull
  public final LinearLayout listItemIdentify;

  private ItemIdentifyResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView identifyItemNumber, @NonNull TextView identifyItemScore,
      @NonNull TextView identifyItemUser, @NonNull LinearLayout listItemIdentify) {
    this.rootView = rootView;
    this.identifyItemNumber = identifyItemNumber;
    this.identifyItemScore = identifyItemScore;
    this.identifyItemUser = identifyItemUser;
    this.listItemIdentify = listItemIdentify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentifyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentifyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's view. It is added to parent only when the
    // caller asks, and it is bound either way.
    View root = inflater.inflate(R.layout.item_identify_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentifyResultBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing. For
    // example, if score is absent, user is never searched, and the error names
    // identify_item_score.
    missingId: {
      id = R.id.identify_item_number;
      TextView identifyItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (identifyItemNumber == null) {
        break missingId;
      }

      id = R.id.identify_item_score;
      TextView identifyItemScore = ViewBindings.findChildViewById(rootView, id);
      if (identifyItemScore == null) {
        break missingId;
      }

      id = R.id.identify_item_user;
      TextView identifyItemUser = ViewBindings.findChildViewById(rootView, id);
      if (identifyItemUser == null) {
        break missingId;
      }

      // The root doubles as listItemIdentify, so both references point to the same LinearLayout.
      // Its own id is never looked up.
      LinearLayout listItemIdentify = (LinearLayout) rootView;

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemIdentifyResultBinding((LinearLayout) rootView, identifyItemNumber,
          identifyItemScore, identifyItemUser, listItemIdentify);
    }
    // Converts the numeric id into its resource name, such as one ending in
    // ":id/identify_item_user", so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
