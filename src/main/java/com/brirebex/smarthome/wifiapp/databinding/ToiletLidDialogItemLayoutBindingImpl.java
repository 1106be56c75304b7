package com.brirebex.smarthome.wifiapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The data-binding form of toilet_lid_dialog_item_layout, which declares no variables: ToiletLidDialogAdapter inflates the layout
 * through the view binding ToiletLidDialogItemLayoutBinding, so this one, handed out by the module's mapper for
 * a root tagged layout/toilet_lid_dialog_item_layout_0, only keeps the root and binds nothing.
 */
public class ToiletLidDialogItemLayoutBindingImpl extends androidx.databinding.ViewDataBinding {

    public ToiletLidDialogItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
