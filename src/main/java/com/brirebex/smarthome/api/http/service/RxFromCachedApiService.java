/*
 * Declares the smart-home backend's HTTP endpoints as a Retrofit interface, where each method
 * returns an RxJava 1 Observable so callers can chain requests as reactive streams. Retrofit
 * builds the implementation at runtime from the annotations. The verb annotation picks the method
 * and path, @Query values go into the URL, and @Body objects are serialized by the converter set
 * on the Retrofit instance. @Field values are form-encoded, and @Part or @PartMap values build
 * multipart bodies. Most calls carry a token string, either as a query parameter, a form field or
 * inside a request object, and declaring a method sends nothing until its Observable is
 * subscribed.
 */
package com.brirebex.smarthome.api.http.service;

import com.brirebex.smarthome.base.entity.http.AccessTokenResponse;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.AddVirDevKeyDataResponse;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.AuthResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.CardExpireResponse;
import com.brirebex.smarthome.base.entity.http.CardPackResponse;
import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;
import com.brirebex.smarthome.base.entity.http.CrashlogUploadResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeleteVirDevKeyDataRequest;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminRequest;
import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;
import com.brirebex.smarthome.base.entity.http.DeviceAssignUuidResponse;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistRequest;
import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;
import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceStreamUpdateRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatRequest;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;
import com.brirebex.smarthome.base.entity.http.DeviceVersionGetsResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsResponse;
import com.brirebex.smarthome.base.entity.http.GetQrcodeResponse;
import com.brirebex.smarthome.base.entity.http.GetSpadX6ProfileResponse;
import com.brirebex.smarthome.base.entity.http.GetStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListResponse;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.entity.http.GetWXAccessTokenRequest;
import com.brirebex.smarthome.base.entity.http.ImgMsgResponse;
import com.brirebex.smarthome.base.entity.http.IsbindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.IsbindDeviceResponse;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.entity.http.ModifyBindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.RecordListResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.ReplyListResponse;
import com.brirebex.smarthome.base.entity.http.SceneBeSharedResponse;
import com.brirebex.smarthome.base.entity.http.SceneMySharedResponse;
import com.brirebex.smarthome.base.entity.http.SecondAddRequest;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.entity.http.SecondExistResponse;
import com.brirebex.smarthome.base.entity.http.SecondModifiyRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;
import com.brirebex.smarthome.base.entity.http.SetSpeechConfigRequest;
import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.entity.http.SpeechConfigResponse;
import com.brirebex.smarthome.base.entity.http.SpeechServiceQueryResponse;
import com.brirebex.smarthome.base.entity.http.StreamXdlogsGetRequest;
import com.brirebex.smarthome.base.entity.http.StreamXdlogsGetResponse;
import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;
import com.brirebex.smarthome.base.entity.http.SuggestRequest;
import com.brirebex.smarthome.base.entity.http.TXGenuserSigeResponse;
import com.brirebex.smarthome.base.entity.http.TabletActivatRequest;
import com.brirebex.smarthome.base.entity.http.TabletActivatResponse;
import com.brirebex.smarthome.base.entity.http.TabletLoginRequest;
import com.brirebex.smarthome.base.entity.http.TabletLoginResponse;
import com.brirebex.smarthome.base.entity.http.TabletLogoutRequest;
import com.brirebex.smarthome.base.entity.http.TestPushMsgRequest;
import com.brirebex.smarthome.base.entity.http.UnBindDeviceRequest;
import com.brirebex.smarthome.base.entity.http.UpdateUserInfoRequest;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;
import com.brirebex.smarthome.base.entity.http.UserBingResponse;
import com.brirebex.smarthome.base.entity.http.UserInfoResponse;
import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;
import com.brirebex.smarthome.base.entity.http.WxOrderResponse;
import com.brirebex.smarthome.base.entity.http.WxPayResultResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Needs an RxJava call adapter registered on the Retrofit builder, because Retrofit cannot return
 * Observable by itself and invoking a method would fail. Paths that start with a slash resolve
 * against the host root and drop any path on the base URL. The few paths written without a leading
 * slash resolve relative to the base URL's own path. Two methods share the /speech/config/query
 * path and differ only in the type the response is parsed into.
 */
