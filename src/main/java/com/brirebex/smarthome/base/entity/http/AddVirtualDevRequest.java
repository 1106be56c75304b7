/*
 * Holds the fields sent to create or edit a virtual device, all kept as Strings, including
 * numeric-looking ones such as sortno and codetype.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 虚拟设备项目
 */
public class AddVirtualDevRequest {
    public String id;// *虚拟设备ID（标识）/传入表示更新，否则为添加
    public String token;// 用户令牌
    public String deviceid;// 虚拟设备(Mac地址或者AppNo)
    public String name;// 虚拟设备名称
    public String modelno;// 型号
    public String devicetype;// 设备类型
    public String remark;// 备注
    public String sortno;// 排序号
    public String ext1;// 扩展备注1
    public String ext2;// 扩展备注2
    public String brand;// 品牌
    public String codeid;// 硬件编码
    /**
     * Holds "1" or "2" as text, so compare it as a String, not as an int.
     */
    public String codetype;// 硬件编码类型(1：二维码,2:蓝牙)

    /**
     * Prints every field in declaration order, each inside quotes, so a null field shows as 'null'
     * in quotes.
     */
    @Override
    public String toString() {
        return "AddVirtualDevRequest{" +
                "id='" + id + '\'' +
                ", token='" + token + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", name='" + name + '\'' +
                ", modelno='" + modelno + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", remark='" + remark + '\'' +
                ", sortno='" + sortno + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", brand='" + brand + '\'' +
                ", codeid='" + codeid + '\'' +
                ", codetype='" + codetype + '\'' +
                '}';
    }
}
