package com.brirebex.smarthome.wifiapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The data-binding form of ty_light_color_fragment, which declares no variables: TYLightColorFragment inflates the layout
 * through the view binding TyLightColorFragmentBinding, so this one, handed out by the module's mapper for
 * a root tagged layout/ty_light_color_fragment_0, only keeps the root and binds nothing.
 */
public class TyLightColorFragmentBindingImpl extends androidx.databinding.ViewDataBinding {

    public TyLightColorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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
