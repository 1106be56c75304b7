/*
 * Carries three strings named time, timeStr and statistic, and prints them in quoted form through
 * toString.
 */
package com.brirebex.smarthome.wifiapp.model.ty;

public class TYStatistic {

    public String time;

    public String timeStr;

    public String statistic;

    public TYStatistic(String time, String timeStr, String statistic) {
        this.time = time;
        this.timeStr = timeStr;
        this.statistic = statistic;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes, so a missing value and the literal text
        // null look the same.
        return "TYStatistic{" +
                "time='" + time + '\'' +
                ", timeStr='" + timeStr + '\'' +
                ", statistic='" + statistic + '\'' +
                '}';
    }
}