public interface RxFromCachedApiService {

    /**
     * 获取用户信息
     *
     * @param token token
     */
    @POST("/m/info")
    Observable<UserInfoResponse> userInfo(@Query("token") String token);

    /**
     * Serializes the whole RegisterRequest as the POST body. The result is parsed only as a
     * BaseResponse, so any status or message the server returns has to be read from that common
     * type.
     */
    @POST("/m/register")
    Observable<BaseResponse> register(@Body RegisterRequest registerRequest);

    /**
     * Sends only the ModifyPwdRequest body and declares no token query parameter, unlike userInfo
     * or logout. Whatever identifies the account must therefore travel inside the request object.
     */
    @POST("/m/updatep")
    Observable<BaseResponse> modifyUserPwd(@Body ModifyPwdRequest modifyPwdRequest);


    /**
     * This and the next two methods post the same LoginRequest type and parse the same
     * LoginResponse type. Because they differ only in path, switching a caller between the quick,
     * open and normal login flows changes only the method called, not the objects built.
     */
    @POST("/m/quicklogin")
    Observable<LoginResponse> quickLogin(@Body LoginRequest request);

    /**
     * Open login uses the LoginRequest and LoginResponse types shown for quickLogin, posted to
     * /m/open/login.
     */
    @POST("/m/open/login")
    Observable<LoginResponse> openLogin(@Body LoginRequest request);

    /**
     * Regular login posts the same LoginRequest body and expects a LoginResponse. The returned
     * response type is the one callers would read a session token from before passing it to the
     * token-taking methods below.
     */
    @POST("/m/login")
    Observable<LoginResponse> login(@Body LoginRequest request);

    @POST("/m/logout")
    Observable<BaseResponse> logout(@Query("token") String token);
    /**
     * Profile update sends everything, including any credential, inside UpdateUserInfoRequest,
     * since no query parameter is declared.
     */
    @POST("/m/update")
    Observable<BaseResponse> updateUserInfo(@Body UpdateUserInfoRequest updateUserInfoRequest);

    /**
     * Checks a token by passing it as a query parameter on an otherwise empty POST. Only the
     * common BaseResponse fields come back, so the verdict must be read from those.
     */
    @POST("/token/check")
    Observable<BaseResponse> checkToken(@Query("token") String token);

    /**
     * 发送验证码
     */
    @POST("/m/vcode")
    Observable<SendVerifyCodeResponse> sendVerifyCode(@Body SendVerifyCodeRequest sendVerifyCodeRequest);


    /**
     * 绑定
     *
     * @param bindDeviceRequest
     */
    @POST("/device/bind")
    Observable<PadDeviceBindResponse> bindDevice(@Body BindDeviceRequest bindDeviceRequest);

    /**
     * 解除绑定
     *
     * @param unBindDeviceRequest
     */
    @POST("/gate/disbind")
    Observable<BaseResponse> unBindDevice(@Body UnBindDeviceRequest unBindDeviceRequest);

    /**
     * 是否绑定设备
     *
     * @param bindDeviceRequest
     */
    @POST("/gate/isbind")
    Observable<IsbindDeviceResponse> isbindDevice(@Body IsbindDeviceRequest bindDeviceRequest);

    /**
     * 修改绑定设备
     *
     * @param modifyBindDeviceRequest
     */
    @POST("/gate/bindGateModify")
    Observable<BaseResponse> modifyDevice(@Body ModifyBindDeviceRequest modifyBindDeviceRequest);

    /**
     * 查询设备信息
     * @param feedids 设备id
     * @param streamid 数据流id
     */
    @POST("/devices/get")
    Observable<GetDeviceStreamsResponse> getDeviceStreams(@Query("token") String token,@Query("feedids") String feedids, @Query("streamid") String streamid);

