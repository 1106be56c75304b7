/*
 * Binds RsdCenterModel.editInfo to four scene actions (delete, rename, start use, stop use), each
 * drawn as an icon, a label and a view. The mDirtyFlags bit field is the shared state: 0x1 means
 * the observed editInfo LiveData changed, 0x2 means a new model was set and 0x4 means a full
 * invalidation. Setters and LiveData callbacks set these bits and schedule a rebind;
 * executeBindings later takes and clears them under the object lock. If any of the three is set,
 * one pass reads editInfo's current value, picks a black or grey icon and usable or unusable color
 * per action, and applies one visibility to every action view.
 */
package com.brirebex.smarthome.wifiapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import rsd.main.lib.R;
import rsd.main.lib.center.CenterEditInfo;
import rsd.main.lib.center.RsdCenterModel;

public class MainFragmentCenterSceneOldBindingImpl extends MainFragmentCenterSceneOldBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to their slot in the bindings array;
     * slots 0 to 12 come from tagged views instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        // Slot 15 is later cast to TextView and passed as emptyText, so this id must stay on a
        // TextView.
        sViewsWithIds.put(R.id.title_ad, 15);
        sViewsWithIds.put(R.id.indicatorLin, 16);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 17);
        sViewsWithIds.put(R.id.sceneRv, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills a 19-slot array (indices 0 to 18), which the private
     * constructor then unpacks; slot 0 is the ConstraintLayout root.
     */
    public MainFragmentCenterSceneOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MainFragmentCenterSceneOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the abstract constructor's parameter list exactly;
        // swapping two slots of the same type would compile but bind the wrong views.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[13]
            );
        // Tags on the expression-bound views are cleared once mapBindings has used them to find
        // the views.
        this.sceneIcon.setTag(null);
        this.deleteText.setTag(null);
        this.deleteView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.renameIcon.setTag(null);
        this.renameText.setTag(null);
        this.renameView.setTag(null);
        this.startUseIcon.setTag(null);
        this.startUseText.setTag(null);
        this.startUseView.setTag(null);
        this.stopUseIcon.setTag(null);
        this.stopUseText.setTag(null);
        this.stopUseView.setTag(null);
        // Marks root so the binding can later be retrieved from its view.
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first bind, which runs executeBindings
        // even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because bit 0x4 alone already falls inside the 0x7
                // mask that recomputes everything, so other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0x1, 0x2 and 0x4 are ever stored here; the higher bits live only in the
            // local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the only variable id this layout accepts; any other id returns false so the caller
        // knows nothing was set.
        if (5 == variableId) {
            setCenterModel((RsdCenterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCenterModel(@Nullable RsdCenterModel CenterModel) {
        // The field is written before the flag so a rebind triggered by the flag always reads the
        // new model.
        this.centerModel = CenterModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of bindable id 5 before queuing the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that executeBindings registers for editInfo; there is no other
        // slot, since the constructor passes a count of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeCenterModelEditInfo((MutableLiveData<CenterEditInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCenterModelEditInfo(MutableLiveData<CenterEditInfo> CenterModelEditInfo, int fieldId) {
        // Only fieldId 0 dirties the binding and returns true so a rebind follows; any other id is
        // ignored.
        if (fieldId == 0) {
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change arriving mid-bind sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RsdCenterModel centerModel = this.centerModel;
        CenterEditInfo centerModelEditInfoValue = null;
        boolean centerModelEditInfoValueIsNull = false;
        boolean centerModelEditInfoSceneStopUseCanUse = false;
        boolean centerModelEditInfoSceneRenameCanUse = false;
        boolean centerModelEditInfoNotEditFlag2 = false;
        boolean centerModelEditInfoSceneDeleteCanUse = false;
        boolean centerModelEditInfoSceneStartUseCanUse = false;
        int editViewsVisibility = 0;
        Drawable deleteIconDrawable = null;
        int deleteTextColor = 0;
        Drawable renameIconDrawable = null;
        int renameTextColor = 0;
        Drawable startUseIconDrawable = null;
        int startUseTextColor = 0;
        Drawable stopUseIconDrawable = null;
        int stopUseTextColor = 0;

        // 0x7 covers all three trigger bits, so an editInfo change, a new model or an invalidation
        // each lead to the same full recompute.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<CenterEditInfo> centerModelEditInfo = null;
                if (centerModel != null) {
                    // read centerModel.editInfo
                    centerModelEditInfo = centerModel.editInfo;
                }
                // Re-registering slot 0 on every pass moves the observer to the current model's
                // editInfo, and a null model or null editInfo clears the observation.
                updateLiveDataRegistration(0, centerModelEditInfo);

                if (centerModelEditInfo != null) {
                    // read centerModel.editInfo.value
                    centerModelEditInfoValue = centerModelEditInfo.getValue();
                }

                // read centerModel.editInfo.value == null
                centerModelEditInfoValueIsNull = centerModelEditInfoValue == null;
            // The higher bits set below only record which branch was taken; they gate the field
            // reads that follow and never reach mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoValueIsNull) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
        }

        // Each read needs its branch bit and a non-null value; when the value is null the flags
        // stay false here and are forced true further down.
        if ((dirtyFlags & 0x20000000L) != 0 && centerModelEditInfoValue != null) {
                // read centerModel.editInfo.sceneStopUseCanUse
                centerModelEditInfoSceneStopUseCanUse = centerModelEditInfoValue.sceneStopUseCanUse;
        }
        if ((dirtyFlags & 0x8000L) != 0 && centerModelEditInfoValue != null) {
                // read centerModel.editInfo.sceneRenameCanUse
                centerModelEditInfoSceneRenameCanUse = centerModelEditInfoValue.sceneRenameCanUse;
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            // A null value counts as editFlag 0, so the result is true; for example editFlag 2
            // gives false and editFlag 1 gives true.
            centerModelEditInfoNotEditFlag2 = (centerModelEditInfoValue != null ? centerModelEditInfoValue.editFlag : 0) != 2;
        }
        if ((dirtyFlags & 0x800L) != 0 && centerModelEditInfoValue != null) {
                // read centerModel.editInfo.sceneDeleteCanUse
                centerModelEditInfoSceneDeleteCanUse = centerModelEditInfoValue.sceneDeleteCanUse;
        }
        if ((dirtyFlags & 0x200L) != 0 && centerModelEditInfoValue != null) {
                // read centerModel.editInfo.sceneStartUseCanUse
                centerModelEditInfoSceneStartUseCanUse = centerModelEditInfoValue.sceneStartUseCanUse;
        }

        // A null editInfo value (no model, no LiveData or an unset value) makes every action look
        // usable and, since NotEditFlag2 becomes true, hides all the action views.
        if((dirtyFlags & 0x7L) != 0) {
            if(centerModelEditInfoValueIsNull) {
                    centerModelEditInfoSceneStartUseCanUse = true;
            }
            if(centerModelEditInfoValueIsNull) {
                    centerModelEditInfoSceneDeleteCanUse = true;
            }
            if(centerModelEditInfoValueIsNull) {
                    centerModelEditInfoSceneRenameCanUse = true;
            }
            if(centerModelEditInfoValueIsNull) {
                    centerModelEditInfoNotEditFlag2 = true;
            }
            if(centerModelEditInfoValueIsNull) {
                    centerModelEditInfoSceneStopUseCanUse = true;
            }
            // These branch bits are recorded but nothing after this point reads them; the
            // drawables and colors below depend only on the boolean flags.
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoSceneStartUseCanUse) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoSceneDeleteCanUse) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoSceneRenameCanUse) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoNotEditFlag2) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoSceneStopUseCanUse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000000L;
                }
            }

            // Each action gets its black3 icon and usable color when its CanUse flag is true, else
            // grey9 and the unusable color; for example sceneDeleteCanUse false with editFlag 2
            // shows a visible grey delete icon.
            startUseIconDrawable = AppCompatResources.getDrawable(this.startUseIcon.getContext(), centerModelEditInfoSceneStartUseCanUse ? R.drawable.vector_rsd_ic_start_use_black3 : R.drawable.vector_rsd_ic_start_use_grey9);
            startUseTextColor = centerModelEditInfoSceneStartUseCanUse ? ViewDataBinding.getColorFromResource(startUseText, R.color.center_scene_action_usable) : ViewDataBinding.getColorFromResource(startUseText, R.color.center_scene_action_unusable);
            deleteTextColor = centerModelEditInfoSceneDeleteCanUse ? ViewDataBinding.getColorFromResource(deleteText, R.color.center_scene_action_usable) : ViewDataBinding.getColorFromResource(deleteText, R.color.center_scene_action_unusable);
            // The delete drawable is created from sceneIcon's context because sceneIcon is the
            // view it is later applied to.
            deleteIconDrawable = AppCompatResources.getDrawable(this.sceneIcon.getContext(), centerModelEditInfoSceneDeleteCanUse ? R.drawable.vector_rsd_ic_delete_black3 : R.drawable.vector_rsd_ic_delete_grey9);
            renameIconDrawable = AppCompatResources.getDrawable(this.renameIcon.getContext(), centerModelEditInfoSceneRenameCanUse ? R.drawable.vector_rsd_ic_edit_black3 : R.drawable.vector_rsd_ic_edit_grey9);
            renameTextColor = centerModelEditInfoSceneRenameCanUse ? ViewDataBinding.getColorFromResource(renameText, R.color.center_scene_action_usable) : ViewDataBinding.getColorFromResource(renameText, R.color.center_scene_action_unusable);
            // the action views are only shown while editFlag is 2
            if (centerModelEditInfoNotEditFlag2) {
                // 8 is View.GONE; otherwise the variable keeps its initial 0, View.VISIBLE, so
                // every action view shares one visibility.
                editViewsVisibility = 8;
            }
            stopUseIconDrawable = AppCompatResources.getDrawable(this.stopUseIcon.getContext(), centerModelEditInfoSceneStopUseCanUse ? R.drawable.vector_rsd_ic_stop_use_black3 : R.drawable.vector_rsd_ic_stop_use_grey9);
            stopUseTextColor = centerModelEditInfoSceneStopUseCanUse ? ViewDataBinding.getColorFromResource(stopUseText, R.color.center_scene_action_usable) : ViewDataBinding.getColorFromResource(stopUseText, R.color.center_scene_action_unusable);
        }

        // Views are only touched when a trigger bit was set, so a pass with no trigger bits leaves
        // them as they were.
        if ((dirtyFlags & 0x7L) != 0) {
            this.sceneIcon.setVisibility(editViewsVisibility);
            // The binding adapter sets the drawable on the ImageView, so a new drawable replaces
            // the old one on every pass.
            ImageViewBindingAdapter.setImageDrawable(this.sceneIcon, deleteIconDrawable);
            this.deleteText.setVisibility(editViewsVisibility);
            this.deleteText.setTextColor(deleteTextColor);
            this.deleteView.setVisibility(editViewsVisibility);
            this.renameIcon.setVisibility(editViewsVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.renameIcon, renameIconDrawable);
            this.renameText.setVisibility(editViewsVisibility);
            this.renameText.setTextColor(renameTextColor);
            this.renameView.setVisibility(editViewsVisibility);
            this.startUseIcon.setVisibility(editViewsVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.startUseIcon, startUseIconDrawable);
            this.startUseText.setVisibility(editViewsVisibility);
            this.startUseText.setTextColor(startUseTextColor);
            this.startUseView.setVisibility(editViewsVisibility);
            this.stopUseIcon.setVisibility(editViewsVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.stopUseIcon, stopUseIconDrawable);
            this.stopUseText.setVisibility(editViewsVisibility);
            this.stopUseText.setTextColor(stopUseTextColor);
            this.stopUseView.setVisibility(editViewsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
