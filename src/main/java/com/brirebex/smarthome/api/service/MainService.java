/*
 * Declares account, PAD, feedback, sharing, virtual-device, secondary and music endpoints as
 * Retrofit methods returning RxJava 1 Observables. Retrofit can build it only with an RxJava call
 * adapter registered, and each request is sent when the Observable is subscribed, once per
 * subscription. Most methods post a request object as the body, converted by the registered
 * converter; some send only query parameters. Every path starts with a slash, so it resolves
 * against the host root and drops any path in the base URL. /device/admin and /device/bind also
 * appear in DeviceService, as GETs with query parameters, while here they are POSTs with bodies.
 */
package com.brirebex.smarthome.api.service;

import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataResponse;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;
import com.brirebex.smarthome.base.entity.http.CrashlogUploadResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistRequest;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.entity.http.ImgMsgResponse;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.ReplyListResponse;
import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.entity.http.SecondModifiyRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;
import com.brirebex.smarthome.base.entity.http.SuggestRequest;
import com.brirebex.smarthome.base.entity.http.UpdateUserInfoRequest;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;
import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface holds no state; a Retrofit instance turns it into a proxy whose methods build
 * requests from these annotations.
 */
public interface MainService {

    /**
     * 登陆
     *
     * @param request
     * @return
     */
    @POST("/m/login")
    Observable<LoginResponse> login(@Body LoginRequest request);


    // <editor-fold desc="PAD接口">
    //============================================================================
    //                    PAD接口
    //============================================================================

    //查询设备是否是管理员
    @POST("/device/admin")
    Observable<DeviceAdminResponse> requestDeviceAdminInfo(@Body DeviceAdminRequest request);

    //激活第三方设备
    @POST("/device/secondary/activat")
    Observable<DeviceThirdActivatResponse> activateThirdDevice(@Body DeviceThirdActivatRequest request);

    //获取设备历史时间流列表
    @POST("/stream/logs/get")
    Observable<GetDeviceStreamsLogsResponse> getDeviceStreamLogs(@Body GetDeviceStreamsLogsRequest request);

    /**
     * Sent as a POST with the request object as the body, like the other calls in this PAD group;
     * the request object's fields decide the body contents after conversion.
     */
    @POST("/device/customerbindlist")
    Observable<DeviceCustomerbindlistResponse> listCustomerBindings(@Body DeviceCustomerbindlistRequest request);

    // </editor-fold>

    /**
     * 注册
     *
     * @param request
     * @return
     */
    @POST("/m/register")
    Observable<BaseResponse> register(@Body RegisterRequest request);

    /**
     * A POST with no body: the token goes only into the query string, and a null token drops the
     * parameter from the URL entirely.
     */
    @POST("/m/logout")
    Observable<BaseResponse> logout(@Query("token") String token);

    /**
     * 只需传入手机号
     *
     * @param phone
     * @return
     */
    @GET("/m/exists")
    Observable<UserIsExistsResponse> isUserExists(@Query("mobilephone") String phone);

    /**
     * @param request
     * @return
     */
    @POST("/m/bind")
    Observable<BaseResponse> bindOpenid(@Body BindOpenidRequest request);

    //发送短信验证码
    @POST("/m/vcode")
    Observable<SendVerifyCodeResponse> sendVerifyCode(@Body SendVerifyCodeRequest request);


    /**
     * 传来StringRequestBody的Map
     *
     * @param partMap
     * @return
     */
    @Multipart
    @POST("/file/upload")
    Observable<UploadFileResponse> uploadFile(@PartMap Map<String, RequestBody> partMap);

    /**
     * 注意这里包装Part 而不是RequestBody
     *
     * @param ostype
     * @param apptype
     * @param token
     * @param part
     * @return
     */
    @Multipart
    @POST("/crashlog/upload")
    Observable<CrashlogUploadResponse> uploadCrashlog(@Query("ostype") String ostype,
                                                      @Query("apptype") String apptype,
                                                      @Query("token") String token,
                                                      @Part MultipartBody.Part part);

    /**
     * 提交意见反馈
     *
     * @param request
     * @return
     */
    @POST("/c/suggest")
    Observable<BaseResponse> submitSuggestion(@Body SuggestRequest request);

    /**
     * 获取意见反馈是否回复
     *
     * @param phone
     * @return
     */
    @POST("/c/suggest/isnewreply")
    Observable<SuggestIsNewReplyResponse> isSuggestNewReply(@Query("phone") String phone);

