/*
 * Marker type for entries of a multi-type list; each entry reports its own item type through
 * getItemType.
 */
package app.device;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface DeviceListItem extends MultiItemEntity {

}
