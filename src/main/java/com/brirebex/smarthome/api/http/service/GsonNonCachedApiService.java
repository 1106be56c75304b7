/*
 * Declares device-related HTTP endpoints for Retrofit: activation (plain, with ext4, and
 * third-party), activation-owner lookup, two binding routes, control, unbinding, firmware-upgrade
 * dispatch, area list, scene detail, stream update, wake-word query and device-info query. Each
 * method returns an unexecuted Call that the caller must execute or enqueue; a Call runs only
 * once, so a retry needs clone(). Thirteen of the fourteen methods send the login token as the
 * "token" query parameter, and devUpdateStream sends only its body. deviceActivat and
 * deviceActivatExt hit the same path and differ only by the ext4 parameter.
 */
package com.brirebex.smarthome.api.http.service;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DevUpdateStreamRequest;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.entity.http.GetAreaListResponse;
import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Java parameter names often differ from the wire keys: account goes out as "token", source as
 * "device", and in deviceActivatThirdCall source_net goes out as "source". Retrofit leaves out a
 * query parameter whose argument is null, so passing null drops that key. The exception is
 * deviceBind's feedid, a primitive long that is always sent. Paths that begin with "/" resolve
 * against the host root of the base URL rather than its path.
 */
public interface GsonNonCachedApiService {

    /**
     * 激活设备
     */
    @GET("/device/activat")
    Call<DeviceActivatResponse> deviceActivat(@Query("uuid") String uuid,
                                                  @Query("token") String token,
                                                  @Query("brand") String brand,
                                                  @Query("model") String model,
                                                  @Query("device") String source,
                                                  @Query("mac") String mac,
                                                  @Query("secretpw") String secretpw
    );

    /**
     * 激活设备，附带 ext4 参数
     */

    @GET("/device/activat")
    Call<DeviceActivatResponse> deviceActivatExt(@Query("uuid") String uuid,
                                                  @Query("token") String token,
                                                  @Query("brand") String brand,
                                                  @Query("model") String model,
                                                  @Query("device") String source,
                                                  @Query("mac") String mac,
                                                  @Query("secretpw") String secretpw,
                                                  @Query("ext4") String ext4
    );

    /**
     * 激活设备(第三方)
     */
    @POST("/device/secondary/activat")
    Call<DeviceThirdActivatResponse> deviceActivatThirdCall(@Query("token") String token,
                                                                         @Query("brand") String brand,
                                                                         @Query("model") String model,
                                                                         @Query("device") String source,
                                                                         @Query("uuid") String uuid,
                                                                         @Query("mac") String mac,
                                                                         @Query("source") String source_net,
                                                                         @Query("directuser") String directuser,
                                                                         @Query("directpwd") String directpwd,
                                                                         @Query("ext1") String ext1,
                                                                         @Query("ext2") String ext2,
                                                                         @Query("ext3") String ext3,
                                                                         @Query("ext4") String ext4);

    /**
     * 查询设备激活用户，判断用户是否激活了设备（APP）
     *
     * @param account 用户登录后获取到的 token
     * @param deviceid 用户设备 id
     * @param uuid 设备 uuid
     */

    @GET("/device/admin")
    Call<DeviceAdminResponse> deviceAdmin(@Query("token") String account, @Query("deviceid") String deviceid, @Query("uuid") String uuid);


    /**
     * 绑定设备（APP）
     *
     * @param account 用户登录后获取到的 token
     * @param feedid 设备 id
     * @param deviceid 设备 id
     * @param accesskey 设备通行码
     * @param name 绑定时给设备取得昵称
     */
    @GET("/device/bind")
    Call<DeviceBindResponse> deviceBind(@Query("token") String account, @Query("feed_id") long feedid, @Query("device_id") String deviceid, @Query("access_key") String accesskey, @Query("device_name") String name);

    /**
     * 设备控制
     *
     * @param account 用户登录后获取到的 token
     */
    @POST("/device/control")
    Call<DeviceControlResponse> deviceControl(@Query("token") String account, @Body DeviceControlRequest req);

    /**
     * 解绑设备
     */
    @POST("/device/disbind")
    Call<DeviceDisbindResponse> deviceDisbind(@Query("token") String account, @Body DeviceDisbindRequest req);

    /**
     * 下发固件升级任务（APP）
     *
     * @param account    账号
     * @param id 对应绑定设备id
     */
    @POST("/device/softversion/issue")
    Call<DeviceSoftversionIssueResponse> deviceSoftversionIssue(@Query("token") String account, @Query("feedid") String id);

    /**
     * 涂鸦设备云绑定（APP用户）
     *
     * @param account    账号
     * @param tydid    设备id
     * @param typid 产品id
     * @param name  设备取得名称
     */
    @GET("/tuya/device/bind")
    Call<DeviceBindResponse> deviceTuyaBind(@Query("token") String account, @Query("tydid") String tydid, @Query("typid") String typid, @Query("name") String name, @Query("ext1") String ext1);

    /**
     * 获取区域列表
     *
     * @param account    账号
     */
    @POST("/iuserarea/get/list")
    Call<GetAreaListResponse> getAreaList(@Query("token") String account);

    /**
     * 获取情景详情信息
     *
     * @param account    账号
     */
    @POST("scene/detail")
    Call<SceneDetailResponse> sceneDetail(@Query("token") String account, @Query("id") String id);

    /**
     * 更新设备流信息
     */
    @POST("/dev/updataStream")
    Call<BaseResponse> devUpdateStream(@Body DevUpdateStreamRequest req);

    /**
     * 查询语音设备的唤醒词信息
     *
     * @param account 用户登录后获取到的 token
     */
    @POST("/speech/device/key/list")
    Call<SpeechDeviceKeyListResponse> speechDeviceKeyList(@Query("token") String account, @Query("deviceId") String deviceId);

    /**
     * 查询电信 NB 设备信息
     *
     * @param account       用户登录后获取到的 token
     */
    @POST("/telecom/nb/deviceinfo")
    Call<TelecomNBDeviceinfoResponse> telecomNBDeviceinfo(@Query("token") String account, @Query("deviceid") String deviceId);

}
