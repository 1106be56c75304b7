/*
 * Binds the main layout, a LinearLayout root holding a text view and a list view. inflate creates
 * the layout, optionally adds it to the parent, and passes it to bind. bind looks up the text view
 * first and then the list view, and throws a NullPointerException naming the first id that is
 * missing.
 */
package com.iflytek.voicedemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.voicedemo.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editText;

  @NonNull
  public final ListView listviewMain;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
      @NonNull ListView listviewMain) {
    this.rootView = rootView;
    this.editText = editText;
    this.listviewMain = listviewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so root is the layout's view rather than the parent, and binding
    // always works on that view.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The list view is searched only after the text view was found. If edit_text is missing, the
      // error names edit_text even when listview_main is absent too.
      id = R.id.listview_main;
      ListView listviewMain = ViewBindings.findChildViewById(rootView, id);
      if (listviewMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new MainBinding((LinearLayout) rootView, editText, listviewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
