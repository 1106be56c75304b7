/*
 * Binds a list of home devices to RecyclerView rows, adding a separator row after a non-empty list
 * or showing a single empty-state row in its place. Each item reports its own view type, and
 * onCreateViewHolder maps that type to one of three layouts; only device rows carry data. Shared
 * click and long-click listeners find their row through the position stored in the view tag. In
 * edit mode a click toggles selection; otherwise a click opens the device and a long press can
 * enter edit mode. Control icons send commands, and edit state and every reaction go through
 * abstract hooks that a subclass supplies. Partial binds with payloads refresh only the parts
 * named by Bundle keys.
 */
package com.brirebex.offlinegateway.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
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
import rsd.main.lib.center.adapter.HomeDeviceItem;
import rsd.main.lib.center.adapter.HomeDeviceItemBottom;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.center.adapter.HomeDeviceItemEmpty;

public abstract class CenterDeviceSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up every child view of a device row once, when the row is inflated, so rebinding a
     * recycled row needs no further findViewById calls.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {

        View bgCardView;

        //连接方式icon
        ImageView linkTypeIcon;

        //设备名称
        TextView deviceNameText;

        //家庭或房间名称
        TextView zoneText;

        //设备icon
        ImageView deviceIcon;

        //设备状态1
        TextView deviceState1Text;

        //设备状态2
        TextView deviceState2Text;

        //控制按钮1图标
        private ImageView control1Icon;

        //控制按钮2图标
        private ImageView control2Icon;

        //控制按钮3图标
        private ImageView control3Icon;

        //子设备所属父设备名称tag（父设备图标）
        ImageView parentDeviceTagIcon;

        //子设备所属父设备名称
        TextView parentDeviceNameText;

        //勾选图标
        ImageView selectIcon;

        DeviceViewHolder(View itemView) {
            super(itemView);
            bgCardView = itemView.findViewById(R.id.bgCardView);
            linkTypeIcon = itemView.findViewById(R.id.linkTypeIv);
            deviceNameText = itemView.findViewById(R.id.deviceNameTv);
            parentDeviceNameText = itemView.findViewById(R.id.parentDeviceNameTv);
            parentDeviceTagIcon = itemView.findViewById(R.id.parentDeviceNameTagIv);
            zoneText = itemView.findViewById(R.id.zoneTv);
            deviceIcon = itemView.findViewById(R.id.deviceIconIv);
            deviceState1Text = itemView.findViewById(R.id.deviceState1Tv);
            deviceState2Text = itemView.findViewById(R.id.deviceState2Tv);
            control1Icon = itemView.findViewById(R.id.deviceControl1Iv);
            control2Icon = itemView.findViewById(R.id.deviceControl2Iv);
            control3Icon = itemView.findViewById(R.id.deviceControl3Iv);
            selectIcon = itemView.findViewById(R.id.selectIv);
        }
    }

    /**
     * Used for the separator and empty-state rows, which have nothing to bind and keep only the
     * inflated view.
     */
    class StaticItemViewHolder extends RecyclerView.ViewHolder {
        StaticItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    //当前列表
    public List<HomeDeviceItem> items;

    public CenterDeviceSubAdapter() {
    }

    //设置新列表
    public void setNewItems(List<HomeDeviceItemDevice> localItems) {
        List<HomeDeviceItem> newItems;
        // After this branch the list is never empty. For example, 3 devices become 4 items (the
        // last is the separator), and a null or empty input becomes exactly 1 empty-state item.
        if(localItems != null && !localItems.isEmpty()){
            // Copies the caller's devices into a new list, so adding or removing entries in the
            // caller's list later does not change the rows shown here.
            newItems = new ArrayList<>(localItems);
            //插入隔离条消息
            newItems.add(new HomeDeviceItemBottom());
        }else {
            newItems = new ArrayList<>();
            //插入空列表布局
            newItems.add(new HomeDeviceItemEmpty());
        }
        this.items = newItems;
        // There is no diffing, so every row is rebound and the view type of every position is
        // asked for again.
        notifyDataSetChanged();
    }

    //设备
    public static final int VIEWTYPE_DEVICE = 0;
    //一条线（隔断）
    public static final int VIEWTYPE_LINE = 1;
    //空白
    public static final int VIEWTYPE_EMPTY = 2;

    /**
     * The item decides its row type. The value must be one of the VIEWTYPE constants, or
     * onCreateViewHolder throws.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemViewType();
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until setNewItems has been called at least once.
        return items == null ? 0 : items.size();
    }

    private HomeDeviceItem getItem(int i) {
        // Unchecked access: a position at or past the list size throws. Click handlers use
        // getItemWithCheck to avoid this.
        return items.get(i);
    }

    /**
     * 设置设备item
     *
     * @param device
     */
    private void bindDeviceItem(DeviceViewHolder holder, HomeDeviceItemDevice device, int dataIndex) {
        //设置点击监听
        bindClickListeners(holder, dataIndex);
        //设置区域名称
        bindZone(holder, device);
        //设置设备名称
        bindDeviceName(holder, device);
        //设置父设备名称
        bindParentDevice(holder, device);
        //设置设备图标
        bindIcon(holder, device);
        //设置连接方式
        bindLinkType(holder, device);
        //设置控制按钮
        bindStatus(holder, device, dataIndex);
        //设置勾选
        bindSelect(holder, device);
    }

    //设置勾选
    private void bindSelect(DeviceViewHolder holder, HomeDeviceItemDevice device) {
        // The check icon takes no space outside edit mode. Its image follows isSelect, so it must
        // be rebound whenever selection changes (the "isSelect" payload key).
        holder.selectIcon.setVisibility(device.isEdit ? View.VISIBLE : View.GONE);
        holder.selectIcon.setImageResource(device.isSelect ? R.drawable.vector_rsd_ic_singal_select_theme : R.drawable.vector_rsd_ic_singal_unselect_grey9);
    }

    //设置父设备名称
    private void bindParentDevice(DeviceViewHolder holder, HomeDeviceItemDevice device) {
        //之前父设备名称是用于标注子设备的父设备的，现在界面上已去掉。暂且以下处理以兼容
        holder.parentDeviceNameText.setVisibility(View.GONE);
        holder.parentDeviceTagIcon.setVisibility(View.GONE);
    }

    //设置设备名称
    private void bindDeviceName(DeviceViewHolder holder, HomeDeviceItemDevice device) {
        holder.deviceNameText.setText(device.deviceName);
        // Sets bold on every bind, so a recycled row never keeps a different style.
        holder.deviceNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    //设置设备图标
    private void bindIcon(DeviceViewHolder holder, HomeDeviceItemDevice device) {
        // iconId is used directly as a drawable resource id.
        holder.deviceIcon.setImageResource(device.iconId);
    }

    //设置区域名称
    private void bindZone(DeviceViewHolder holder, HomeDeviceItemDevice device) {
        // The zone text is hidden for every device, whatever zone data the item has.
        holder.zoneText.setVisibility(View.GONE);
    }

    //设置点击监听
    private void bindClickListeners(DeviceViewHolder holder, int index) {
        // One listener instance serves every row. The position stored in the tag is the only link
        // from a clicked view back to its item, so it must be reset on each bind, including
        // payload binds.
        holder.itemView.setTag(index);
        holder.itemView.setOnClickListener(itemClickListener);
        holder.itemView.setOnLongClickListener(itemLongClickListener);
    }

    //item点击
    private View.OnClickListener itemClickListener = (v) -> {
        Object tag = v.getTag();
        // Views with no Integer tag are ignored, so a click on an untagged view does nothing.
        if (tag instanceof Integer) {
            int index = (Integer) tag;
            HomeDeviceItem item = getItemWithCheck(index);
            if (item instanceof HomeDeviceItemDevice) {
                HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
                // Edit mode is read from the device's own flag, not from isEdit(). A click toggles
                // that device's selection, then the subclass refreshes the select-all state and
                // the changed rows.
                if (device.isEdit) {
                    //编辑模式时，处理选择监听
                    device.isSelect = !device.isSelect;
                    //更新全选操作的状态
                    updateAllSelect();
                    //通知列表哪几条刷新
                    onItemSelectChange();
                } else {
                    //非编辑模式时，处理item点击监听
                    onItemClick(device);
                }
            }
        }
    };

    //获取item，带检查
    private HomeDeviceItem getItemWithCheck(int index) {
        // Returns null instead of throwing for a stale tag. For example, a tag of 4 left over
        // after the list shrank from 5 to 3 items gives null, and the click is ignored.
        if (items == null || items.isEmpty()) {
            return null;
        }
        if (index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    //item长按
    private View.OnLongClickListener itemLongClickListener = (v) -> {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int index = (Integer) tag;
            HomeDeviceItem item = getItemWithCheck(index);
            if (item instanceof HomeDeviceItemDevice) {
                HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
                // Returning false leaves the long press unconsumed while edit mode is already on.
                if (isEdit()) {
                    //已处于编辑模式时不处理
                    return false;
                } else {
                    // Order on entry: switch edit mode on, let the subclass update the select-all
                    // state, mark the pressed device as the first selected one, then let the
                    // subclass redraw in edit mode. If the subclass refuses the switch, nothing
                    // changes but the press is still consumed.
                    if (canChangeToEditMode()) {
                        setEdit(true);
                        updateAllSelect();
                        device.isSelect = true;
                        changeToEditMode();
                    }
                    //设备item的长按总是被消费
                    return true;
                }
            } else {
                // Long presses on the separator or empty-state rows are not consumed.
                return false;
            }
        } else {
            return false;
        }
    };

    /**
     * The subclass owns the adapter-wide edit flag. The long-click listener reads it here and sets
     * it through setEdit.
     */
    public abstract boolean isEdit();

    public abstract void setEdit(boolean isEdit);

    public abstract void onItemSelectChange();

    public abstract void onItemClick(HomeDeviceItemDevice device);

    public abstract void changeToEditMode();

    public abstract boolean canChangeToEditMode();

    public abstract void updateAllSelect();

    /**
     * isOpen is true when the icon currently shows the closed power state. commandId is the slot
     * number 1 to 3, and dataIndex is the row position the control was bound with.
     */
    public abstract void sendControlCommand(HomeDeviceItemDevice device, boolean isOpen, int commandId, int dataIndex);

    public abstract void onItemControlClick(HomeDeviceItemDevice device);

    //设置连接方式和状态
    private void bindLinkType(DeviceViewHolder holder, HomeDeviceItemDevice device) {
        // A device counts as online only if uuida is present, its hideOnline flag is false, and
        // device.online is true. With uuida null the row always shows offline styling.
        boolean isFunctionsOnline = (device.uuida != null && !device.uuida.hideOnline);
        boolean isOnline = isFunctionsOnline && device.online;
        // A pending update wins over the link type. For example, an online Wi-Fi device with
        // hasUpdate shows the update icon on the update background and returns before the switch.
        if (isOnline && device.hasUpdate) {
            holder.linkTypeIcon.setVisibility(View.VISIBLE);
            holder.linkTypeIcon.setBackground(ContextCompat.getDrawable(holder.linkTypeIcon.getContext(), R.drawable.rsd_linktype_bg_hasupdate));
            holder.linkTypeIcon.setImageResource(R.drawable.vector_center_main_device_item_update_white);
            return;
        } else {
            // Offline devices with an update skip the badge and fall through to the normal
            // online/offline background.
            holder.linkTypeIcon.setBackground(ContextCompat.getDrawable(holder.linkTypeIcon.getContext(),
                    isOnline ? R.drawable.rsd_linktype_bg_online : R.drawable.rsd_linktype_bg_offline));
        }
        // Codes 1, 2, 4, 5, 7, 8 and 9 each pick a white icon when online and a grey one when
        // offline. Any other code, such as 3 or 6, hides the icon while its background is still
        // set.
        switch (device.linkType) {
            case 1:
                holder.linkTypeIcon.setVisibility(View.VISIBLE);
                holder.linkTypeIcon.setImageResource(isOnline ? R.drawable.vector_rsd_linktype_wifi_white : R.drawable.vector_rsd_linktype_wifi_grey9);
                break;
            case 2:
                holder.linkTypeIcon.setVisibility(View.VISIBLE);
                holder.linkTypeIcon.setImageResource(isOnline ? R.drawable.vector_rsd_linktype_direct_white : R.drawable.vector_rsd_linktype_direct_grey9);
                break;
            case 4:
                holder.linkTypeIcon.setVisibility(View.VISIBLE);
                holder.linkTypeIcon.setImageResource(isOnline ? R.drawable.vector_rsd_linktype_zigbee_white : R.drawable.vector_rsd_linktype_zigbee_grey9);
                break;
            case 5:
                holder.linkTypeIcon.setVisibility(View.VISIBLE);
                holder.linkTypeIcon.setImageResource(isOnline ? R.drawable.vector_rsd_linktype_433_white : R.drawable.vector_rsd_linktype_433_grey9);
                break;
            case 7:
                holder.linkTypeIcon.setVisibility(View.VISIBLE);
                holder.linkTypeIcon.setImageResource(isOnline ? R.drawable.vector_rsd_linktype_nb_white : R.drawable.vector_rsd_linktype_nb_grey9);
                break;
            case 8:
                holder.linkTypeIcon.setVisibility(View.VISIBLE);
                holder.linkTypeIcon.setImageResource(isOnline ? R.drawable.vector_rsd_linktype_485_white : R.drawable.vector_rsd_linktype_485_grey9);
                break;
            case 9:
                holder.linkTypeIcon.setVisibility(View.VISIBLE);
                holder.linkTypeIcon.setImageResource(isOnline ? R.drawable.vector_rsd_linktype_bluetooth_white : R.drawable.vector_rsd_linktype_bluetooth_grey9);
                break;
            default:
                holder.linkTypeIcon.setVisibility(View.GONE);
                break;
        }
    }

    //设置控制按钮
    private void bindStatus(final DeviceViewHolder holder, final HomeDeviceItemDevice device, final int dataIndex) {

        //设置状态
        if (device.status1Visible) {
            // Text is set only while the status is visible; a hidden status keeps whatever text
            // the recycled view had.
            holder.deviceState1Text.setVisibility(View.VISIBLE);
            holder.deviceState1Text.setText(device.status1);
        } else {
            holder.deviceState1Text.setVisibility(View.GONE);
        }

        if (device.status2Visible) {
            holder.deviceState2Text.setVisibility(View.VISIBLE);
            holder.deviceState2Text.setText(device.status2);
        } else {
            holder.deviceState2Text.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the icon's space in the layout while three controls are shown, whereas
        // GONE would shift the other views.
        holder.deviceIcon.setVisibility(device.controlIconCount == 3 ? View.INVISIBLE : View.VISIBLE);


        // Maps logical control numbers to physical views so controls line up to the right. With a
        // count of 2, slot 1 is view 2 and slot 2 is view 3. With a count of 1, slot 1 is view 3.
        // Any other count (0, negative, above 3) leaves every slot null.
        ImageView slot1Icon, slot2Icon, slot3Icon;
        slot1Icon = slot2Icon = slot3Icon = null;


        if (device.controlIconCount == 3) {
            //设备必显示3个
            holder.control1Icon.setVisibility(View.VISIBLE);
            slot1Icon = holder.control1Icon;
            holder.control2Icon.setVisibility(View.VISIBLE);
            slot2Icon = holder.control2Icon;
            holder.control3Icon.setVisibility(View.VISIBLE);
            slot3Icon = holder.control3Icon;

        } else if (device.controlIconCount == 2) {
            //显示中间位置
            holder.control1Icon.setVisibility(View.INVISIBLE);
            // Hidden views drop their listener so a recycled row cannot fire a command bound for
            // an earlier device.
            holder.control1Icon.setOnClickListener(null);
            holder.control2Icon.setVisibility(View.VISIBLE);
            slot1Icon = holder.control2Icon;
            holder.control3Icon.setVisibility(View.VISIBLE);
            slot2Icon = holder.control3Icon;
        } else if (device.controlIconCount == 1) {
            //显示最右边
            holder.control1Icon.setVisibility(View.INVISIBLE);
            holder.control1Icon.setOnClickListener(null);
            holder.control2Icon.setVisibility(View.INVISIBLE);
            holder.control2Icon.setOnClickListener(null);
            holder.control3Icon.setVisibility(View.VISIBLE);
            slot1Icon = holder.control3Icon;
        } else {
            //都不显示
            holder.control1Icon.setVisibility(View.INVISIBLE);
            holder.control1Icon.setOnClickListener(null);
            holder.control2Icon.setVisibility(View.INVISIBLE);
            holder.control2Icon.setOnClickListener(null);
            holder.control3Icon.setVisibility(View.INVISIBLE);
            holder.control3Icon.setOnClickListener(null);
        }

        // Slot 1 is the only slot whose non-power icon opens the item's control action. A closed
        // power icon sends an open command (isOpen true), and an open power icon sends a close
        // command.
        if (slot1Icon != null) {
            slot1Icon.setImageResource(device.controlIcon1Id);
            slot1Icon.setOnClickListener((clickView) -> {
                // The edit flag is read at click time, so a row bound before edit mode began still
                // ignores control clicks once editing starts.
                if (device.isEdit) {//编辑模式时不响应
                    return;
                }
                if (device.controlIcon1Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    sendControlCommand(device, true, 1, dataIndex);
                    Log.e("DeviceClassifyAdapter", "1");
                } else if (device.controlIcon1Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    sendControlCommand(device, false, 1, dataIndex);
                    Log.e("DeviceClassifyAdapter", "2");
                } else {
                    onItemControlClick(device);
                }
            });
        }

        // Slot 2 reacts only to the two power icons; any other icon id makes the click do nothing.
        if (slot2Icon != null) {
            slot2Icon.setImageResource(device.controlIcon2Id);
            slot2Icon.setOnClickListener((clickView) -> {
                if (device.isEdit) {//编辑模式时不响应
                    return;
                }
                if (device.controlIcon2Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    sendControlCommand(device, true, 2, dataIndex);
                    Log.e("DeviceClassifyAdapter", "5");
                } else if (device.controlIcon2Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    sendControlCommand(device, false, 2, dataIndex);
                    Log.e("DeviceClassifyAdapter", "6");
                }
            });
        }

        // Slot 3 exists only with a count of 3 and, like slot 2, ignores icons other than the
        // power ones.
        if (slot3Icon != null) {
            slot3Icon.setVisibility(View.VISIBLE);
            slot3Icon.setImageResource(device.controlIcon3Id);
            slot3Icon.setOnClickListener((clickView) -> {
                if (device.isEdit) {//编辑模式时不响应
                    return;
                }
                if (device.controlIcon3Id == HomeDeviceItemDevice.POWER_ICONID_CLOSE) {
                    sendControlCommand(device, true, 3, dataIndex);
                    Log.e("DeviceClassifyAdapter", "7");
                } else if (device.controlIcon3Id == HomeDeviceItemDevice.POWER_ICONID_OPEN) {
                    sendControlCommand(device, false, 3, dataIndex);
                    Log.e("DeviceClassifyAdapter", "8");
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this is a full bind. Otherwise every payload must be a Bundle, or the
        // cast throws. Keys from all payloads merge, so a key sent twice is handled once.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //只更新需要更新的部分
            Bundle bundle = new Bundle();
            for (Object payload : payloads) {
                bundle.putAll((Bundle) payload);
            }
            // Only device rows bound to a DeviceViewHolder take partial updates; other
            // combinations are left as they are.
            HomeDeviceItem item = getItem(position);
            if (item instanceof HomeDeviceItemDevice) {
                if (holder instanceof DeviceViewHolder) {
                    DeviceViewHolder deviceViewHolder = ((DeviceViewHolder) holder);
                    HomeDeviceItemDevice device = (HomeDeviceItemDevice) item;
                    bindClickListeners(deviceViewHolder, position);//有可能item被重用，所以需要每次确认
                    Log.e("onBindViewHolder", "device:" + device.toString());
                    for (String key : bundle.keySet()) {
                        Log.e("onBindViewHolder", "key = " + key);
                        // Each key redraws only its own part, and unknown keys are skipped. For
                        // example, payloads {online} and {hasUpdate} merge into two keys, and
                        // bindLinkType runs once for each.
                        switch (key) {
                            case "isSelect":
                                bindSelect(deviceViewHolder, device);
                                break;
                            case "deviceName":
                                bindDeviceName(deviceViewHolder, device);
                                break;
                            case "zoneName":
                                bindZone(deviceViewHolder, device);
                                break;
                            case "parentDeviceName":
                                bindParentDevice(deviceViewHolder, device);
                                break;
                            case "linkType":
                            case "hasUpdate":
                            case "online":
                                bindLinkType(deviceViewHolder, device);
                                break;
                            case "status":
                                // Passes the current position so control commands report the row
                                // as it is now, not the position from an earlier bind.
                                bindStatus(deviceViewHolder, device, position);
                                break;
                            case "iconId":
                                bindIcon(deviceViewHolder, device);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        // Full bind. Separator and empty-state rows have nothing to bind, and a device item in a
        // non-device holder is skipped.
        HomeDeviceItem item = getItem(i);
        if (vh instanceof DeviceViewHolder) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) vh;
            if (item instanceof HomeDeviceItemDevice) {
                //设置设备item
                bindDeviceItem(deviceViewHolder, (HomeDeviceItemDevice) item, i);
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each view type maps to exactly one layout; any other value throws
        // IllegalArgumentException with the unknown type in the message.
        switch (i) {
            case VIEWTYPE_DEVICE:
                return new DeviceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_center_home_device_item_device, viewGroup, false));
            case VIEWTYPE_LINE:
                return new StaticItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_center_home_device_item_bottom, viewGroup, false));
            case VIEWTYPE_EMPTY:
                return new StaticItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_center_home_device_item_empty, viewGroup, false));
            default:
                throw new IllegalArgumentException("未定义的viewType：" + i);
        }
    }
}
