/*
 * Section heading for the device-condition list whose filterStr is worked out once from filterType
 * when constructed. Changing filterType afterwards does not update the text.
 */
package com.brirebex.offlinegateway.scene.devicecond;

import android.text.TextUtils;

import com.brirebex.offlinegateway.scene.SceneFilterInfo;

import app.device.DeviceListItem;

public class DeviceCondValueTitleEntity implements DeviceListItem {
    public String title;
    /**
     * 被过滤的类型
     * @see #initFilterStr
     */
    public int filterType;

    public String filterStr;

    public DeviceCondValueTitleEntity(String title) {
        this.title = title;
        filterType = 0;

        initFilterStr();
    }

    public DeviceCondValueTitleEntity(String title, int filterType) {
        this.title = title;
        this.filterType = filterType;

        initFilterStr();
    }

    private void initFilterStr() {
        // A null or empty description gives an empty string; otherwise it is wrapped in full-width
        // brackets, so X becomes （X）.
        String filterStr = SceneFilterInfo.getConditionFilterStr(filterType);
        if(TextUtils.isEmpty(filterStr)){
            this.filterStr = "";
        }else{
            this.filterStr = "（"+filterStr+"）";
        }
    }

    @Override
    public int getItemType() {
        return 18050203;
    }

}
