package com.brirebex.smarthome.wifiapp.model.brasatia;

import java.util.List;

/**
 * The gateway's basic information: code 1 is success; data lists entries by dataType ("brand"
 * entries are the brands it can switch to).
 */
public class BrasaTiaBasicInfoResponse {
    public int code;
    public String msg;
    public List<Data> data;

    public static class Data {
        public String dataType;
        public String name;
        public String code;
    }
}
