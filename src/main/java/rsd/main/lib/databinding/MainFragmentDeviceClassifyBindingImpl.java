/*
 * Drives the share, rename and delete action row of the device classify screen from the model's
 * editInfo LiveData. Setting the model, a change in that LiveData, or invalidateAll each sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits
 * under the lock, re-registers observation of the current LiveData, and recomputes visibility,
 * icons and text colours. The setter, the change callback and the binding pass all share the dirty
 * bits, so every flag update is synchronised on this object.
 */
package rsd.main.lib.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import rsd.main.lib.BR;
import rsd.main.lib.R;
import rsd.main.lib.center.classify.DeviceClassifyEditInfo;
import rsd.main.lib.center.classify.DeviceClassifyModel;

public class MainFragmentDeviceClassifyBindingImpl extends MainFragmentDeviceClassifyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots in the bindings array:
        // the top bar at 10 and the device list at 11. The other slots come from the layout's
        // binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 10);
        sViewsWithIds.put(R.id.deviceRv, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainFragmentDeviceClassifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 12 views, one per slot, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainFragmentDeviceClassifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves a single observed-field slot, slot 0, which is used for the
        // editInfo LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[10]
            );
        // Clearing the tags removes the layout's binding markers so the views can carry ordinary
        // tags; setRootTag then links the root back to this binding.
        this.deleteIv.setTag(null);
        this.deleteTv.setTag(null);
        this.deleteView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.renameIv.setTag(null);
        this.renameTv.setTag(null);
        this.renameView.setTag(null);
        this.shareIv.setTag(null);
        this.shareTv.setTag(null);
        this.shareView.setTag(null);
        setRootTag(root);
        // Forces a complete first pass, so the views are set even before a model is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale. It is assigned, not ORed, so earlier bits are
                // replaced; any of 0x1, 0x2 or 0x4 makes executeBindings recompute all the views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the deviceClassifyModel variable is known; any other id returns false so the caller
        // can tell it was ignored.
        if (BR.deviceClassifyModel == variableId) {
            setDeviceClassifyModel((rsd.main.lib.center.classify.DeviceClassifyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceClassifyModel(@Nullable rsd.main.lib.center.classify.DeviceClassifyModel DeviceClassifyModel) {
        this.mDeviceClassifyModel = DeviceClassifyModel;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced; the field is written before the flag, so the
            // next pass reads the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.deviceClassifyModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceClassifyModelEditInfo((androidx.lifecycle.MutableLiveData<rsd.main.lib.center.classify.DeviceClassifyEditInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceClassifyModelEditInfo(androidx.lifecycle.MutableLiveData<rsd.main.lib.center.classify.DeviceClassifyEditInfo> DeviceClassifyModelEditInfo, int fieldId) {
        // A LiveData value change arrives as BR._all, so only that case sets bit 0x1 and returns
        // true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceClassifyModel deviceClassifyModel = mDeviceClassifyModel;
        DeviceClassifyEditInfo editInfoValue = null;
        boolean editInfoValueIsNull = false;
        boolean deleteCanUse = false;
        boolean shareCanUse = false;
        boolean hideActions = false;
        boolean renameCanUse = false;
        int actionsVisibility = View.VISIBLE;
        Drawable deleteIvDrawable = null;
        int deleteTvColor = 0;
        Drawable renameIvDrawable = null;
        int renameTvColor = 0;
        Drawable shareIvDrawable = null;
        int shareTvColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<DeviceClassifyEditInfo> deviceClassifyModelEditInfo = null;
            if (deviceClassifyModel != null) {
                // read deviceClassifyModel.editInfo
                deviceClassifyModelEditInfo = deviceClassifyModel.editInfo;
            }
            // Moves the slot-0 observer to the current model's LiveData, or drops it when the
            // model is null, so a replaced LiveData stops triggering rebinds. Observation only
            // takes effect once the binding has a lifecycle owner.
            updateLiveDataRegistration(0, deviceClassifyModelEditInfo);

            if (deviceClassifyModelEditInfo != null) {
                // read deviceClassifyModel.editInfo.getValue()
                editInfoValue = deviceClassifyModelEditInfo.getValue();
            }

            editInfoValueIsNull = editInfoValue == null;
            // Bits above 0x7 record which branch each derived value takes; the bits set for a
            // non-null value gate the field reads below.
            if (editInfoValueIsNull) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
            }
        }

        // This is read only when editInfo is non-null; otherwise deleteCanUse stays false until
        // the null case below overrides it.
        if ((dirtyFlags & 0x80000L) != 0 && editInfoValue != null) {
            // read deviceClassifyModel.editInfo.getValue().deleteCanUse
            deleteCanUse = editInfoValue.deleteCanUse;
        }

        if ((dirtyFlags & 0x800L) != 0 && editInfoValue != null) {
            // read deviceClassifyModel.editInfo.getValue().shareCanUse
            shareCanUse = editInfoValue.shareCanUse;
        }

        // The actions are hidden unless the edit info reports edit mode.
        if ((dirtyFlags & 0x20L) != 0) {
            // read !deviceClassifyModel.editInfo.getValue().isEdit
            hideActions = !(editInfoValue != null && editInfoValue.isEdit);
        }

        if ((dirtyFlags & 0x800000L) != 0 && editInfoValue != null) {
            // read deviceClassifyModel.editInfo.getValue().renameCanUse
            renameCanUse = editInfoValue.renameCanUse;
        }

        // Example: a null model or a null LiveData value sets all nine action views to GONE, with
        // black icons and the normal text colour. Edit info with isEdit true, shareCanUse false
        // and the other two true shows all nine views, with a grey share icon and grey share label
        // but black rename and delete.
        if ((dirtyFlags & 0x7L) != 0) {
            // without edit info the actions are hidden and keep their enabled look
            if (editInfoValueIsNull) {
                hideActions = true;
                shareCanUse = true;
                deleteCanUse = true;
                renameCanUse = true;
            }
            dirtyFlags |= hideActions ? 0x10L : 0x8L;
            if (shareCanUse) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
            }
            if (deleteCanUse) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
            }
            if (renameCanUse) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
            }

            // read hideActions ? View.GONE : View.VISIBLE
            if (hideActions) {
                actionsVisibility = View.GONE;
            }
            // Each action picks its icon and its label colour from the same flag, so an icon and
            // its label always agree on enabled or greyed.
            shareIvDrawable = AppCompatResources.getDrawable(shareIv.getContext(), shareCanUse ? R.drawable.vector_rsd_ic_share_black3 : R.drawable.vector_rsd_ic_share_grey9);
            shareTvColor = ViewDataBinding.getColorFromResource(shareTv, shareCanUse ? R.color.main_center_bottom_text_color : R.color.main_center_bottom_text_color_grey);
            deleteIvDrawable = AppCompatResources.getDrawable(deleteIv.getContext(), deleteCanUse ? R.drawable.vector_rsd_ic_delete_black3 : R.drawable.vector_rsd_ic_delete_grey9);
            deleteTvColor = ViewDataBinding.getColorFromResource(deleteTv, deleteCanUse ? R.color.main_center_bottom_text_color : R.color.main_center_bottom_text_color_grey);
            renameIvDrawable = AppCompatResources.getDrawable(renameIv.getContext(), renameCanUse ? R.drawable.vector_rsd_ic_edit_black3 : R.drawable.vector_rsd_ic_edit_grey9);
            renameTvColor = ViewDataBinding.getColorFromResource(renameTv, renameCanUse ? R.color.main_center_bottom_text_color : R.color.main_center_bottom_text_color_grey);
        }

        // All nine action views share one visibility value, so the whole row shows or hides
        // together; the top bar and the device list are never touched here.
        if ((dirtyFlags & 0x7L) != 0) {
            this.deleteIv.setVisibility(actionsVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.deleteIv, deleteIvDrawable);
            this.deleteTv.setVisibility(actionsVisibility);
            this.deleteTv.setTextColor(deleteTvColor);
            this.deleteView.setVisibility(actionsVisibility);
            this.renameIv.setVisibility(actionsVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.renameIv, renameIvDrawable);
            this.renameTv.setVisibility(actionsVisibility);
            this.renameTv.setTextColor(renameTvColor);
            this.renameView.setVisibility(actionsVisibility);
            this.shareIv.setVisibility(actionsVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.shareIv, shareIvDrawable);
            this.shareTv.setVisibility(actionsVisibility);
            this.shareTv.setTextColor(shareTvColor);
            this.shareView.setVisibility(actionsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