    /**
     * 获取回复列表
     *
     * @param phone
     * @return
     */
    @POST("/c/suggest/replylist")
    Observable<ReplyListResponse> getReplyList(@Query("phone") String phone);

    /**
     * 更新用户信息
     *
     * @param request
     * @return
     */
    @POST("/m/update")
    Observable<BaseResponse> updateUserInfo(@Body UpdateUserInfoRequest request);

    /**
     * The path is updatep, not update; the two routes above differ only in that last letter, so
     * changing either needs care.
     */
    @POST("/m/updatep")
    Observable<BaseResponse> modifyPassword(@Body ModifyPwdRequest request);

    //============================== 设备共享 =============================

    /**
     * 获取已共享信息
     *
     * @param token
     * @return
     */
    @POST("/device/share/myshare")
    Observable<DeviceMyShareResponse> getMyShare(@Query("token") String token);


    //============================== PAD与设备绑定 =============================

    /**
     * PAD与设备绑定
     *
     * @param request
     * @return
     */
    @POST("/device/bind")
    Observable<PadDeviceBindResponse> bindPadDevice(@Body BindDeviceRequest request);

    /**
     * This POST route activat/modify sits beside the GET /device/activat declared in
     * DeviceService.
     */
    @POST("/device/activat/modify")
    Observable<BaseResponse> modifyDeviceActivat(@Body DeviceActivatModifyRequest request);

    /**
     * 删除虚拟设备
     *
     * @param request
     * @return
     */
    @POST("/vd/del")
    Observable<BaseResponse> deleteVirtualDevice(@Body DelVirtualDevRequest request);

    /**
     * 添加虚拟设备
     *
     * @param request
     * @return
     */
    @POST("/vd/save")
    Observable<AddVirtualDevResponse> addVirtualDevice(@Body AddVirtualDevRequest request);

    @POST("/vd/list")
    Observable<GetVirtualDevListResponse> listVirtualDevices(@Body GetVirtualDevListRequest requestBody);

    /**
     * 保存虚拟设备Key与被控数据的映射关系
     *
     * @param request
     * @return
     */
    @POST("/vc/save")
    Observable<AddVirDevKeyDataResponse> addVirDevKey(@Body AddVirDevKeyDataRequest request);

    /**
     * Pairs with /vc/save above; both live under /vc, while the virtual device list itself is
     * under /vd.
     */
    @POST("/vc/list")
    Observable<GetVirDevKeyDataListResponse> listVirDevKeyData(@Body GetVirDevKeyDataListRequest request);

    /**
     * The token is sent under the query name t, not token, and the int type is written in decimal,
     * so 3 gives type=3.
     */
    @GET("/c/imgMsg")
    Observable<ImgMsgResponse> getImgMsg(@Query("t") String token, @Query("type") int type);

    /**
     * The token goes in the query string and the request object in the body; Retrofit lets both
     * appear on one POST.
     */
    @POST("/m/sc/add")
    Observable<BaseResponse> addSecondary(@Query("token") String token, @Body SecondAddRequest request);

    /**
     * Same token-plus-body shape as addSecondary and modifySecondary, each with its own request
     * type.
     */
    @POST("/m/sc/check")
    Observable<BaseResponse> checkSecondary(@Query("token") String token, @Body SecondCheckRequest request);

    /**
     * The path segment modifiy is sent exactly as written.
     */
    @POST("/m/sc/modifiy")
    Observable<BaseResponse> modifySecondary(@Query("token") String token, @Body SecondModifiyRequest request);

    /**
     * Only the token is sent; this check takes no body.
     */
    @POST("/m/sc/exist")
    Observable<SecondExistResponse> isSecondaryExist(@Query("token") String token);

    /**
     * feedid is a String here, while DeviceService.bindDevice takes a long under the name
     * "feed_id".
     */
    @POST("/device/stream/get")
    Observable<GetDeviceStreamResponse> getDeviceStream(@Query("feedid") String feedid, @Query("token") String token);

    /**
     * checkMusic and downloadMusic share the same two query parameters and differ only in path and
     * response type.
     */
    @GET("/music/check")
    Observable<CheckMusicResponse> checkMusic(@Query("token") String token, @Query("deviceid") String deviceid);

    /**
     * The response is decoded by the registered converter into DownloadMusicResponse like any
     * other call, not handed over as a raw byte stream.
     */
    @GET("/music/download")
    Observable<DownloadMusicResponse> downloadMusic(@Query("token") String token, @Query("deviceid") String deviceid);



}
