/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation, so each annotated method becomes a request whose response body is converted to
 * the declared entity and emitted by an RxJava 1 Observable. The methods share no state and need
 * no call order among themselves. All but two pass the session token as the "token" query
 * parameter; getCheckAppVersion and devUpdateStream send only a body. Paths that start with "/"
 * resolve from the root of the base URL's host. Paths without one, such as "scene/list" or
 * "device/time/save", resolve against the base URL's own path, so changing the base URL affects
 * the two groups differently. Parameters marked @Body are serialized by the converter configured
 * on the Retrofit instance. That includes the bare List bodies used by addAreaList,
 * deleteAreaList, speechDeviceKeyAdd and speechDeviceKeyDel, which go out as JSON arrays rather
 * than wrapped objects.
 */
package com.brirebex.smarthome.api.http.service;

import com.brirebex.smarthome.base.entity.SpadX6Profile;
import com.brirebex.smarthome.base.entity.http.AddAreaListRequest;
import com.brirebex.smarthome.base.entity.http.AddAreaListResponse;
import com.brirebex.smarthome.base.entity.http.AddAreaResponse;
import com.brirebex.smarthome.base.entity.http.AddSceneRequest;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindChairDeviceRequest;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.ChairDeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.entity.http.CreateGroupRequest;
import com.brirebex.smarthome.base.entity.http.DeleteMyBeSharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.DeleteMySharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.DevUpdateStreamRequest;
import com.brirebex.smarthome.base.entity.http.DeviceActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlQueryRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlQueryResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceGetRseponse;
import com.brirebex.smarthome.base.entity.http.DeviceGroupSupportResponse;
import com.brirebex.smarthome.base.entity.http.DeviceIsonlineResponse;
import com.brirebex.smarthome.base.entity.http.DevicePadListResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeAbleRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeDelRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeExecuteResultRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeExecuteResultResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeSaveRequest;
import com.brirebex.smarthome.base.entity.http.DeviceUnShareRequest;
import com.brirebex.smarthome.base.entity.http.GetAreaListResponse;
import com.brirebex.smarthome.base.entity.http.GetCouponsResponse;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListRequest;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;
import com.brirebex.smarthome.base.entity.http.GroupDeviceListRequest;
import com.brirebex.smarthome.base.entity.http.GroupDeviceListResponse;
import com.brirebex.smarthome.base.entity.http.GroupOperateRequest;
import com.brirebex.smarthome.base.entity.http.OfflineNamesResponse;
import com.brirebex.smarthome.base.entity.http.SceneControlResponse;
import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SceneShareAddRequest;
import com.brirebex.smarthome.base.entity.http.SceneSwitchEditSceneRequest;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.base.entity.http.SceneUnionControlInfoResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyDelRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.entity.http.StatisticsResponse;
import com.brirebex.smarthome.base.entity.http.SubNamesResponse;
import com.brirebex.smarthome.base.entity.http.SyncDeviceNameSelectRequest;
import com.brirebex.smarthome.base.entity.http.TelecomNBDeviceinfoResponse;
import com.brirebex.smarthome.base.entity.http.UpdateDeviceZoneNewRequest;
import com.brirebex.smarthome.base.entity.http.UpdateDeviceZoneRequest;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtRequest;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 支持缓存的api
 */
public interface RxGsonCachedApiService {

    /**
     * 检测app版本更新
     */
    @POST("/app/version")
    Observable<CheckAppVersionResponse> getCheckAppVersion(@Body CheckAppVersionRequest checkAppVersionRequest);


    /**
     * 设备控制
     */
    @POST("/device/control")
    Observable<DeviceControlResponse> deviceControl(@Query("token") String token,
                                                    @Body DeviceControlRequest request);

    /**
     * 设备控制查询
     */
    @POST("/control/query")
    Observable<DeviceControlQueryResponse> deviceControlQuery(@Query("token") String token,
                                                              @Body DeviceControlQueryRequest request);

