package com.brirebex.smarthome.base.entity.http;

import app.json.FieldMarker;

/**
 * 添加编辑虚拟设备按钮指令
 */
public class AddVirDevKeyDataRequest {

    public String id;// *: 命令信息ID（传入表示更新，否则为新增）
    public String token;// 用户令牌
    public String vrdeviceid;// ‚: 虚拟设备ID（标识）
    /**
     * cmdindex is a String, so its 0 to 63 range is not checked here.
     */
    public String cmdindex;// 指令排序号(从0-63)
    public String keyname;// 按钮名称（中文名称）
    public String keytype;// 按钮类型(0/1/)
    public String cmddata;// 指令数据

    @FieldMarker
    public int keyIndex;// 按钮下标

}