    /**
     * Combines a query-string token with a JSON body, which Retrofit allows on one request. For
     * example, a call with token "t" sends /device/stream/update?token=t with the serialized
     * DeviceStreamUpdateRequest as the body.
     */
    @POST("/device/stream/update")
    Observable<BaseResponse> deviceStreamUpdate(@Query("token") String token,@Body DeviceStreamUpdateRequest deviceStreamUpdateRequest);

    //设备信息查询
    @POST("/stream/logs/list")
    Observable<GetDeviceStreamsLogsResponse> getDeviceStreamsLogsList(@Body GetDeviceStreamsLogsRequest getDeviceStreamsLogsRequest);

    //设备信息查询
    @POST("/stream/logs/get")
    Observable<GetDeviceStreamsLogsResponse> getDeviceStreamsLogs(@Body GetDeviceStreamsLogsRequest getDeviceStreamsLogsRequest);

    //设备信息查询
    @POST("/stream/get/o")
    Observable<GetStreamResponse> getStream(@Query("title") String deviceId, @Query("streamid") String streamid);

    //修改绑定手机号
    @POST("/m/change")
    Observable<BaseResponse> changePhone(@Query("token") String token,@Query("phone") String phone, @Query("vcode") String vcode);

    //token保活
    @POST("/token/keepalive")
    Observable<BaseResponse> tokenKeepAlive(@Query("token") String token);

    @POST("/m/blank")
    Observable<BaseResponse> checkPhoneBlank(@Query("token") String token, @Query("phone") String phone);

    /**
     * Sends the token and openid as query parameters on a bodiless POST. If either value is null,
     * Retrofit drops it from the URL rather than sending the literal text null.
     */
    @POST("/mp/send/subscribe")
    Observable<BaseResponse> subscribe(@Query("token") String token, @Query("openid") String openid);

    /**
     * Sends the configuration as a SetSpeechConfigRequest body and gets back only a BaseResponse.
     * Reading the stored configuration goes through getSpeechConfig or speechConfigQuery, which
     * parse typed responses.
     */
    @POST("/speech/config")
    Observable<BaseResponse> speechConfig(@Body SetSpeechConfigRequest setSpeechConfig);

    /**
     * Takes feedid first and token second, the reverse of most methods here where token leads.
     * Both are String, so swapped arguments still compile and simply send each value under the
     * other query name.
     */
    @POST("/device/stream/get")
    Observable<GetDeviceStreamResponse> getDeviceStream(@Query("feedid") String feedid,@Query("token") String token);

    //获取我的分享的设备列表
    @POST("/device/share/myshare")
    Observable<DeviceMyShareResponse> deviceMyShareList(@Query("token") String token);

    //绑定openid
    @POST("/m/bind")
    Observable<BaseResponse> bindOpenid(@Body BindOpenidRequest bindOpenidRequest);


    //微信公众号解除绑定
    @POST("/m/disbind")
    Observable<BaseResponse> disBind(@Query("token") String token,@Query("type") String type);

    //查询绑定情况
    @POST("/m/binds")
    Observable<UserBingResponse> checkBinds(@Query("token") String token);


    //获取二维码
    @POST("/m/thirdparty/qrcode")
    Observable<GetQrcodeResponse> getQrcode(@Query("token") String token);

    //是否存在
    @POST("/m/sc/exist")
    Observable<SecondExistResponse> secondExist(@Query("token") String token);

    //次账号登陆
    @POST("/m/sc/check")
    Observable<BaseResponse> secondCheck(@Query("token") String token, @Body SecondCheckRequest secondCheckRequest);

    //次账号添加
    @POST("/m/sc/add")
    Observable<BaseResponse> secondAdd(@Query("token") String token, @Body SecondAddRequest secondAddRequest);

    //次账号修改
    @POST("/m/sc/modifiy")
    Observable<BaseResponse> secondModifiy(@Query("token") String token, @Body SecondModifiyRequest secondModifiyRequest);

    //获取TX userSign
    @POST("wx/wxopen/genUserSig")
    Observable<TXGenuserSigeResponse> getTXGenUserSign(@Query("userid") String userid,@Query("time") String time,@Query("sign") String sign);

