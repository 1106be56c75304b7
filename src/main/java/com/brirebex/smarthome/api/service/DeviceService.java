/*
 * Declares three device endpoints as Retrofit GET calls whose arguments all travel in the query
 * string. Each method returns a Call that the caller must run with execute or enqueue, and a null
 * String argument leaves its parameter out of the URL.
 */
package com.brirebex.smarthome.api.service;

import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceService {
    /**
     * feed_id is a long here, written in decimal.
     */
    @GET("/device/bind")
    Call<DeviceBindResponse> bindDevice(
            @Query("token") String token,
            @Query("feed_id") long feed_id,
            @Query("device_id") String device_id,
            @Query("access_key") String access_key);

    /***
     * 查询设备是否是admin
     * @param token
     * @param deviceid
     * @param uuid
     * @return
     */
    @GET("/device/admin")
    Call<DeviceAdminResponse> requestDeviceAdmin(@Query("token") String token,
                                                 @Query("deviceid") String deviceid,
                                                 @Query("uuid") String uuid);

    /**
     * Sends seven query parameters, and the path segment activat is used exactly as written.
     */
    @GET("/device/activat")
    Call<DeviceActivatResponse> activateDevice(@Query("uuid") String uuid,
                                               @Query("token") String token,
                                               @Query("brand") String brand,
                                               @Query("model") String model,
                                               @Query("device") String device,
                                               @Query("mac") String mac,
                                               @Query("secretpw") String secretpw);
}
