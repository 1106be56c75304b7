/*
 * A data-less guide row that only reports view type 18042560, the expiry date layout.
 */
package com.brirebex.offlinegateway.scene.guide;

import app.device.DeviceListItem;

public class SceneGuideExpiryDateEntity implements DeviceListItem {

    public SceneGuideExpiryDateEntity() {

    }

    @Override
    public int getItemType() {
        return 18042560;
    }
}
