// Stand-in for DialogX's date picker module (com.kongzue.dialogx.datepicker, not on the registry):
// the confirmed date and time.
package com.kongzue.dialogx.datepicker.interfaces;

import java.util.Date;

public interface OnDateSelected {
    void onSelect(Date date);
}
