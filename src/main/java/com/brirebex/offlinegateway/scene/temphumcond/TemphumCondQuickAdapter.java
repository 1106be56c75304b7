/*
 * Shows selectable condition rows and leaves the selection state to a subclass. Each bind asks
 * isCheck whether the row's select icon is visible. A tap passes the row's operation to setCheck
 * and then redraws every row, so the icons follow whatever setCheck stored.
 */
package com.brirebex.offlinegateway.scene.temphumcond;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;

import java.util.List;

import app.res.LayoutIds;
import app.res.ResourceIds;

public abstract class TemphumCondQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Called on every bind, so it should answer from state the subclass keeps, not from the view.
     */
    public abstract boolean isCheck(int operation);

    public abstract void setCheck(int operation);

    public TemphumCondQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18050901, LayoutIds.center_item_view_temphum_cond);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        switch (helper.getItemViewType()) {

            case 18050901:
                if (item instanceof TemphumCondEntity) {
                    convert(helper, (TemphumCondEntity) item);
                }
                break;
        }
    }

    private void convert(BaseViewHolder helper, TemphumCondEntity item) {

        helper.setText(ResourceIds.valueTv, item.showContent);

        helper.setVisible(ResourceIds.selectIv, isCheck(item.operation));

        // The listener is set again on each bind, so a recycled view always reports the item it
        // currently shows.
        helper.getView(ResourceIds.itemView).setOnClickListener(v -> {
            setCheck(item.operation);
            // Redraws all rows, because a change made by setCheck may affect the icon of rows
            // other than the tapped one.
            notifyDataSetChanged();
        });

    }
}
