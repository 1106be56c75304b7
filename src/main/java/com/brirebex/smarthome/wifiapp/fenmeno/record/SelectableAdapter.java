/*
 * An abstract RecyclerView adapter base that keeps a list of items and an optional selection made
 * of string keys; subclasses supply getKey, isDuplicate and bindItem. Selection mode is on exactly
 * when selectedKeys is non-null, and every change to the selection goes through
 * notifySelectionChanged to the SelectionChangeListener. Binding tags each row with its position,
 * and the shared itemClickHandler reads that tag back to either toggle a key or pass the item to
 * ItemClickListener. The three visible-range helpers change the check images of on-screen holders
 * directly, then call a(...) for the positions before and after that range.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.record;

import android.graphics.drawable.LayerDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.brirebex.smarthome.base.notify.DrawableUtils;
import com.brirebex.smarthome.base.notify.ViewUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *
 * @param <D> data. Class of item data
 * @param <VH> item 的 ViewHolder
 */
public abstract class SelectableAdapter<D, VH extends SelectableAdapter.SelectableViewHolder> extends RecyclerView.a_2<VH> {
    /**
     * The backing list, where null stands for empty and a() reports 0 for it. setItems stores a
     * private copy, while replaceItems stores the caller's list itself.
     */
    protected List<D> items;

    /**
     * Receives count and all-selected updates from notifySelectionChanged. It must also be set for
     * clicks to toggle selection, because itemClickHandler checks it before isSelectionMode.
     */
    private SelectionChangeListener selectionListener;

    /**
     * 已选的 KEY，为 null 时不是选择模式
     */
    private Set<String> selectedKeys;

    /**
     * Used by itemClickHandler only when a click is not handled as a selection toggle.
     */
    private ItemClickListener<D> itemClickCallback;

    public SelectableAdapter() {
    }

