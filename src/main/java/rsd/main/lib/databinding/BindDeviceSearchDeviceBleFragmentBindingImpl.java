/*
 * Fills BindDeviceSearchDeviceBleFragmentBinding with only the root LinearLayout. The id table is
 * empty, so mapBindings fills a single slot. The constructor then sets the root tag and
 * invalidates. A lock-guarded dirty flag is set and cleared, but a pass binds nothing, and no
 * variable is accepted.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.R;

/**
 * Binds bind_device_search_device_ble_fragment: the views are found by id, and nothing is bound to them.
 */
public class BindDeviceSearchDeviceBleFragmentBindingImpl extends BindDeviceSearchDeviceBleFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Left empty, so no child view gets a slot; only the tagged root is collected.
    sViewsWithIds = new android.util.SparseIntArray();
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BindDeviceSearchDeviceBleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private BindDeviceSearchDeviceBleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag served only to place it in slot 0. setRootTag then links it to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings runs.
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
      // Clearing the flags is all the pass does, since nothing is bound.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set, so the binding reads as pending before invalidateAll sets the value
   * to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
