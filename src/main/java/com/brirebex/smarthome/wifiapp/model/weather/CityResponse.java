/*
 * Holds an error message, an error number and a list of city entries, and renders itself through
 * JsonUtils.toJson2 when turned into a string.
 */
package com.brirebex.smarthome.wifiapp.model.weather;

import java.util.List;

import json.JsonUtils;

public class CityResponse {

    public String errMsg;
    public int errNum;
    public List<CityModle> retData;

    @Override
    public String toString() {
        return JsonUtils.toJson2(this);
    }

    /**
     * CityModle is an inner, non-static class, so each instance is tied to an enclosing
     * CityResponse.
     */
    public class CityModle{

        public String name_cn;
        public String district_cn;
        public String name_en;
        public String area_id;
        public String province_cn;
    }
}
