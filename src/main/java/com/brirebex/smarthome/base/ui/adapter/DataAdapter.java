package com.brirebex.smarthome.base.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.brirebex.smarthome.base.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 维护数据及勾选状态
 * 增加方法时注意多 item 布局不一定只有一种 type
 */
public class DataAdapter<T> {
    /**
     * When false (and multiSelect too), setChecked, checkAll and bindCheckState do nothing, so no
     * checked state is ever recorded.
     */
    public boolean selectable = false;
    //可多选的
    public boolean multiSelect = false;
    /**
     * The screen's own "select all" flag, kept here beside the checked states.
     */
    public boolean allSelected = false;

    private List<T> items = new ArrayList<>();
    /**
     * Checked flags are keyed by position, not by item, and are never shifted when items are
     * inserted or removed. The map is null after release().
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    public RecyclerView.Adapter adapter;

    public DelegateManager<DataAdapter> delegateManager = new DelegateManager<>();

    /**
     * @return the last matching item and its index, or the provider and -1 when nothing matches
     */
    private <R> Object[] findItem(Func2<Object, R, Boolean> itemFilter, R provider) {
        // The loop keeps scanning after a hit, so with duplicates the last match wins, unlike
        // indexOf which returns the first. A null filter matches nothing.
        Object[] ret = null;
        List<T> list = getItems();
        for (int i = 0; itemFilter != null && i < list.size(); i++) {
            if (itemFilter.call(list.get(i), provider)) {
                ret = new Object[]{list.get(i), i};
            }
        }
        if (ret == null) {
            ret = new Object[]{provider, -1};
        }
        return ret;
    }