    /**
     * 获取设备列表
     */
    @GET("/device/padlist")
    Observable<DevicePadListResponse> devicePadList(@Query("token") String token);

    /**
     * 获取设备数据流
     */
    @GET("/device/stream/get")
    Observable<DeviceGetRseponse> deviceGet(@Query("token") String token,
                                            @Query("feedid") String feedid);

    /**
     * 查询设备是否在线
     */
    @GET("/device/isonline")
    Observable<DeviceIsonlineResponse> deviceIsonline(@Query("uuid") String uuid,
                                                      @Query("token") String token);

    /**
     * 解绑设备
     */
    @POST("/device/disbind")
    Observable<DeviceDisbindResponse> deviceDisbind(@Query("token") String token,
                                                    @Body DeviceDisbindRequest request);

    /**
     * 设备活化
     *
     * @param mac    当前app mac
     */
    @GET("/device/activat")
    Observable<DeviceActivatResponse> deviceActivatObs(@Query("uuid") String uuid,
                                                  @Query("token") String token,
                                                  @Query("brand") String brand,
                                                  @Query("model") String model,
                                                  @Query("device") String device,
                                                  @Query("mac") String mac,
                                                  @Query("secretpw") String secretPw,
                                                  @Query("ext1") String ext1);


    /**
     * 绑定设备moea
     *
     * @param deviceId 设备Id
     * @param accessKey 设备密钥
     */
    @GET("/device/bind")
    Observable<DeviceBindResponse> deviceBindObs(@Query("token") String token,
                                             @Query("feed_id") int feedId,
                                             @Query("device_id") String deviceId,
                                             @Query("access_key") String accessKey);


    /**
     * 推送上报升级资料
     */
    @POST("/dev/updataStream")
    Observable<BaseResponse> devUpdateStream(@Body DevUpdateStreamRequest devUpdateTable);


    /**
     * 查询固件升级执行结果
     */
    @POST("/device/softversion/query")
    Observable<DeviceSoftversionQueryResponse> deviceSoftversionQuery(@Query("token") String token,
                                                                      @Body DeviceSoftversionQueryRequest request);


    /**
     * 下发固件升级信息
     */
    @POST("/device/softversion/issue")
    Observable<DeviceSoftversionIssueResponse> deviceSoftversionIssue(@Query("token") String token,
                                                                        @Query("feedid") String feedId);

    @GET("/tuya/statistics")
    Observable<StatisticsResponse> getStatisticsTotal(@Query("token") String token
            , @Query("_method") String method
            , @Query("_did") String did
            , @Query("code") String code);

    /**
     * getStatisticsDays adds start_day and end_day to the same four base parameters, passed as
     * plain strings. No date format is checked or built here; callers must supply whatever text
     * the server expects. Because Retrofit drops null query values, passing null for start_day
     * with a non-null end_day produces a URL that carries only end_day. No local error is raised,
     * so an open-ended or missing range goes to the server unnoticed.
     */
    @GET("/tuya/statistics")
    Observable<StatisticsResponse> getStatisticsDays(@Query("token") String token
            , @Query("_method") String method
            , @Query("_did") String did
            , @Query("code") String code
            , @Query("start_day") String start_day
            , @Query("end_day") String end_day);

    /**
     * getStatisticsMonths is the month-range counterpart of getStatisticsDays, and it uses the
     * keys start_month and end_month instead of the day keys. Choosing the wrong method for a
     * range therefore sends the right values under the wrong parameter names rather than failing.
     * The same null rule applies: each null bound is left out of the query string entirely.
     */
    @GET("/tuya/statistics")
    Observable<StatisticsResponse> getStatisticsMonths(@Query("token") String token
            , @Query("_method") String method
            , @Query("_did") String did
            , @Query("code") String code
            , @Query("start_month") String start_month
            , @Query("end_month") String end_month);

