/*
 * Builds the binding for the device-search screen layout. The public constructor gathers the root
 * and four id-marked views into an array, and the private constructor hands them to the base
 * type's typed fields and arms one pending rebind. The layout declares no variables, so the dirty
 * flag is the only state, and a rebind only clears it.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.R;

/**
 * Binds bind_device_search_device_fragment: the views are found by id, and nothing is bound to them.
 */
public class BindDeviceSearchDeviceFragmentBindingImpl extends BindDeviceSearchDeviceFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills, with slot 0 taken by the root;
    // these slot numbers must match the casts in the private constructor.
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.searchProgressBar, 2);
    sViewsWithIds.put(R.id.searchTitleTv, 3);
    sViewsWithIds.put(R.id.topBar, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BindDeviceSearchDeviceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BindDeviceSearchDeviceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because there is no variable to track; executeBindings resets it to 0.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
