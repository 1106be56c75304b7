/*
 * Builds the request URLs the client sends to its servers. Each public static method joins a
 * scheme, a host and a fixed path, then either appends query values as extra pieces or fills the
 * %s slots of a path template. One group of methods takes host, uid and token as arguments and
 * checks nothing. Another group reads the host (core or non-core distribute address), the user uid
 * and the token from the ClientResourceSingle instance, and logs under LOG_TAG and returns null at
 * the first blank one, so those methods need a logged-in session first. Some methods wrap the
 * result in java.net.URL and return null when it cannot be parsed; the class also holds shared
 * timeout, retry and platform constants.
 */
package com.brivaro.icvss.api;

import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.NetWorkType;
import com.brivaro.icvss.utils.ClientResourceSingle;
import com.brivaro.icvss.utils.ELog;
import com.brivaro.icvss.utils.StringArrayUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

/**
 * ApiUrls 是客户端请求地址的生成工具类，负责拼装登录、告警、设备以及门锁等多类 HTTP 与 WebSocket URL。
 * 通过该类集中管理服务器地址格式化规则。
 *
 * <p><strong>URL Pattern:</strong>
 * {@code https://<host>/<module-specific-path>?parameters}，第三方登录链接使用 wss。</p>
 */
public class ApiUrls {

    // URL请求相关字段
	public String serverAddress = null;
	/**
	 * Instance state defaulting to the client role. The static builders in this class take their
	 * host and session values from arguments or from ClientResourceSingle, not from these fields.
	 */
	public ICVSSRoleType roleType = ICVSSRoleType.CLIENT;

	public static final NetWorkType NETWORK_TYPE = NetWorkType.INTENT;
	/** 连接超时时间单位为毫秒 */
	public static final int CONNECT_TIMEOUT_MS = 15000;
	/** 读取超时时间单位为毫秒 */
	public static final int READ_TIMEOUT_MS = 10000;
	/** 写入超时时间单位为毫秒 */
	public static final int WRITE_TIMEOUT_MS = 15000;
	/** 长超时时间单位为毫秒 */
	public static final int LONG_TIMEOUT_MS = 30000;
	/** 短超时时间单位为毫秒 */
	public static final int SHORT_TIMEOUT_MS = 10000;

	/** 重试延迟时间单位为毫秒 */
	public static final int RETRY_DELAY_MS = 3000;

	/** 心跳间隔时间，单位：毫秒 */
	public static final int HEARTBEAT_INTERVAL_MS = 5000;

	/** 最大重试次数 */
	public static final int MAX_RETRY_COUNT = 5;

	public static final String UPLOAD_TYPE = "upload";
	public static final String PREVIEW_TYPE = "preview";


	public static final String PLATFORM_ANDROID = "android";
	public static final String PLATFORM_IOS = "ios";
	public static final String PLATFORM_WP = "wp";

	public static final boolean FLAG_OFF = false;


	// URL 协议前缀
	public static final String HTTP_SCHEME = "http://";
	public static final String HTTPS_SCHEME = "https://"; // HTTP请求方案 https
	public static final String WSS_SCHEME = "wss://";// 网络通讯Socket链接方案。

	/**
	 * Tag given to ELog.e by every guard below that rejects a blank value before returning null.
	 */
	private static final String LOG_TAG = "ICVSSConfig";

	/** 第三方登录接口服务地址 */
	private static final String THIRDPARTY_LOGIN_PATH = "/brivaro/icvss/thirdparty?AppKey="; // 第三方登录
	/** 登录路径 */
	private static final String LOGIN_PATH = "/brivaro/icvss/login?v=2";
	/** 告警接口 */
	private static final String ALARM_PATH = "/brivaro/icvss/alarm";
	/** 服务分发接口服务地址 */
	private static final String DISTRIBUTE_SERVER_PATH = "/distribute/get_server?name=";
	/** 下载路径 */
	private static final String FILE_DOWN_PATH = "/brivaro/icvss/file-down?role=4&uid=";
	/** 下载告警图片 */
	private static final String ALARM_PIC_DOWN_PATH = "/brivaro/icvss/alarm-pic-down?uid=";
	/** 获取设备影子配置 */
	private static final String SHADOW_SETTINGS_GET_PATH = "/brivaro/v2/app/get_shadow_settings?uid=";
	/** 获取设备影子状态 */
	private static final String SHADOW_STATE_GET_PATH = "/brivaro/v2/app/get_shadow_state?uid=";
	/** 更新设备影子配置 */
	private static final String SHADOW_SETTINGS_UPDATE_PATH = "/brivaro/v2/app/update_shadow_settings?uid=";
	/** 设置开锁提醒 */
	private static final String LOCK_OFF_REMIND_SET_PATH = "/brivaro/api/set_lock_off_remind?uid=";
	/** 获取门锁开门记录 */
	private static final String LOCK_RECORD_GET_PATH = "/brivaro/api/get_lock_record?uid=";
	/** 删除门锁开门记录 */
	private static final String LOCK_RECORD_DEL_PATH = "/brivaro/api/del_lock_record?uid=";
	/** 获取智能门锁告警 */
	private static final String SMART_LOCK_ALARM_GET_PATH  = "/brivaro/api/get_smart_lock_alarm?uid=";
	/** 删除智能门锁告警 */
	private static final String SMART_LOCK_ALARM_DEL_PATH  = "/brivaro/api/del_smart_lock_alarm?uid=";
	/** 获取自定义的属性值 */
	private static final String CUSTOM_VALUE_GET_PATH  = "/brivaro/api/get_custom_value?appId=%s&appSecret=%s&key=%s&locale=%s";
	/** 客户端扫码绑定添加设备功能 */
	private static final String BIND_DEVICE_QRCODE_PATH = "/brivaro/api/bind-device-qrcode?uid=%s&token=%s&qrcode=%s";