    /**
     * 联通电信查询设备支持
     */
    @POST("/telecom/nb/deviceinfo")
    Observable<TelecomNBDeviceinfoResponse> telecomNBDeviceinfo(@Query("token") String token,
                                                   @Query("deviceid") String deviceid);



    /**
     * 修改设备名称
     */
    @POST("/device/ext/update")
    Observable<BaseResponse> updateDeviceZone(@Query("token") String token, @Body UpdateDeviceZoneRequest request);

    /**
     * 更新设备自定义名称列表
     */
    @POST("/device/keyalias/update")
    Observable<BaseResponse> updateKeyAlias(@Query("token") String token,
                                                @Body SyncDeviceNameSelectRequest request);


    /**
     * 用户反馈
     */
    @POST("/device/msg/receive")
    Observable<BaseResponse> deviceReceiveMsg(@Query("token") String token,
                                              @Query("deviceid") String deviceid,
                                              @Query("msgreceive") String msgreceive);


    /**
     * 删除定时任务的子任务
     */
    @POST("scene/t/d")
    Observable<BaseResponse> deleteATaskInScene(@Query("idstring") String idstring,
                                                @Query("sceneid") String sceneid,
                                                @Query("token") String token);


    /**
     * 编辑定时任务的子任务
     */
    @POST("device/time/save")
    Observable<BaseResponse> deviceTimeSave(@Body DeviceTimeSaveRequest request,
                                            @Query("token") String token);


    /**
     * 获取定时任务的子任务
     */
    @POST("device/time/get")
    Observable<DeviceTimeGetResponse> deviceTimeGet(@Query("token") String token,
                                                    @Body DeviceTimeGetRequest request);


    /**
     * 获取设备子任务数量
     */
    @POST("device/time/count")
    Observable<DeviceTimeCountResponse> deviceTimeCount(@Query("feedid") String feedid,
                                                        @Query("token") String token);


    /**
     * 用户获取设备是否支持群组
     */
    @GET("/device/group/support")
    Observable<DeviceGroupSupportResponse> groupSupport(@Query("token") String token,
                                                        @Query("dm") String dm
    );


    /**
     * 获取设备别名
     */
    @GET("/device/aliasoff/list")
    Observable<OfflineNamesResponse> getOfflineAlias(@Query("token") String token,
                                                     @Query("feedid") long feedid
    );


    /**
     * 获取设备自定义按键名称
     */
    @GET("/device/subnames/list")
    Observable<SubNamesResponse> subNamesList(@Query("token") String token
            , @Query("deviceid") String deviceid);


    /**
     * 创建群
     */
    @POST("/device/group/create")
    Observable<BaseResponse> createGroup(@Query("token") String token,
                                         @Body CreateGroupRequest request
    );


    /**
     * 删除群
     */
    @POST("/group/device/operate")
    Observable<GroupDeviceListResponse> groupDeviceOperate(@Query("token") String token,
                                                           @Body GroupOperateRequest request
    );


    /**
     * 获取群列表
     */
    @POST("/group/device/list")
    Observable<GroupDeviceListResponse> groupDeviceList(@Query("token") String token,
                                                        @Body GroupDeviceListRequest request
    );


    /**
     * 查询设备定时任务执行结果
     */
    @POST("device/time/execute/result")
    Observable<DeviceTimeExecuteResultResponse> deviceTimeExecuteResult(@Query("token") String token
            , @Body DeviceTimeExecuteResultRequest request);


    /**
     * 刷新定时任务
     */
    @POST("device/time/refresh")
    Observable<BaseResponse> deviceTimeRefresh(
            @Query("feedid") String feedid,
            @Query("token") String token);

    /**
     * 删除定时任务
     */
    @POST("device/time/del")
    Observable<BaseResponse> deviceTimeDel(@Query("token") String token
            , @Body DeviceTimeDelRequest request);


