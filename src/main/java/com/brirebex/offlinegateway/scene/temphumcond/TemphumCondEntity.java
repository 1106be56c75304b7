/*
 * Describes one selectable condition row: an operation code from SceneEditCell.Op and the text
 * shown for it, tagged with view type 18050901.
 */
package com.brirebex.offlinegateway.scene.temphumcond;

import com.brirebex.offlinegateway.scene.SceneEditCell;

import app.device.DeviceListItem;

public class TemphumCondEntity implements DeviceListItem {

    public @SceneEditCell.Op int operation;
    public String showContent;

    public TemphumCondEntity(@SceneEditCell.Op int operation, String showContent) {
        this.operation = operation;
        this.showContent = showContent;
    }

    @Override
    public int getItemType() {
        // Must equal the type registered in TemphumCondQuickAdapter.
        return 18050901;
    }
}
