/*
 * Fills BindDeviceIntroduceFragmentBinding and copies a BindDeviceIntroduceViewModel into its
 * views. The constructor maps the root and five views by id and then invalidates. Setting the view
 * model, directly or through setVariable, marks bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the lock and then applies the model's tip text, icon drawable
 * and confirm click handler. Both flag bits lead to the same full update, so any pending pass
 * rewrites all three views.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.BR;
import rsd.main.lib.R;
import rsd.main.lib.bind.BindDeviceIntroduceViewModel;

/**
 * Binds bind_device_introduce_fragment: the views are found by id; the view model's tip and image are shown and confirmTv confirms.
 */
public class BindDeviceIntroduceFragmentBindingImpl extends BindDeviceIntroduceFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 holds the root, so these five ids take slots 1 to 5. They must match the constructor
    // casts.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.confirmTv, 1);
    sViewsWithIds.put(R.id.iconIv, 2);
    sViewsWithIds.put(R.id.nextTv, 3);
    sViewsWithIds.put(R.id.tipTv, 4);
    sViewsWithIds.put(R.id.topBar, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BindDeviceIntroduceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BindDeviceIntroduceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag that located the root for mapBindings is cleared. setRootTag then stores this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 means a full invalidation and bit 0x1 means a view model change. Here the flags
      // are replaced, not ORed, and both bits pass the mask 0x3 in executeBindings.
      mDirtyFlags = 0x2L;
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
    // Only the bindDeviceViewModel id is accepted. For it, variable must be a
    // BindDeviceIntroduceViewModel or null, or the cast fails. Any other id returns false.
    if (BR.bindDeviceViewModel == variableId) {
      setBindDeviceViewModel((BindDeviceIntroduceViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBindDeviceViewModel(@Nullable BindDeviceIntroduceViewModel bindDeviceViewModel) {
    // The field is written before the flag is set, so a pass that sees bit 0x1 also sees the new
    // model.
    this.mBindDeviceViewModel = bindDeviceViewModel;
    synchronized (this) {
      // ORed, not assigned, so a pending 0x2 is kept. For example, setting a model right after
      // construction gives 0x2 | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners registered on this binding that the model property changed. The rebind
    // request that follows schedules executeBindings.
    notifyPropertyChanged(BR.bindDeviceViewModel);
    super.requestRebind();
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
    rsd.main.lib.bind.BindDeviceIntroduceViewModel model = mBindDeviceViewModel;
    // 0x3 covers both bits. The first pass starts with all bits set, and -1 & 0x3 = 0x3, so it
    // always runs this block.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model clears the text, the drawable and the listener together, so no view keeps a
      // value from an earlier model.
      this.tipTv.setText(model == null ? null : model.tipTv);
      this.iconIv.setImageDrawable(model == null ? null : model.iconIv);
      // model::onConfirmClick would throw on a null model, which is why the null check comes
      // first. Each pass builds a new listener tied to the current model.
      this.confirmTv.setOnClickListener(model == null ? null : model::onConfirmClick);
    }
  }

  /**
   * Starts with all bits set, so any pass before invalidateAll still passes the 0x3 check.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
