/*
 * Drives a RecyclerView list of home devices that has a normal mode and a multi-select edit mode,
 * leaving navigation, control and mode-change decisions to a subclass through abstract callbacks.
 * setNewItems installs the rows, and after that the list always ends with one extra non-device
 * row: a footer, or an empty placeholder when there are no devices. Edit state lives both in the
 * adapter flag and in each device's isEdit and isSelect fields, and setEdit keeps them in step.
 * Updates are pushed as Bundle payloads whose keys pick which parts of a row to rebind, so single
 * fields change without a full rebind.
 */
package rsd.main.lib.center.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.classify.DeviceClassifyEditInfo;

public abstract class DeviceClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-level edit flag; it is copied into each device's isEdit by setEdit, and the click
     * lambdas read the per-device copy.
     */
    private boolean isEdit;
    /**
     * Null until setNewItems runs. Every setNewItems call leaves it non-empty, because a footer or
     * placeholder row is always appended.
     */
    private List<HomeDeviceItem> dataList;

    /**
     * Callback for the find helpers: it gets the adapter position of the matched device, so the
     * caller can send a notifyItemChanged for exactly that row.
     */
    private interface FindAction {
        void call(int position, HomeDeviceItemDevice itemDevice);
    }

    /**
     * Linear scan that stops at the first device whose uuid matches; later duplicates are never
     * visited. TextUtils.equals treats two nulls as equal, so a null uuid matches the first device
     * whose uuid is also null.
     */
    private void findByUUID(String uuid, FindAction findAction) {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            HomeDeviceItem item = dataList.get(i);
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            if (!TextUtils.equals(device.uuid, uuid)) {
                continue;
            }
            findAction.call(i, device);
            return;
        }
    }

    /**
     * Same first-match scan as findByUUID, keyed on feedId; footer and placeholder rows are
     * skipped by the instanceof check.
     */
    private void findByFeedId(long feedId, FindAction findAction) {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            HomeDeviceItem item = dataList.get(i);
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            if (device.feedId != feedId) {
                continue;
            }
            findAction.call(i, device);
            return;
        }
    }

    /**
     * Returns selected devices that are not shared, or null instead of an empty list when there
     * are none; callers must check for null.
     */
    public List<HomeDeviceItemDevice> getCanRenameSelectItems() {
        if (null == dataList || dataList.isEmpty()) {
            return null;
        }
        List<HomeDeviceItemDevice> selectItems = new ArrayList<>();
        for (HomeDeviceItem item : dataList) {
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            if (!device.isSelect || device.isShare) {
                continue;
            }
            selectItems.add(device);
        }

        return selectItems.isEmpty() ? null : selectItems;
    }

    /**
     * Stricter than getCanRenameSelectItems: a device also needs a non-null uuida whose unShare
     * flag is false. Returns null when nothing qualifies.
     */
    public List<HomeDeviceItemDevice> getCanShareSelectItems() {
        if (null == dataList || dataList.isEmpty()) {
            return null;
        }
        List<HomeDeviceItemDevice> selectItems = new ArrayList<>();
        for (HomeDeviceItem item : dataList) {
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            if (null == device.uuida || device.uuida.unShare) {
                continue;
            }
            if (!device.isSelect || device.isShare) {
                continue;
            }
            selectItems.add(device);
        }

        return selectItems.isEmpty() ? null : selectItems;
    }

    /**
     * 获取选中项
     */
    public List<HomeDeviceItemDevice> getSelectItems() {
        if (null == dataList || dataList.isEmpty()) {
            return null;
        }
        List<HomeDeviceItemDevice> selectItems = new ArrayList<>();
        for (HomeDeviceItem item : dataList) {
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            if (!device.isSelect) {
                continue;
            }
            selectItems.add(device);
        }

        return selectItems.isEmpty() ? null : selectItems;
    }

    /**
     * Used by the click listeners, whose position comes from a view tag. A position at or past the
     * end of the list gives null rather than an exception.
     */
    private HomeDeviceItem getItemWithCheck(int position) {
        if (null == dataList || dataList.isEmpty()) {
            return null;
        }
        return position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * No bounds or null check; it relies on RecyclerView only asking for positions below
     * getItemCount.
     */
    private HomeDeviceItem getItem(int position) {
        return dataList.get(position);
    }

    /**
     * A copy of the list is made, so appending the footer does not change the caller's list. The
     * device objects themselves are shared, so setEdit below writes isEdit and isSelect straight
     * into the caller's items.
     */
    public void setNewItems(List<HomeDeviceItemDevice> newItems) {
        ArrayList<HomeDeviceItem> deviceItems;
        if (null == newItems || newItems.isEmpty()) {
            deviceItems = new ArrayList<>();
            deviceItems.add(new HomeDeviceItemEmpty());
        } else {
            deviceItems = new ArrayList<>(newItems);
            deviceItems.add(new HomeDeviceItemBottom());
        }
        this.dataList = deviceItems;
        // Re-applies the current mode to the fresh items; when not editing, this also clears any
        // isSelect those items arrived with.
        setEdit(isEdit);
        notifyDataSetChanged();
    }

    public abstract void onItemClick(HomeDeviceItemDevice device);

    public abstract void onItemControlClick(HomeDeviceItemDevice device);

    /**
     * 点击电源
     */
    public abstract void onItemPowerClick(HomeDeviceItemDevice device, boolean state, int realIndex);

    /**
     * Fired after each selection toggle in edit mode, so the host can refresh its toolbar, for
     * example from getCurDeviceClassifyEditInfo.
     */
    public abstract void onItemSelectChange();

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Checked by the long-press handler before it enters edit mode; returning false leaves the
     * list in normal mode.
     */
    public abstract boolean canChangeToEditMode();

    public abstract void changeToEditMode();

    /**
     * setEdit(false) clears every selection. The "isSelect" payload then rebinds only the select
     * icons, which setSelectIv hides because isEdit is now false.
     */
    public void exitEditMode() {
        setEdit(false);
        Bundle payload = new Bundle();
        payload.putBoolean("isSelect", false);
        notifyItemRangeChanged(0, getItemCount(), payload);
    }

    /**
     * Every device row receives the flag. Leaving edit mode also drops all selections, but
     * entering it keeps existing isSelect values.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        for (HomeDeviceItem item : dataList) {
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            device.isEdit = edit;
            if (!edit) {
                device.isSelect = false;
            }
        }
    }

    /**
     * Footer and placeholder rows are skipped. The payload refresh covers every row, and
     * onBindViewHolder ignores the non-device rows.
     */
    public void selectAll(boolean isSelectAll) {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        for (HomeDeviceItem item : dataList) {
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            device.isSelect = isSelectAll;
        }
        Bundle payload = new Bundle();
        payload.putBoolean("isSelect", isSelectAll);
        notifyItemRangeChanged(0, getItemCount(), payload);
    }

    /**
     * Outside edit mode a default DeviceClassifyEditInfo is returned. Each count is nested inside
     * the one before it: a device must be selected and not shared to count in sharedCount, and
     * also have a shareable uuida to count in canShareCount.
     */
    public DeviceClassifyEditInfo getCurDeviceClassifyEditInfo() {
        if (!isEdit) {
            return new DeviceClassifyEditInfo();
        }
        int totalCount = 0;
        int selectCount = 0;
        int sharedCount = 0;
        int canShareCount = 0;
        if (null != dataList && !dataList.isEmpty()) {
            for (HomeDeviceItem item : dataList) {
                if (!(item instanceof HomeDeviceItemDevice)) {
                    continue;
                }
                totalCount++;
                HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
                if (!device.isSelect) {
                    continue;
                }
                selectCount++;
                if (device.isShare) {
                    continue;
                }
                sharedCount++;
                if (null == device.uuida || device.uuida.unShare) {
                    continue;
                }
                canShareCount++;
            }
        }
        DeviceClassifyEditInfo info = new DeviceClassifyEditInfo();
        info.isEdit = true;
        info.selectCount = selectCount;
        // True when the list has no devices or not every device is selected. For example, 3
        // devices with 2 selected gives true; with 3 of 3 selected it gives false.
        info.isSelectAll = totalCount == 0 || selectCount < totalCount;
        // Rename is allowed only when exactly one selected device is not shared. Two selected
        // devices, one of them shared, give sharedCount 1, so rename is still enabled.
        info.renameCanUse = (sharedCount == 1);
        info.deleteCanUse = selectCount > 0;
        info.shareCanUse = canShareCount > 0;

        return info;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself and must be one of the values
        // onCreateViewHolder accepts: 0, 1 or 2.
        return getItem(position).getItemViewType();
    }

    /**
     * One listener instance is shared by all rows; each row's position is read from the Integer
     * tag set in setItemClicks. In edit mode a tap toggles that device's selection and rebinds
     * only its select icon. Otherwise the tap goes to onItemClick.
     */
    private View.OnClickListener itemClick = v -> {
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int pos = (int) tag;
        HomeDeviceItem item = getItemWithCheck(pos);
        if (!(item instanceof HomeDeviceItemDevice)) {
            return;
        }
        HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
        if (device.isEdit) {
            device.isSelect = !device.isSelect;
            Bundle payload = new Bundle();
            payload.putBoolean("isSelect", device.isSelect);
            notifyItemChanged(pos, payload);
            onItemSelectChange();
        } else {
            onItemClick(device);
        }
    };

    /**
     * Only acts outside edit mode and on device rows. It returns true even when
     * canChangeToEditMode refuses, so the long press is consumed and no click follows it.
     */
    private View.OnLongClickListener itemLongClick = v -> {
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return false;
        }
        int pos = (int) tag;
        HomeDeviceItem item = getItemWithCheck(pos);
        if (!(item instanceof HomeDeviceItemDevice)) {
            return false;
        }
        HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
        if (isEdit) {
            return false;
        }
        if (canChangeToEditMode()) {
            // The order matters: setEdit(true) marks every device as editable first, then the
            // pressed device becomes the first selection, and only then does the full-range
            // refresh show the select icons.
            setEdit(true);
            device.isSelect = true;

            Bundle payload = new Bundle();
            payload.putBoolean("isSelect", true);
            notifyItemRangeChanged(0, getItemCount(), payload);
            changeToEditMode();
        }
        return true;
    };

    /**
     * The tag is updated on every bind, including payload binds, so a recycled view always reports
     * the position it was last bound to.
     */
    private void setItemClicks(DeviceViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClick);
        holder.itemView.setOnLongClickListener(itemLongClick);
    }

    @Override
    public int getItemCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Case 2 reuses BottomViewHolder with the empty layout; neither footer holder binds
            // any data.
            case 0:
                return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_center_home_device_item_device, parent, false));
            case 1:
                return new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_center_home_device_item_bottom, parent, false));
            case 2:
                return new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_center_home_device_item_empty, parent, false));
            default:
                throw new IllegalArgumentException("未定义的viewType：" + viewType);
        }
    }

    /**
     * Shared devices show a fixed label instead of their zone. A device with an empty or null
     * zoneName falls back to a default room label.
     */
    private void setZoneNameTv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.zoneTv.setVisibility(View.VISIBLE);
        if (item.isShare) {
            holder.zoneTv.setText("共享");
        } else {
            holder.zoneTv.setText(TextUtils.isEmpty(item.zoneName) ? "默认房间" : item.zoneName);
        }
    }

    private void setDeviceNameTv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.deviceNameTv.setText(item.deviceName);
        holder.deviceNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Both parent-name views are always hidden here, whatever item.parentDeviceName holds, so the
     * "parentDeviceName" payload only re-hides them.
     */
    private void setParentDeviceNameTv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.parentDeviceNameTv.setVisibility(View.GONE);
        holder.parentDeviceNameTagIv.setVisibility(View.GONE);
    }

    private void setIconIv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.deviceIconIv.setImageResource(item.iconId);
    }

    /**
     * A device counts as online only if uuida is non-null, hideOnline is false and online is true.
     * An online device with a pending update always gets the update badge, and the linkType switch
     * is skipped.
     */
    private void setLinkTypeView(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        boolean isOnline = null != item.uuida && !item.uuida.hideOnline && item.online;
        if (isOnline && item.hasUpdate) {
            holder.linkTypeIv.setVisibility(View.VISIBLE);
            Context context = holder.linkTypeIv.getContext();
            holder.linkTypeIv.setBackground(ContextCompat.getDrawable(context, R.drawable.rsd_linktype_bg_hasupdate));
            holder.linkTypeIv.setImageResource(R.drawable.vector_center_main_device_item_update_white);
            return;
        }
        Context context = holder.linkTypeIv.getContext();
        holder.linkTypeIv.setBackground(ContextCompat.getDrawable(context,
                                                                  isOnline ?
                                                                          R.drawable.rsd_linktype_bg_online :
                                                                          R.drawable.rsd_linktype_bg_offline));
        // Each listed linkType has its own pair of drawables: white when online, grey9 when
        // offline. Any other value hides the icon, while the online or offline background set
        // above stays on the view.
        switch (item.linkType) {
            case 1:
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(isOnline ?
                                                           R.drawable.vector_rsd_linktype_wifi_white :
                                                           R.drawable.vector_rsd_linktype_wifi_grey9);
                break;
            case 2:
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(isOnline ?
                                                           R.drawable.vector_rsd_linktype_direct_white :
                                                           R.drawable.vector_rsd_linktype_direct_grey9);
                break;
            case 5:
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(isOnline ?
                                                           R.drawable.vector_rsd_linktype_433_white :
                                                           R.drawable.vector_rsd_linktype_433_grey9);
                break;
            case 4:
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(isOnline ?
                                                           R.drawable.vector_rsd_linktype_zigbee_white :
                                                           R.drawable.vector_rsd_linktype_zigbee_grey9);
                break;
            case 7:
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(isOnline ?
                                                           R.drawable.vector_rsd_linktype_nb_white :
                                                           R.drawable.vector_rsd_linktype_nb_grey9);
                break;
            case 8:
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(isOnline ?
                                                           R.drawable.vector_rsd_linktype_485_white :
                                                           R.drawable.vector_rsd_linktype_485_grey9);
                break;
            case 9:
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(isOnline ?
                                                           R.drawable.vector_rsd_linktype_bluetooth_white :
                                                           R.drawable.vector_rsd_linktype_bluetooth_grey9);
                break;
            default:
                holder.linkTypeIv.setVisibility(View.GONE);
                break;
        }
    }

    private void setStatusViews(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        // Applies only to the two named uuida values and only when status2 is non-empty. These
        // rows swap the two state texts for the ncov text and dot, coloured red when status2
        // equals the literal "开门" and blue for any other text.
        if(!TextUtils.isEmpty(item.status2) && (item.uuida == UUIDA.ATARZ7A2 || item.uuida  == UUIDA.ATARZ7A3)){
            holder.deviceState1Tv.setVisibility(View.GONE);
            holder.deviceState2Tv.setVisibility(View.GONE);

            holder.ncovTv.setVisibility(View.VISIBLE);
            holder.ncovIv.setVisibility(View.VISIBLE);
            holder.ncovTv.setText(item.status2);
            if(TextUtils.equals("开门", item.status2)){
                holder.ncovTv.setTextColor(ContextCompat.getColor(holder.deviceState2Tv.getContext(),R.color.ncov_red));
                holder.ncovIv.setImageResource(R.drawable.vector_ncov_point_red_vector);
            }
            else{
                holder.ncovTv.setTextColor(ContextCompat.getColor(holder.deviceState2Tv.getContext(),R.color.ncov_blue));
                holder.ncovIv.setImageResource(R.drawable.vector_ncov_point_blue_vector);
            }
        }
        else{
            holder.ncovIv.setVisibility(View.GONE);
            holder.ncovTv.setVisibility(View.GONE);

            // Every other device uses the plain state texts. Each one's visibility is set on every
            // bind, so a recycled row never keeps a stale state.
            if (item.status1Visible) {
                holder.deviceState1Tv.setVisibility(View.VISIBLE);
                holder.deviceState1Tv.setText(item.status1);
            } else {
                holder.deviceState1Tv.setVisibility(View.GONE);
            }
            if (item.status2Visible) {
                holder.deviceState2Tv.setVisibility(View.VISIBLE);
                Context context = holder.deviceState1Tv.getContext();
                holder.deviceState1Tv.setTextColor(ContextCompat.getColor(context, R.color.rsdGrey9Color));
                holder.deviceState2Tv.setText(item.status2);
            } else {
                holder.deviceState2Tv.setVisibility(View.GONE);
            }
        }

        // With three controls the device icon is made INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        holder.deviceIconIv.setVisibility(
                item.controlIconCount == 3 ?
                        View.INVISIBLE :
                        View.VISIBLE);

        /*******************************控制操作设置**********************************/
        int controlCount = item.controlIconCount;
        ImageView c1Iv = null;
        ImageView c2Iv = null;
        ImageView c3Iv = null;
        // Controls fill from the right. With count 2, slots 2 and 3 become c1Iv and c2Iv; with
        // count 1, only slot 3 is used, as c1Iv. Slots left empty lose their click listener so a
        // recycled row cannot fire an old device's lambda.
        if (controlCount == 3) {
            holder.deviceControl1Iv.setVisibility(View.VISIBLE);
            c1Iv = holder.deviceControl1Iv;
            holder.deviceControl2Iv.setVisibility(View.VISIBLE);
            c2Iv = holder.deviceControl2Iv;
            holder.deviceControl3Iv.setVisibility(View.VISIBLE);
            c3Iv = holder.deviceControl3Iv;
        } else if (controlCount == 2) {
            holder.deviceControl1Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl1Iv.setOnClickListener(null);
            holder.deviceControl2Iv.setVisibility(View.VISIBLE);
            c1Iv = holder.deviceControl2Iv;
            holder.deviceControl3Iv.setVisibility(View.VISIBLE);
            c2Iv = holder.deviceControl3Iv;
        } else if (controlCount == 1) {
            holder.deviceControl1Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl1Iv.setOnClickListener(null);
            holder.deviceControl2Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl2Iv.setOnClickListener(null);
            holder.deviceControl3Iv.setVisibility(View.VISIBLE);
            c1Iv = holder.deviceControl3Iv;
        } else {
            holder.deviceControl1Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl1Iv.setOnClickListener(null);
            holder.deviceControl2Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl2Iv.setOnClickListener(null);
            holder.deviceControl3Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl3Iv.setOnClickListener(null);
        }

        if (null != c1Iv) {
            c1Iv.setImageResource(item.controlIcon1Id);
            // The lambda captures this item and reads isEdit when it is tapped, so edit mode
            // blocks control taps without a rebind. For example, with count 2, tapping the middle
            // slot reports realIndex 1.
            c1Iv.setOnClickListener(v -> {
                if (item.isEdit) {
                    return;
                }
                // A closed-power icon means the device is off, so the tap asks to turn it on
                // (true); an open-power icon asks to turn it off. The first visible slot is the
                // only one that sends any other icon to onItemControlClick.
                if (item.controlIcon1Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    onItemPowerClick(item, true, 1);
                    Log.e("DeviceClassifyAdapter", "1");
                } else if (item.controlIcon1Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    onItemPowerClick(item, false, 1);
                    Log.e("DeviceClassifyAdapter", "2");
                } else {
                    onItemControlClick(item);
                }
            });
        }
        if (null != c2Iv) {
            c2Iv.setImageResource(item.controlIcon2Id);
            // Unlike the first slot, this one reacts only to the two power icons; a tap on any
            // other icon does nothing.
            c2Iv.setOnClickListener(v -> {
                if (item.isEdit) {
                    return;
                }
                if (item.controlIcon2Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    onItemPowerClick(item, true, 2);
                    Log.e("DeviceClassifyAdapter", "5");
                } else if (item.controlIcon2Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    onItemPowerClick(item, false, 2);
                    Log.e("DeviceClassifyAdapter", "6");
                }
            });
        }
        if (null != c3Iv) {
            c3Iv.setVisibility(View.VISIBLE);
            c3Iv.setImageResource(item.controlIcon3Id);
            // Reached only when controlCount is 3, so this is always deviceControl3Iv, reported as
            // realIndex 3. As with slot 2, only power icons respond.
            c3Iv.setOnClickListener(v -> {
                if (item.isEdit) {
                    return;
                }
                if (item.controlIcon3Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    onItemPowerClick(item, true, 3);
                    Log.e("DeviceClassifyAdapter", "7");
                } else if (item.controlIcon3Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    onItemPowerClick(item, false, 3);
                    Log.e("DeviceClassifyAdapter", "8");
                }
            });
        }
    }

    /**
     * The checkbox is visible only in edit mode. Its image always tracks isSelect, so it is
     * already correct when it becomes visible.
     */
    private void setSelectIv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.selectIv.setVisibility(item.isEdit ? View.VISIBLE : View.GONE);
        holder.selectIv.setImageResource(item.isSelect ?
                                                 R.drawable.vector_rsd_ic_singal_select_theme :
                                                 R.drawable.vector_rsd_ic_singal_unselect_grey9);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer and placeholder rows go through both instanceof checks and return without
        // binding, because their layouts are static.
        HomeDeviceItem item = getItem(position);
        if (!(holder instanceof DeviceViewHolder)) {
            return;
        }
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        if (!(item instanceof HomeDeviceItemDevice)) {
            return;
        }
        onBindViewHolder(viewHolder, (HomeDeviceItemDevice) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Log.e("onBindViewHolder", position + ":" + payloads);
        // An empty payload list means a full rebind, for example on first display or after
        // notifyDataSetChanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Every queued payload is cast to Bundle and their keys are merged, so every payload passed
        // to notifyItemChanged or notifyItemRangeChanged must be a Bundle. Only the keys steer the
        // switch below; the boolean and string values put in them are never read.
        Bundle payload = new Bundle();
        for (Object p : payloads) {
            payload.putAll((Bundle) p);
        }
        HomeDeviceItem item = getItem(position);
        if (!(item instanceof HomeDeviceItemDevice)) {
            return;
        }
        HomeDeviceItemDevice itemDevice = (HomeDeviceItemDevice) item;
        if (!(holder instanceof DeviceViewHolder)) {
            return;
        }
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        // Tags and listeners are reset on every partial bind as well, because the row's position
        // may have changed since it was last bound.
        setItemClicks(viewHolder, position);

        Set<String> keySet = payload.keySet();
        for (String key : keySet) {
            Log.e("onBindViewHolder", "key = " + key);
            // Several keys can be merged into one Bundle, so one pass may call several setters.
            // "online", "hasUpdate" and "linkType" all map to setLinkTypeView. Keys not listed
            // here are ignored.
            switch (key) {
                case "iconId":
                    setIconIv(viewHolder, itemDevice);
                    break;
                case "deviceName":
                    setDeviceNameTv(viewHolder, itemDevice);
                    break;
                case "parentDeviceName":
                    setParentDeviceNameTv(viewHolder, itemDevice);
                    break;
                case "zoneName":
                    setZoneNameTv(viewHolder, itemDevice);
                    break;
                case "online":
                case "hasUpdate":
                case "linkType":
                    setLinkTypeView(viewHolder, itemDevice);
                    break;
                case "status":
                    setStatusViews(viewHolder, itemDevice);
                    break;
                case "isSelect":
                    setSelectIv(viewHolder, itemDevice);
                    break;
                default:
            }
        }
    }

    /**
     * A full bind runs every setter, so no state from the view's previous item can survive
     * recycling.
     */
    private void onBindViewHolder(DeviceViewHolder holder, HomeDeviceItemDevice item, int position) {
        setItemClicks(holder, position);

        // common setting
        setZoneNameTv(holder, item);
        setDeviceNameTv(holder, item);
        setParentDeviceNameTv(holder, item);
        setIconIv(holder, item);
        setLinkTypeView(holder, item);
        setStatusViews(holder, item);
        setSelectIv(holder, item);
    }

    /**
     * 设置电源状态变化
     */
    public void onPowerChange(long feedId, boolean isOpen, int realIndex) {
        findByFeedId(feedId, (position, itemDevice) -> {
            if (itemDevice.isOpen(realIndex) == isOpen) {
                return;
            }
            // 更新数据
            itemDevice.setOpen(isOpen, realIndex);
            // 刷新UI
            Bundle payload = new Bundle();
            payload.putBoolean("status", true);
            notifyItemChanged(position, payload);
        });
    }

    /**
     * 设置设备更新
     */
    public void onUpdateDevice(HomeDeviceItemDevice toUpdateItem) {
        if (null == toUpdateItem) {
            return;
        }
        findByUUID(toUpdateItem.uuid, (position, itemDevice) -> {
            Object payload = HomeDeviceDiffCallback.getPlayload(itemDevice, toUpdateItem);
            itemDevice.setNew(toUpdateItem);
            if (null == payload) {
                return;
            }
            notifyItemChanged(position, payload);
        });
    }

    /**
     * Unlike the find helpers, this updates every device whose pFeedId matches, giving each one
     * its own refresh. A feedId of zero or below is ignored.
     */
    public void updateSubDevicesParentName(long feedId, String newParentName) {
        if (feedId <= 0) {
            return;
        }
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            HomeDeviceItem item = dataList.get(i);
            if (!(item instanceof HomeDeviceItemDevice)) {
                continue;
            }
            HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
            if (device.pFeedId != feedId) {
                continue;
            }
            device.parentDeviceName = newParentName;
            Bundle payload = new Bundle();
            payload.putString("parentDeviceName", device.parentDeviceName);
            notifyItemChanged(i, payload);
        }
    }

    /**
     * Holds both the footer and the empty-placeholder layouts, which bind nothing.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {

        BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every sub-view once in the constructor. The setters assume all these ids exist in
     * the device item layout.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {

        View bgCardView;
        ImageView linkTypeIv;
        TextView deviceNameTv;
        TextView parentDeviceNameTv;
        ImageView parentDeviceNameTagIv;
        TextView zoneTv;
        ImageView deviceIconIv;
        TextView deviceState1Tv;
        TextView deviceState2Tv;
        /**
         * The ncov pair is shown only for the two special uuida values in setStatusViews and
         * hidden for all other devices.
         */
        private TextView ncovTv;
        private  ImageView ncovIv;
        /**
         * The three control slots are assigned to c1Iv, c2Iv and c3Iv from the right, based on
         * controlIconCount.
         */
        private ImageView deviceControl1Iv;
        private ImageView deviceControl2Iv;
        private ImageView deviceControl3Iv;
        ImageView selectIv;

        DeviceViewHolder(View itemView) {
            super(itemView);

            bgCardView = itemView.findViewById(R.id.bgCardView);
            linkTypeIv = itemView.findViewById(R.id.linkTypeIv);
            deviceNameTv = itemView.findViewById(R.id.deviceNameTv);
            parentDeviceNameTv = itemView.findViewById(R.id.parentDeviceNameTv);
            parentDeviceNameTagIv = itemView.findViewById(R.id.parentDeviceNameTagIv);
            zoneTv = itemView.findViewById(R.id.zoneTv);
            deviceIconIv = itemView.findViewById(R.id.deviceIconIv);
            deviceState1Tv = itemView.findViewById(R.id.deviceState1Tv);
            deviceState2Tv = itemView.findViewById(R.id.deviceState2Tv);
            ncovIv = itemView.findViewById(R.id.ncovIv);
            ncovTv = itemView.findViewById(R.id.ncovTv);
            deviceControl1Iv = itemView.findViewById(R.id.deviceControl1Iv);
            deviceControl2Iv = itemView.findViewById(R.id.deviceControl2Iv);
            deviceControl3Iv = itemView.findViewById(R.id.deviceControl3Iv);
            selectIv = itemView.findViewById(R.id.selectIv);
        }
    }
}
