/*
 * List item that pairs a key with a filter type and the display text derived from it. Each
 * constructor computes that text once through SceneFilterInfo, and filterText is not recomputed if
 * filterType is reassigned later.
 */
package app.scene.cell;

import android.text.TextUtils;

import com.brirebex.smarthome.second.model.SceneFilterInfo;

import app.device.DeviceListItem;

public class ConditionFilterItem implements DeviceListItem {

    public String key;
    public int filterType;  //过滤类型
    public String filterText;

    public ConditionFilterItem(String key) {
        this.key = key;
        this.filterType = 0;
        updateFilterText();
    }


    public ConditionFilterItem(String key, int filterType) {
        this.key = key;
        this.filterType = filterType;
        updateFilterText();
    }

    /**
     * Wraps the lookup result in fullwidth parentheses, so a result "X" becomes "（X）". A null or
     * empty result gives an empty string, never a bare pair of brackets.
     */
    private void updateFilterText() {
        String filterStr = SceneFilterInfo.getConditionFilterStr(filterType);
        if (TextUtils.isEmpty(filterStr)) {
            filterText = "";
        } else {
            filterText = "（" + filterStr + "）";
        }
    }

    @Override
    public int getItemType() {
        return 18050203;
    }
}
