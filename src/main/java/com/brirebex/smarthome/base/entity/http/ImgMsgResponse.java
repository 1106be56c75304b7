/*
 * Response for one image message: id, url, title, remark, address and start and end times, all as
 * raw strings.
 */
package com.brirebex.smarthome.base.entity.http;

public class ImgMsgResponse extends BaseResponse{
    public String id;
    public String url;
    public String remark;
    public String starttime;
    public String title;
    public String endtime;
    public String address;

    /**
     * Prints only the fields declared here, leaving out the inherited code and msg.
     */
    @Override
    public String toString() {
        return "ImgMsgResponse{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", remark='" + remark + '\'' +
                ", starttime='" + starttime + '\'' +
                ", title='" + title + '\'' +
                ", endtime='" + endtime + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