    /**
     * 定时任务开关
     */
    @POST("device/time/able")
    Observable<BaseResponse> deviceTimeAble(@Query("token") String token
            , @Body DeviceTimeAbleRequest request);


    /**
     * 获取开关的场景
     */
    @GET("scene/switch/g")
    Observable<SceneSwitchGetSceneResponse> sceneSwitchGetScene(@Query("token") String token
            , @Query("feedid") String feedid);


    /**
     * 关联联动前查询是否有关联联动
     */
    @GET("/scene/union/control/info")
    Observable<SceneUnionControlInfoResponse> sceneUnionControlInfo(@Query("token") String token);


    /**
     * 编辑开关场景
     */
    @POST("scene/switch/s")
    Observable<BaseResponse> sceneSwitchEditScene(@Query("token") String token, @Body SceneSwitchEditSceneRequest request);


    /**
     * 删除开关场景
     */
    @GET("scene/switch/d")
    Observable<BaseResponse> sceneSwitchDeleteScene(@Query("token") String token,@Query("id") String id);


    /**
     * 场景列表
     */
    @POST("scene/list")
    Observable<SceneListResponse> sceneList(@Query("token") String token);


    /**
     * 场景详情
     */
    @POST("scene/detail")
    Observable<SceneDetailResponse> sceneDetail(@Query("token") String token, @Query("id") String id);


    /**
     * 场景控制
     */
    @POST("device/scene/control")
    Observable<SceneControlResponse> controlScene(@Query("sceneid") String sceneid
            , @Query("token") String token
    );


    /**
     * 场景信息对外呈现
     */
    @POST("scene/executable")
    Observable<BaseResponse> isEnableScene(@Query("sceneid") String sceneid
            , @Query("token") String token
            ,@Query("doflag") String doflag
    );


    /**
     * 编辑场景名称
     */
    @POST("scene/u/n")
    Observable<BaseResponse> editSceneName(@Query("name") String name
            , @Query("id") String id
            , @Query("token") String token

    );

    /**
     * 删除场景
     */
    @POST("scene/d")
    Observable<BaseResponse> deleteScene(@Query("id") String id
            , @Query("token") String token

    );


    /**
     * 添加场景
     */
    @POST("/scene/s")
    Observable<BaseResponse> addScene(@Query("token") String token, @Body AddSceneRequest request);

    /**
     * 删除我共享的场景
     */
    @POST("/scene/share/m/d")
    Observable<BaseResponse> delectMyShareScene(@Query("token") String token,
                                                @Body DeleteMySharedSceneRequest deleteMySharedSceneRequest);

    /**
     * 删除别人共享给我的场景
     */
    @POST("/scene/share/o/d")
    Observable<BaseResponse> delectMyBeSharedScene(@Query("token") String token,
                                                   @Body DeleteMyBeSharedSceneRequest deleteMyBeSharedSceneRequest);

    /**
     * 添加场景共享
     */
    @POST("/scene/share/s")
    Observable<BaseResponse> sceneShareAdd(@Body SceneShareAddRequest request,
                                           @Query("token") String token
    );

    /**
     * 判断用户是否有绑定
     */
    @POST("/memberext/find")
    Observable<UpdateMemberExtResponse> findMemberExt(@Query("token") String token);

    /**
     * 删除用户扩展属性
     */
    @GET("/memberext/remove")
    Observable<BaseResponse> removeMemberExt(@Query("token") String token, @Query("id") String memberExtId);

    /**
     * 添加用户扩展属性
     */
    @POST("/memberext/update")
    Observable<UpdateMemberExtResponse> updateMemberExt(@Query("token") String token, @Body UpdateMemberExtRequest request);

    /**
     * 获取区域列表
     */
    @POST("/iuserarea/get/list")
    Observable<GetAreaListResponse> getAreaList(@Query("token") String token);

