// Stand-in for DialogX's custom wheel picker module (not on the registry): the confirmed choice,
// as the joined text, each wheel's text and each wheel's index.
package com.kongzue.dialogx.customwheelpicker.interfaces;

import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;

public interface OnCustomWheelPickerSelected {
    void onSelected(CustomWheelPickerDialog dialog, String text, String[] selectTexts, int[] selectIndexes);
}