    /**
     * Items whose class is exactly the given one
     *
     * @return null when there are no items at all
     */
    public <R> List<R> getItemsOf(Class<R> clazz) {
        List<R> list;
        // An empty adapter gives null, while a non-empty adapter with no match gives an empty
        // list. Classes are compared exactly, so subclasses of clazz are left out.
        if (size() == 0) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (T item : getItems()) {
                if (item.getClass().equals(clazz)) {
                    list.add((R) item);
                }
            }
        }
        return list;
    }

    /**
     * Replace the item at a position, or append it when the position is past the end
     */
    public void set(int index, T model) {
        if (items == null) {
            resetItems();
        }
        // A null model is ignored entirely.
        if (model != null) {
            // Any index at or past the end appends. For example, set(10, m) on 3 items puts m at
            // position 3. A negative index still reaches List.set and throws.
            if (index >= items.size()) {
                items.add(model);
            } else {
                items.set(index, model);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void bindCheckState(ViewHolder holder, T model) {
        if (selectable || multiSelect) {
            // State is looked up by the holder's position, the same key setChecked stores under.
            boolean checked = isChecked(holder.getAdapterPosition());
            delegateManager.bindChecked(holder, checked);
        }
    }

    public void add(T model) {
        if (items == null) {
            resetItems();
        }
        if (model != null) {
            items.add(model);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Add an item at a particular position
     *
     * @param index position at which the item should be added
     * @param model item to be added
     */
    public void add(T model, int index) {
        if (items == null) {
            resetItems();
        }
        // Valid positions are 0..size inclusive, and index == size appends. Any other index, or a
        // null model, is dropped silently.
        if (index >= 0 && index <= items.size() && model != null) {
            items.add(index, model);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replace current collection with a new one
     *
     * @param models the new collection
     */
    public void setItems(List<T> models) {
        // The list is cleared in place, so the object returned by getItems() stays the same. Only
        // a non-empty list is copied in.
        items.clear();
        if (!ListUtils.isEmpty(models)) {
            items.addAll(models);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectionListener(Action2<Boolean, RecyclerView.ViewHolder> listener) {
        // One listener serves both directions, and the Boolean tells checked (true) from unchecked
        // (false).
        delegateManager.setOnCheckedAction(vh -> listener.call(true, vh));
        delegateManager.setOnUncheckedAction(vh -> listener.call(false, vh));
    }

    public <R> void replaceOrAdd(Func2<Object, R, Boolean> itemFilter, R provider) {
        replaceOrAdd(itemFilter, provider, null);
    }

    /**
     * @param provider  provider should extends server's (T)entity
     * @param converter 转换器 - Obejct(server's entity) to R(provider)
     */
    public <R> void replaceOrAdd(Func2<Object, R, Boolean> itemFilter, R provider, Func1<Object, Object> converter) {
        Object[] itemAndIndex = findItem(itemFilter, provider);
        if (itemAndIndex == null || itemAndIndex.length < 2) {
            return;
        }
        Object item = itemAndIndex[0];
        int index = (int) itemAndIndex[1];
        // The converter runs on the matched item, or on the provider itself when nothing matched.
        if (converter != null) {
            item = converter.call(item);
        }
        // If either side is null or the classes differ, the converted item is stored instead of
        // the provider. When the classes match, the provider replaces the old entry.
        if (provider == null || item == null || !provider.getClass().equals(item.getClass())) {
            provider = (R) item;
        }
        // An index of -1 from findItem means no match, so the value is appended. Otherwise it
        // overwrites in place.
        if (index >= 0) {
            set(index, (T) provider);
        } else {
            add((T) provider);
        }
    }

    /**
     * Change the checked state of a view at the given position
     *
     * @param position view item position
     * @param checked  true to check the item, false to uncheck it
     * @return true if UI should be refreshed by caller
     */
    public boolean setChecked(int position, boolean checked) {
        if (selectable || multiSelect) {
            // State is stored before delegating, so isChecked reflects the change even when the
            // delegate returns false.
            checkedStates.put(position, checked);
            return delegateManager.setChecked(position, checked);
        } else {
            return false;
        }
    }

    public <R> int indexOf(Func2<Object, R, Boolean> itemFilter, R provider) {
        List<T> list = getItems();
        // The first match wins. A null filter gives -1.
        for (int i = 0; itemFilter != null && i < list.size(); i++) {
            if (itemFilter.call(list.get(i), provider)) {
                return i;
            }
        }
        return -1;
    }

    public List<T> getItems() {
        return items;
    }

    public void remove(int index) {
        if (items == null) {
            resetItems();
        }
        items.remove(index);
        // Later positions keep their old checked flags. Only the removed slot is reset.
        checkedStates.put(index, false);
        adapter.notifyItemRemoved(index);
        if (index < items.size()) {
            adapter.notifyItemChanged(index);
        }
    }

    public void remove(T model) {
        if (items == null) {
            resetItems();
        }
        if (adapter != null) {
            // Without an attached adapter the item is not removed at all.
            int index = items.indexOf(model);
            if (items.remove(model)) {
                adapter.notifyItemRemoved(index);
                if (checkedStates != null) {
                    checkedStates.put(index, false);
                }
            }
        }
    }

    private void resetItems() {
        this.items = new ArrayList<>();
    }


    public <R> void addAll(List<R> models) {
        if (items == null) {
            resetItems();
        }
        if (models != null && models.size() > 0) {
            // count is the old size and so the start of the appended range. For example, 3 items
            // plus 2 new ones gives the range (3, 2).
            int count = items != null ? items.size() : 0;
            // A raw cast lets elements of any type R in without checking them against T.
            items.addAll((List) models);
            if (adapter != null) {
                if (count == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(count, models.size());
                }
            }
        }
    }

    public <R, A> R find(Func2<Object, A, Boolean> matcher, A arg) {
        R ret = null;
        if (items == null) {
            resetItems();
        }
        // The first match is returned. The cast to R is unchecked, so a wrong R fails where the
        // caller assigns the result.
        for (T t : items) {
            if (matcher.call(t, arg)) {
                ret = (R) t;
                break;
            }
        }
        return ret;
    }

    public void clear() {
        // Only items are cleared; checked states are left as they were.
        if (items == null || items.size() == 0) {
            return;
        }
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void addAllToHead(List<? extends T> models) {
        if (models != null && models.size() > 0) {
            if (items == null) {
                resetItems();
            }
            // Existing items move down by models.size(), but their checked flags stay at the old
            // positions.
            items.addAll(0, models);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(0, models.size());
            }
        }
    }

    public int size() {
        return items != null ? items.size() : 0;
    }

    /**
     * Get the view item at a particular index
     *
     * @param index the item index
     * @param <R>   the item generic type
     * @return item at the given index
     */
    public <R> R get(int index) {
        if (items == null) {
            resetItems();
        }
        // An out-of-range index returns null instead of throwing.
        return index < 0 || index >= items.size() ? null : (R) items.get(index);
    }

    /**
     * 是否被选中
     *
     * @param position
     * @return
     */
    public boolean isChecked(int position) {
        boolean checked = false;
        if (checkedStates != null) {
            // Positions never stored count as unchecked. After release() every position reads as
            // unchecked.
            int index = checkedStates.indexOfKey(position);
            if (index >= 0) {
                checked = checkedStates.valueAt(index);
            }
        }
        return checked;
    }

    public void attach(RecyclerView recyclerView) {
        delegateManager.attach(recyclerView);
        // This takes whatever adapter the RecyclerView holds right now, so the adapter must be set
        // on it first.
        adapter = recyclerView.getAdapter();
    }

    public void attachDelegates() {
        delegateManager.setDataAdapter(this);
    }



    /**
     * 清除所有, 只留position不清除
     * @param position
     */
    public void clearCheckedExcept(int position) {
        if (checkedStates != null) {
            // setChecked only rewrites keys that already exist, so the map size stays constant
            // during this loop.
            for (int i = 0; i < checkedStates.size(); i++) {
                int currentKey = checkedStates.keyAt(i);
                if ((currentKey != position) && checkedStates.get(currentKey, false)) {
                    setChecked(currentKey, false);
                }
            }
        }
    }

    /**
     * Conditionally remove the first view that matches the predicate
     *
     * @param itemMatcher the view matching function
     * @param matchValue  matching element
     * @param <R>         view type
     */
    public <R> void removeMatching(Func2<Object, R, Boolean> itemMatcher, R matchValue) {
        // Without an attached adapter the scan still runs, but remove(T) then leaves the list
        // untouched.
        if (adapter != null && adapter.getItemCount() <= 0) {
            return;
        }
        T element = null;
        for (T item : getItems()) {
            if (itemMatcher.call(item, matchValue)) {
                element = item;
                break;
            }
        }

        if (element != null) {
            remove(element);
        }
    }

    /**
     * 是否都包含在dataAdapter 中
     * @param models
     * @return
     */
    public boolean containsItems(List<T> models) {
        // Returns false for a null or empty argument.
        return models != null && models.size() > 0 && !ListUtils.isEmpty(items) && items.containsAll(models);
    }

    public void checkAll() {
        if (selectable || multiSelect) {
            // Writes straight into checkedStates, bypassing delegateManager, unlike setChecked.
            for (int i = 0; i < size(); i++) {
                checkedStates.put(i, true);
            }
        }
    }

    public <R> boolean anyMatch(Func2<List<Object>, R, Boolean> itemFilter, R provider) {
        // The whole list goes to the filter in one call, so the filter alone decides what counts
        // as a match.
        return itemFilter != null && itemFilter.call((List<Object>) (List) getItems(), provider);
    }


    public void release() {
        delegateManager.release();
        if (checkedStates != null) {
            checkedStates.clear();
            // After this, isChecked reports false for every position.
            checkedStates = null;
        }
    }

    /*
     * The forms the screens call for the methods above.
     */

    public void setData(List<T> models) {
        setItems(models);
    }

    public List<T> getData() {
        return getItems();
    }

    public List<T> getAll() {
        return getItems();
    }

    public void insert(T model, int index) {
        add(model, index);
    }

    public <R> List<R> itemsOf(Class<R> clazz) {
        return getItemsOf(clazz);
    }

    public <R, A> R findFirst(Func2<Object, A, Boolean> matcher, A arg) {
        return find(matcher, arg);
    }

    public <R> void replace(Func2<Object, R, Boolean> itemFilter, R provider) {
        replaceOrAdd(itemFilter, provider);
    }

    public boolean isSelected(int position) {
        return isChecked(position);
    }

    public boolean setSelected(int position, boolean checked) {
        return setChecked(position, checked);
    }

    public void setCheckAction(Action2<Boolean, RecyclerView.ViewHolder> listener) {
        setSelectionListener(listener);
    }

    public <R> int findIndex(Func2<Object, R, Boolean> itemFilter, R provider) {
        return indexOf(itemFilter, provider);
    }

    public <R> void update(Func2<Object, R, Boolean> itemFilter, R provider, Func1<Object, Object> converter) {
        replaceOrAdd(itemFilter, provider, converter);
    }

    public void setOnSelectChanged(Action2<Boolean, RecyclerView.ViewHolder> listener) {
        setSelectionListener(listener);
    }
}
