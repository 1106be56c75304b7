// Stand-in for DialogX's custom wheel picker module (com.kongzue.dialogx.customwheelpicker, not on
// the registry): gives the items of one wheel, asked again whenever a wheel to its left moves.
package com.kongzue.dialogx.customwheelpicker.interfaces;

import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;

public interface OnWheelChangeListener {
    String[] onGetWheelData(CustomWheelPickerDialog dialog, int wheelIndex);
}