    /**
     * 添加区域列表
     */
    @POST("/iuserarea/addList")
    Observable<AddAreaListResponse> addAreaList(@Query("token") String token,@Body List<AddAreaListRequest> addAreaListRequests);

    /**
     * 添加区域
     */
    @POST("/iuserarea/add")
    Observable<AddAreaResponse> addArea(@Query("token") String token, @Query("ico") String ico, @Query("area") String area);

    /**
     * 删除区域
     */
    @POST("/iuserarea/del")
    Observable<BaseResponse> deleteArea(@Query("token") String token, @Query("id") String id);

    /**
     * 删除区域列表
     */
    @POST("/iuserarea/delList")
    Observable<BaseResponse> deleteAreaList(@Query("token") String token, @Body List<Integer> areaIds);


    /**
     * 更新区域
     */
    @POST("/iuserarea/update")
    Observable<BaseResponse> updateArea(@Query("token") String token, @Query("id") String id, @Query("ico") String ico, @Query("area") String area);

    /**
     * 获取用户的语音控制信息内容
     */
    @POST("/speech/voicemsg/findall")
    Observable<GetSpeechMsgListResponse> getUserVoiceMsgList(@Query("token") String token, @Body GetSpeechMsgListRequest request);


    /**
     * 查询所有的设备控制代号
     */
    @POST("/speech/device/key/list")
    Observable<SpeechDeviceKeyListResponse> speechDeviceKeyList(@Query("token") String token, @Query("deviceId") String deviceId);

    /**
     * 添加设备控制代号
     */
    @POST("/speech/device/key/add")
    Observable<BaseResponse> speechDeviceKeyAdd(@Query("token") String token, @Body List<SpeechDeviceKeyAddRequest> request);

    /**
     * 删除设备控制代号
     */
    @POST("/speech/device/key/del")
    Observable<BaseResponse> speechDeviceKeyDel(@Query("token") String token, @Body List<SpeechDeviceKeyDelRequest> request);


    /**
     * 修改别名设备
     */
    @POST("/speech/device/key/alt")
    Observable<BaseResponse> speechDeviceKeyAlt(@Query("token") String token, @Query("id") String id, @Query("keyAlias") String deviceId);


    /**
     * 语音输入
     */
    @POST("/speech/native/control")
    Observable<BaseResponse> speechNativeControl(@Query("token") String token, @Query("speech_text") String speechText);



    /**
     * 领惠打券
     */
    @GET("/tb/coupons")
    Observable<GetCouponsResponse> getCoupons(@Query("token") String token,
                                              @Query("type") String type
    );


    /**
     * 椅配绑定设备
     */
    @POST("/com.brarevo.smart.native.call.device.bind.scheme120")
    Observable<ChairDeviceBindResponse> bindChairDevice(@Query("token") String token,
                                                        @Body BindChairDeviceRequest request
    );

    /**
     * 设备转赠确认接口
     */
    @POST("/device/bindmodify")
    Observable<BaseResponse> bindModify(@Query("token") String token,
                                                        @Body BindModifyRequest request
    );


    /**
     * 纠正设备名称
     */
    @POST("/device/area/update")
    Observable<BaseResponse> updateDeviceZoneNew(@Query("token") String token,@Body UpdateDeviceZoneNewRequest request
    );

    /**
     * 上传单品识别数据
     */
    @POST("/spad/x6/setprofile")
    Observable<BaseResponse> setSpadX6Profile(@Query("token") String token,@Query("fid") String fid,@Body SpadX6Profile request
    );

    /**
     * 分享设备
     */
    @POST("/device/share/add")
    Observable<BaseResponse> shareDevice(@Query("token") String token, @Body DeviceShareRequest request);

    /**
     * 取消分享设备 我移除别人共享给我
     */
    @POST("/device/share/delete")
    Observable<BaseResponse> deviceUnShareByMaster(@Query("token") String token, @Body DeviceUnShareRequest request);
}
