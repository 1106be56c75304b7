package com.brirebex.smarthome.second.base.area;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceListItem;
import imageloader.ImageLoaderManager;
import listitems.PairItem;

import java.util.List;

import rsd.main.lib.R;

/**
 * Rows of the area list. Each PairItem holds the area id (code), its device count (level), its
 * name (first) and icon path (second). A selected row (edit mode) shows its delete button, whose
 * tap goes to onDeleteClick.
 */
public abstract class AreaListAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    public AreaListAdapter(List<DeviceListItem> data) {
        super(data);
        addItemType(18051899, R.layout.center_item_view_area);
    }

    public abstract void onDeleteClick(PairItem item, int position);

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {
        if (item instanceof PairItem) {
            PairItem area = (PairItem) item;
            helper.setText(R.id.titleTv, area.first);
            helper.setText(R.id.countTv, helper.itemView.getContext().getString(R.string.area_device_count, area.level));
            loadIcon(helper.getView(R.id.iconIv), area.second);
            helper.setGone(R.id.deleteIv, area.selected);
            helper.setOnClickListener(R.id.deleteIv, v -> onDeleteClick(area, helper.getAdapterPosition()));
        }
    }

    /**
     * Loads a zone icon; a path starting with "/" is on the server (base URL + path).
     */
    public static void loadIcon(ImageView view, String path) {
        if (TextUtils.isEmpty(path)) return;
        String url = path.startsWith("/") ? ApiConfig.getBaseUrl(false) + path : path;
        ImageLoaderManager.with(AppApplication.getInstance()).load(url).applyOptions().into(view);
    }

    //退出编辑: 取消全部选中
    public void clearSelection() {
        for (DeviceListItem item : getData()) {
            if (item instanceof PairItem) ((PairItem) item).selected = false;
        }
        notifyDataSetChanged();
    }

    public void resetDeviceCount(String encoded) {
        for (DeviceListItem item : getData()) {
            if (item instanceof PairItem && TextUtils.equals(((PairItem) item).joinKey(), encoded)) {
                ((PairItem) item).level = 0;
            }
        }
        notifyDataSetChanged();
    }

    public void removeArea(String encoded) {
        List<DeviceListItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof PairItem && TextUtils.equals(((PairItem) data.get(i)).joinKey(), encoded)) {
                remove(i);
                return;
            }
        }
    }
}
