package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * /device/version/gets: the firmware versions of the user's devices, one Item per feed.
 */
public class DeviceVersionGetsResponse extends BaseResponse {
    public List<Item> resultlist;

    public static class Item {
        public String feedid;
        public String preVersion;
        public String lastVersion;
    }
}