	/**
	 * From here on, format templates carry %s slots that are filled by position. The array passed
	 * to StringArrayUtils.format must list its values in the same order as the slots. For example,
	 * this template takes action, uid, token, device_id and tz (five values), and its first slot
	 * is the path segment that names the API.
	 */
	private static final String API_ACTION_PATH = "/eques/api/%s?uid=%s&token=%s&device_id=%s&tz=%s";
	private static final String LOCK_MSG_COUNT_PATH = "/eques/api/get_lock_msg_count?uid=%s&token=%s&device_id=%s&lid=%s&tz=%s";
	private static final String LOCK_ALARM_COUNT_PATH = "/eques/api/get_lock_alarm_count?uid=%s&token=%s&device_id=%s&lid=%s&tz=%s";
	/**
	 * Eight slots: the action segment, uid, token and device_id, then start_time, end_time, offset
	 * and limit.
	 */
	private static final String LOCK_MSG_LIST_PATH = "/eques/api/%s?uid=%s&token=%s&device_id=%s&start_time=%s&end_time=%s&offset=%s&limit=%s";
	/**
	 * Same as the template above, with op_type added as a ninth slot at the end.
	 */
	private static final String LOCK_MSG_LIST_OP_PATH = "/eques/api/%s?uid=%s&token=%s&device_id=%s&start_time=%s&end_time=%s&offset=%s&limit=%s&op_type=%s";
	/**
	 * Nine slots: action, uid, token, device_id and lid, then the time window and paging values.
	 * Both getLockMsgListUrl2 and getLockAlarmUrl2 fill this template and differ only in the
	 * action segment.
	 */
	private static final String LOCK_ALARM_LIST_PATH = "/eques/api/%s?uid=%s&token=%s&device_id=%s&lid=%s&start_time=%s&end_time=%s&offset=%s&limit=%s";
	/**
	 * Variant of DISTRIBUTE_SERVER_PATH in which appid is a slot, instead of the fixed value that
	 * getDistributeServerUrl appends.
	 */
	private static final String DISTRIBUTE_SERVER_FORMAT = "/distribute/get_server?name=%s&appid=%s&secret=%s";
	private static final String API_UID_TOKEN_PATH = "/eques/api/%s?uid=%s&token=%s";
	/**
	 * The last two slots form a free key=value pair, so the caller supplies both the parameter
	 * name and its value.
	 */
	private static final String SHARING_VIDEO_DOWN_PATH = "/brivaro/icvss/sharing_video_down?uid=%s&token=%s&%s=%s";
	/**
	 * Holds host and path with no scheme; getNotificationUrl puts plain http in front, not https.
	 */
	private static final String NOTIFICATION_URL_BASE = "status.vendor.example/api/get_notification?which=";
	private static final String SMART_DEVICES_LIST_PATH = "/eques/api/list-smart-devices?mid=%s&from=%s&uid=%s&token=%s";
	/**
	 * Unlike most templates here, this one carries no uid: the target is named by mid and sid,
	 * with the token alongside.
	 */
	private static final String SMART_DEVICE_REMOVE_PATH = "/brivaro/api/remove-smart-device?mid=%s&sid=%s&token=%s";
	private static final String DEVICE_WALLPAPER_GET_PATH = "/brivaro/api/get_device_wallpaper?uid=%s&token=%s&deviceId=%s";
	/**
	 * isDevice is written into the template as 0. Only uid, token, local_flag and deviceId are
	 * slots.
	 */
	private static final String WALLPAPER_UPLOAD_PATH = "/brivaro/icvss/upload_wallpaper?uid=%s&token=%s&local_flag=%s&isDevice=0&deviceId=%s";
	private static final String FILE_DOWNLOAD_PATH = "/brivaro/file/download?fid=%s&for_show=%s";
	private static final String LOCK_INFO_GET_PATH = "/brivaro/api/get_lock_info?uid=%s&token=%s&lock_id=%s";
	private static final String LOCK_OFF_REMIND_SET_FORMAT = "/brivaro/api/set_lock_off_remind?uid=%s&token=%s&lock_id=%s&lock_off_remind=%s";
	private static final String LOCK_RECORD_COUNT_PATH = "/brivaro/api/get_lock_record_count?uid=%s&token=%s&lock_id=%s&tz=%s";
	private static final String LOCK_RECORD_LIST_PATH = "/eques/api/get_lock_record?uid=%s&token=%s&lock_id=%s&start_time=%s&end_time=%s&offset=%s&limit=%s";
	private static final String LOCK_RECORD_DELETE_FORMAT = "/brivaro/api/del_lock_record?uid=%s&token=%s";
	private static final String LOCK_IDEN_NICK_SET_PATH = "/brivaro/api/set_lock_iden_nick?uid=%s&token=%s&lock_id=%s&lock_detail_id=%s&iden_nick=%s";
	private static final String SMART_LOCK_ALARM_COUNT_PATH = "/brivaro/api/get_smart_lock_alarm_count?uid=%s&token=%s&lock_id=%s&tz=%s";
	private static final String SMART_LOCK_ALARM_LIST_PATH = "/eques/api/get_smart_lock_alarm?uid=%s&token=%s&lock_id=%s&start_time=%s&end_time=%s&offset=%s&limit=%s";
	private static final String SMART_LOCK_ALARM_DELETE_FORMAT = "/brivaro/api/del_smart_lock_alarm?uid=%s&token=%s";
	/**
	 * Ends with an empty lastUpdate parameter and no slot for it; getShadowSettingsLastUpdateUrl
	 * appends the value after formatting.
	 */
	private static final String SHADOW_SETTINGS_GET_FORMAT = "/brivaro/v2/app/get_shadow_settings?uid=%s&token=%s&deviceId=%s&lastUpdate=";
	private static final String SHADOW_SETTINGS_UPDATE_FORMAT = "/brivaro/v2/app/update_shadow_settings?uid=%s&token=%s&deviceId=%s";
	private static final String SHADOW_STATE_GET_FORMAT = "/brivaro/v2/app/get_shadow_state?uid=%s&token=%s&deviceId=%s";
	/**
	 * Same text as LOCK_RECORD_DELETE_FORMAT. getDelLockRecordUrl uses this one, and
	 * getDeleteLockRecordUrl uses the other.
	 */
	private static final String LOCK_RECORD_DELETE_PATH = "/brivaro/api/del_lock_record?uid=%s&token=%s";
	/**
	 * Same text as SMART_LOCK_ALARM_DELETE_FORMAT; getDeleteSmartLockAlarmUrl uses this one.
	 */
	private static final String SMART_LOCK_ALARM_DELETE_PATH = "/brivaro/api/del_smart_lock_alarm?uid=%s&token=%s";

