/*
 * Backs a RecyclerView list of MeldaDorEntity rows, each showing an icon chosen by devType, a name
 * and a checkbox. Selection is tracked in a SparseBooleanArray keyed by adapter position. bindItem
 * reads that map to highlight the row and check the box. setSelected, selectAll and toggleSelected
 * write to it without notifying the adapter, so rows change only on their next bind.
 * collectSelected maps selected rows through a caller function, and removeByIds drops items by id,
 * looking up missing ids in IrcDevListContract.virtualDeviceList.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListContract;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;
import app.json.DrawableUtil;

import rx.functions.Func1;

public class IrVirDevListAdapter extends BaseRecyclerAdapter<MeldaDorEntity> {


    /**
     * Maps adapter position to selected state; a position with no entry reads as unselected.
     */
    private SparseBooleanArray selectedPositions = new SparseBooleanArray();


    public IrVirDevListAdapter(List<MeldaDorEntity> data) {
        super(R.layout.view_recycler_item_irvirdev, data);
    }


    /**
     * Starts with a null item list; items can be supplied later through setDatas or addItem.
     */
    public IrVirDevListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void bindItem(ViewHolder helper, MeldaDorEntity item) {
        // Position at bind time, used as the key into selectedPositions.
        final int position = helper.getAdapterPosition();
        // Index 0 holds the pressed drawable and index 1 the normal one; both stay 0 when devType
        // matches no case (for example 6).
        final int[] res = new int[2];

        switch (item.devType) {
            case 1:
                res[0] = R.mipmap.ic_cold2_pressed;
                res[1] = R.mipmap.ic_cold2_normal;
                break;
            case 2:
                res[0] = R.mipmap.ic_tv_pressed;
                res[1] = R.mipmap.ic_tv_normal;
                break;
            case 3:
                res[0] = R.mipmap.ic_future_machine_pressed;
                res[1] = R.mipmap.ic_future_machine_normal;
                break;
            case 4:
                res[0] = R.mipmap.ic_set_top_box_pressed;
                res[1] = R.mipmap.ic_set_top_box_normal;
                break;
            case 5:
                res[0] = R.mipmap.ic_hears_pressed;
                res[1] = R.mipmap.ic_hears_normal;
                break;
            case 7:
                res[0] = R.mipmap.ic_custom_pressed;
                res[1] = R.mipmap.ic_custom_normal;
                break;
        }

        // Only a matched devType sets an image; otherwise the image view is left as it was.
        if (res[0] > 0 && res[1] > 0) {
            helper.setImageDrawable(R.id.dev_img,
                    DrawableUtil.createSelectorFromContext(AppContext.getContext(), res[0], res[1]));
        }

        //选中时选中背景
        boolean isSelected = isSelected(position);
        if (isSelected) {
            helper.itemView.setBackgroundColor(
                    ContextCompat.getColor(AppContext.getContext(),
                            R.color.colorWidgetDeepSelected));
        } else {
            // Clears the background explicitly because a recycled row view may still carry another
            // row's highlight.
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        helper.setChecked(R.id.dev_checkbox, isSelected);
        helper.setText(R.id.dev_name, item.devName);


    }

    public void setSelected(int position, boolean isSelected) {
        selectedPositions.put(position, isSelected);
    }

    /**
     * Stores an entry for every index below getItemCount, so selectAll(false) writes explicit
     * false entries rather than clearing the map.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < getItemCount(); i++) {
            selectedPositions.put(i, isSelected);
        }
    }

    public void toggleSelected(int position) {
        setSelected(position, !isSelected(position));
    }

    /**
     * Walks positions in order and maps each selected item with func1, skipping null results and
     * empty strings; for example, results "a", "" and null give ["a"].
     */
    public <R> List<R> collectSelected(Func1<MeldaDorEntity, R> func1) {
        List<R> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (isSelected(i)) {
                MeldaDorEntity data = getItem(i);
                R outData = func1.call(data);
                if (outData != null) {
                    if (outData instanceof String) {
                        if (!TextUtils.isEmpty((String) outData)) {
                            list.add(outData);
                        }
                    } else {
                        list.add(outData);
                    }

                }
            }
        }

        return list;
    }

    public boolean isSelected(int position) {
        final int index = selectedPositions.indexOfKey(position);
        // indexOfKey is negative for a position never set, which counts as unselected.
        return index >= 0 && selectedPositions.valueAt(index);
    }


    /**
     * 根据id集合移除记录
     *
     * @param ids id集合
     */
    public void removeByIds(List<String> ids) {
        List<MeldaDorEntity> data = getItems();
        List<MeldaDorEntity> tempList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data)) {
            for (MeldaDorEntity entity : data) {
                String id = entity.id;

                if (TextUtils.isEmpty(id)) {
                    //一开始是没有id的，需要找
                    id = findVirtualId(entity);
                }

                // An id that is still empty after the lookup never matches, so such an entity is
                // kept.
                if (!TextUtils.isEmpty(id) && ids.contains(id)) {
                    //找到，就移除
                    tempList.add(entity);
                }
            }

            // Removes after the loop so the list is not modified while it is iterated;
            // notifyDataSetChanged runs only when at least one item matched.
            if (!CollectionUtils.isEmpty(tempList)) {
                data.removeAll(tempList);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Returns the id of the virtualDeviceList entry that CollectionUtils.find picks with
     * isSameDevice, or null when none is found.
     */
    private String findVirtualId(MeldaDorEntity entity) {
        VirtualDeviceInfo irVirDev =
                CollectionUtils.find(IrcDevListContract.virtualDeviceList, info -> {
                    return isSameDevice(entity, info);
                });
        if (irVirDev != null) {
            return irVirDev.id;
        }
        return null;
    }

    private static Boolean isSameDevice(MeldaDorEntity item, VirtualDeviceInfo info) {
        // Name and deviceId must both match; TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(info.name, item.devName)
                && TextUtils.equals(info.deviceId, item.deviceId);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // A fresh array means a re-attached adapter starts with nothing selected.
        if (selectedPositions != null) {
            selectedPositions.clear();
            selectedPositions = new SparseBooleanArray();
        }
    }

    /** The list as the gateway and scene screens ask for it (the items of BaseRecyclerAdapter). */
    public List<MeldaDorEntity> getDatas() {
        return getItems();
    }

    /**
     * Does not reset selectedPositions, so earlier selections stay on the same positions in the
     * new list.
     */
    public void setDatas(List<MeldaDorEntity> datas) {
        setItems(datas);
    }

    public void addItem(MeldaDorEntity entity) {
        add(entity);
    }
}