    //分配设备uuid
    @GET("/device/assign/uuid")
    Observable<DeviceAssignUuidResponse> deviceAssignUuid(@Query("token") String token,@Query("device") String device,@Query("model") String model);

    //获取设备版本信息
    @POST("/device/version/gets")
    Observable<DeviceVersionGetsResponse> deviceVersionGets(@Query("token") String token);

    //获取图片消息
    @GET("/c/imgMsg")
    Observable<ImgMsgResponse> getImgMsg(@Query("t") String token, @Query("type") int type);

    @GET("/spad/x6/getprofile")
    Observable<GetSpadX6ProfileResponse>  getSpadX6Profile(@Query("token") String token,@Query("fid") String fid);

    //意见反馈
    @POST("/c/suggest")
    Observable<BaseResponse>  suggest(@Body SuggestRequest suggestRequest);

    //意见回复列表
    @POST("/c/suggest/replylist")
    Observable<ReplyListResponse> getReplyList(@Query("phone") String phone);

    //查询是否有新消息
    @POST("/c/suggest/isnewreply")
    Observable<SuggestIsNewReplyResponse> suggestIsNewReply(@Query("phone") String phone);

    //上传图片文件

    @Multipart
    @POST("/file/upload")
    Observable<UploadFileResponse> upLoadFile(@PartMap Map<String, RequestBody> params);


    //日志查询
    @POST("/stream/xdlogs/get")
    Observable<StreamXdlogsGetResponse> streamXdlogsGet(@Body StreamXdlogsGetRequest getDeviceStreamsLogsRequest);

    //崩溃上传
    @Multipart
    @POST("/crashlog/upload")
    Observable<CrashlogUploadResponse> crashlogUpload(@Query("ostype") String ostype,@Query("apptype") String apptype,@Query("token") String token,@Part() MultipartBody.Part body);

    //语音助手配置查询
    @POST("/speech/config/query")
    Observable<SpeechConfigResponse> getSpeechConfig(@Query("token") String token);
    //语音助手配置查询 新接口
    @POST("/speech/config/query")
    Observable<SpeechConfigQueryResponse> speechConfigQuery(@Query("token") String token);
    //语音助手版本查询
    @POST("/speech/service/query")
    Observable<SpeechServiceQueryResponse> speechServiceQuery(@Query("token") String token);

    //场景分享查询
    @FormUrlEncoded
    @POST("/scene/share/m/g")
    Observable<SceneMySharedResponse> searchMyshareScene(@Field("token") String token);


    //场景被分享查询
    @FormUrlEncoded
    @POST("/scene/share/o/g")
    Observable<SceneBeSharedResponse> searchBesharedScene(@Field("token") String token);

    //给公众号发送登陆请求
    @GET("/member/multi/auth")
    Observable<BaseResponse> member_multi_auth(@Query("token") String token,@Query("qrcode") String qrcode);
    //设备管理
    @POST("/device/admin")
    Observable<DeviceAdminResponse> deviceAdmin(@Body DeviceAdminRequest deviceAdminRequest);

    //获取设备 卡过期相关信息
    @GET("/card/expire/get")
    Observable<CardExpireResponse> expireGet(@Query("token") String token,@Query("feedids") String feedids);
    //根据设备获取获取微信支付信息
    @GET("/card/gen/weixin/order")
    Observable<WxOrderResponse> orderForPayment(@Query("token") String token,@Query("feedid") String feedid,@Query("chargePackId") String chargePackId,@Query("device_info") String device_info,@Query("spbill_create_ip") String spbill_create_ip);

    //获取订单信息
    @GET("/wx/pay/orderinfo")
    Observable<WxOrderResponse> getOrderInfo(@Query("token") String token,@Query("out_trade_no") String out_trade_no);

    //pay result
    //获取订单支付结果
    @GET("/wx/pay/result")
    Observable<WxPayResultResponse> getPayResult(@Query("token") String token,@Query("out_trade_no") String out_trade_no);