	// ==================== 内部辅助 ====================

	private static String buildDeviceActionTemplate(String serverDevIp) {
		// This helper and those after it return a template, not a finished URL. Scheme and host
		// are joined in front of the path, and the %s slots stay open for the caller to fill. The
		// host is not checked here, so the public methods that pass it in own that check.
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				API_ACTION_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Template for the lock message count, with slots uid, token, device_id, lid and tz; used by
	 * getLockMsgCountUrl.
	 */
	private static String buildLockMsgCountTemplate(String serverDevIp) {
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				LOCK_MSG_COUNT_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Template for the lock alarm count, with the same five slots as the message count; used by
	 * getLockAlarmCountUrl.
	 */
	private static String buildLockAlarmCountTemplate(String serverDevIp) {
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				LOCK_ALARM_COUNT_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Template over LOCK_MSG_LIST_PATH, with the action segment as its first of eight slots; used
	 * by getLockRecordUrl.
	 */
	private static String buildLockRecordTemplate(String serverDevIp) {
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				LOCK_MSG_LIST_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Template over LOCK_MSG_LIST_OP_PATH, nine slots ending in op_type; used by
	 * getLockRecordOpUrl.
	 */
	private static String buildLockRecordOpTemplate(String serverDevIp) {
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				LOCK_MSG_LIST_OP_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Template over LOCK_ALARM_LIST_PATH; both session-based list methods getLockMsgListUrl2 and
	 * getLockAlarmUrl2 build on it.
	 */
	private static String buildLockAlarmTemplate(String serverDevIp) {
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				LOCK_ALARM_LIST_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Three slots in the order action, uid, token. getActionUrl receives its parameters as uid,
	 * token, action and reorders them to match.
	 */
	private static String buildApiActionTemplate(String serverDevIp) {
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				API_UID_TOKEN_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Template whose last two slots become a parameter name and its value; used by
	 * getSharingVideoDownUrl.
	 */
	private static String buildSharingVideoTemplate(String serverDevIp) {
		String[] tokens = {
				HTTPS_SCHEME,
				serverDevIp,
				SHARING_VIDEO_DOWN_PATH
		};
		return StringArrayUtils.concat(tokens);
	}

	// ==================== 地址生成方法 ====================

	public static String getThirdpartyLoginUrl(String serverDevIp, String appkey) {
		String[] tokens;
		if(StringUtils.isBlank(serverDevIp)) {
			ELog.e(LOG_TAG, " getUrlLoginOther() serverDevIp is null... ");
			return null;
		}
		tokens = new String[]{
				WSS_SCHEME,
				serverDevIp,
				THIRDPARTY_LOGIN_PATH,
				appkey
		};
		return StringArrayUtils.concat(tokens);
	}

	public static String getDistributeServerUrl(String serverDevIp, String name, String appkey) {
		String[] tokens;
		if(StringUtils.isBlank(serverDevIp)) {
			ELog.e(LOG_TAG, " getUrlServerIPForSDKHttp() serverDevIp is null... ");
			return null;
		}
		if(StringUtils.isBlank(name)) {
			ELog.e(LOG_TAG, " getUrlServerIPForSDKHttp() userName is null... ");
			return null;
		}
		if(StringUtils.isBlank(appkey)) {
			ELog.e(LOG_TAG, " getUrlServerIPForSDKHttp() appKey is null... ");
			return null;
		}
		tokens = new String[]{
				HTTPS_SCHEME,
				serverDevIp,
				DISTRIBUTE_SERVER_PATH,
				name,
				"&appid=4&secret=",
				appkey
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Unlike getDistributeServerUrl, a blank name does not stop the call. It is replaced with an
	 * empty string, so the name parameter is present but empty. Host, appId and secret pass
	 * through unchecked and fill the slots in the order name, appid, secret.
	 */
	public static String getDistributeServerNamedUrl(String name, String serverIp, String appId, String secret) {
		// The double negation is the same test as isBlank, so null, empty and whitespace-only
		// names are all reset.
		if(!StringUtils.isNotBlank(name)) {
			name = "";
		}
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				DISTRIBUTE_SERVER_FORMAT
		});
		return StringArrayUtils.format(template, new String[]{name, appId, secret});
	}

	/**
	 * Reads the core distribute host, uid and token from the session singleton; a blank one ends
	 * the call with a logged error and null. The device id, lid, time and paging arguments are not
	 * checked. The nine values fill the alarm-list template, with get_lock_msg as the action
	 * segment.
	 */
	public static URL getLockMsgListUrl2(String deviceId, String lid, String startTime, String endTime, String offset, String limit) {
		String distributeCoreIp;
		String userUid;
		String userToken;
		String template;
		String interDate;
		URL url = null;
		distributeCoreIp = ClientResourceSingle.getInstance().getDistributeCoreIp();
		if (StringUtils.isBlank(distributeCoreIp)) {
			ELog.e(LOG_TAG, " getLockMsgListUrl() distributeCoreIp is null... ");
			return null;
		}
		userUid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(userUid)) {
			ELog.e(LOG_TAG, " getLockMsgListUrl() userUid is null... ");
			return null;
		}
		userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getLockMsgListUrl() userToken is null... ");
			return null;
		}
		template = buildLockAlarmTemplate(distributeCoreIp);
		interDate = StringArrayUtils.format(template, new String[]{"get_lock_msg", userUid, userToken, deviceId, lid, startTime, endTime, offset, limit});
		// When the formatted text cannot be parsed, the exception's stack trace is printed and url
		// stays null. The method then returns null, just as it does when a session value is blank.
		try {
			url = new URL(interDate);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Same guards and flow as getLockMsgListUrl2, but with get_lock_alarm as the action segment;
	 * the other eight values fill the template in the same positions.
	 */
	public static URL getLockAlarmUrl2(String deviceId, String lid, String startTime, String endTime, String offset, String limit) {
		String distributeCoreIp;
		String userUid;
		String userToken;
		String template;
		String interDate;
		URL url = null;
		distributeCoreIp = ClientResourceSingle.getInstance().getDistributeCoreIp();
		if (StringUtils.isBlank(distributeCoreIp)) {
			ELog.e(LOG_TAG, " getLockAlarmUrl() distributeCoreIp is null... ");
			return null;
		}
		userUid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(userUid)) {
			ELog.e(LOG_TAG, " getLockAlarmUrl() userUid is null... ");
			return null;
		}
		userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getLockAlarmUrl() userToken is null... ");
			return null;
		}
		template = buildLockAlarmTemplate(distributeCoreIp);
		interDate = StringArrayUtils.format(template, new String[]{"get_lock_alarm", userUid, userToken, deviceId, lid, startTime, endTime, offset, limit});
		try {
			url = new URL(interDate);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}

	public static String getAlarmPicDownUrl(String alarmFid, String dev_id) {
		String[] tokens;
		String distributeCoreIp;
		String userUid;
		String userToken;
		distributeCoreIp = ClientResourceSingle.getInstance().getDistributeCoreIp();
		if (StringUtils.isBlank(distributeCoreIp)) {
			ELog.e(LOG_TAG, " getAlarmPicDown() distributeCoreIp is null... ");
			return null;
		}
		userUid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(userUid)) {
			ELog.e(LOG_TAG, " getAlarmPicDown() userUid is null... ");
			return null;
		}
		userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getAlarmPicDown() userToken is null... ");
			return null;
		}
		tokens = new String[]{
				HTTPS_SCHEME,
				distributeCoreIp,
				ALARM_PIC_DOWN_PATH,
				userUid,
				"&",
				"token=",
				userToken,
				"&fid=",
				alarmFid,
				"&devid=",
				dev_id
		};
		return StringArrayUtils.concat(tokens);
	}

	/**
	 * Argument-based builders like this one do no blank checks; the host and every value reach the
	 * template as given, in the order uid, token, lock_id.
	 */
	public static String getLockInfoUrl(String serverIp, String uid, String token, String lockId) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				LOCK_INFO_GET_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token, lockId});
	}

	/**
	 * Fills uid, token, lock_id and tz in that order; timezone goes into the tz parameter
	 * unchanged.
	 */
	public static String getSmartLockAlarmCountUrl(String serverIp, String uid, String token, String lockId, String timezone) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SMART_LOCK_ALARM_COUNT_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token, lockId, timezone});
	}

	/**
	 * Formats the three slots first, then appends lastUpdate after the template's trailing
	 * lastUpdate=. Example: deviceId d and lastUpdate 42 end the URL with
	 * &deviceId=d&lastUpdate=42. A blank lastUpdate leaves the parameter name in place with an
	 * empty value.
	 */
	public static String getShadowSettingsLastUpdateUrl(String serverIp, String uid, String token, String deviceId, String lastUpdate) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SHADOW_SETTINGS_GET_FORMAT
		});
		String base = StringArrayUtils.format(template, new String[]{uid, token, deviceId});
		// lastUpdate 为空时不追加
		return StringUtils.isBlank(lastUpdate) ? base : base + lastUpdate;
	}

	/**
	 * Same slot order as getSmartLockAlarmCountUrl (uid, token, lock_id, tz), but for the lock
	 * record count path.
	 */
	public static String getLockRecordCountUrl(String serverIp, String uid, String token, String lockId, String timezone) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				LOCK_RECORD_COUNT_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token, lockId, timezone});
	}

	/**
	 * Fills uid, token and deviceId of the update path. getUpdateDevSettingsUrl2 builds the same
	 * query from session values instead of arguments.
	 */
	public static String getUpdateShadowSettingsUrl(String serverIp, String uid, String token, String deviceId) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SHADOW_SETTINGS_UPDATE_FORMAT
		});
		return StringArrayUtils.format(template, new String[]{uid, token, deviceId});
	}

	/**
	 * The host is not checked. The five values fill uid, token, device_id, lid and tz of the alarm
	 * count template, and a parse failure returns null after the stack trace is printed.
	 */
	public static URL getLockAlarmCountUrl(String distributeIp, String uid, String token, String deviceId, String lid, String tzoffset) {
		String url = buildLockAlarmCountTemplate(distributeIp);
		String interDate = StringArrayUtils.format(url, new String[]{uid, token, deviceId, lid, tzoffset});
		URL curUrl = null;
		try {
			curUrl = new URL(interDate);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return curUrl;
	}

	/**
	 * Five slots in the order uid, token, lock_id, lock_detail_id, iden_nick; idenNick is inserted
	 * as given.
	 */
	public static String getLockIdenNickUrl(String serverIp, String uid, String token, String lockId, String lockDetailId, String idenNick) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				LOCK_IDEN_NICK_SET_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token, lockId, lockDetailId, idenNick});
	}

	/**
	 * Only uid and token appear in this URL; it fills the two slots of
	 * SMART_LOCK_ALARM_DELETE_FORMAT.
	 */
	public static String getDelSmartLockAlarmUrl(String serverIp, String uid, String token) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SMART_LOCK_ALARM_DELETE_FORMAT
		});
		return StringArrayUtils.format(template, new String[]{uid, token});
	}

	/**
	 * Argument-based counterpart of getShadowStateDetailsUrl, with slots uid, token and deviceId.
	 */
	public static String getShadowStateUrl(String serverIp, String uid, String token, String deviceId) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SHADOW_STATE_GET_FORMAT
		});
		return StringArrayUtils.format(template, new String[]{uid, token, deviceId});
	}

	public static String getActionUrl(String serverIp, String uid, String token, String action) {
		String url = buildApiActionTemplate(serverIp);
		return StringArrayUtils.format(url, new String[]{action, uid, token});
	}

	/**
	 * Session-based: reads the non-core distribute host (not the core one), then uid and token,
	 * and returns null at the first blank value. lastUpdate is a boxed Long turned into text by
	 * String.valueOf. A value of 42 gives lastUpdate=42, and a null argument puts the text null
	 * into the parameter.
	 */
	public static String getShadowSettingsUrl(String deviceId, Long lastUpdate) {
		String devSettingsUrl;
		String distributeNoCoreIp;
		String userUid;
		String userToken;
		distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getUrlLoginOther() distributeNoCoreIp is null... ");
			return null;
		}
		userUid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(userUid)) {
			ELog.e(LOG_TAG, " getUrlLoginOther() userUid is null... ");
			return null;
		}
		userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getUrlLoginOther() userToken is null... ");
			return null;
		}
		devSettingsUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, SHADOW_SETTINGS_GET_PATH, userUid, "&token=", userToken, "&deviceId=", deviceId, "&lastUpdate=", String.valueOf(lastUpdate)});
		return devSettingsUrl;
	}

	/**
	 * Session-based, on the non-core host and the smart lock alarm path. The numeric arguments are
	 * written as decimal text: offset 20 and size 10 end the URL with &offset=20&limit=10, and the
	 * start and end times pass through in whatever unit the caller uses.
	 */
	public static String getLockAlarmListUrl2(String lockId, long startTime, long endTime, int offset, int size) {
		String lockMsgListUrl = null;
		String distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getLockAlarmListUrl() distributeNoCoreIp is null... ");
			return null;
		}
		String uid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(uid)) {
			ELog.e(LOG_TAG, " getLockAlarmListUrl() userUid is null... ");
			return null;
		}
		String userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getLockAlarmListUrl() userToken is null... ");
			return null;
		}
		lockMsgListUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, SMART_LOCK_ALARM_GET_PATH, uid, "&token=", userToken, "&lock_id=", lockId, "&start_time=", String.valueOf(startTime), "&end_time=", String.valueOf(endTime), "&offset=", String.valueOf(offset), "&limit=", String.valueOf(size)});
		return lockMsgListUrl;
	}

	/**
	 * Session-based shadow state link on the non-core host. deviceId is appended as given after
	 * &deviceId=.
	 */
	public static String getShadowStateDetailsUrl(String deviceId) {
		String devDetailUrl = null;
		String distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getDevStateDetailsUrl() distributeNoCoreIp is null... ");
			return null;
		}
		String uid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(uid)) {
			ELog.e(LOG_TAG, " getDevStateDetailsUrl() userUid is null... ");
			return null;
		}
		String userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getDevStateDetailsUrl() userToken is null... ");
			return null;
		}
		devDetailUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, SHADOW_STATE_GET_PATH, uid, "&token=", userToken, "&deviceId=", deviceId});
		return devDetailUrl;
	}

	/**
	 * Checks host and token before uid, unlike the other session builders, but any blank value
	 * still returns null. The link uses FILE_DOWN_PATH, which already fixes role=4, followed by
	 * token, fid and devid.
	 */
	public static String getPreviewUrl(String alarmFid, String deviceId) {
		String previewUrl = null;
		String distributeCoreIp = ClientResourceSingle.getInstance().getDistributeCoreIp();
		String userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(distributeCoreIp)) {
			ELog.e(LOG_TAG, " getOnPreviewUrl() distributeCoreIp is null... ");
			return null;
		}
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getOnPreviewUrl() userToken is null... ");
			return null;
		}
		String userUid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(userUid)) {
			ELog.e(LOG_TAG, " getOnPreviewUrl() userUid is null... ");
			return null;
		} else {
			previewUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeCoreIp, FILE_DOWN_PATH, userUid, "&token=", userToken, "&fid=", alarmFid, "&devid=", deviceId});
			return previewUrl;
		}
	}

	/**
	 * Session-based delete link on the non-core host; the URL carries only uid and token.
	 */
	public static String getDelLockAlarmUrl2() {
		String distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getDelLockAlarmUrl() distributeNoCoreIp is null... ");
			return null;
		}
		String uid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(uid)) {
			ELog.e(LOG_TAG, " getDelLockAlarmUrl() userUid is null... ");
			return null;
		}
		String userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getDelLockAlarmUrl() userToken is null... ");
			return null;
		}
		String lockAlarmUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, SMART_LOCK_ALARM_DEL_PATH, uid, "&token=", userToken});
		return lockAlarmUrl;
	}

	/**
	 * The int flag is written as decimal text, so 1 gives lock_off_remind=1.
	 * getSetLockOffRemindUrl builds the same query from a host and a string flag passed in.
	 */
	public static String getUnLockRemindUrl2(String lockId, int unlockRemind) {
		String unLockRemindUrl = null;
		String distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getUnLockRemindUrl() distributeNoCoreIp is null... ");
			return null;
		}
		String uid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(uid)) {
			ELog.e(LOG_TAG, " getUnLockRemindUrl() userUid is null... ");
			return null;
		}
		String userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getUnLockRemindUrl() userToken is null... ");
			return null;
		}
		unLockRemindUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, LOCK_OFF_REMIND_SET_PATH, uid, "&token=", userToken, "&lock_id=", lockId, "&lock_off_remind=", String.valueOf(unlockRemind)});
		return unLockRemindUrl;
	}

	/**
	 * Host not checked. The five values fill uid, token, device_id, lid and tz of the message
	 * count template, and a parse failure returns null.
	 */
	public static URL getLockMsgCountUrl(String distributeIp, String uid, String token, String deviceId, String lid, String tzoffset) {
		String url = buildLockMsgCountTemplate(distributeIp);
		String interDate = StringArrayUtils.format(url, new String[]{uid, token, deviceId, lid, tzoffset});
		URL curUrl = null;
		try {
			curUrl = new URL(interDate);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return curUrl;
	}

	/**
	 * shareid becomes the parameter name and value its value. Example: shareid vid and value 9 end
	 * the URL with &token=t&vid=9.
	 */
	public static String getSharingVideoDownUrl(String distributeIp, String uid, String token, String shareid, String value) {
		String url = buildSharingVideoTemplate(distributeIp);
		return StringArrayUtils.format(url, new String[]{uid, token, shareid, value});
	}

	/**
	 * No session read and no check. which is appended after the fixed base, using http rather than
	 * https.
	 */
	public static String getNotificationUrl(String which) {
		return StringArrayUtils.concat(new String[]{HTTP_SCHEME, NOTIFICATION_URL_BASE, which});
	}

	/**
	 * Four slots in the order mid, from, uid, token; the mid comes first here, unlike the
	 * uid-first templates.
	 */
	public static String getSmartDevicesListUrl(String serverIp, String mid, String from, String uid, String token) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SMART_DEVICES_LIST_PATH
		});
		return StringArrayUtils.format(template, new String[]{mid, from, uid, token});
	}

	/**
	 * Fills LOCK_RECORD_DELETE_PATH with uid and token; its text matches getDeleteLockRecordUrl's
	 * template.
	 */
	public static String getDelLockRecordUrl(String serverIp, String uid, String token) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				LOCK_RECORD_DELETE_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token});
	}

	/**
	 * Fills SMART_LOCK_ALARM_DELETE_PATH with uid and token; its text matches
	 * getDelSmartLockAlarmUrl's template.
	 */
	public static String getDeleteSmartLockAlarmUrl(String serverIp, String uid, String token) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SMART_LOCK_ALARM_DELETE_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token});
	}

	/**
	 * Uses LOCK_RECORD_DELETE_FORMAT, so it yields the same string as getDelLockRecordUrl for the
	 * same arguments.
	 */
	public static String getDeleteLockRecordUrl(String serverIp, String uid, String token) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				LOCK_RECORD_DELETE_FORMAT
		});
		return StringArrayUtils.format(template, new String[]{uid, token});
	}

	/**
	 * Session-based update link on the non-core host; it appends deviceId after token, and all
	 * three session values must be non-blank.
	 */
	public static String getUpdateDevSettingsUrl2(String deviceId) {
		String devSettingsUrl;
		String distributeNoCoreIp;
		String userUid;
		String userToken;
		distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getUpdateDevSettingsUrl() distributeNoCoreIp is null... ");
			return null;
		}
		userUid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(userUid)) {
			ELog.e(LOG_TAG, " getUpdateDevSettingsUrl() userUid is null... ");
			return null;
		}
		userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getUpdateDevSettingsUrl() userToken is null... ");
			return null;
		}
		devSettingsUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, SHADOW_SETTINGS_UPDATE_PATH, userUid, "&token=", userToken, "&deviceId=", deviceId});
		return devSettingsUrl;
	}

	/**
	 * Three slots in the order mid, sid, token; no uid is sent to this path.
	 */
	public static String getRemoveSmartDeviceUrl(String serverIp, String mid, String sid, String token) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SMART_DEVICE_REMOVE_PATH
		});
		return StringArrayUtils.format(template, new String[]{mid, sid, token});
	}

	/**
	 * Fills uid, token and deviceId of the wallpaper query path.
	 */
	public static String getDeviceWallpaperUrl(String serverIp, String uid, String token, String deviceId) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				DEVICE_WALLPAPER_GET_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token, deviceId});
	}

	/**
	 * fid and for_show fill the two slots in that order; no uid or token is part of this link.
	 */
	public static String getFileDownloadUrl(String serverIp, String fid, String for_show) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				FILE_DOWNLOAD_PATH
		});
		return StringArrayUtils.format(template, new String[]{fid, for_show});
	}

	/**
	 * The flag arrives as a string and is inserted unchanged, after uid, token and lock_id.
	 */
	public static String getSetLockOffRemindUrl(String serverIp, String uid, String token, String lockId, String unlockRemind) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				LOCK_OFF_REMIND_SET_FORMAT
		});
		return StringArrayUtils.format(template, new String[]{uid, token, lockId, unlockRemind});
	}

	/**
	 * localFlag fills local_flag and deviceId fills the last slot, while isDevice stays at the
	 * template's fixed 0.
	 */
	public static String getUploadWallpaperUrl(String serverIp, String uid, String token, String localFlag, String deviceId) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				WALLPAPER_UPLOAD_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token, localFlag, deviceId});
	}

	/**
	 * page and pageSize fill the slots named offset and limit in the query, after uid, token,
	 * lock_id and the time window.
	 */
	public static String getSmartLockAlarmListUrl(String serverIp, String uid, String token, String lockId, String startTime, String endTime, String page, String pageSize) {
		String url = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				SMART_LOCK_ALARM_LIST_PATH
		});
		return StringArrayUtils.format(url, new String[]{uid, token, lockId, startTime, endTime, page, pageSize});
	}

	/**
	 * Same guards and shape as getLockAlarmListUrl2, but on LOCK_RECORD_GET_PATH. Example: offset
	 * 0 and size 20 end the URL with &offset=0&limit=20.
	 */
	public static String getLockRecordListUrl(String lockId, long startTime, long endTime, int offset, int size) {
		String distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getLockMsgListUrl() distributeNoCoreIp is null... ");
			return null;
		}
		String uid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(uid)) {
			ELog.e(LOG_TAG, " getLockMsgListUrl() userUid is null... ");
			return null;
		}
		String userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getLockMsgListUrl() userToken is null... ");
			return null;
		}
		return StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, LOCK_RECORD_GET_PATH, uid, "&token=", userToken, "&lock_id=", lockId, "&start_time=", String.valueOf(startTime), "&end_time=", String.valueOf(endTime), "&offset=", String.valueOf(offset), "&limit=", String.valueOf(size)});
	}

	/**
	 * Session-based delete link on the non-core host, over LOCK_RECORD_DEL_PATH, carrying only uid
	 * and token.
	 */
	public static String getDelLockMsgUrl2() {
		String distributeNoCoreIp = ClientResourceSingle.getInstance().getDistributeNoCoreIp();
		if (StringUtils.isBlank(distributeNoCoreIp)) {
			ELog.e(LOG_TAG, " getDelLockMsgUrl() distributeNoCoreIp is null... ");
			return null;
		}
		String uid = ClientResourceSingle.getInstance().getUserUid();
		if (StringUtils.isBlank(uid)) {
			ELog.e(LOG_TAG, " getDelLockMsgUrl() userUid is null... ");
			return null;
		}
		String userToken = ClientResourceSingle.getInstance().getUserToken();
		if (StringUtils.isBlank(userToken)) {
			ELog.e(LOG_TAG, " getDelLockMsgUrl() userToken is null... ");
			return null;
		}
		String unReadUrl = StringArrayUtils.concat(new String[]{HTTPS_SCHEME, distributeNoCoreIp, LOCK_RECORD_DEL_PATH, uid, "&token=", userToken});
		return unReadUrl;
	}

	/**
	 * Carries no uid or token; the app credentials, key and locale fill the four slots in that
	 * order.
	 */
	public static String getCustomValueUrl(String server, String appId, String appSecret, String key, String locale) {
		String url = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				server,
				CUSTOM_VALUE_GET_PATH
		});
		return StringArrayUtils.format(url, new String[]{appId, appSecret, key, locale});
	}

	/**
	 * Fills uid, token and qrcode in that order; the scanned code text is inserted as given.
	 */
	public static String getBindDeviceQrcodeUrl(String server, String uid, String userToken, String qrcode) {
		String url = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				server,
				BIND_DEVICE_QRCODE_PATH
		});
		return StringArrayUtils.format(url, new String[]{uid, userToken, qrcode});
	}

	/**
	 * Host not checked. action fills the path segment, then uid, token, device_id and tz; a parse
	 * failure returns null after the stack trace is printed.
	 */
	public static URL getDeviceActionUrl(String serverIp, String action, String uid, String token, String deviceId, String tz) {
		String url = buildDeviceActionTemplate(serverIp);
		String interDate = StringArrayUtils.format(url, new String[]{action, uid, token, deviceId, tz});
		URL curUrl = null;
		try {
			curUrl = new URL(interDate);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return curUrl;
	}

	/**
	 * Uses the eight-slot message list template, with action first and page and pageSize filling
	 * offset and limit.
	 */
	public static URL getLockRecordUrl(String serverIp, String action, String uid, String token, String deviceId, String startTime, String endTime, String page, String pageSize) {
		String url = buildLockRecordTemplate(serverIp);
		String interDate = StringArrayUtils.format(url, new String[]{action, uid, token, deviceId, startTime, endTime, page, pageSize});
		URL curUrl = null;
		try {
			curUrl = new URL(interDate);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return curUrl;
	}

	/**
	 * Like getLockRecordUrl, with opType as the ninth value filling op_type.
	 */
	public static URL getLockRecordOpUrl(String distributeIp, String action, String uid, String token, String deviceId, String startTime, String endTime, String offset, String limit, String opType) {
		String url = buildLockRecordOpTemplate(distributeIp);
		String interDate = StringArrayUtils.format(url, new String[]{action, uid, token, deviceId, startTime, endTime, offset, limit, opType});
		URL curUrl = null;
		try {
			curUrl = new URL(interDate);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return curUrl;
	}

	/**
	 * Returns a string, not a URL, and uses the eques lock record path with slots uid, token,
	 * lock_id, start_time, end_time, offset and limit.
	 */
	public static String getLockRecordQuery(String serverIp, String uid, String token, String lockId, String startTime, String endTime, String offset, String limit) {
		String template = StringArrayUtils.concat(new String[]{
				HTTPS_SCHEME,
				serverIp,
				LOCK_RECORD_LIST_PATH
		});
		return StringArrayUtils.format(template, new String[]{uid, token, lockId, startTime, endTime, offset, limit});
	}
}
