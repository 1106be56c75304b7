/*
 * Drives the edit bar of the center home screen from the CenterEditInfo held in the model's
 * editInfo LiveData. An editFlag of exactly 1 shows the share, delete and rename icons, labels and
 * backing views, and any other value hides them with GONE. Each of the three canUse flags chooses
 * between a dark and a grey icon and text color for its action. setCenterModel and LiveData
 * changes only set bits in mDirtyFlags and request a rebind; executeBindings then snapshots those
 * bits, reads the current edit info once and writes all fifteen view properties together.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rsd.main.lib.BR;
import rsd.main.lib.R;

public class MainFragmentCenterHomeBindingImpl extends MainFragmentCenterHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 18 hold views without binding expressions, found by id; slots 1 to 9 are the
        // nine edit views found through their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.adIv, 11);
        sViewsWithIds.put(R.id.zoneLayout, 12);
        sViewsWithIds.put(R.id.moreView, 13);
        sViewsWithIds.put(R.id.moreIv, 14);
        sViewsWithIds.put(R.id.zoneRv, 15);
        sViewsWithIds.put(R.id.topBar, 16);
        sViewsWithIds.put(R.id.pull_to_refresh, 17);
        sViewsWithIds.put(R.id.deviceViewPager, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainFragmentCenterHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, covering slots 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MainFragmentCenterHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor: bindings[1] becomes
        // renameView, [2] deleteView and [3] shareView, then [4] and [5] are the rename icon and
        // label, [6] and [7] the delete pair, and [8] and [9] the share pair.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // Clears the lookup tags on the nine edit views and the root, so they no longer carry
        // binding markers.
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
        // Must stay after the view fields are assigned, since the rebind it schedules writes to
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.centerModel == variableId) {
            setCenterModel((rsd.main.lib.center.RsdCenterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCenterModel(@Nullable rsd.main.lib.center.RsdCenterModel CenterModel) {
        this.mCenterModel = CenterModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.centerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCenterModelEditInfo((androidx.lifecycle.MutableLiveData<rsd.main.lib.center.CenterEditInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCenterModelEditInfo(androidx.lifecycle.MutableLiveData<rsd.main.lib.center.CenterEditInfo> CenterModelEditInfo, int fieldId) {
        // A LiveData reports changes only as BR._all, and bit 0x1 then triggers a full recompute
        // of the edit bar.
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
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rsd.main.lib.center.RsdCenterModel centerModel = mCenterModel;
        androidx.lifecycle.LiveData<rsd.main.lib.center.CenterEditInfo> centerModelEditInfo = null;
        rsd.main.lib.center.CenterEditInfo centerModelEditInfoGetValue = null;
        boolean centerModelEditInfoGetValueJavaLangObjectNull = false;
        boolean centerModelEditInfoGetValueDeleteCanUse = false;
        boolean centerModelEditInfoGetValueShareCanUse = false;
        boolean centerModelEditInfoGetValueRenameCanUse = false;
        boolean centerModelEditInfoGetValueEditFlagIntNotOne = false;
        int editViewsVisibility = 0;
        int shareTvTextColor = 0;
        int deleteTvTextColor = 0;
        int renameTvTextColor = 0;
        android.graphics.drawable.Drawable shareIvDrawable = null;
        android.graphics.drawable.Drawable deleteIvDrawable = null;
        android.graphics.drawable.Drawable renameIvDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (centerModel != null) {
                    // read centerModel.editInfo
                    centerModelEditInfo = centerModel.editInfo;
                }
                // Called on every dirty pass, even with a null source, so the old observer is
                // removed when the model or its editInfo goes away.
                updateLiveDataRegistration(0, centerModelEditInfo);

                if (centerModelEditInfo != null) {
                    // read centerModel.editInfo.getValue()
                    centerModelEditInfoGetValue = centerModelEditInfo.getValue();
                }

                // read centerModel.editInfo.getValue() == null
                centerModelEditInfoGetValueJavaLangObjectNull = (centerModelEditInfoGetValue) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                // These bits exist only in the local copy; 0x20, 0x200, 0x2000 and 0x80000 are set
                // only for a non-null value and gate the field reads below, so no field of a null
                // CenterEditInfo is ever read.
                if(centerModelEditInfoGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }
        }

        // Each canUse field is read only when its gate bit is set, which happens only when the
        // edit info is present; otherwise the flag stays false until the null override below.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (centerModelEditInfoGetValue != null) {
                    // read centerModel.editInfo.getValue().deleteCanUse
                    centerModelEditInfoGetValueDeleteCanUse = centerModelEditInfoGetValue.deleteCanUse;
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (centerModelEditInfoGetValue != null) {
                    // read centerModel.editInfo.getValue().shareCanUse
                    centerModelEditInfoGetValueShareCanUse = centerModelEditInfoGetValue.shareCanUse;
                }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                if (centerModelEditInfoGetValue != null) {
                    // read centerModel.editInfo.getValue().renameCanUse
                    centerModelEditInfoGetValueRenameCanUse = centerModelEditInfoGetValue.renameCanUse;
                }
        }
        // The null branch yields 0, which also counts as not 1, so editFlag must be exactly 1 for
        // the edit views to show.
        if ((dirtyFlags & 0x200L) != 0) {
                // read centerModel.editInfo.getValue().editFlag != 1
                centerModelEditInfoGetValueEditFlagIntNotOne = ((centerModelEditInfoGetValue != null) ? (centerModelEditInfoGetValue.editFlag) : (0)) != (1);
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // a missing edit info counts as everything usable, but hidden
                centerModelEditInfoGetValueShareCanUse = ((centerModelEditInfoGetValueJavaLangObjectNull) ? (true) : (centerModelEditInfoGetValueShareCanUse));
                // Example: editFlag 1 with shareCanUse false, deleteCanUse true and renameCanUse
                // true gives visible edit views, a grey share icon and label, and dark delete and
                // rename icons and labels.
                centerModelEditInfoGetValueEditFlagIntNotOne = ((centerModelEditInfoGetValueJavaLangObjectNull) ? (true) : (centerModelEditInfoGetValueEditFlagIntNotOne));
                centerModelEditInfoGetValueDeleteCanUse = ((centerModelEditInfoGetValueJavaLangObjectNull) ? (true) : (centerModelEditInfoGetValueDeleteCanUse));
                centerModelEditInfoGetValueRenameCanUse = ((centerModelEditInfoGetValueJavaLangObjectNull) ? (true) : (centerModelEditInfoGetValueRenameCanUse));
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoGetValueShareCanUse) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoGetValueEditFlagIntNotOne) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoGetValueDeleteCanUse) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(centerModelEditInfoGetValueRenameCanUse) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }

                // getColorFromResource resolves the color id through shareTv's context, so
                // theme-dependent colors follow that view.
                shareTvTextColor = getColorFromResource(shareTv, ((centerModelEditInfoGetValueShareCanUse) ? (rsd.main.lib.R.color.main_center_bottom_text_color) : (rsd.main.lib.R.color.main_center_bottom_text_color_grey)));
                // AppCompatResources.getDrawable loads these vector drawables through AppCompat's
                // compatibility path instead of the plain platform call.
                shareIvDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(shareIv.getContext(), ((centerModelEditInfoGetValueShareCanUse) ? (rsd.main.lib.R.drawable.vector_rsd_ic_share_black3) : (rsd.main.lib.R.drawable.vector_rsd_ic_share_grey9)));
                // GONE takes the nine edit views out of the layout entirely, unlike INVISIBLE, so
                // their space collapses whenever editFlag is not 1.
                editViewsVisibility = ((centerModelEditInfoGetValueEditFlagIntNotOne) ? (View.GONE) : (View.VISIBLE));
                deleteTvTextColor = getColorFromResource(deleteTv, ((centerModelEditInfoGetValueDeleteCanUse) ? (rsd.main.lib.R.color.main_center_bottom_text_color) : (rsd.main.lib.R.color.main_center_bottom_text_color_grey)));
                deleteIvDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(deleteIv.getContext(), ((centerModelEditInfoGetValueDeleteCanUse) ? (rsd.main.lib.R.drawable.vector_rsd_ic_delete_black3) : (rsd.main.lib.R.drawable.vector_rsd_ic_delete_grey9)));
                renameTvTextColor = getColorFromResource(renameTv, ((centerModelEditInfoGetValueRenameCanUse) ? (rsd.main.lib.R.color.main_center_bottom_text_color) : (rsd.main.lib.R.color.main_center_bottom_text_color_grey)));
                renameIvDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(renameIv.getContext(), ((centerModelEditInfoGetValueRenameCanUse) ? (rsd.main.lib.R.drawable.vector_rsd_ic_edit_black3) : (rsd.main.lib.R.drawable.vector_rsd_ic_edit_grey9)));
        }

        // All nine edit views share one visibility value, and each icon and its label are written
        // in the same pass, so an action's icon and label never disagree.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteIv, deleteIvDrawable);
            this.deleteIv.setVisibility(editViewsVisibility);
            this.deleteTv.setTextColor(deleteTvTextColor);
            this.deleteTv.setVisibility(editViewsVisibility);
            this.deleteView.setVisibility(editViewsVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.renameIv, renameIvDrawable);
            this.renameIv.setVisibility(editViewsVisibility);
            this.renameTv.setTextColor(renameTvTextColor);
            this.renameTv.setVisibility(editViewsVisibility);
            this.renameView.setVisibility(editViewsVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareIv, shareIvDrawable);
            this.shareIv.setVisibility(editViewsVisibility);
            this.shareTv.setTextColor(shareTvTextColor);
            this.shareTv.setVisibility(editViewsVisibility);
            this.shareView.setVisibility(editViewsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
