/*
 * Holds one door-lock log row as display strings plus a row type. getItemViewType returns that
 * stored type unchanged, so whoever builds the item chooses its layout, and toString lists every
 * field for logging.
 */
package rsd.main.lib.virtual;

public class DoorLockLogItem implements StreamsLogItem {

    public String time;
    public String message;

    public String month;
    public String day;
    public String week;
    public int type;

    public DoorLockLogItem(String time, String message, String month, String day,String week,int type) {
        this.time = time;
        this.message = message;
        this.month = month;
        this.day = day;
        this.week = week;
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        return type;
    }

    @Override
    public String toString() {
        return "DoorLockLogItem{" +
                "time='" + time + '\'' +
                ", message='" + message + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", week='" + week + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
