/*
 * A RecyclerView view holder that caches child views by id, so each id is searched for in the item
 * view only once. Its setters for text and visibility can be chained, and they skip ids that have
 * no matching view.
 */
package com.brirebex.offlinegateway.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rsd.ui.base.ViewUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    /**
     * strId is a string resource id, resolved by the TextView itself.
     */
    public BaseViewHolder setTextRes(int viewId, int strId) {
        TextView tv = (TextView) this.getView(viewId);
        if(tv != null) {
            tv.setText(strId);
        }
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView tv = (TextView) this.getView(viewId);
        if(tv != null) {
            tv.setText(text);
        }
        return this;
    }
    public BaseViewHolder setVisible(int viewId, boolean visible){
        View view = this.getView(viewId);
        if (view!=null) {
            // Hidden views use GONE, so they take no layout space.
            view.setVisibility(visible?View.VISIBLE:View.GONE);
        }
        return this;
    }

    /**
     * A cache miss is looked up through ViewUtils and the result is stored even when it is null.
     * Because get returns null for that entry, a missing id is searched again on each call. The
     * cast is unchecked, so a wrong T fails at the caller with ClassCastException.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if(view == null) {
            view = ViewUtils.findChildView(this.itemView, viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }
}
