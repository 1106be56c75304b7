package com.brirebex.smarthome.base.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/**
 * The data and checked states behind an MvpRecyclerAdapter: a DataAdapter under the names its
 * screens call. checkable or multiSelect turns on check tracking as selectable does.
 */
public class ItemList<T> extends DataAdapter<T> {

    public boolean checkable = false;

    @Override
    public boolean setChecked(int position, boolean checked) {
        selectable |= checkable || multiSelect;
        return super.setChecked(position, checked);
    }

    @Override
    public void bindCheckState(ViewHolder holder, T model) {
        selectable |= checkable || multiSelect;
        super.bindCheckState(holder, model);
    }

    public boolean updateSelectedStatus(int position, boolean checked) {
        return setChecked(position, checked);
    }

    public void setCheckStateBinder(Action2<Boolean, RecyclerView.ViewHolder> binder) {
        setSelectionListener(binder);
    }

    /**
     * @return the items whose positions are checked, in list order
     */
    public List<T> getChecked() {
        List<T> checked = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            if (isChecked(i)) {
                checked.add(getItems().get(i));
            }
        }
        return checked;
    }

    public <R> List<R> ofType(Class<R> clazz) {
        return getItemsOf(clazz);
    }

    public boolean isSameAs(List<?> list) {
        return getItems().equals(list);
    }

    public void replaceAll(List<T> models) {
        setItems(models);
    }

    public void updateAt(int index, T model) {
        set(index, model);
    }

    public void removeAt(int index) {
        remove(index);
    }

    public List<T> getList() {
        return getItems();
    }

    public <R> void addItems(List<R> models) {
        addAll(models);
    }
}
