package com.brirebex.smarthome.base.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

/**
 * Shows a DataAdapter's checked states on the rows: a row bound or switched to checked goes to the
 * checked action, otherwise to the unchecked action.
 */
public class DelegateManager<A> {

    private RecyclerView recyclerView;
    private A dataAdapter;
    private Action1<RecyclerView.ViewHolder> onCheckedAction;
    private Action1<RecyclerView.ViewHolder> onUncheckedAction;

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setDataAdapter(A dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    public void setOnCheckedAction(Action1<RecyclerView.ViewHolder> action) {
        this.onCheckedAction = action;
    }

    public void setOnUncheckedAction(Action1<RecyclerView.ViewHolder> action) {
        this.onUncheckedAction = action;
    }

    public void bindChecked(RecyclerView.ViewHolder holder, boolean checked) {
        Action1<RecyclerView.ViewHolder> action = checked ? onCheckedAction : onUncheckedAction;
        if (holder != null && action != null) {
            action.call(holder);
        }
    }

    /**
     * @return true when the row at position is not on screen (or has no action to run), so the
     * caller refreshes it through the adapter
     */
    public boolean setChecked(int position, boolean checked) {
        RecyclerView.ViewHolder holder = recyclerView == null ? null
                : recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null || (checked ? onCheckedAction : onUncheckedAction) == null) {
            return true;
        }
        bindChecked(holder, checked);
        return false;
    }

    public void release() {
        recyclerView = null;
        dataAdapter = null;
        onCheckedAction = null;
        onUncheckedAction = null;
    }
}
