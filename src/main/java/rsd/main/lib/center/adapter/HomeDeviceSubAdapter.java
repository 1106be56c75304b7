/*
 * Shows a list of device rows followed by one footer row, or a single empty-state row when there
 * are no devices, and sends taps back through abstract callbacks that a subclass supplies.
 * setNewItems builds the row list and stores the zone name. onCreateViewHolder picks one of three
 * layouts by view type. Binding fills each device row either fully or, when Bundle payloads
 * arrive, only the views whose keys changed. Row taps and long presses share two listener
 * instances that find their item through the position stored in the row's tag, and edit state is
 * read both from the adapter's isEdit() and from each item's own isEdit flag.
 */
package rsd.main.lib.center.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

import rsd.main.lib.R;

public abstract class HomeDeviceSubAdapter extends RecyclerView.Adapter< RecyclerView.ViewHolder > {

    /**
     * Row list built by setNewItems: the device items plus one trailing HomeDeviceItemBottom, or
     * just one HomeDeviceItemEmpty. It stays null until first set, and getItemCount then reports
     * 0.
     */
    public List< HomeDeviceItem >     items;
    /**
     * Zone currently shown; setZoneNameTv puts each row's own zone label on screen only when this
     * is empty or equals "全部设备".
     */
    private String                    zoneName;
    /**
     * One listener instance shared by every device row; the row position comes from the view tag
     * written in setItemClicks.
     */
    private View.OnClickListener      itemClick;
    private View.OnLongClickListener  itemLongClick;

