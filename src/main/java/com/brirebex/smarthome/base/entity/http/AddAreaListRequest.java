package com.brirebex.smarthome.base.entity.http;

/**
 * 区域icon名称和区域名称
 */
public class AddAreaListRequest {

    public String ico;// ico 区域图标/只需输入key值(区分大小写)
    public String area;// 区域名称 例如卧室

    /**
     * @param ico 区域图标/只需输入key值(区分大小写)
     * @param area 区域名称 例如卧室
     */
    public AddAreaListRequest(String ico, String area) {
        // Both values are kept as given; no trimming or null check is done here.
        this.ico = ico;
        this.area = area;
    }

    @Override
    public String toString() {
        return "AddAreaListRequest{" +
                "ico='" + ico + '\'' +
                ", area='" + area + '\'' +
                '}';
    }

}
