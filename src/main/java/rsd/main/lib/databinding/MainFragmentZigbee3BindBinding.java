/*
 * Inflates one screen layout and keeps typed references to eight of its views: five TextViews, two
 * RecyclerViews and an info TextView among them. inflate builds the tree and hands the root to
 * bind, which must find all eight ids before the private constructor runs. Because bind stops at
 * the first missing id, the exception always names the earliest absent view in the order
 * bindFailBtn, failHelpBtn, failNextBtn, infoRv, infoTv, nextBtn, recyclerView, tipTv. Callers
 * display getRoot and work with the fields directly; nothing here sets adapters or listeners.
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

public final class MainFragmentZigbee3BindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindFailBtn;

  @NonNull
  public final TextView failHelpBtn;

  @NonNull
  public final TextView failNextBtn;

  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipTv;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private MainFragmentZigbee3BindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindFailBtn, @NonNull TextView failHelpBtn, @NonNull TextView failNextBtn,
      @NonNull RecyclerView infoRv, @NonNull TextView infoTv, @NonNull TextView nextBtn,
      @NonNull RecyclerView recyclerView, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.bindFailBtn = bindFailBtn;
    this.failHelpBtn = failHelpBtn;
    this.failNextBtn = failNextBtn;
    this.infoRv = infoRv;
    this.infoTv = infoTv;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentZigbee3BindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentZigbee3BindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, not the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.main_fragment_zigbee_3_bind, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentZigbee3BindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, so on a break id names the view that was missing; if infoRv
    // and tipTv are both absent, infoRv is reported since it is checked first.
    missingId: {
      id = R.id.bindFailBtn;
      TextView bindFailBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindFailBtn == null) {
        break missingId;
      }

      id = R.id.failHelpBtn;
      TextView failHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (failHelpBtn == null) {
        break missingId;
      }

      id = R.id.failNextBtn;
      TextView failNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (failNextBtn == null) {
        break missingId;
      }

      id = R.id.infoRv;
      // Both RecyclerView lookups infer their type from the variable, so a view of another class
      // with this id throws ClassCastException rather than returning null.
      RecyclerView infoRv = ViewBindings.findChildViewById(rootView, id);
      if (infoRv == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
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

      // All eight views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new MainFragmentZigbee3BindBinding((ConstraintLayout) rootView, bindFailBtn, failHelpBtn,
          failNextBtn, infoRv, infoTv, nextBtn, recyclerView, tipTv);
    }
    // The full resource name of id makes the exception name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