    //获取套餐列表
    @GET("/card/pack/get")
    Observable<CardPackResponse> packGet(@Query("token") String token);
    //获取充值纪录
    @GET("/card/order/recored")
    Observable<RecordListResponse> recordGet(@Query("token") String token);


    /**
     * 获取微信用户access信息
     * @param getAccesstokenParams
     */

    @POST("/wx/wxopen/accesstoken")
    Observable<AccessTokenResponse> getAccesstoken(@Body GetWXAccessTokenRequest getAccesstokenParams);


    /**
     * 获取用户是否存在
     * @param mobilePhone mobilePhone
     */
    @GET("/m/exists")
    Observable<UserIsExistsResponse> isUserExists(@Query("mobilephone") String mobilePhone);


    /**
     * Posts a DeviceThirdActivatRequest to the /device/secondary/activat path and parses a
     * DeviceThirdActivatResponse. No token query parameter is declared, so any credential must be
     * carried inside the request object.
     */
    @POST("/device/secondary/activat")
    Observable<DeviceThirdActivatResponse> deviceActivatThird(@Body DeviceThirdActivatRequest deviceThirdActivatRequest);

    //获取设备列表
    @POST("/device/customerbindlist")
    Observable<DeviceCustomerbindlistResponse> deviceCustomerbindlist(@Body DeviceCustomerbindlistRequest deviceCustomerbindlistRequest);

    //平板登陆
    @POST("/device/tablet/login")
    Observable<TabletLoginResponse> tabletLogin(@Body TabletLoginRequest tabletLoginRequest);
    //平板登出
    @POST("/device/tablet/logout")
    Observable<BaseResponse> tabletLogout(@Body TabletLogoutRequest tabletLogoutRequest);
    //平板激活
    @POST("/device/tablet/activat")
    Observable<TabletActivatResponse> tabletActivat(@Body TabletActivatRequest tabletActivatRequest);

    //修改设备激活信息
    @POST("/device/activat/modify")
    Observable<BaseResponse> deviceActivatModify(@Body DeviceActivatModifyRequest deviceActivatModifyRequest);

    //OAuth2授权码
    @GET("/oauth2/authz/direct/code")
    Observable<AuthResponse> auth(@Query("token") String token,@Query("name") String name);

    //查询虚拟设备
    @POST("/vd/list")
    Observable<GetVirtualDevListResponse> getVirDev(@Body GetVirtualDevListRequest getVirtualDevListRequest);
    //添加虚拟设备
    @POST("/vd/save")
    Observable<AddVirtualDevResponse> addVirDev(@Body AddVirtualDevRequest addVirtualDevRequest);
    //删除虚拟设备
    @POST("/vd/del")
    Observable<BaseResponse> deleteVirDev(@Body DelVirtualDevRequest delVirtualDevRequest);

    //获取虚拟设备关联数据
    @POST("/vc/list")
    Observable<GetVirDevKeyDataListResponse> getVirDevKeyData(@Body GetVirDevKeyDataListRequest getVirDevKeyDataListRequest);
    //添加虚拟设备关联数据
    @POST("/vc/save")
    Observable<AddVirDevKeyDataResponse> addVirDevKeyData(@Body AddVirDevKeyDataRequest addVirDevKeyDataRequest);
    //删除虚拟设备关联数据
    @POST("/vc/del")
    Observable<BaseResponse> deleteVirDevKeyData(@Body DeleteVirDevKeyDataRequest deleteVirDevKeyDataRequest);

    //推送消息测试
    @POST("/test/pushmsg")
    Observable<BaseResponse> testPushMsg(@Body TestPushMsgRequest testPushMsg);

    /*音乐*/
    //音乐查询
    @GET("/music/check")
    Observable<CheckMusicResponse> checkMusic(@Query("token") String token,@Query("deviceid") String deviceId);
    //音乐上传
    @POST("music/upload")
    Observable<BaseResponse> uploadMusic(@Body RequestBody requestBody, @Query("token") String token);
    //音乐下载
    @GET("/music/download")
    Observable<DownloadMusicResponse> downloadMusic(@Query("token") String token,@Query("deviceid") String deviceId);
}
