package com.brirebex.smarthome.api.http.service;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistRequest;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;
import com.brirebex.smarthome.base.entity.http.DeviceVersionGetsResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetSpadX6ProfileResponse;
import com.brirebex.smarthome.base.entity.http.SetSpeechConfigRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * FORM形式http请求的Non Cached形式
 */
public interface FromNonCachedApiService {


    /**
     * 查询用户已绑定设备列表(APP)
     */
    @POST("/device/customerbindlist")
    Call<DeviceCustomerbindlistResponse> deviceCustomerbindlist(@Body DeviceCustomerbindlistRequest req);

    /**
     * 获取设备固件版本信息（APP）
     */
    @POST("/device/version/gets")
    Call<DeviceVersionGetsResponse> deviceVersionGets(@Query("token") String token);

    /**
     * 获取设备的流信息（APP）
     */
    @POST("/device/stream/get")
    Call<GetDeviceStreamResponse> getDeviceStream(@Query("feedid") String feedid, @Query("token") String token);

    /**
     * 获取 SPAD X6 设备的配置信息（APP）
     */
    @GET("/spad/x6/getprofile")
    Call<GetSpadX6ProfileResponse> getSpadX6Profile(@Query("token") String token, @Query("fid") String fid);

    /**
     * 修改语音设备的使用配置（APP）
     */
    @POST("/speech/config")
    Call<BaseResponse> speechConfig(@Body SetSpeechConfigRequest req);

}
