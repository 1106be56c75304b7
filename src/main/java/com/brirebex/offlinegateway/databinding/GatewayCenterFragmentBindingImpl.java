/*
 * Binds a three-tab bottom bar (home, scene, mine) to a GatewayModel. The model's index LiveData
 * decides which tab gets the selected icon and text colour. Its enabled LiveData shows or hides
 * the scene tab. setModel, a LiveData change or invalidateAll sets dirty bits and schedules
 * executeBindings, which reads the values, works out each tab's flags and applies drawables,
 * colours, visibility and, on full invalidation, click listeners. Clicks come back through
 * TabClickListener into onClick, which turns source ids 1, 2 and 3 into changeIndex(0),
 * changeIndex(1) and changeIndex(2) on the model.
 */
package com.brirebex.offlinegateway.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brirebex.offlinegateway.model.GatewayModel;

import app.res.Codes;
import app.res.ColorRes;
import app.res.DrawableRes2;
import app.res.ResourceIds;

import callback.TabClickListener;

// Generated Code
public class GatewayCenterFragmentBindingImpl extends GatewayCenterFragmentBinding implements TabClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
            // Only the fragment container is listed by id, at slot 10. The constructor reads the
            // nine tab views from slots 1 to 9.
            sViewsWithIds.put(ResourceIds.fragmentContainer, 10);

    }
    /**
     * Low bits: 0x1 means the index LiveData changed, 0x2 the enabled LiveData changed, 0x4 the
     * model was replaced and 0x8 full invalidation; -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener sceneClickListener;
    @Nullable
    private final View.OnClickListener homeClickListener;
    @Nullable
    private final View.OnClickListener mineClickListener;

    public GatewayCenterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, nine tab views at 1 to 9 and the container at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GatewayCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is the model's index LiveData and slot 1 its enabled
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[2]
            );
        this.homeIcon.setTag(null);
        this.homeText.setTag(null);
        this.homeTab.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mineIcon.setTag(null);
        this.mineText.setTag(null);
        this.mineTab.setTag(null);
        this.sceneIcon.setTag(null);
        this.sceneText.setTag(null);
        this.sceneTab.setTag(null);
        setRootTag(root);
        // listeners
        this.sceneClickListener = new TabClickListener(this, 2);
        // Each listener carries the source id that onClick switches on: home 1, scene 2 (created
        // just above) and mine 3.
        this.homeClickListener = new TabClickListener(this, 1);
        this.mineClickListener = new TabClickListener(this, 3);
        // Leaves only bit 0x8 set, so the first pass also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xd and 0xe masks, so a full invalidation recomputes
                // every tab property, the scene visibility and the listeners.
                mDirtyFlags = 0x8L;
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
        // Only the model's variable id is accepted. Any other id returns false to tell the caller
        // nothing was set.
        if (Codes.maxValue == variableId) {
            setModel((GatewayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable GatewayModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is tested by both LiveData branches of executeBindings, so the new model's
            // LiveData are registered and read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(Codes.maxValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for index, 1 for
        // enabled.
        switch (localFieldId) {
            case 0 :
                return onIndexChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onShowChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onIndexChanged(MutableLiveData<Integer> IndexData, int fieldId) {
        // A change counts only under the defaultValue field id; returning true lets the base class
        // schedule a rebind for bit 0x1.
        if (fieldId == Codes.defaultValue) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowChanged(MutableLiveData<Boolean> EnabledData, int fieldId) {
        // Same as onIndexChanged but sets 0x2, which only the enabled branch reads.
        if (fieldId == Codes.defaultValue) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GatewayModel Model = mModel;
        Integer IndexValue = null;
        boolean indexIsNull = false;
        Boolean EnabledValue = null;
        boolean enabledIsNull = false;

        // 0xf means at least one of the four change bits is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is index, model or full invalidation; a change to enabled alone skips re-reading
            // the index.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData IndexData = null;
                if (Model != null) {
                    // read Model.index
                    IndexData = Model.indexData;
                }
                // Points slot 0 at the current model's index LiveData so later changes to it reach
                // onIndexChanged.
                updateLiveDataRegistration(0, IndexData);

                if (IndexData != null) {
                    // read Model.index.getValue()
                    IndexValue = (Integer) IndexData.getValue();
                }
                indexIsNull = IndexValue == null;
                // Records which case applies: 0x80, 0x80000 and 0x800000 for a null index, or
                // 0x40, 0x40000 and 0x400000 for a present one. Only the latter group is tested
                // below.
                if (indexIsNull) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            // 0xe is enabled, model or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData EnabledData = null;
                if (Model != null) {
                    // read Model.enabled
                    EnabledData = Model.enabled;
                }
                updateLiveDataRegistration(1, EnabledData);

                if (EnabledData != null) {
                    // read Model.enabled.getValue()
                    EnabledValue = (Boolean) EnabledData.getValue();
                }
                enabledIsNull = EnabledValue == null;
                // 0x2000000 marks a null value and 0x1000000 a present one; only the latter lets
                // sceneShown read the value.
                if (enabledIsNull) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }

        boolean homeSelected = false;
        boolean mineNotSelected = false;
        boolean sceneNotSelected = false;
        // 0x440040 joins the three present-index bits, so the index is unboxed only when the index
        // branch ran and found a value.
        if ((dirtyFlags & 0x440040L) != 0) {
            // read safeUnbox(Model.index.getValue())
            int index = ViewDataBinding.safeUnbox(IndexValue);
            // Example: index 1 gives mineNotSelected true, sceneNotSelected false and homeSelected
            // false, so only the scene tab takes the selected icon and colour.
            mineNotSelected = (dirtyFlags & 0x40000L) != 0 && index != 2;
            sceneNotSelected = (dirtyFlags & 0x400000L) != 0 && index != 1;
            homeSelected = (dirtyFlags & 0x40L) != 0 && index == 0;
        }
        // Stays false unless the enabled value is present and true; a present false later hides
        // the tab.
        boolean sceneShown = (dirtyFlags & 0x1000000L) != 0 && ViewDataBinding.safeUnbox(EnabledValue);

        Drawable homeIconDrawable = null;
        Drawable mineIconDrawable = null;
        Drawable sceneIconDrawable = null;
        int homeTextColor = 0;
        int mineTextColor = 0;
        int sceneTextColor = 0;
        // Drawables and colours are resolved only under the same 0xd mask that applies them below.
        if ((dirtyFlags & 0xdL) != 0) {
            // without an index the first tab counts as selected
            if (indexIsNull) {
                homeSelected = true;
                mineNotSelected = true;
                sceneNotSelected = true;
            }
            if (homeSelected) {
                dirtyFlags |= 0x20L | 0x2000L;
            }
            else {
                dirtyFlags |= 0x10L | 0x1000L;
            }
            if (mineNotSelected) {
                dirtyFlags |= 0x800L | 0x8000L;
            }
            else {
                dirtyFlags |= 0x400L | 0x4000L;
            }
            if (sceneNotSelected) {
                dirtyFlags |= 0x20000L | 0x200000L;
            }
            else {
                dirtyFlags |= 0x10000L | 0x100000L;
            }

            // Home uses a positive flag while mine and scene use negative ones, so their ternaries
            // list the selected and plain resources in opposite order.
            homeIconDrawable = AppCompatResources.getDrawable(homeIcon.getContext(), homeSelected
                        ? DrawableRes2.vector_rsd_ic_1_home_theme
                        : DrawableRes2.vector_rsd_ic_1_home_black3);
            homeTextColor = ViewDataBinding.getColorFromResource(homeText, homeSelected
                        ? ColorRes.main_center_bottom_text_color_select
                        : ColorRes.main_center_bottom_text_color);
            mineIconDrawable = AppCompatResources.getDrawable(mineIcon.getContext(), mineNotSelected
                        ? DrawableRes2.vector_rsd_ic_5_my_black3
                        : DrawableRes2.vector_rsd_ic_5_my_theme);
            mineTextColor = ViewDataBinding.getColorFromResource(mineText, mineNotSelected
                        ? ColorRes.main_center_bottom_text_color
                        : ColorRes.main_center_bottom_text_color_select);
            sceneIconDrawable = AppCompatResources.getDrawable(sceneIcon.getContext(), sceneNotSelected
                        ? DrawableRes2.vector_rsd_ic_2_scene_black3
                        : DrawableRes2.vector_rsd_ic_2_scene_theme);
            sceneTextColor = ViewDataBinding.getColorFromResource(sceneText, sceneNotSelected
                        ? ColorRes.main_center_bottom_text_color
                        : ColorRes.main_center_bottom_text_color_select);
        }

        // 0 equals View.VISIBLE; the value is only applied under the same 0xe check that sets it.
        int sceneVisibility = 0;
        if ((dirtyFlags & 0xeL) != 0) {
            // without a value the scene tab stays visible
            if (enabledIsNull) {
                sceneShown = true;
            }
            dirtyFlags |= sceneShown ? 0x200L : 0x100L;
            // read safeUnbox(Model.enabled.getValue()) ? View.VISIBLE : View.GONE
            sceneVisibility = sceneShown ? View.VISIBLE : View.GONE;
        }

        // Without this guard the null drawables and zero colours would overwrite the views
        // whenever only enabled changed.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.homeIcon, homeIconDrawable);
            this.homeText.setTextColor(homeTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.mineIcon, mineIconDrawable);
            this.mineText.setTextColor(mineTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.sceneIcon, sceneIconDrawable);
            this.sceneText.setTextColor(sceneTextColor);
        }
        // Listeners never change after construction, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.homeTab.setOnClickListener(this.homeClickListener);
            this.mineTab.setOnClickListener(this.mineClickListener);
            this.sceneTab.setOnClickListener(this.sceneClickListener);
        }
        // The scene tab's icon, text and container always share one visibility.
        if ((dirtyFlags & 0xeL) != 0) {
            this.sceneIcon.setVisibility(sceneVisibility);
            this.sceneText.setVisibility(sceneVisibility);
            this.sceneTab.setVisibility(sceneVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean JavaMethod = false;
        // model != null
        boolean JavaMethod2 = false;
        // model
        GatewayModel Model = mModel;
        // model != null
        boolean JavaMethod1 = false;
        // The model index is sourceId minus one (home 1→0, scene 2→1, mine 3→2). A click with no
        // model set does nothing.
        switch(sourceId) {
            case 2: {
                // model != null
                JavaMethod2 = (Model) != (null);
                if (JavaMethod2) {




                    Model.changeIndex(1);
                }
                break;
            }
            case 1: {
                // model != null
                JavaMethod = (Model) != (null);
                if (JavaMethod) {




                    Model.changeIndex(0);
                }
                break;
            }
            case 3: {
                // model != null
                JavaMethod1 = (Model) != (null);
                if (JavaMethod1) {




                    Model.changeIndex(2);
                }
                break;
            }
        }
    }
}
