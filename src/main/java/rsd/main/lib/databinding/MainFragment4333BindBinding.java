/*
 * Holds typed references to the bindFailBtn, recyclerView and tipTv children of the
 * main_fragment_433_3_bind layout, whose root is a ConstraintLayout. The inflate methods build the
 * layout and pass the root to bind. bind resolves each child by id and builds the object only if
 * all three exist; otherwise it throws, naming the missing id.
 */
package rsd.main.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rsd.main.lib.R;

public final class MainFragment4333BindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindFailBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipTv;

  private MainFragment4333BindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindFailBtn, @NonNull RecyclerView recyclerView, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.bindFailBtn = bindFailBtn;
    this.recyclerView = recyclerView;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragment4333BindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragment4333BindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; it is added to the parent afterwards. So
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_433_3_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragment4333BindBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block jumps to the error path. id then holds the failed lookup, so a
    // missing recyclerView is reported by its own id.
    missingId: {
      id = R.id.bindFailBtn;
      TextView bindFailBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindFailBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipTv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires a ConstraintLayout root.
      return new MainFragment4333BindBinding((ConstraintLayout) rootView, bindFailBtn, recyclerView,
          tipTv);
    }
    // The id is converted to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
