/*
 * Date header row that shows month, day and week in the door-lock log title layout.
 */
package devicelist;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import rsd.main.lib.R;

/**
 * Holder-日期
 *
 */
public class DateItem implements HolderItem {

    public String month, day, week;

    public DateItem(String month, String day, String week) {
        this.month = month;
        this.day = day;
        this.week = week;
    }

    @Override
    public void bindView(BaseViewHolder holder) {

        // Appends 月 to the month, so month "3" is shown as "3月".
        holder.setText(R.id.monthTv, month + "月");

        holder.setText(R.id.dayTv, day);

        holder.setText(R.id.weekTv, week);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_door_lock_virtual_log_title;
    }
}
