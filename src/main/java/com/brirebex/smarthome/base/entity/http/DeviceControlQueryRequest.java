/*
 * Parameters for a paged query: feed id, serial, u, a status string, start and end date strings,
 * page size and page number. The no-arg constructor leaves numbers at zero and strings null; the
 * full constructor sets all eight in argument order.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceControlQueryRequest {

    public DeviceControlQueryRequest() {
    }

    public DeviceControlQueryRequest(long feed_id, long serial, int u, String status, String startDate, String endDate, int pagesize, int pagenum) {
        this.feed_id = feed_id;
        this.serial = serial;
        this.u = u;
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pagesize = pagesize;
        this.pagenum = pagenum;
    }

    public long feed_id;

    public long serial;

    public int u;

    public String status;

    public String startDate;

    public String endDate;

    /**
     * pagesize and pagenum are stored as given; nothing here checks their range, so zero or
     * negative values pass through.
     */
    public int pagesize;

    public int pagenum;

    @Override
    public String toString() {
        return "DeviceControlQueryRequest{" +
                "feed_id=" + feed_id +
                ", serial=" + serial +
                ", u=" + u +
                ", status='" + status + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", pagesize=" + pagesize +
                ", pagenum=" + pagenum +
                '}';
    }
}
