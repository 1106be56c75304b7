/*
 * Drives the visibility of three lines on a gateway-adding screen from an integer index held in a
 * LiveData on the bound AddGateway433Model. Setting the model, or a change to its index, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, reads
 * the index once, and shows at most one line: index 0 or null shows prepareJoinNetLine, 1 shows
 * linkWifiLine, 2 shows bindLine, and any other value hides all three. Lines that are not shown
 * become INVISIBLE, so they keep their layout space.
 */
package rsd.main.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import rsd.main.lib.BR;
import rsd.main.lib.R;
import rsd.main.lib.gateway.AddGateway433Model;

public class MainFragment433AddGatewayBindingImpl extends MainFragment433AddGatewayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slots 0 to 3 hold the
        // root and the three visibility-bound lines, which are found through binding tags rather
        // than ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 4);
        sViewsWithIds.put(R.id.linkWifiView, 5);
        sViewsWithIds.put(R.id.searchView, 6);
        sViewsWithIds.put(R.id.bindView, 7);
        sViewsWithIds.put(R.id.prepareJoinNetTv, 8);
        sViewsWithIds.put(R.id.linkWifiTv, 9);
        sViewsWithIds.put(R.id.bindTv, 10);
        sViewsWithIds.put(R.id.fragmentContainer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainFragment433AddGatewayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 12 views (slots 0 to 11) in one pass over the layout and passes the filled
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainFragment433AddGatewayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which executeBindings points at the model's
        // index LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUITopBarLayout) bindings[4]
            );
        // The tags on these views were only needed to locate them in mapBindings; they are cleared
        // once the references are held.
        this.bindLine.setTag(null);
        this.linkWifiLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prepareJoinNetLine.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so the lines are correct before any model is set; with no
        // model the index reads as null and only prepareJoinNetLine is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; it replaces any pending bits, and it falls
                // inside the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // sIncludes is null, so there are no child bindings to ask; the flags alone tell
            // whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the addGateway433Model id is accepted; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (BR.addGateway433Model == variableId) {
            setAddGateway433Model((AddGateway433Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddGateway433Model(@Nullable AddGateway433Model AddGateway433Model) {
        this.mAddGateway433Model = AddGateway433Model;
        synchronized(this) {
            // Bit 0x2 records a new model; the pass that follows re-reads index and re-registers
            // slot 0, so the previous model's LiveData no longer affects the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addGateway433Model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot and holds the model's index LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeAddGateway433ModelIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddGateway433ModelIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> AddGateway433ModelIndex, int fieldId) {
        // Only whole-object change events (BR._all) mark bit 0x1; returning true tells the base
        // class to schedule a rebind.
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
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> androidxLifecycleMutableLiveDataIntegerAddGateway433ModelIndex = null;
        java.lang.Integer addGateway433ModelIndexGetValue = null;
        boolean addGateway433ModelIndexGetValueIsNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxAddGateway433ModelIndexGetValue = 0;
        boolean addGateway433ModelIndexNotOne = false;
        boolean addGateway433ModelIndexNotTwo = false;
        boolean addGateway433ModelIndexIsZero = false;
        boolean linkWifiLineHidden = false;
        boolean bindLineHidden = false;
        boolean prepareJoinNetLineShown = false;
        int linkWifiLineVisibility = 0;
        int bindLineVisibility = 0;
        int prepareJoinNetLineVisibility = 0;
        AddGateway433Model addGateway433Model = mAddGateway433Model;

        // Mask 0x7 covers all three causes: index change 0x1, new model 0x2, and full invalidate
        // 0x4. Any one of them recomputes all three visibilities.
        if ((dirtyFlags & 0x7L) != 0) {



                if (addGateway433Model != null) {
                    // read addGateway433Model.index
                    androidxLifecycleMutableLiveDataIntegerAddGateway433ModelIndex = addGateway433Model.index;
                }
                // Points observed slot 0 at the current model's index LiveData, or at nothing when
                // the model is null, so later index changes reach onFieldChange.
                updateLiveDataRegistration(0, androidxLifecycleMutableLiveDataIntegerAddGateway433ModelIndex);


                if (androidxLifecycleMutableLiveDataIntegerAddGateway433ModelIndex != null) {
                    // read addGateway433Model.index.getValue()
                    addGateway433ModelIndexGetValue = androidxLifecycleMutableLiveDataIntegerAddGateway433ModelIndex.getValue();
                }


                // read addGateway433Model.index.getValue() == null
                addGateway433ModelIndexGetValueIsNull = addGateway433ModelIndexGetValue == null;
            // Bits above 0x7 live only in this local copy and select which comparisons run: 0x80,
            // 0x200 and 0x800 when the index has a value, and 0x100, 0x400 and 0x1000 when it is
            // null.
            if((dirtyFlags & 0x7L) != 0) {
                if(addGateway433ModelIndexGetValueIsNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // 0xa80 equals 0x80|0x200|0x800, so unboxing and the comparisons run only for a non-null
        // index; safeUnbox would otherwise turn null into 0.
        if ((dirtyFlags & 0xa80L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(addGateway433Model.index.getValue())
                androidxDatabindingViewDataBindingSafeUnboxAddGateway433ModelIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(addGateway433ModelIndexGetValue);

            // Example: index 1 gives notOne false, notTwo true and isZero false, so only
            // linkWifiLine ends up VISIBLE.
            if ((dirtyFlags & 0x80L) != 0) {
                addGateway433ModelIndexNotOne = androidxDatabindingViewDataBindingSafeUnboxAddGateway433ModelIndexGetValue != 1;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                addGateway433ModelIndexNotTwo = androidxDatabindingViewDataBindingSafeUnboxAddGateway433ModelIndexGetValue != 2;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                addGateway433ModelIndexIsZero = androidxDatabindingViewDataBindingSafeUnboxAddGateway433ModelIndexGetValue == 0;
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // a null index shows only prepareJoinNetLine
                linkWifiLineHidden = addGateway433ModelIndexGetValueIsNull ? true : addGateway433ModelIndexNotOne;
                // Example: index 2 leaves bindLineHidden false and hides the other two lines;
                // index 5 hides all three.
                bindLineHidden = addGateway433ModelIndexGetValueIsNull ? true : addGateway433ModelIndexNotTwo;
                prepareJoinNetLineShown = addGateway433ModelIndexGetValueIsNull ? true : addGateway433ModelIndexIsZero;
            if((dirtyFlags & 0x7L) != 0) {
                if(linkWifiLineHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(bindLineHidden) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(prepareJoinNetLineShown) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // INVISIBLE rather than GONE keeps each hidden line's space in the
                // ConstraintLayout, so the surrounding views do not move.
                linkWifiLineVisibility = ((linkWifiLineHidden) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                bindLineVisibility = ((bindLineHidden) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                prepareJoinNetLineVisibility = ((prepareJoinNetLineShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }


        if ((dirtyFlags & 0x7L) != 0) {

                // Visibility is written on every pass triggered by any of the three causes, even
                // when the value has not changed.
                this.bindLine.setVisibility(bindLineVisibility);
                this.linkWifiLine.setVisibility(linkWifiLineVisibility);
                this.prepareJoinNetLine.setVisibility(prepareJoinNetLineVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
