/*
 * Feeds the virtual device grid. setNewItems turns a device list into rows, and each row's
 * HomeDeviceItem reports its own view type. onCreateViewHolder builds a device card for type 0 or
 * a bottom row for type 1, and only device rows get data bound. One click listener is shared by
 * every device card; it reads the row position from the view tag and passes the device to the
 * abstract onItemClick that subclasses supply.
 */
package rsd.main.lib.virtual;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.center.adapter.HomeDeviceItem;
import rsd.main.lib.center.adapter.HomeDeviceItemBottom;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.center.adapter.HomeDeviceItemEmpty;

public abstract class DeviceVirtualListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener itemClick;

    /**
     * Returns null for a missing list or a position past the end, so a tag pointing beyond a
     * shrunken list is ignored by the click listener rather than throwing.
     */
    private HomeDeviceItem getItemWithCheck(int position) {
        if (items == null || items.isEmpty() || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    abstract public void onItemClick(HomeDeviceItemDevice item);

    /**
     * Null until setNewItems runs; getItemCount reports 0 in that state.
     */
    public List<HomeDeviceItem> items;

    public DeviceVirtualListAdapter() {
        // Built once so every card shares it; tags that are not Integers and rows that are not
        // devices are ignored.
        itemClick = v -> {
            Object tag = v.getTag();
            if (!(tag instanceof Integer)) return;
            HomeDeviceItem item = getItemWithCheck((Integer) tag);
            if (item instanceof HomeDeviceItemDevice) {
                onItemClick((HomeDeviceItemDevice) item);
            }
        };
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        View bgCardView;
        TextView deviceNameTv;
        ImageView deviceIconIv;

        DeviceViewHolder(View view) {
            super(view);
            bgCardView = view.findViewById(R.id.bgCardView);
            deviceNameTv = view.findViewById(R.id.tv_device_name);
            deviceIconIv = view.findViewById(R.id.iv_device_icon);
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        BottomViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Log.e("onBindViewHolder", position + ":" + payloads);
        // An empty payload list means a full bind; otherwise a device row is refreshed in place,
        // rebinding click, icon and name.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            HomeDeviceItem item = getItem(position);
            if (item instanceof HomeDeviceItemDevice) {
                if (holder instanceof DeviceViewHolder) {
                    HomeDeviceItemDevice homeDeviceItemDevice = (HomeDeviceItemDevice) item;
                    DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
                    setItemClicks(deviceViewHolder, position);
                    setIconIv(deviceViewHolder, homeDeviceItemDevice);
                    setDeviceNameTv(deviceViewHolder, homeDeviceItemDevice);
                    Log.e("onBindViewHolder", "device:" + homeDeviceItemDevice);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeDeviceItem item = getItem(position);
        // Bottom rows and any other holder get no data bound.
        if (holder instanceof DeviceViewHolder) {
            if (item instanceof HomeDeviceItemDevice) {
                onBindViewHolder((DeviceViewHolder) holder, (HomeDeviceItemDevice) item, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_device_item, parent, false);
                return new DeviceViewHolder(itemView);
            }
            case 1: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.home_device_bottom, parent, false);
                return new BottomViewHolder(itemView);
            }
            // Any type besides 0 and 1 throws, so every item's getItemViewType must return one of
            // them.
            default:
                throw new IllegalArgumentException("未定义的viewType：" + viewType);
        }
    }

    void setNewItems(List<HomeDeviceItemDevice> devices) {
        List<HomeDeviceItem> newDataList;
        // A non-empty list is copied and ends with a bottom row, so 3 devices give 4 rows; null or
        // empty gives a single empty row.
        if (devices != null && !devices.isEmpty()) {
            newDataList = new ArrayList<>(devices);
            newDataList.add(new HomeDeviceItemBottom());
        } else {
            newDataList = new ArrayList<>();
            newDataList.add(new HomeDeviceItemEmpty());
        }
        items = newDataList;
        // Full refresh, since the whole list is replaced.
        notifyDataSetChanged();
    }

    private void onBindViewHolder(DeviceViewHolder holder, HomeDeviceItemDevice item, int position) {
        setItemClicks(holder, position);
        setDeviceNameTv(holder, item);
        setIconIv(holder, item);
    }

    private void setDeviceNameTv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.deviceNameTv.setText(item.deviceName);
        // Bold is set on each bind, so a recycled card always shows it.
        holder.deviceNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void setItemClicks(DeviceViewHolder holder, int position) {
        // The tag stores the position at bind time, which the shared listener reads back on a tap.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClick);
    }

    private HomeDeviceItem getItem(int position) {
        // No bounds check here, unlike getItemWithCheck.
        return items.get(position);
    }

    private void setIconIv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.deviceIconIv.setImageResource(item.iconId);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }
}
