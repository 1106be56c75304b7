/*
 * A DiffUtil callback that compares two snapshots of home list rows, plus a static helper that
 * turns field differences between two device rows into a Bundle payload. Only device rows can
 * match. Rows are paired by uuid and compared field by field, and for each changed pair the
 * payload lists only the changed parts. The showType 12 branch also writes a static field on
 * HomeDeviceSubAdapter as a side effect of building a payload.
 */
package rsd.main.lib.center.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class HomeDeviceDiffCallback extends DiffUtil.Callback {

    /**
     * Either list may be null, and a null list counts as empty.
     */
    private List<HomeDeviceItem> oldList;
    private List<HomeDeviceItem> newList;

    public HomeDeviceDiffCallback(List<HomeDeviceItem> oldList, List<HomeDeviceItem> newList){
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Each key holds the new value, except status, which is only a flag. Example: if old online is
     * false and new online is true and nothing else changed, the result is a Bundle with one
     * entry, online = true. If nothing differs, the result is null rather than an empty Bundle.
     */
    public static Object getPlayload(HomeDeviceItemDevice oldOne, HomeDeviceItemDevice newOne){
        Bundle result = new Bundle();

        // isShare has no key of its own, so a change in sharing is sent as a zoneName update that
        // carries the new zone name.
        if (oldOne.isShare != newOne.isShare || !TextUtils.equals(oldOne.zoneName, newOne.zoneName)) {
            result.putString(HomeDeviceItemDevice.Playload_zoneName, newOne.zoneName);
        }

        if (oldOne.hasUpdate != newOne.hasUpdate) {
            result.putBoolean(HomeDeviceItemDevice.Playload_hasUpdate, newOne.hasUpdate);
        }

        if (oldOne.online != newOne.online) {
            result.putBoolean(HomeDeviceItemDevice.Playload_online, newOne.online);
        }

        if (oldOne.iconId != newOne.iconId){
            result.putInt(HomeDeviceItemDevice.Playload_iconId, newOne.iconId);
        }

        if (oldOne.linkType != newOne.linkType) {
            result.putInt(HomeDeviceItemDevice.Playload_linkType, newOne.linkType);
        }

        if (!TextUtils.equals(oldOne.deviceName, newOne.deviceName)) {
            result.putString(HomeDeviceItemDevice.Playload_deviceName, newOne.deviceName);
        }

        if (!TextUtils.equals(oldOne.parentDeviceName, newOne.parentDeviceName)) {
            result.putString(HomeDeviceItemDevice.Playload_parentDeviceName, newOne.parentDeviceName);
        }

        // Any change in the status texts, their visibility or the control icons is merged into a
        // single status flag.
        if (oldOne.status1Visible != newOne.status1Visible
                || oldOne.status2Visible != newOne.status2Visible
                || oldOne.controlIcon1Id != newOne.controlIcon1Id
                || oldOne.controlIcon2Id != newOne.controlIcon2Id
                || oldOne.controlIcon3Id != newOne.controlIcon3Id
                || oldOne.controlIconCount != newOne.controlIconCount
                || !TextUtils.equals(oldOne.status1, newOne.status1)
                || !TextUtils.equals(oldOne.status2, newOne.status2)){
            result.putBoolean(HomeDeviceItemDevice.Playload_status, true);
        }

        // show type 12 always refreshes its status
        if (oldOne.uuida.showType == 12){
            result.putBoolean(HomeDeviceItemDevice.Playload_status, true);
            // Records this row's uuid in a static field of the sub adapter every time such a
            // payload is built.
            HomeDeviceSubAdapter.pfkUuid = oldOne.uuid;
        }

        // A change of edit mode is also reported under the isSelect key, with the new selection as
        // its value.
        if (oldOne.isEdit != newOne.isEdit
                || oldOne.isSelect != newOne.isSelect) {
            result.putBoolean(HomeDeviceItemDevice.Playload_isSelect, newOne.isSelect);
        }

        return result.size() == 0 ? null : result;
    }

    /**
     * Flags pfk_status when the given uuid differs from the row's own uuid; a matching uuid, or
     * both being null, gives null.
     */
    public static Object getPlayload(HomeDeviceItemDevice oldOne, String pfkUUID){
        Bundle result = new Bundle();

        if (!TextUtils.equals(pfkUUID, oldOne.uuid)) {
            result.putBoolean(HomeDeviceItemDevice.Playload_pfk_status, true);
        }

        return result.size() == 0 ? null : result;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Non-device rows, such as the bottom and empty rows, never match, so DiffUtil treats them
        // as removed and reinserted.
        HomeDeviceItem oldOne = oldList.get(oldItemPosition);
        HomeDeviceItem newOne = newList.get(newItemPosition);

        if (oldOne instanceof HomeDeviceItemDevice
                && newOne instanceof HomeDeviceItemDevice) {
            return TextUtils.equals(((HomeDeviceItemDevice)oldOne).uuid, ((HomeDeviceItemDevice) newOne).uuid);
        }

        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HomeDeviceItem oldOne = oldList.get(oldItemPosition);
        HomeDeviceItem newOne = newList.get(newItemPosition);

        if (oldOne instanceof HomeDeviceItemDevice
                && newOne instanceof HomeDeviceItemDevice){
            HomeDeviceItemDevice oldOrd = (HomeDeviceItemDevice)oldOne;
            HomeDeviceItemDevice newOrd = (HomeDeviceItemDevice)newOne;

            // The same object appearing in both lists is equal without comparing any fields.
            if (oldOrd == newOrd) {
                return true;
            }

            // Checks exactly the fields that getPlayload inspects, so any pair judged different
            // here gets a non-null payload.
            return (oldOrd.isShare == newOrd.isShare
                    && oldOrd.hasUpdate == newOrd.hasUpdate
                    && oldOrd.online == newOrd.online
                    && oldOrd.iconId == newOrd.iconId
                    && oldOrd.linkType == newOrd.linkType
                    && oldOrd.status1Visible == newOrd.status1Visible
                    && oldOrd.status2Visible == newOrd.status2Visible
                    && oldOrd.controlIcon1Id == newOrd.controlIcon1Id
                    && oldOrd.controlIcon2Id == newOrd.controlIcon2Id
                    && oldOrd.controlIcon3Id == newOrd.controlIcon3Id
                    && oldOrd.controlIconCount == newOrd.controlIconCount
                    && oldOrd.isEdit == newOrd.isEdit
                    && oldOrd.isSelect == newOrd.isSelect
                    && TextUtils.equals(oldOrd.deviceName, newOrd.deviceName)
                    && TextUtils.equals(oldOrd.parentDeviceName, newOrd.parentDeviceName)
                    && TextUtils.equals(oldOrd.zoneName, newOrd.zoneName)
                    && TextUtils.equals(oldOrd.status1, newOrd.status1)
                    && TextUtils.equals(oldOrd.status2, newOrd.status2));
        }

        return false;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks for a payload only for pairs that areItemsTheSame accepted and
        // areContentsTheSame rejected, and here those are always two device rows.
        HomeDeviceItem oldOne = oldList.get(oldItemPosition);
        HomeDeviceItem newOne = newList.get(newItemPosition);

        if (oldOne instanceof HomeDeviceItemDevice
                && newOne instanceof HomeDeviceItemDevice){
            return getPlayload((HomeDeviceItemDevice)oldOne, (HomeDeviceItemDevice)newOne);
        }

        return null;
    }
}
