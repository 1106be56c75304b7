/*
 * Binds an AddGatewayZigbeeModel to the add-gateway screen so that three line views (link-wifi,
 * search and bind) show which step is current, driven by the integer in the model's index
 * LiveData. Setting the model, or a change in that LiveData, only sets bits in mDirtyFlags under
 * the object lock and asks for a rebind. executeBindings later takes a snapshot of those bits,
 * reads the current index and sets the three visibilities. The constructor locates all views once
 * through mapBindings and then forces a first full binding with invalidateAll.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rsd.main.lib.BR;
import rsd.main.lib.R;

public class MainFragmentAddGatewayBindingImpl extends MainFragmentAddGatewayBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views without binding expressions to their slot in the bindings
        // array; slots 1 to 3 are left to the views found through their tags, and slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 4);
        sViewsWithIds.put(R.id.linkWifiView, 5);
        sViewsWithIds.put(R.id.searchView, 6);
        sViewsWithIds.put(R.id.bindView, 7);
        sViewsWithIds.put(R.id.linkWifiTv, 8);
        sViewsWithIds.put(R.id.searchTv, 9);
        sViewsWithIds.put(R.id.bindTv, 10);
        sViewsWithIds.put(R.id.fragmentContainer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainFragmentAddGatewayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each view from index 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainFragmentAddGatewayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, which is the index LiveData
        // registered as slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views, so they hold no binding
        // marker afterwards.
        this.bindLine.setTag(null);
        this.linkWifiLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchLine.setTag(null);
        // setRootTag stores this binding on the root view so a later lookup on that view can
        // return it.
        setRootTag(root);
        // invalidateAll must run last, after every view field is assigned, because the rebind it
        // requests writes to those fields.
        invalidateAll();
    }

    /**
     * Bit 0x4 stands for a full refresh; executeBindings tests with mask 0x7, so this bit alone
     * recomputes everything even when no model was set.
     */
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
        if (BR.addGatewayModel == variableId) {
            setAddGatewayModel((rsd.main.lib.gateway.AddGatewayZigbeeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddGatewayModel(@Nullable rsd.main.lib.gateway.AddGatewayZigbeeModel AddGatewayModel) {
        // The field is written first and the 0x2 bit is set inside the lock, so the next
        // executeBindings sees both the new reference and the dirty bit.
        this.mAddGatewayModel = AddGatewayModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged lets observers of this binding's addGatewayModel property learn of
        // the new model.
        notifyPropertyChanged(BR.addGatewayModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddGatewayModelIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddGatewayModelIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> AddGatewayModelIndex, int fieldId) {
        // A LiveData source reports its changes only as BR._all, and the 0x1 bit then forces a
        // recompute.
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
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being updated sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        rsd.main.lib.gateway.AddGatewayZigbeeModel addGatewayModel = mAddGatewayModel;
        java.lang.Integer addGatewayModelIndexGetValue = null;
        boolean addGatewayModelIndexGetValueJavaLangObjectNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxAddGatewayModelIndexGetValue = 0;
        boolean addGatewayModelIndexGetValueIntZero = false;
        boolean addGatewayModelIndexGetValueIntNotOne = false;
        boolean addGatewayModelIndexGetValueIntNotTwo = false;
        boolean linkWifiLineShown = false;
        boolean searchLineHidden = false;
        boolean bindLineHidden = false;
        int linkWifiLineVisibility = 0;
        int searchLineVisibility = 0;
        int bindLineVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> addGatewayModelIndex = null;

        // Mask 0x7 covers an index change (0x1), a new model (0x2) and a full refresh (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                if (addGatewayModel != null) {
                    // read addGatewayModel.index
                    addGatewayModelIndex = addGatewayModel.index;
                }
                // Re-registers slot 0 on every pass; when the model or its index is null this
                // drops the observer on the earlier LiveData, so a replaced model stops triggering
                // rebinds.
                updateLiveDataRegistration(0, addGatewayModelIndex);

                if (addGatewayModelIndex != null) {
                    // read addGatewayModel.index.getValue()
                    addGatewayModelIndexGetValue = addGatewayModelIndex.getValue();
                }

                // read addGatewayModel.index.getValue() == null
                addGatewayModelIndexGetValueJavaLangObjectNull = (addGatewayModelIndexGetValue) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                // These higher bits live only in the local copy; they record which branch of the
                // null check applies, so the int comparisons below are worked out only for a
                // non-null index.
                if(addGatewayModelIndexGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x2208 is 0x2000 | 0x200 | 0x8, the three bits set only when the index value is not
        // null, so safeUnbox never runs on a null value here.
        if ((dirtyFlags & 0x2208L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(addGatewayModel.index.getValue())
                androidxDatabindingViewDataBindingSafeUnboxAddGatewayModelIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(addGatewayModelIndexGetValue);

            if ((dirtyFlags & 0x8L) != 0) {
                    // read addGatewayModel.index.getValue() == 0
                    addGatewayModelIndexGetValueIntZero = (androidxDatabindingViewDataBindingSafeUnboxAddGatewayModelIndexGetValue) == (0);
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                    // read addGatewayModel.index.getValue() != 2
                    addGatewayModelIndexGetValueIntNotTwo = (androidxDatabindingViewDataBindingSafeUnboxAddGatewayModelIndexGetValue) != (2);
            }
            if ((dirtyFlags & 0x200L) != 0) {
                    // read addGatewayModel.index.getValue() != 1
                    addGatewayModelIndexGetValueIntNotOne = (androidxDatabindingViewDataBindingSafeUnboxAddGatewayModelIndexGetValue) != (1);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // a missing index is shown like the first step
                linkWifiLineShown = ((addGatewayModelIndexGetValueJavaLangObjectNull) ? (true) : (addGatewayModelIndexGetValueIntZero));
                // A null index also hides the search and bind lines. Example: index 1 gives
                // linkWifiLineShown false, searchLineHidden false and bindLineHidden true, so only
                // the search line shows; index 0 shows only the link-wifi line, and a value such
                // as 3 hides all three.
                searchLineHidden = ((addGatewayModelIndexGetValueJavaLangObjectNull) ? (true) : (addGatewayModelIndexGetValueIntNotOne));
                bindLineHidden = ((addGatewayModelIndexGetValueJavaLangObjectNull) ? (true) : (addGatewayModelIndexGetValueIntNotTwo));
            if((dirtyFlags & 0x7L) != 0) {
                if(linkWifiLineShown) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(searchLineHidden) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(bindLineHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // INVISIBLE rather than GONE keeps each hidden line's space in the layout, so the
                // row does not shift between steps.
                linkWifiLineVisibility = ((linkWifiLineShown) ? (View.VISIBLE) : (View.INVISIBLE));
                searchLineVisibility = ((searchLineHidden) ? (View.INVISIBLE) : (View.VISIBLE));
                bindLineVisibility = ((bindLineHidden) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        // The three visibilities are always written together, so any dirty bit in the mask
        // refreshes all three lines.
        if ((dirtyFlags & 0x7L) != 0) {
            this.bindLine.setVisibility(bindLineVisibility);
            this.linkWifiLine.setVisibility(linkWifiLineVisibility);
            this.searchLine.setVisibility(searchLineVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
