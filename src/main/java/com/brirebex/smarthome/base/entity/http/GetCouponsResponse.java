/*
 * Parses a list of coupons; every field, including the amount and expiry date, is kept as an
 * unvalidated String.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class GetCouponsResponse extends BaseResponse {

    public List<Result> resultlist;

    public static class Result {
        public String money;
        public String desc;
        public String expireDate;
        public String model;
        public String tbUrl;
        public String name;
        public String title;
    }
}