    public HomeDeviceSubAdapter() {
        // A tap toggles selection when the item itself is in edit mode and otherwise opens the
        // item. Taps on footer or empty rows, or on views without an Integer tag, do nothing.
        // updateAllSelect runs after the flip, so it sees the new isSelect value.
        itemClick = v -> {
            Object t = v.getTag();
            if (!(t instanceof Integer)) {
                return;
            }
            // getItemWithCheck returns null when the stored position is past the end of the
            // current list; the instanceof test then fails and the tap is ignored.
            HomeDeviceItem itemData = getItemWithCheck((int) t);
            if (itemData instanceof HomeDeviceItemDevice){
                HomeDeviceItemDevice item = (HomeDeviceItemDevice) itemData;
                if (item.isEdit) {
                    item.isSelect = !item.isSelect;
                    updateAllSelect();
                    onItemSelectChange();
                } else {
                    onItemClick(item);
                }
            }
        };
        // A long press enters edit mode with the pressed item already selected. Returning false
        // while already in edit mode leaves the press unconsumed, so the framework can still
        // deliver the release as an ordinary click, which toggles the selection.
        itemLongClick = v -> {
            Object t = v.getTag();
            if (!(t instanceof Integer)) {
                return false;
            }
            HomeDeviceItem itemData = getItemWithCheck((int) t);
            if (itemData instanceof HomeDeviceItemDevice){
                HomeDeviceItemDevice item = (HomeDeviceItemDevice) itemData;
                // Unlike the tap handler, this checks the adapter-wide isEdit(), not the item's
                // own flag.
                if(isEdit()) {
                    return false;
                }else if (canChangeToEditMode()) {
                    setEdit(true);
                    updateAllSelect();
                    // Set after updateAllSelect and before changeToEditMode, so the pressed item
                    // is already selected when the mode change is handled.
                    item.isSelect = true;
                    changeToEditMode();
                    return true;
                }
                // When canChangeToEditMode refuses, the press is still reported as consumed even
                // though nothing changed.
                return true;
            }
            return false;
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Values match what HomeDeviceItem.getItemViewType returns for each row: 0 device, 1
        // footer, 2 empty state. Footer and empty rows share BottomViewHolder because nothing is
        // bound on them.
        switch (viewType) {
            case 0://设备
                return new DeviceViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.main_center_home_device_item_device,parent,false));
            case 1://底部空白
                return new BottomViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.main_center_home_device_item_bottom,parent,false));
            case 2://无设备
                return new BottomViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.main_center_home_device_item_empty,parent,false));
                default:
                    // Any other type fails immediately when the row is created.
                    throw new IllegalArgumentException("未定义的viewType："+viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List< Object > payloads) {
        Log.e("onBindViewHolder",position + ":"+ payloads);
        // An empty payload list means a full rebind through the two-argument overload.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{
            // Every payload must be a Bundle; their keys are merged. Each key present triggers
            // its matching setter. Unknown keys are ignored, and keys that share a view (such as
            // status and pfk_status) map to one setter.
            Bundle payload = new Bundle();
            for(Object p : payloads){
                // On duplicate keys the later payload's value wins. Only the key names are used:
                // every setter reads its data from the item, never from the Bundle values.
                payload.putAll((Bundle) p);
            }
            HomeDeviceItem itemData = getItem(position);
            if (itemData instanceof HomeDeviceItemDevice
                    && holder instanceof DeviceViewHolder) {
                HomeDeviceItemDevice item = (HomeDeviceItemDevice) itemData;
                DeviceViewHolder temp = (DeviceViewHolder) holder;
                // The tag is refreshed even on partial binds because the row's adapter position
                // may have moved since its last full bind.
                setItemClicks(temp,position);
                Log.e("onBindViewHolder","device:"+item);
                for (String key : payload.keySet()) {
                    Log.e("onBindViewHolder","key = "+key);
                    switch ( key ) {
                        case "zoneName":
                            setZoneNameTv(temp,item);
                            break;
                        case "deviceName":
                            setDeviceNameTv(temp,item);
                            break;
                        case "parentDeviceName":
                            setParentDeviceNameTv(temp,item);
                            break;
                        case "status":
                        case "pfk_status":
                            setStatusViews(temp,item);
                            break;
                        case "iconId":
                            setIconIv(temp,item);
                            break;
                        case "linkType":
                        case "online":
                        case "hasUpdate":
                            setLinkTypeView(temp,item);
                            break;
                        case "isSelect":
                            setSelectIv(temp,item);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Footer and empty rows fall through with nothing bound.
            HomeDeviceItem itemData = getItem(position);
            if (holder instanceof DeviceViewHolder
                    && itemData instanceof HomeDeviceItemDevice) {
                onBindViewHolder((DeviceViewHolder)holder,(HomeDeviceItemDevice)itemData,position);
            }
    }

    /**
     * Runs every setter in turn. Each one writes its views on every call, so a recycled holder
     * does not show data from its previous item.
     */
    private void onBindViewHolder(DeviceViewHolder holder, HomeDeviceItemDevice itemData, int position) {
        //设置itemView点击事件
        setItemClicks(holder, position);
        //所属房间名称
        setZoneNameTv(holder, itemData);
        //设备名称
        setDeviceNameTv(holder, itemData);
        //父级设备名称
        setParentDeviceNameTv(holder, itemData);
        //设备图标
        setIconIv(holder, itemData);
        //设备链接方式
        setLinkTypeView(holder, itemData);
        //设备状态
        setStatusViews(holder,itemData);
        //是否选择
        setSelectIv(holder,itemData);
    }

    /**
     * Shared by all adapter instances; setStatusViews compares it with item.uuid to choose the
     * colour of the second status line. Assigning it does not rebind any rows by itself.
     */
    public static String pfkUuid;

    /**
     * 设备状态
     */
    @SuppressLint("ResourceAsColor")
    private void setStatusViews(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        //设备状态1
        if (item.status1Visible) {
            holder.deviceState1Tv.setVisibility(View.VISIBLE);
            holder.deviceState1Tv.setText(item.status1);
        } else {
            holder.deviceState1Tv.setVisibility(View.GONE);
        }

        //设备状态2
        if (item.status2Visible) {
            holder.deviceState2Tv.setVisibility(View.VISIBLE);
            holder.deviceState2Tv.setText(item.status2);
            // The colour is reset on every bind before the special case is tested, so a recycled
            // row does not keep the highlight from a previous device.
            holder.deviceState2Tv.setTextColor(Color.parseColor("#999999"));//颜色置为默认
            // The highlight applies only when uuida is present, its showType is 12 and this row's
            // uuid equals pfkUuid.
            if (item.uuida != null && item.uuida.showType == 12 && TextUtils.equals(pfkUuid, item.uuid)) { //是全民按键 并且是当前执行全民按键的设备
                holder.deviceState2Tv.setTextColor(Color.parseColor("#FA3A3A"));
            }
        } else {
            holder.deviceState2Tv.setVisibility(View.GONE);
        }
        //设备图标
        holder.deviceIconIv.setVisibility(item.controlIconCount == 3 ? View.INVISIBLE : View.VISIBLE);

        //控制图标1、2、3依次放在靠右的可见按钮上
        View deviceControl1 = null, deviceControl2 = null, deviceControl3 = null;
        // Icons are right-aligned: with N controls the last N of the three slots are used, and
        // deviceControlK names the view that shows controlIconK. Example: a count of 2 hides slot
        // 1, puts controlIcon1Id on slot 2 and controlIcon2Id on slot 3. Any count other than 1, 2
        // or 3 hides all three slots. With three controls the device icon is made INVISIBLE.
        // Unused slots have their listeners cleared, so a recycled view holds no callback for its
        // previous item.
        if (item.controlIconCount == 3) {
            holder.deviceControl1Iv.setVisibility(View.VISIBLE);
            deviceControl1 = holder.deviceControl1Iv;
            holder.deviceControl2Iv.setVisibility(View.VISIBLE);
            deviceControl2 = holder.deviceControl2Iv;
            holder.deviceControl3Iv.setVisibility(View.VISIBLE);
            deviceControl3 = holder.deviceControl3Iv;
        } else if (item.controlIconCount == 2) {

            holder.deviceControl1Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl1Iv.setOnClickListener(null);
            holder.deviceControl2Iv.setVisibility(View.VISIBLE);
            deviceControl1 = holder.deviceControl2Iv;
            holder.deviceControl3Iv.setVisibility(View.VISIBLE);
            deviceControl2 = holder.deviceControl3Iv;
        } else if (item.controlIconCount == 1) {
            holder.deviceControl1Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl1Iv.setOnClickListener(null);
            holder.deviceControl2Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl2Iv.setOnClickListener(null);
            holder.deviceControl3Iv.setVisibility(View.VISIBLE);
            deviceControl1 = holder.deviceControl3Iv;
        } else {
            holder.deviceControl1Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl1Iv.setOnClickListener(null);
            holder.deviceControl2Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl2Iv.setOnClickListener(null);
            holder.deviceControl3Iv.setVisibility(View.INVISIBLE);
            holder.deviceControl3Iv.setOnClickListener(null);
        }

        if (deviceControl1 != null){
            ImageView iv = (ImageView) deviceControl1;
            iv.setImageResource(item.controlIcon1Id);
            // The icon id decides the action: POWER_ICONID_CLOSE calls onItemPowerClick with
            // isOpen true, POWER_ICONID_OPEN calls it with false, and any other icon on this first
            // control calls onItemControlClick. The index passed is the logical control number,
            // not the slot used. Taps do nothing while the item is in edit mode.
            iv.setOnClickListener(v -> {
                if (item.isEdit) {
                    return;
                }
                if (item.controlIcon1Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    onItemPowerClick(item, true,  1);
                    Log.e("DeviceClassifyAdapter" ,"1");
                } else if (item.controlIcon1Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    onItemPowerClick(item, false, 1);
                    Log.e("DeviceClassifyAdapter" ,"2");
                } else {
                    onItemControlClick(item);
                }
            });
        }
        if (deviceControl2 != null){
            ImageView iv = (ImageView) deviceControl2;
            iv.setImageResource(item.controlIcon2Id);
            // Unlike control 1, a non-power icon here has no action.
            iv.setOnClickListener(v -> {
                if (item.isEdit) {
                    return;
                }
                if (item.controlIcon2Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    onItemPowerClick(item, true,  2);
                    Log.e("DeviceClassifyAdapter" ,"5");
                } else if (item.controlIcon2Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    onItemPowerClick(item, false, 2);
                    Log.e("DeviceClassifyAdapter" ,"6");
                }
            });
        }
        if (deviceControl3 != null){
            ImageView iv = (ImageView) deviceControl3;
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(item.controlIcon3Id);
            iv.setOnClickListener(v -> {
                if (item.isEdit) {
                    return;
                }
                if (item.controlIcon3Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    onItemPowerClick(item, true,  3);
                    Log.e("DeviceClassifyAdapter" ,"7");
                } else if (item.controlIcon3Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    onItemPowerClick(item, false, 3);
                    Log.e("DeviceClassifyAdapter" ,"8");
                }
            });
        }
    }

    /**
     * 选择按钮状态
     */
    private void setSelectIv( DeviceViewHolder holder, HomeDeviceItemDevice item) {
        // The selection marker is shown only in the item's edit state; its image still follows
        // isSelect while it is hidden.
        holder.selectIv.setVisibility( item.isEdit ? View.VISIBLE : View.GONE );
        holder.selectIv.setImageResource( item.isSelect
                ? R.drawable.vector_rsd_ic_singal_select_theme
                : R.drawable.vector_rsd_ic_singal_unselect_grey9);
    }

    /**
     * 设置设备图标
     */
    private void setIconIv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.deviceIconIv.setImageResource(item.iconId);
    }

    /**
     * 列表点击事件监听
     */
    private void setItemClicks(DeviceViewHolder holder, int position) {
        // Stores the adapter position as the tag that the shared listeners read back; they act
        // only when it is an Integer.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClick);
        holder.itemView.setOnLongClickListener(itemLongClick);
    }

    /**
     * linkTypeView
     */
    private void setLinkTypeView( DeviceViewHolder holder, HomeDeviceItemDevice item) {

        // A row counts as online only if uuida exists, its hideOnline flag is false and the item
        // reports online. A null uuida always gives offline styling.
        boolean online = item.uuida != null && !item.uuida.hideOnline && item.online;

        // A pending update takes priority over the link-type icon and is shown only for online
        // rows; the early return skips the link-type switch.
        if (online && item.hasUpdate) {
            holder.linkTypeIv.setVisibility(View.VISIBLE);
            holder.linkTypeIv.setBackground(ContextCompat.getDrawable(holder.linkTypeIv.getContext(),R.drawable.rsd_linktype_bg_hasupdate));
            holder.linkTypeIv.setImageResource(R.drawable.vector_center_main_device_item_update_white);
            return;
        }
        // The background is set before the switch, so it is applied even when the default case
        // hides the view.
        holder.linkTypeIv.setBackground(ContextCompat.getDrawable(holder.linkTypeIv.getContext(),online ? R.drawable.rsd_linktype_bg_online : R.drawable.rsd_linktype_bg_offline));

        // Link types 1, 2, 4, 5, 7, 8 and 9 each map to a white icon when online and a grey one
        // when offline; any other value hides the badge. Each case sets VISIBLE again because an
        // earlier bind may have hidden it.
        switch (item.linkType) {
            case 1://WiFi
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(online
                        ? R.drawable.vector_rsd_linktype_wifi_white
                        : R.drawable.vector_rsd_linktype_wifi_grey9);
                break;
            case 2://直连
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(online
                        ? R.drawable.vector_rsd_linktype_direct_white
                        : R.drawable.vector_rsd_linktype_direct_grey9);
                break;
            case 4://zigbee
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(online
                        ? R.drawable.vector_rsd_linktype_zigbee_white
                        : R.drawable.vector_rsd_linktype_zigbee_grey9);
                break;
            case 5://433设备
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(online
                        ? R.drawable.vector_rsd_linktype_433_white
                        : R.drawable.vector_rsd_linktype_433_grey9);
                break;
            case 8://485设备
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(online
                        ? R.drawable.vector_rsd_linktype_485_white
                        : R.drawable.vector_rsd_linktype_485_grey9);
                break;
            case 9://蓝牙
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(online
                        ? R.drawable.vector_rsd_linktype_bluetooth_white
                        : R.drawable.vector_rsd_linktype_bluetooth_grey9);
                break;
            case 7://NB
                holder.linkTypeIv.setVisibility(View.VISIBLE);
                holder.linkTypeIv.setImageResource(online
                        ? R.drawable.vector_rsd_linktype_nb_white
                        : R.drawable.vector_rsd_linktype_nb_grey9);
                break;
            default:
                holder.linkTypeIv.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 父级设备名称
     */
    private void setParentDeviceNameTv(DeviceViewHolder holder, HomeDeviceItemDevice item) {

        // Both parent-name views are hidden for every item; the item is not read.
        holder.parentDeviceNameTv.setVisibility(View.GONE);
        holder.parentDeviceNameTagIv.setVisibility(View.GONE);
    }

    /**
     * 设置设备名称
     */
    private void setDeviceNameTv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        holder.deviceNameTv.setText(item.deviceName);
        holder.deviceNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 所属房间
     */
    private void setZoneNameTv(DeviceViewHolder holder, HomeDeviceItemDevice item) {
        // Per-row zone labels appear only when the adapter shows no specific zone, meaning
        // zoneName is empty or "全部设备". Shared devices show "共享" in place of their zone, and
        // devices without a zone show "默认房间".
        if (TextUtils.isEmpty(zoneName) || TextUtils.equals("全部设备", zoneName)) {
            holder.zoneTv.setVisibility(View.VISIBLE);
            if (item.isShare){
                holder.zoneTv.setText("共享");
            }else if (TextUtils.isEmpty(item.zoneName)) {
                holder.zoneTv.setText("默认房间");
            } else {
                holder.zoneTv.setText(item.zoneName);
            }
        }else{
            holder.zoneTv.setVisibility(View.GONE);
        }
    }

    /**
     * 从items中取出item
     */
    private HomeDeviceItem getItem(int position) {
        // No null or bounds check here; the shown callers pass positions that RecyclerView
        // supplied, which stay within getItemCount.
        return items.get(position);
    }

    /**
     * 从items中取出item，列表为空或越界时返回null
     */
    private HomeDeviceItem getItemWithCheck(int position) {
        // Guards the click path, where the tag position may be older than the current list.
        if (items != null && !items.isEmpty() && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    //***********************************************************************
    //******                                                           ******
    //******                  供外部调用的功能方法                      ******
    //******                                                           ******
    //***********************************************************************

    /**
     * 刷新设备item
     */
    void setNewItems(String zoneName, List< HomeDeviceItemDevice > newItems) {
        List< HomeDeviceItem > itemDatas;
        // Example: three devices give four rows, the three devices plus the footer. A null or
        // empty list gives one empty-state row, so getItemCount is never 0 after this call.
        if (newItems == null || newItems.isEmpty()) {
            itemDatas = new ArrayList<>();
            itemDatas.add(new HomeDeviceItemEmpty());
        } else {
            // Copies into a new list so that appending the footer leaves the caller's list
            // unchanged.
            itemDatas = new ArrayList<>(newItems);
            itemDatas.add(new HomeDeviceItemBottom());
        }
        this.zoneName = zoneName;
        this.items = itemDatas;
        // A full refresh, since a new zoneName can change the zone label of every row.
        notifyDataSetChanged();
    }

    int getItemPosition(HomeDeviceItem item){
        // Uses indexOf, so matching follows the item's equals. It returns -1 for a null item, a
        // null list or no match.
        return items != null && item != null ? items.indexOf(item) : -1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the item, whose value must be 0, 1 or 2 for onCreateViewHolder to accept
        // it.
        return getItem(position).getItemViewType();
    }

    //***********************************************************************
    //******                                                           ******
    //******                      需要外部调用设置                      ******
    //******                                                           ******
    //***********************************************************************

    //编辑状态或批量选择状态
    public abstract boolean isEdit();
    /**
     * Called with true by the long-press handler. Taps toggle selection only once the items' own
     * isEdit flags are set, because the tap handler reads those flags rather than this state.
     */
    public abstract void setEdit(boolean isEdit);
    //改变成编辑状态
    public abstract void changeToEditMode();
    /**
     * Checked only when isEdit() is false. Returning false makes a long press do nothing while
     * still consuming it.
     */
    public abstract boolean canChangeToEditMode();
    //列表item单击事件
    public abstract void onItemClick(HomeDeviceItemDevice item);
    //设备控制按钮点击事件
    public abstract void onItemControlClick(HomeDeviceItemDevice item);
    //设备开关按钮点击事件
    public abstract void onItemPowerClick(HomeDeviceItemDevice item, boolean isOpen, int controlIndex);
    //updateAllSelect
    public abstract void updateAllSelect();
    //item选中状态变化
    public abstract void onItemSelectChange();

    /**
     * 空pager 页
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no view references; both the footer and empty layouts are shown as inflated.
         */
        BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 设备 item 布局
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        ImageView linkTypeIv,selectIv;
        TextView zoneTv, deviceNameTv, deviceState1Tv, deviceState2Tv,parentDeviceNameTv;
        View bgCardView;
        ImageView deviceIconIv;
        ImageView parentDeviceNameTagIv;
        /**
         * Of the code shown, only setStatusViews touches the three control slots.
         */
        private ImageView deviceControl1Iv;
        private ImageView deviceControl2Iv;
        private ImageView deviceControl3Iv;

        /**
         * Looks up each child view once when the holder is created, so binds reuse the stored
         * references.
         */
        DeviceViewHolder(View itemView) {
            super(itemView);
            bgCardView = itemView.findViewById(R.id.bgCardView);
            linkTypeIv = (ImageView) itemView.findViewById(R.id.linkTypeIv);
            deviceNameTv = (TextView) itemView.findViewById(R.id.deviceNameTv);
            parentDeviceNameTv = (TextView) itemView.findViewById(R.id.parentDeviceNameTv);
            parentDeviceNameTagIv = (ImageView) itemView.findViewById(R.id.parentDeviceNameTagIv);
            zoneTv = (TextView) itemView.findViewById(R.id.zoneTv);
            deviceIconIv = (ImageView) itemView.findViewById(R.id.deviceIconIv);
            deviceState1Tv = (TextView) itemView.findViewById(R.id.deviceState1Tv);
            deviceState2Tv = (TextView) itemView.findViewById(R.id.deviceState2Tv);
            deviceControl1Iv = (ImageView) itemView.findViewById(R.id.deviceControl1Iv);
            deviceControl2Iv = (ImageView) itemView.findViewById(R.id.deviceControl2Iv);
            deviceControl3Iv = (ImageView) itemView.findViewById(R.id.deviceControl3Iv);
            selectIv = (ImageView) itemView.findViewById(R.id.selectIv);
        }

    }

}
