// Stand-in for DialogX's custom wheel picker module (not on the registry): a WheelView's current
// item changed.
package com.kongzue.dialogx.customwheelpicker.view;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