    /**
     * item 总数
     */
    @Override
    public int a() {
        // A null list counts as zero items, so an adapter that was never given items, or was given
        // an empty list, shows nothing.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * 绑定 item
     */
    @Override
    public void a(final VH holder, int position) {
        // itemClickHandler reads back the position tag set here on holder.a and checkImage to find
        // the item, and each rebind overwrites the tag with the current position.
        final D item = getItem(position);
        if (item != null) {
            holder.a.setTag(position);
            holder.a.setOnClickListener(itemClickHandler);

            //设置选择框的显示（被选中/未选中）
            if (isSelectionMode()) {
                holder.checkImage.setVisibility(View.VISIBLE);
                holder.checkImage.setTag(position);
                if(isKeySelected(getKey(item))){
                    holder.checkImage.setImageResource(R.drawable.fenmeno_red_point_select);
                }else {
                    holder.checkImage.setImageResource(R.drawable.fenmeno_red_point_unselect);
                }

            }else{
                holder.checkImage.setVisibility(View.INVISIBLE);
            }
            // A fresh background drawable is built on every bind and applied with the view's
            // padding kept. bindItem runs last, so a subclass can override anything set above.
            LayerDrawable selector = DrawableUtils.createBackgroundDrawable(holder.a.getContext());
            ViewUtils.setBackgroundKeepPadding(holder.a, selector);
            bindItem(holder, position, item);
        }
    }

    /**
     * 点击item监听
     */
    public View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click does nothing when neither listener is set, and a missing position tag also
            // ends the click.
            if((selectionListener != null) || (itemClickCallback != null)){
                Integer position = (Integer) v.getTag();
                if (position != null) {
                    D item = SelectableAdapter.this.getItem(position);
                    // Toggling needs both a selectionListener and selection mode. In selection
                    // mode with no listener set, the click falls through to itemClickCallback.
                    if ((SelectableAdapter.this.selectionListener != null) && SelectableAdapter.this.isSelectionMode()) {
                        String key = getKey(item);
                        // The clicked view is wrapped in a new holder only to look up its
                        // checkImage, so the image swaps at once without a rebind. selectKey and
                        // removeKey then report the new count.
                        SelectableViewHolder selectableViewHolder = new SelectableViewHolder(v);
                        if (SelectableAdapter.this.isKeySelected(key)) {
                            removeKey(key);
                            selectableViewHolder.checkImage.setImageResource(R.drawable.fenmeno_red_point_unselect);
                        } else {
                            selectKey(key);
                            selectableViewHolder.checkImage.setImageResource(R.drawable.fenmeno_red_point_select);
                        }

                    } else if (SelectableAdapter.this.itemClickCallback != null) {
                        SelectableAdapter.this.itemClickCallback.onItemClick(item);
                    }
                }
            }
        }
    };


    /**
     * 显示可见 item 的已选中复选框
     */
    public void showAllVisibleCheckBoxes(LinearLayoutManager layoutManager, RecyclerView mRecyclerView){

        // A null argument makes the call do nothing. Only the check images of on-screen holders
        // change here, and selectedKeys stays as it is.
        if((layoutManager != null) && (mRecyclerView != null)){

            int firstVisibleItem = layoutManager.n();
            int lastVisibleItem = layoutManager.o();

            Log.e("setSelectAllView", "firstPos:"+firstVisibleItem +",lastPos:"+lastVisibleItem);
            // The loop includes lastVisibleItem. A null holder from c(i) is logged and skipped,
            // and holders of any other type are left untouched.
            for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
                RecyclerView.v viewHolder = mRecyclerView.c(i);
                if(viewHolder == null){
                    Log.e("setSelectAllView", "viewHolder == null");
                }else{
                    if(viewHolder.a == null){
                        Log.e("setSelectAllView", "i:"+i +",itemView==null");
                    }else{
                        Log.e("setSelectAllView", "i:"+i +",itemView:"+viewHolder.a.getTag());
                    }

                    if(viewHolder instanceof SelectableViewHolder){
                        SelectableViewHolder holder = (SelectableViewHolder) viewHolder;

                        holder.checkImage.setVisibility(View.VISIBLE);
                        holder.checkImage.setImageResource(R.drawable.fenmeno_red_point_select);
                    }
                }
            }

            //刷新可见范围外的 item
            if(firstVisibleItem > 0){
                // With firstVisibleItem 3, lastVisibleItem 7 and a() at 20, the calls are a(0, 3)
                // and then a(8, 12), covering every position outside 3 to 7. A firstVisibleItem of
                // 0 skips this first call.
                a(0, firstVisibleItem);
            }
            if(lastVisibleItem > 0){
                // The count a() - lastVisibleItem - 1 is the number of positions after
                // lastVisibleItem. This call is skipped whenever lastVisibleItem is 0.
                a(lastVisibleItem+1, a()-lastVisibleItem-1);
            }
        }

    }

    /**
     * 显示可见 item 的未选中复选框
     */
    public void selectAllVisible(LinearLayoutManager layoutManager, RecyclerView mRecyclerView){

        // Walks the range the same way as showAllVisibleCheckBoxes, but gives the visible check
        // images the unselect drawable. selectedKeys is not cleared here.
        if((layoutManager != null) && (mRecyclerView != null)){

            int firstVisibleItem = layoutManager.n();
            int lastVisibleItem = layoutManager.o();


            Log.e("setUnSelectAllView", "firstPos:"+firstVisibleItem +",lastPos:"+lastVisibleItem);
            for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
                RecyclerView.v viewHolder = mRecyclerView.c(i);
                if(viewHolder == null){
                    Log.e("setUnSelectAllView", "viewHolder == null");
                }else{
                    if(viewHolder.a == null){
                        Log.e("setUnSelectAllView", "i:"+i +",itemView==null");
                    }else{
                        Log.e("setUnSelectAllView", "i:"+i +",itemView:"+viewHolder.a.getTag());
                    }

                    if(viewHolder instanceof SelectableViewHolder) {
                        SelectableViewHolder holder = (SelectableViewHolder) viewHolder;
                        holder.checkImage.setVisibility(View.VISIBLE);
                        holder.checkImage.setImageResource(R.drawable.fenmeno_red_point_unselect);
                    }

                }
            }
            // Positions outside the visible range go to a(...) exactly as in
            // showAllVisibleCheckBoxes.
            if(firstVisibleItem > 0){
                a(0, firstVisibleItem);
            }
            if(lastVisibleItem > 0){
                a(lastVisibleItem+1, a()-lastVisibleItem-1);
            }
        }
    }



    /**
     * 隐藏显示的各个item的选框
     */
    public void hideVisibleCheckBoxes(LinearLayoutManager layoutManager, RecyclerView mRecyclerView){
        // Hides the visible check images with INVISIBLE, so each row keeps its layout space.
        // Selection mode and selectedKeys are unchanged, and off-screen ranges go to a(...) as
        // above.
        if((layoutManager != null) && (mRecyclerView != null)){

            int firstVisibleItem = layoutManager.n();
            int lastVisibleItem = layoutManager.o();


            Log.e("goneAdapterSelectView", "firstPos:"+firstVisibleItem +",lastPos:"+lastVisibleItem);
            for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
                RecyclerView.v viewHolder = mRecyclerView.c(i);
                if(viewHolder == null){
                    Log.e("goneAdapterSelectView", "viewHolder == null");
                }else{
                    if(viewHolder.a == null){
                        Log.e("goneAdapterSelectView", "i:"+i +",itemView==null");
                    }else{
                        Log.e("goneAdapterSelectView", "i:"+i +",itemView:"+viewHolder.a.getTag());
                    }

                    if(viewHolder instanceof SelectableViewHolder) {
                        SelectableViewHolder holder = (SelectableViewHolder) viewHolder;

                        holder.checkImage.setVisibility(View.INVISIBLE);
                    }

                }
            }
            if(firstVisibleItem > 0){
                a(0, firstVisibleItem);
            }
            if(lastVisibleItem > 0){
                a(lastVisibleItem+1, a()-lastVisibleItem-1);
            }

        }

    }



    /**
     * 是否不是最后一个 item
     * @param position
     * @return
     */
    public boolean isNotLast(int position){
        //总item 等于0 时返回 false
        if(a() == 0){
            // The result is false for an empty adapter and for the final position. For example,
            // with a() of 5, position 4 gives false, while 2 or any position past the end gives
            // true.
            return false;
        }else if(a() == position + 1){
            return false;
        }else{
            return true;
        }
    }


    /**
     * 设置item 的点击回调监听
     * @param listener
     */
    public void setItemClickListener(ItemClickListener<D> listener) {
        this.itemClickCallback = listener;
    }

    /**
     * 设置item 的选择监听
     * @param listener
     */
    public void setSelectionListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    /**
     * ==============================Items Operations=====================================================
     */

    /**
     * 设置源
     * @param items
     */
    public void setItems(List<D> items) {
        // Null or empty input leaves items null. Otherwise a copy is kept, so later edits to the
        // caller's list don't reach the adapter, and no notify call is made here.
        if ((items == null) || items.isEmpty()) {
            this.items = null;
        } else {
            this.items = new ArrayList<>(items);
        }
    }

    /**
     * 替换源（自己替换源和notify）
     * @param items
     */
    public void replaceItems(List<D> items) {
        // The caller's list is stored as it is, null and empty included, so later changes to that
        // list show in the adapter directly; no notify call is made.
        this.items = items;
    }

    /**
     * 增加源
     * @param items
     * @return 传入的数量
     */
    public int addItems(List<D> items) {
        int addCount = 0;
        if ((items != null) && !items.isEmpty()) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            // The start index is taken before appending, so the inserted range covers only new
            // items; e.g. 5 existing, 3 incoming, 1 duplicate gives (5, 2).
            int addStart = this.items.size();//起始位置
            for (D item : items) {
                // Each incoming item is tested with isDuplicate before it is appended, so a check
                // that looks at items also sees the items appended earlier in this same loop.
                if (!isDuplicate(item)) {
                    this.items.add(item);
                    addCount++; //不重复
                }
            }
            notifyItemRangeInserted(addStart, addCount);
            // The return value is then reset to the size of the incoming list, duplicates
            // included, not the number actually appended.
            addCount = items.size(); //全部
        }
        return addCount;
    }

    /**
     * 移除源
     * @param items
     * @return
     */
    public boolean removeItems(List<D> items) {
        boolean result = false;
        if ((items != null) && !items.isEmpty() && (this.items != null) && !this.items.isEmpty()) {
            // Removal relies on the elements' equals. No notify call is made, and the keys of
            // removed items stay in selectedKeys.
            result = this.items.removeAll(items);
        }
        return result;
    }

    /**
     * 清空源
     */
    public void clearItems() {
        // Clearing also leaves selection mode, which tells the listener the count is 0.
        this.items = null;
        this.exitSelectionMode();
    }

    /**
     * 通过位置获取数据
     * @param position
     * @return
     */
    public D getItem(int position) {
        // There is no null or range check, so items must be non-null and position must lie within
        // 0 to a() - 1, or this throws.
        return this.items.get(position);
    }

    public D getLastItem() {
        D item = null;
        if ((this.items != null) && !this.items.isEmpty()) {
            item = this.items.get(this.items.size() - 1);
        }
        return item;
    }

    public boolean isEmpty() {
        return (this.items == null) || this.items.isEmpty();
    }

    public abstract boolean isDuplicate(D item);

    /**
     * ==============================Selection Operations=====================================================
     */

    /**
     * 是否是选择模式
     * @return
     */
    public boolean isSelectionMode() {
        // A null selectedKeys is the only marker that selection mode is off; an empty set means
        // the mode is on with nothing selected.
        return this.selectedKeys != null;
    }

    /**
     * 进入选择模式
     * @return
     */
    public boolean enterSelectionMode() {
        boolean result = false;
        // Entering selection mode requires at least one item. Any earlier selection is replaced by
        // an empty set, and the listener gets count 0.
        if ((this.items != null) && !this.items.isEmpty()) {
            this.selectedKeys = new HashSet<>();
            this.notifySelectionChanged(0);
            result = true;
        }
        return result;
    }

    /**
     * 退出选择模式
     */
    public void exitSelectionMode() {
        // Dropping the set turns selection mode off, and the listener then gets 0 and false from
        // isAllSelected.
        this.selectedKeys = null;
        this.notifySelectionChanged(0);
    }

    /**
     * 是否已全选
     * @return
     */
    public boolean isAllSelected() {
        // The check compares counts, not contents. With 3 items and 3 distinct selected keys it is
        // true, but if two items share a key the set holds at most 2, so it stays false.
        return (this.items != null) && !this.items.isEmpty() && (this.selectedKeys != null) &&
                !this.selectedKeys.isEmpty() && (this.selectedKeys.size() == this.items.size());
    }

    /**
     * 判断（key）是否选中
     * @param key
     * @return
     */
    public boolean isKeySelected(String key) {
        return (this.selectedKeys != null) && this.selectedKeys.contains(key);
    }

    /**
     * 全选
     * @return
     */
    public boolean selectAll() {
        boolean result = false;
        if ((this.items != null) && !this.items.isEmpty()) {
            // A new set replaces any previous one, so this also enters selection mode when it was
            // off. The count passed on is the number of distinct keys, which is lower than the
            // item count if keys repeat.
            this.selectedKeys = new HashSet<>();
            for (D item : this.items) {
                this.selectedKeys.add(getKey(item));
            }
            this.notifySelectionChanged(this.selectedKeys.size());
            result = true;
        }
        return result;
    }

    /**
     * 通过KEY选中（前提是已进入 selectionMode）
     * @param key
     * @return
     */
    public boolean selectKey(String key) {
        boolean result = false;
        if (this.selectedKeys != null) {
            // Adding a key that is already present leaves the size unchanged, but the listener is
            // still notified.
            this.selectedKeys.add(key);
            this.notifySelectionChanged(this.selectedKeys.size());
            result = true;
        }
        return result;
    }
    /**
     * 取消全选
     * @return
     */
    public boolean deselectAll() {
        boolean result = false;
        if ((this.items != null) && !this.items.isEmpty() && (this.selectedKeys != null) && !this.selectedKeys.isEmpty()) {
            // At least one key must be selected. The fresh empty set keeps selection mode on,
            // unlike exitSelectionMode.
            this.selectedKeys = new HashSet<>();
            this.notifySelectionChanged(0);
            result = true;
        }
        return result;
    }

    /**
     * 通过KEY删除
     * @param key
     * @return
     */
    public boolean removeKey(String key) {
        boolean result = false;
        if (this.selectedKeys != null) {
            // Removing an absent key changes nothing, yet the listener is still notified with the
            // current size.
            this.selectedKeys.remove(key);
            this.notifySelectionChanged(this.selectedKeys.size());
            result = true;
        }
        return result;
    }

    /**
     * 获取已选的KEY
     * @return
     */
    public String[] getSelectedKeys() {
        String[] result = null;
        if (isSelectionMode()) { //先判断 selectionmode
            int size = this.selectedKeys.size();
            // Null is returned both outside selection mode and when nothing is selected, so the
            // result alone can't tell the two apart. The array order follows HashSet iteration,
            // not item order.
            if (size != 0) {
                result = new String[size];
                Iterator<String> i = this.selectedKeys.iterator();
                for (int p = 0; i.hasNext(); p++) {
                    result[p] = i.next();
                }
            }
        }
        return result;
    }

    /**
     * 选中模式下成功个数
     * @param count
     */
    private void notifySelectionChanged(int count) {
        // The count comes from the caller rather than from selectedKeys, and onCountChanged runs
        // before onAllSelectedChanged.
        if (this.selectionListener != null) {
            this.selectionListener.onCountChanged(count);
            this.selectionListener.onAllSelectedChanged(isAllSelected());
        }
    }

    /**
     * Called at the end of each bind, after the check image and background are set; model is the
     * non-null item at position.
     */
    public abstract void bindItem(VH holder, int position, D model);

    /**
     * The key identifies an item in selectedKeys, so it must stay stable for an item and differ
     * across items for the counts in isAllSelected and selectAll to match.
     */
    public abstract String getKey(D model);

    /**
     * 子类完成 item 的显示
     */
    public static class SelectableViewHolder extends RecyclerView.v {

        public ImageView checkImage;

        public SelectableViewHolder(View itemView) {
            super(itemView);
            // Every item layout used with this adapter needs an ImageView with id checkIv, because
            // the bind code calls setVisibility on checkImage without a null check.
            this.checkImage = (ImageView) itemView.findViewById(R.id.checkIv);
        }
    }

    /**
     * item 的点击回调接口
     * @param <D>
     */
    public interface ItemClickListener<D> {
        void onItemClick(D model);
    }

    public interface SelectionChangeListener {
        /**
         * onCountChanged receives the number of selected keys, and onAllSelectedChanged receives
         * the isAllSelected() result right after it.
         */
        void onCountChanged(int selectedItemCount);
        void onAllSelectedChanged(boolean isAllSelected);
    }
}
