/*
 * ButterKnife view binding for SceneTimeCondSelctActivity. The constructor looks up the recycler
 * view, the submit container and the submit text by id in the source view and stores them in the
 * activity's fields; unbind clears them again.
 */
package com.brirebex.smarthome.wifiapp.scene;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SceneTimeCondSelctActivity_ViewBinding<T extends SceneTimeCondSelctActivity> implements Unbinder {
    protected T target;

    public SceneTimeCondSelctActivity_ViewBinding(T target, View source) {

        this.target = target;

        // Each view is required; the quoted field name is what ButterKnife reports if the id is
        // missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnSubmitFL = Utils.findRequiredViewAsType(source, R.id.btnSubmitFL, "field 'mBtnSubmitFL'", ViewGroup.class);
        target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mBtnSubmitFL = null;
        target.mSubmitTV = null;

        this.target = null;
    }
}
