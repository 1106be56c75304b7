/*
 * Holds the view interfaces the presenter reports to, plus two static values shared across
 * screens. BaseView covers showing loading and errors. KeyDataView and VirtualDeviceListView add
 * callbacks, and the presenter checks which of them its view implements before calling them.
 * virtualDeviceList is written by the presenter when a list loads and read when names are checked
 * and devices are added.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import androidx.collection.ArrayMap;

import com.brirebex.smarthome.base.entity.IrcDeviceKeyInfo;
import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;

import java.util.List;

import app.json.MvpView;

import logging.Logger;

/**
 * 虚拟红外设备列表
 */
public class IrcDevListContract {

    /**
     * Used only in the debug log written by getSortNumber; the sort number itself comes from
     * IrcDevListActivity.nextSortNo().
     */
    public static long sortSeed;

    public static int getSortNumber() {
        int nextSortNo = IrcDevListActivity.nextSortNo();
        Logger.debug(sortSeed + "getSortNumber=" + nextSortNo);
        return nextSortNo;
    }

    //-----------------------------------------------------------

    public static List<VirtualDeviceInfo> virtualDeviceList;

    //-----------------------------------------------------------

    public interface BaseView extends MvpView {
        /**
         * 显示进度框
         */
        void showLoading();

        /**
         * 隐藏进度框
         */
        void dismissLoading();

        /**
         * 失败提示
         */
        void showError(String code, String message);
    }

    public interface KeyDataView extends BaseView{

        //业务操作
        void onDeviceAdded(String deviceId);

        void onKeysLoaded(String deviceId, ArrayMap<Integer, IrcDeviceKeyInfo> keyMap);

        void onKeyAdded(int keyIndex, String keyId);
    }

    public interface VirtualDeviceListView extends BaseView{
        //业务操作
        void onDeviceAdded(String deviceId);

        /**
         * 加载设备列表后回调
         */
        void onDeviceListLoaded(List<VirtualDeviceInfo> deviceList);

        /**
         * failCount can be larger than failIds.size(), because the presenter counts requests that
         * errored with no response as failures but has no id for them.
         */
        void onDevicesDeleted(int successCount, int failCount, List<String> successIds, List<String> failIds);
    }

}
