/*
 * Connects bind_device_connect_device_fragment's views to BindDeviceConnectDeviceFragmentBinding.
 * A static id-to-slot table lets mapBindings collect the root LinearLayout and six child views
 * into one array. The constructor casts those views into the base fields and schedules a first
 * binding pass. A single dirty flag, guarded by the instance lock, is all the state: it is set on
 * invalidation and cleared by executeBindings. Nothing else is done, because the class takes no
 * variables and watches no fields.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.R;

/**
 * Binds bind_device_connect_device_fragment: the views are found by id, and nothing is bound to them.
 */
public class BindDeviceConnectDeviceFragmentBindingImpl extends BindDeviceConnectDeviceFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 6. Each slot must match the cast and
    // parameter position in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.connectPwdTv, 1);
    sViewsWithIds.put(R.id.connetTipTv, 2);
    sViewsWithIds.put(R.id.copyPwdTv, 3);
    sViewsWithIds.put(R.id.curWifiTv, 4);
    sViewsWithIds.put(R.id.settingTv, 5);
    sViewsWithIds.put(R.id.topBar, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BindDeviceConnectDeviceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array length: the root plus the six views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BindDeviceConnectDeviceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag let mapBindings place it in slot 0. After the tag is cleared, setRootTag
    // marks the root with this binding for DataBindingUtil.getBinding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single flag bit 0x1 means a full rebind is pending. hasPendingBindings stays true
      // until executeBindings clears it.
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
      // The pass only resets the flags, since no view here takes a bound value.
      mDirtyFlags = 0;
    }
  }

  /**
   * All bits are set at first, so the binding reads as pending until invalidateAll replaces the
   * value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
