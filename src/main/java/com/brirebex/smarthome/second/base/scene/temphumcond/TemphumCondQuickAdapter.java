/*
 * Lists temperature or humidity condition choices, each showing a value and a check mark. Which
 * choice is checked is kept by the subclass, read through isCheck and changed through setCheck,
 * both keyed by the row's opType.
 */
package com.brirebex.smarthome.second.base.scene.temphumcond;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.device.DeviceListItem;
import app.scene3.SceneEditItem;

import java.util.List;

import rsd.main.lib.R;

public abstract class TemphumCondQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public TemphumCondQuickAdapter(List<DeviceListItem> data) {
        super(data);

        addItemType(18050901, R.layout.center_item_view_temphum_cond);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {

        switch (helper.getItemViewType()){
            case 18050901:
                if (item instanceof SceneEditItem) {
                    SceneEditItem devItem = (SceneEditItem) item;
                    bindTemphumItem(helper, devItem);
                }
                break;
        }
    }

    private void bindTemphumItem(BaseViewHolder helper, SceneEditItem devItem) {
        helper.setText(R.id.valueTv, devItem.value);

        // The check mark is shown or hidden on every bind, so a recycled row never carries a stale
        // state.
        helper.setVisible(R.id.checkIv, isCheck(devItem.opType));

        helper.getView(R.id.itemView).setOnClickListener( v -> {
            toggleCheck(devItem, v);
        });
    }

    private void toggleCheck(SceneEditItem devItem, View v) {
        setCheck(devItem.opType);
        // Rebinding all rows after setCheck lets every row ask isCheck again, so a change that
        // unchecks other options shows at once.
        notifyDataSetChanged();
    }

    public abstract boolean isCheck(int opType);

    public abstract void setCheck(int opType);
}
