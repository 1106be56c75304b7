/*
 * List item for a scene trigger condition on a device. Besides its display fields, it keeps an
 * action-filter code and derives a hint string from it: SceneFilterInfo's text wrapped in
 * full-width parentheses, or an empty hint when that text is empty. The hint is computed in each
 * constructor, not on read.
 */
package scene.item;

import android.text.TextUtils;

import app.device.DeviceListItem;

import com.brirebex.smarthome.second.model.SceneFilterInfo;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneFilterItem implements DeviceListItem {
    public String name;
    public String icon;
    public String detail;
    public boolean enabled; //启用/禁用
    public int position;
    public String filterHint;
    public UUIDA deviceUuid;

    //设备触发类型
    public int actionFilter;

    public SceneFilterItem(String name, String icon, String detail, boolean enabled, int position, UUIDA deviceUuid) {
        this.name = name;
        this.icon = icon;
        this.detail = detail;
        this.enabled = enabled;
        this.position = position;
        this.deviceUuid = deviceUuid;
        // Uses filter code 0, and the hint is then built from that code.
        this.actionFilter = 0;
        buildFilterHint();
    }

    /**
     * Must run after actionFilter is set. Assigning actionFilter later leaves filterHint stale
     * until this runs again.
     */
    private void buildFilterHint() {
        String filterStr = SceneFilterInfo.getActionFilterStr(actionFilter);
        if (TextUtils.isEmpty(filterStr)) {
            filterHint = "";
        } else {
            filterHint = "（" + filterStr + "）";
        }
    }

    /**
     * Delegates to SceneFilterInfo, so the answer always follows the current actionFilter value.
     */
    public boolean isFilter() {
        return SceneFilterInfo.isFilter(actionFilter);
    }


    /**
     * Same as the other constructor, but it takes the filter code from the caller.
     */
    public SceneFilterItem(String name, String icon, String detail, boolean enabled, int position, UUIDA deviceUuid, int actionFilter) {
        this.name = name;
        this.icon = icon;
        this.detail = detail;
        this.enabled = enabled;
        this.position = position;
        this.deviceUuid = deviceUuid;
        this.actionFilter = actionFilter;
        buildFilterHint();
    }

    @Override
    public int getItemType() {
        // A fixed view-type code for filter rows in a mixed DeviceListItem list.
        return 18052901;
    }
}
