package com.brirebex.smarthome.base.entity.http;

/**
 * Does not extend BaseResponse and declares its own code, msg and success check.
 */
public class TabletActivatResponse {
    /**
     * {
     * "code": "0000",
     * "msg": "提交成功",
     * "result": {
     * "access_key":"<ACCESS_KEY>", 产生的预留通道
     * "brand":"mytest",  品牌
     * "creater":92,    此用户使用创建此键的
     * "createtime":"2016-11-04 10:00:00",
     * "device":"USB",  USB Wifi GPRS 224M
     * "directpwd":"<DIRECT_PASSWORD>",
     * "directuser":"<DIRECT_USER>",
     * "ext1":"去除键9", 新增说明/条件
     * "ext2":"是是是", 新增附加说明
     * "ext3":"去", 新增附加说明
     * "feed_id":529939135,
     * "id":"5",
     * "mac":"000035",
     * "model":"testmode",
     * "source":"原始note",
     * "type":"one",
     * "updater":92,
     * "updatetime":"2016-11-04 10:00:00",
     * "uuid":"f3040139-01be-49ed-4eb3-4d5072bfebab"  广播名
     * }
     * }
     */

    public String code;
    public String msg;
    public Result result;

    /**
     * Success only for the exact string "0000". A null code gives false.
     */
    public boolean isSuccess() {
        return "0000".equals(code);
    }

    public static class Result {
        public String access_key;
        public String brand;
        /**
         * creater, updater and feed_id are longs, and the sample sends them as bare numbers.
         */
        public long creater;
        public String createtime;
        public String device;
        public String directpwd;
        public String directuser;
        public String ext1;
        public String ext2;
        public String ext3;
        public long feed_id;
        /**
         * id arrives quoted in the sample, so it stays a string.
         */
        public String id;
        public String mac;
        public String model;
        public String source;
        public String type;
        public long updater;
        public String updatetime;
        public String uuid;
    }
}
