/*
 * Provides a RecyclerView adapter base that keeps a list of items plus an optional set of selected
 * string keys; a non-null key set means selection mode is on. Subclasses supply getKey,
 * isDuplicate and bindItem. onBindViewHolder tags each row with its position, attaches the shared
 * click listener and draws the check image from the key set. Clicks read that tag back and, in
 * selection mode, toggle the key; otherwise they pass the item to ItemClickListener. Each
 * selection change goes through notifySelectionChanged, which reports the count and the
 * all-selected state to SelectionListener.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record;

import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.doorlock.DrawableUtils;
import app.doorlock.DoorLockRemoteHelper;

import rsd.main.lib.R;

/**
 * RecyclerView的多选适配器.<br>
 * <p>
 * 子Key 唯一标识每个项目(必须重写hashCode和equals). <br>
 *
 * @param <D>  数据
 * @param <VH> 条目布局的容器
 */
public abstract class FenmeNoMutliSelectAdapter<D, VH extends FenmeNoMutliSelectAdapter.CheckViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * 所有项目
     */
    protected List<D> items;

    /**
     * 选中的key列表
     */
    private Set<String> selectedKeys;

    /**
     * 条目点击事件监听
     */
    private FenmeNoMutliSelectAdapter.ItemClickListener<D> itemClickListener;

    /**
     * 选中事件监听
     */
    private SelectionListener selectionListener;

    /**
     * Gets the selected count and the all-selected flag after each call to startSelectMode,
     * clearSelection, select, unselect, selectAll or exitSelectMode.
     */
    public interface SelectionListener {

         void onSelectedCountChanged(int newCount);

         void onSelectAllChanged(boolean selectAll);
    }

    /**
     * 条目点击事件
     *
     * @param <D>
     */
    public interface ItemClickListener<D> {
        /**
         * 某个条目被点击
         *
         * @param data 该条目参数
         */
        void onItemClick(D data);
    }

    /**
     * Holds the row's check image, found by the checkIv id in the item view; onBindViewHolder
     * writes to checkBox on every bind.
     */
    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkBox;

        public CheckViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkIv);
        }
    }

    /**
     * 获取每个项目的key, 用于区分项目是否被选中.必须唯一标识. 示例 return item.toString(); 必须重写 hashCode 和 equals
     */
    public abstract String getKey(@NonNull D item);

    /**
     * 设置点击事件
     *
     * @param clickListener
     */
    public void setItemClickListener(FenmeNoMutliSelectAdapter.ItemClickListener<D> clickListener) {
        itemClickListener = clickListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 进入选择模式
     *
     * @return 返回操作是否成功
     */
    public boolean startSelectMode() {
        // Selection mode needs at least one item. On success the key set is replaced by an empty
        // one, so any earlier selection is dropped, and listeners get count 0.
        if (items == null || items.isEmpty()) {
            return false;
        }
        selectedKeys = new HashSet<>();
        notifySelectionChanged(0);
        return true;
    }

    /**
     * 清空所有已选项目
     *
     * @return 返回操作是否成功
     */
    public boolean clearSelection() {
        // Returns false with no listener call when not in selection mode or when nothing is
        // selected; otherwise a fresh empty set keeps selection mode on.
        if (items == null || items.isEmpty() || selectedKeys == null || selectedKeys.isEmpty()) {
            return false;
        }
        selectedKeys = new HashSet<>();
        notifySelectionChanged(0);
        return true;
    }

    /**
     * 反选某项目
     *
     * @param key 被取消选择的项目key
     * @return 返回操作是否成功
     */
    public boolean unselect(String key) {
        // Works only in selection mode; removing a key that is not present still notifies
        // listeners, with the unchanged count.
        if (selectedKeys == null) {
            return false;
        }
        selectedKeys.remove(key);
        notifySelectionChanged(selectedKeys.size());
        return true;
    }

    /**
     * The count comes from the caller, while the all-selected flag is recomputed from the current
     * items and key set.
     */
    private void notifySelectionChanged(int newCount) {
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(newCount);
            selectionListener.onSelectAllChanged(isAllSelected());
        }
    }

    /**
     * 追加项目到末尾
     *
     * @return 返回操作的项目数量
     */
    public int addItems(List<D> items_) {
        if (items_ == null || items_.isEmpty()) {
            return 0;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        int oldCount = items.size();
        int count = 0;
        // Items are appended in order, skipping each one that the subclass's isDuplicate reports.
        // Only added items count toward the insert notice: 3 existing items plus a list of 4 with
        // 1 duplicate gives notifyItemRangeInserted(3, 3).
        for (D d : items_) {
            if (isDuplicate(d)) {
                continue;
            }
            items.add(d);
            count++;
        }
        notifyItemRangeInserted(oldCount, count);
        return items_.size();
    }

    /**
     * 清空所有项目
     */
    public void clear() {
        // Dropping the list also leaves selection mode, so listeners see count 0 and not all
        // selected.
        items = null;
        exitSelectMode();
    }

    /**
     * 检查该项目是否已存在
     *
     * @param item_
     * @return 返回该项目是否存在
     */
    public abstract boolean isDuplicate(D item_);


    /**
     * 获取最有一个项目
     *
     * @return
     */
    public D getLastItem() {
        return (items == null || items.isEmpty()) ? null : items.get(items.size() - 1);
    }

    /**
     * 获取选中列表
     *
     * @return 返回选中的key列表
     */
    public String[] getSelectedKeys() {
        // Returns null both outside selection mode and when nothing is selected, never an empty
        // array. The array order follows HashSet iteration, not list order.
        if (!isSelectMode()) {
            return null;
        }
        int count = selectedKeys.size();
        if (count == 0) {
            return null;
        }
        String[] list = new String[count];
        int index = 0;
        for (String key : selectedKeys) {
            list[index] = key;
            index++;
        }
        return list;
    }

    /**
     * 退出选择模式
     */
    public void exitSelectMode() {
        // isSelectMode tests for a null key set, so this leaves selection mode and makes
        // onBindViewHolder hide the check images on the next bind.
        selectedKeys = null;
        notifySelectionChanged(0);
    }

    /**
     * 批量加载数据,替换已有列表
     *
     * @param items
     */
    public void setItems(List<D> items) {
        // A null or empty list is stored as null; otherwise the elements are copied into a new
        // ArrayList, so later changes to the caller's list do not reach the adapter. No change
        // notification is sent.
        if (items == null || items.isEmpty()) {
            this.items = null;
        } else {
            this.items = new ArrayList<>(items);
        }
    }

    /**
     * Unlike setItems, this keeps the caller's list itself, so later changes to that list show
     * here, and an empty list stays non-null.
     */
    public void assignItems(List<D> items) {
        this.items = items;
    }

    /**
     * 判断当前各项目是否处于选择模式
     *
     * @return 返回当前选择模式
     */
    public boolean isSelectMode() {
        return selectedKeys != null;
    }

    /**
     * 除去列表
     */
    public boolean removeItems(List<D> removeList) {
        // List.removeAll relies on the items' equals and removes every equal occurrence; the
        // result says whether the list changed. Selected keys are left as they are.
        if (removeList == null || removeList.isEmpty() || items == null || items.isEmpty()) {
            return false;
        }
        return items.removeAll(removeList);
    }

    /**
     * 判断加载数据是否为空
     *
     * @return 返回该列表是否为空
     */
    public boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * 是否选中所有项目
     *
     * @return
     */
    public boolean isAllSelected() {
        if (items == null || items.isEmpty() || selectedKeys == null || selectedKeys.isEmpty()) {
            return false;
        }
        // Compares sizes, not contents: 5 items and 5 selected keys give true.
        return selectedKeys.size() == items.size();
    }

    /**
     * 选中所有项目
     *
     * @return 返回操作是否成功
     */
    public boolean selectAll() {
        if (items == null || items.isEmpty()) {
            return false;
        }
        // Rebuilds the key set from getKey of every item and turns selection mode on if it was
        // off. Equal keys collapse, so the count can be below the item count.
        selectedKeys = new HashSet<>();
        for (D item : items) {
            selectedKeys.add(getKey(item));
        }
        notifySelectionChanged(selectedKeys.size());
        return true;
    }

    /**
     * 选中某项目
     *
     * @param key 被选择的项目key
     * @return 返回操作是否成功
     */
    public boolean select(String key) {
        // Works only in selection mode; adding a key twice leaves the count unchanged but still
        // notifies.
        if (selectedKeys == null) {
            return false;
        }
        selectedKeys.add(key);
        notifySelectionChanged(selectedKeys.size());
        return true;
    }

    /**
     * 判断该项目是否已被选中
     *
     * @return 返回true:已选中, false:未选中
     */
    public boolean isSelected(String key) {
        return selectedKeys != null && selectedKeys.contains(key);
    }

    /**
     * Sets the selected image directly on each bound row from the first to the last visible
     * position, then asks the adapter to rebind the rows outside that range. With 20 items and
     * positions 3 to 8 visible, this calls notifyItemRangeChanged(0, 3) and (9, 11). The key set
     * is not changed.
     */
    public void checkAllVisible(LinearLayoutManager layoutManager, RecyclerView mListRv) {
        if (layoutManager == null || mListRv == null) {
            return;
        }
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        Log.e("setSelectAllView", "firstPos:" + firstPos + ",lastPos:" + lastPos);
        for (int i = firstPos; i < lastPos + 1; i++) {
            RecyclerView.ViewHolder viewHolder = mListRv.findViewHolderForAdapterPosition(i);
            // Positions with no bound view holder are skipped here; the range refreshes below
            // cover rows outside the visible window.
            if (viewHolder == null) {
                Log.e("setSelectAllView", "viewHolder == null");
                continue;
            }
            if (viewHolder.itemView == null) {
                Log.e("setSelectAllView", "i:" + i + ",itemView==null");
            } else {
                Log.e("setSelectAllView", "i:" + i + ",itemView:" + viewHolder.itemView.getTag());
            }
            if (viewHolder instanceof FenmeNoMutliSelectAdapter.CheckViewHolder) {
                FenmeNoMutliSelectAdapter.CheckViewHolder checkViewHolder = (FenmeNoMutliSelectAdapter.CheckViewHolder) viewHolder;
                checkViewHolder.checkBox.setVisibility(View.VISIBLE);
                checkViewHolder.checkBox.setImageResource(R.drawable.bottom_selected);
            }
        }
        // Rows above the window are refreshed only when some exist; firstPos 0 means none are
        // above.
        if (firstPos > 0) {
            notifyItemRangeChanged(0, firstPos);
        }
        if (lastPos > 0) {
            // The count after lastPos is getItemCount() - lastPos - 1, which is 0 when the last
            // visible row is the final item.
            notifyItemRangeChanged(lastPos + 1, getItemCount() - lastPos - 1);
        }

    }

    /**
     * Follows the same steps as checkAllVisible but draws the unselected image and keeps the check
     * images visible.
     */
    public void uncheckAllVisible(LinearLayoutManager layoutManager, RecyclerView mListRv) {
        if (layoutManager == null || mListRv == null) {
            return;
        }
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        Log.e("setUnSelectAllView", "firstPos:" + firstPos + ",lastPos:" + lastPos);
        for (int i = firstPos; i < lastPos + 1; i++) {
            RecyclerView.ViewHolder viewHolder = mListRv.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) {
                Log.e("setUnSelectAllView", "viewHolder == null");
                continue;
            }
            if (viewHolder.itemView == null) {
                Log.e("setUnSelectAllView", "i:" + i + ",itemView==null");
            } else {
                Log.e("setUnSelectAllView", "i:" + i + ",itemView:" + viewHolder.itemView.getTag());
            }
            if (viewHolder instanceof FenmeNoMutliSelectAdapter.CheckViewHolder) {
                FenmeNoMutliSelectAdapter.CheckViewHolder checkViewHolder = (FenmeNoMutliSelectAdapter.CheckViewHolder) viewHolder;
                checkViewHolder.checkBox.setVisibility(View.VISIBLE);
                checkViewHolder.checkBox.setImageResource(R.drawable.bottom_select);
            }
        }
        if (firstPos > 0) {
            notifyItemRangeChanged(0, firstPos);
        }
        if (lastPos > 0) {
            notifyItemRangeChanged(lastPos + 1, getItemCount() - lastPos - 1);
        }
    }

    /**
     * Follows the same walk again but hides the check images with INVISIBLE, so rows keep their
     * layout space.
     */
    public void hideCheckViews(LinearLayoutManager layoutManager, RecyclerView mListRv) {
        if (layoutManager == null || mListRv == null) {
            return;
        }
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        Log.e("goneAdapterSelectView", "firstPos:" + firstPos + ",lastPos:" + lastPos);
        for (int i = firstPos; i < lastPos + 1; i++) {
            RecyclerView.ViewHolder viewHolder = mListRv.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) {
                Log.e("goneAdapterSelectView", "viewHolder == null");
                continue;
            }
            if (viewHolder.itemView == null) {
                Log.e("goneAdapterSelectView", "i:" + i + ",itemView==null");
            } else {
                Log.e("goneAdapterSelectView", "i:" + i + ",itemView:" + viewHolder.itemView.getTag());
            }
            if (viewHolder instanceof FenmeNoMutliSelectAdapter.CheckViewHolder) {
                FenmeNoMutliSelectAdapter.CheckViewHolder checkViewHolder = (FenmeNoMutliSelectAdapter.CheckViewHolder) viewHolder;
                checkViewHolder.checkBox.setVisibility(View.INVISIBLE);
            }
        }
        if (firstPos > 0) {
            notifyItemRangeChanged(0, firstPos);
        }
        if (lastPos > 0) {
            notifyItemRangeChanged(lastPos + 1, getItemCount() - lastPos - 1);
        }
    }

    /**
     * 重写 {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)} 即可
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        D item = getItem(position);
        if (item == null) {
            return;
        }
        // itemClick reads this position tag back to find the item; it is rewritten on each bind
        // because recycled views move between positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClick);
        // The check state comes only from the key set through getKey, so it follows the item, not
        // the position.
        if (isSelectMode()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setTag(position);
            if (isSelected(getKey(item))) {
                holder.checkBox.setImageResource(R.drawable.bottom_selected);
            } else {
                holder.checkBox.setImageResource(R.drawable.bottom_select);
            }
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        LayerDrawable drawable = DrawableUtils.createBackgroundDrawable(holder.itemView.getContext());
        DoorLockRemoteHelper.setBackground(holder.itemView, drawable);

        //绑定内容
        bindItem(holder, position, item);
    }

    /**
     * 重写此方法以绑定数据
     *
     * @param holder
     * @param position
     * @param item
     */
    public abstract void bindItem(VH holder, int position, D item);

    private FenmeNoMutliSelectAdapter.ItemClickListener<D> getItemClickListener() {
        return itemClickListener;
    }


    public View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener of either kind there is nothing to do.
            if (selectionListener == null && getItemClickListener() == null) {
                return;
            }
            Integer position = (Integer) v.getTag();
            if (position == null) {
                return;
            }
            D data = getItem(position);
            // Toggling needs both a SelectionListener and selection mode; otherwise the click goes
            // to ItemClickListener, if one is set.
            if (selectionListener != null && FenmeNoMutliSelectAdapter.this.isSelectMode()) {

                //处于选择模式
                String key = getKey(data);
                // Wraps the clicked view only to find its checkIv image, so the image changes at
                // once without a rebind.
                FenmeNoMutliSelectAdapter.CheckViewHolder viewHolder = new FenmeNoMutliSelectAdapter.CheckViewHolder(v);
                if (isSelected(key)) {
                    //反选
                    FenmeNoMutliSelectAdapter.this.unselect(key);
                    viewHolder.checkBox.setImageResource(R.drawable.bottom_select);
                } else {
                    //选中
                    FenmeNoMutliSelectAdapter.this.select(key);
                    viewHolder.checkBox.setImageResource(R.drawable.bottom_selected);
                }

            } else {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(data);
                }
            }

        }
    };

    public D getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * True for any position except the final one: with 4 items, positions 0 to 2 give true and 3
     * gives false; an empty list gives false.
     */
    public boolean isNotLast(int position) {
        if (getItemCount() == 0) {
            return false;
        }
        return getItemCount() != position + 1;
    }

}
