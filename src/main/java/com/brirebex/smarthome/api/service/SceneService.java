/*
 * Declares scene, timer, sharing, control, firmware and member-extension endpoints as Retrofit
 * methods returning RxJava 1 Observables, each sent on subscription. Most pass the session token
 * as a query parameter and any request object as the body. Paths with a leading slash resolve
 * against the host root, while those without resolve against the base URL's path: with a base URL
 * whose path is /v1/, scene/g becomes /v1/scene/g but /scene/s becomes /scene/s.
 */
package com.brirebex.smarthome.api.service;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionRequest;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionIssueResponse;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryRequest;
import com.brirebex.smarthome.base.entity.http.DeviceSoftversionQueryResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeCountResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeDelRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeSaveRequest;
import com.brirebex.smarthome.base.entity.http.DeviceUnShareRequest;
import com.brirebex.smarthome.base.entity.http.SceneGetListResponse;
import com.brirebex.smarthome.base.entity.http.SceneSwitchEditSceneRequest;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtRequest;
import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;
import com.brirebex.smarthome.base.entity.scene.NewScene;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SceneService {

    /**
     * The only call here with no token parameter; the request body alone is sent.
     */
    @POST("/app/version")
    Observable<CheckAppVersionResponse> checkAppVersion(@Body CheckAppVersionRequest request);

    /**
     * The body is declared before the token, unlike the other timer calls, but parameter order
     * does not change the request. The path has no leading slash.
     */
    @POST("device/time/save")
    Observable<BaseResponse> saveDeviceTime(@Body DeviceTimeSaveRequest request, @Query("token") String token);

    /**
     * Returns the same UpdateMemberExtResponse type as updateMemberExt below.
     */
    @POST("/memberext/find")
    Observable<UpdateMemberExtResponse> findMemberExt(@Query("token") String token);

    @POST("/device/bindmodify")
    Observable<BaseResponse> modifyBind(@Query("token") String token, @Body BindModifyRequest request);

    @POST("/device/control")
    Observable<DeviceControlResponse> controlDevice(@Query("token") String token, @Body DeviceControlRequest request);

    @POST("/device/disbind")
    Observable<DeviceDisbindResponse> unbindDevice(@Query("token") String token, @Body DeviceDisbindRequest request);

    @POST("/device/share/add")
    Observable<BaseResponse> shareDevice(@Query("token") String token, @Body DeviceShareRequest request);

    @POST("/device/softversion/query")
    Observable<DeviceSoftversionQueryResponse> querySoftversion(@Query("token") String token,
                                                                @Body DeviceSoftversionQueryRequest request);

    /**
     * deleteDeviceTime and getDeviceTime take the token first, then the body, on relative paths
     * under device/time.
     */
    @POST("device/time/del")
    Observable<BaseResponse> deleteDeviceTime(@Query("token") String token, @Body DeviceTimeDelRequest request);

    @POST("device/time/get")
    Observable<DeviceTimeGetResponse> getDeviceTime(@Query("token") String token, @Body DeviceTimeGetRequest request);

    @POST("device/share/delete")
    Observable<BaseResponse> unshareDevice(@Query("token") String token, @Body DeviceUnShareRequest request);

    /**
     * Saving goes through POST scene/switch/s, while deleting and reading the switch use GET with
     * scene/switch/d and scene/switch/g at the end of this interface.
     */
    @POST("scene/switch/s")
    Observable<BaseResponse> saveSceneSwitch(@Query("token") String token, @Body SceneSwitchEditSceneRequest request);

    @POST("/memberext/update")
    Observable<UpdateMemberExtResponse> updateMemberExt(@Query("token") String token,
                                                        @Body UpdateMemberExtRequest request);

    /**
     * NewScene is sent whole as the body; this path starts with a slash while the other scene
     * routes do not.
     */
    @POST("/scene/s")
    Observable<BaseResponse> saveScene(@Query("token") String token, @Body NewScene scene);

    /**
     * Issuing takes the feed id as a query string, while querySoftversion above takes a request
     * body instead.
     */
    @POST("/device/softversion/issue")
    Observable<DeviceSoftversionIssueResponse> issueSoftversion(@Query("token") String token,
                                                                @Query("feedid") String feedid);

    /**
     * msgreceive is a String, so the caller chooses its text form.
     */
    @POST("/device/msg/receive")
    Observable<BaseResponse> setMsgReceive(@Query("token") String token,
                                           @Query("deviceid") String deviceid,
                                           @Query("msgreceive") String msgreceive);

    @POST("scene/g")
    Observable<SceneGetListResponse> getSceneList(@Query("token") String token);

    @POST("scene/d")
    Observable<BaseResponse> deleteScene(@Query("id") String id, @Query("token") String token);

    /**
     * name goes into the query string and is percent-encoded by Retrofit; the order of parameters
     * in the signature does not change the URL.
     */
    @POST("scene/u/n")
    Observable<BaseResponse> renameScene(@Query("name") String name, @Query("id") String id,
                                         @Query("token") String token);

    @POST("device/scene/control")
    Observable<BaseResponse> controlScene(@Query("sceneid") String sceneid, @Query("token") String token);

    /**
     * device/time/count and device/time/refresh take only feedid and token, with no body.
     */
    @POST("device/time/count")
    Observable<DeviceTimeCountResponse> getDeviceTimeCount(@Query("feedid") String feedid,
                                                           @Query("token") String token);

    @POST("device/time/refresh")
    Observable<BaseResponse> refreshDeviceTime(@Query("feedid") String feedid, @Query("token") String token);

    @GET("scene/switch/d")
    Observable<BaseResponse> deleteSceneSwitch(@Query("token") String token, @Query("id") String id);

    /**
     * Returns SceneSwitchGetSceneResponse, while the save at scene/switch/s returns only
     * BaseResponse.
     */
    @GET("scene/switch/g")
    Observable<SceneSwitchGetSceneResponse> getSceneSwitch(@Query("token") String token,
                                                           @Query("feedid") String feedid);
}
