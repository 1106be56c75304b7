/*
 * A base reply whose result arrives as one raw string. toString prints only that string.
 */
package com.brirebex.smarthome.base.entity.http;

public class StatisticsResponse extends BaseResponse {
    @Override
    public String toString() {
        return "TotalStatisticsResponse{" +
                "result=" + result +
                '}';
    }

    public String result;
}
