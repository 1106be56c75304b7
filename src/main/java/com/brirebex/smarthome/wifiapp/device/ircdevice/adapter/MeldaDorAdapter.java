/*
 * Shows MeldaDorEntity rows, each with an icon chosen from its devType, its devName and a
 * selection mark. Selection is kept apart from the data in a position-to-boolean map that
 * isSelected, setSelected, selectAll and toggleSelection read and write. bindItem reads that map
 * to highlight a row, and mapSelected turns the selected rows into a list. The selection setters
 * do not refresh views, so a caller changes the selection and then notifies the adapter for the
 * highlight to show. removeByIds drops the rows whose id appears in a given list.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import androidx.core.content.ContextCompat;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class MeldaDorAdapter extends BaseRecyclerAdapter<MeldaDorEntity> {

    /**
     * Keyed by adapter position rather than by entity, so an entry refers to whatever item is at
     * that position; positions never stored count as unselected.
     */
    private SparseBooleanArray selectedItems;

    /**
     * Passes null as the data to the base class and uses the given row layout.
     */
    public MeldaDorAdapter(int layoutResId) {
        super(layoutResId, null);
        selectedItems = new SparseBooleanArray();
    }

    /**
     * Uses the fixed item_ircontrol_fra row layout with the given entities.
     */
    public MeldaDorAdapter(List<MeldaDorEntity> data) {
        super(R.layout.item_ircontrol_fra, data);
        selectedItems = new SparseBooleanArray();
    }

    /**
     * map和节点为选中的节点
     *
     * @param mapFunc map方法
     * @param <R>     R
     * @return List<R>
     */

    public <R> List<R> mapSelected(Func1<MeldaDorEntity, R> mapFunc) {
        // Walks every position in order, maps only the selected items, and drops null results and
        // empty strings; for example, if positions 0 and 2 are selected and the function returns
        // "a" and "", the result is just ["a"].
        List<R> result = new ArrayList<>();
        for (int i = 0; i < this.getItemCount(); i++) {
            if (isSelected(i)) {
                R r = mapFunc.call(getItem(i));
                if (r != null && (!(r instanceof String) || !TextUtils.isEmpty((String) r))) {
                    result.add(r);
                }
            }
        }
        return result;
    }

    /**
     * Indicates if the item at position position is selected
     *
     * @param position Position of the item to check
     * @return true if the item is selected, false otherwise
     */
    public boolean isSelected(int position) {
        // indexOfKey is negative for a position that was never stored, and that position is
        // reported as not selected.
        int i = selectedItems.indexOfKey(position);
        if (i >= 0) {
            return selectedItems.valueAt(i);
        }
        return false;
    }

    public void setSelected(int position, boolean isSelect) {
        // Stores the flag without calling notify, so the row keeps its old look until it is
        // rebound.
        selectedItems.put(position, isSelect);
    }

    /**
     * Sets the selection state of all rows
     */
    public void selectAll(boolean isSelect) {
        // Covers positions 0 to getItemCount() - 1 only; entries already stored for higher
        // positions keep their values.
        for (int i = 0; i < this.getItemCount(); i++) {
            selectedItems.put(i, isSelect);
        }
    }

    /**
     * Inverts the selection status of a row
     *
     * @param position Position to invert
     */
    public void toggleSelection(int position) {
        setSelected(position, !isSelected(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Clears the selection state to avoid memory leaks
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Guarded in case the map is null; a fresh empty map is kept so later calls still work.
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = new SparseBooleanArray();
        }
    }

    @Override
    public void bindItem(ViewHolder holder, MeldaDorEntity meldaDorEntity) {
        // The holder's current adapter position is the key for the selection lookup below.
        final int pos = holder.getAdapterPosition();

        // Holds the pair of drawable ids for the icon; both stay 0 for device types without a
        // case, such as 6.
        int drawableRes[] = new int[]{0, 0};

        switch (meldaDorEntity.devType) {
            case 1:
                drawableRes[0] = R.drawable.tv_press;
                drawableRes[1] = R.drawable.tv_nopress;
                break;

            case 2:
                drawableRes[0] = R.drawable.air_cond_press;
                drawableRes[1] = R.drawable.air_cond_nopress;
                break;

            case 3:
                drawableRes[0] = R.drawable.stb_press;
                drawableRes[1] = R.drawable.stb_nopress;
                break;

            case 4:
                drawableRes[0] = R.drawable.netstb_press;
                drawableRes[1] = R.drawable.netstb_nopress;
                break;

            case 5:
                drawableRes[0] = R.drawable.projector_press;
                drawableRes[1] = R.drawable.projector_nopress;
                break;

            case 7:
                drawableRes[0] = R.drawable.dev_custom_press;
                drawableRes[1] = R.drawable.dev_custom_nopress;
                break;
        }

        // Sets an icon only when a case supplied both ids; DrawableUtils.createSelector combines
        // the pair into one drawable.
        if (drawableRes[0] > 0 && drawableRes[1] > 0) {
            holder.setImageDrawable(R.id.item_img, DrawableUtils.createSelector(BaseContext.getAppContext(), drawableRes[0], drawableRes[1]));
        }

        // The background and the check mark both follow the stored selection, so a rebind after
        // setSelected updates them together.
        boolean selected = isSelected(pos);
        if (selected) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(BaseContext.getAppContext(), R.color.irdevlist_actionmode_bg));
        } else {
            // A transparent background clears any highlight a recycled view carries from a
            // selected row.
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.setVisible(R.id.itemSelected, selected);

        holder.setText(R.id.itemTextTv, meldaDorEntity.devName);

    }

    public void removeByIds(List<String> deleteIds) {
        List<MeldaDorEntity> meldaDorEntityList = getItems();
        // Matches are collected first and removed in one removeAll call, so the list is not
        // changed while the loop iterates over it.
        List<MeldaDorEntity> removeList = new ArrayList<>();
        if (!ListUtils.isEmpty(meldaDorEntityList)) {
            for (MeldaDorEntity deviceEntity : meldaDorEntityList) {
                if (deleteIds.contains(deviceEntity.id)) {
                    removeList.add(deviceEntity);
                }
            }

            // The full refresh runs only when at least one id matched.
            if (!ListUtils.isEmpty(removeList)) {
                meldaDorEntityList.removeAll(removeList);
                notifyDataSetChanged();
            }

        }
    }
}
