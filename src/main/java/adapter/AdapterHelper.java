/*
 * Keeps the item list behind a RecyclerView adapter plus per-position selected flags, and passes
 * check state to a SelectionDispatcher. addItems only notifies the adapter field, which
 * attachRecyclerView fills from the view's current adapter, so attach first or notifications are
 * skipped. bindSelection reads the flag for the holder's adapter position and forwards it only
 * when selectable is true. clearSelection drops the flags and the dispatcher's view reference,
 * after which isSelected reports false for every position.
 */
package adapter;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter的辅助类：维护数据列表和选中状态
 */

public class AdapterHelper<T> {
    /**
     * 是否启用选中或者取消选中
     */
    public boolean selectable = false;

    public boolean checkable = false;

    public RecyclerView.Adapter adapter;

    public SelectionDispatcher<AdapterHelper> callbacks = new SelectionDispatcher<>();

    /**
     * <p>数据列表</p>
     */
    private List<T> items = new ArrayList<>();

    // 按位置记录的选中状态
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();


    /**
     * <p>添加数据</p>
     *
     * @param list 待添加数据
     * @param <R>  可以是任意对象
     *             <p>
     *             追加到列表末尾，并通知adapter.
     *             </p>
     */
    public <R> void addItems(List<R> list) {
        if (items == null)
            resetItems();
        if (list != null && list.size() > 0) {
            int oldSize = items.size();
            // Raw cast: elements of any type R go in unchecked, so callers must pass values that
            // really are T.
            items.addAll((List) list);
            if (adapter != null) {
                // An empty list before the add gets a full refresh; otherwise only the new range
                // is announced, e.g. 3 items plus 2 gives notifyItemRangeInserted(3, 2).
                if (oldSize == 0)
                    adapter.notifyDataSetChanged();
                else
                    adapter.notifyItemRangeInserted(oldSize, list.size());
            }
        }
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.callbacks.setRecyclerView(recyclerView);
        this.adapter = recyclerView.getAdapter();
    }

    public void bindSelection(BaseViewHolder holder, T item) {
        if (!selectable) return;
        boolean checkState = isSelected(holder.getAdapterPosition());
        this.callbacks.dispatchCheck(holder, checkState);
    }

    public void clearSelection() {
        this.callbacks.release();
        if (this.selectedPositions != null) {
            this.selectedPositions.clear();
            this.selectedPositions = null;
        }
    }

    public boolean isSelected(int position) {
        if (selectedPositions == null) return false;
        final int index = selectedPositions.indexOfKey(position);
        if (index >= 0) {
            return selectedPositions.valueAt(index);
        } else {
            return false;
        }
    }

    private void resetItems() {
        items = new ArrayList<>();
    }

    public List<T> getItems() {
        return items;
    }
}
