/*
 * Manages one user's session with the signalling server, the buddy (device) map and LAN discovery.
 * login() checks its arguments, builds the device info and fetches a distribution address on a
 * DistributeThread. requestDistribution passes the main address to wsListener.onGetServerIp, which
 * posts doLogin to open a WSClient. On login success the server endpoints and identity are stored,
 * and the handler starts a token request and a 120 s ping cycle guarded by a 3 s pong timeout.
 * Incoming server messages arrive in onMessage(EngineMessage), which updates the buddies map and
 * forwards content to the ICVSSListener. Depending on roleType, startDiscovery runs either a
 * multicast discovery client, which opens LAN connections that complete a lanlogin handshake, or a
 * discovery server together with a LanServer.
 */
package com.brivaro.icvss.core.module.user;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.brivaro.icvss.api.ApiUrls;
import com.brivaro.icvss.api.ICVSSListener;
import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.core.iface.ICVSSSessionHandler;
import com.brivaro.icvss.core.impl.EngineMessage;
import com.brivaro.icvss.core.impl.EngineTask;
import com.brivaro.icvss.core.impl.ICVSSEngineImpl;
import com.brivaro.icvss.core.impl.ICVSSInstanceImpl;
import com.brivaro.icvss.core.module.discovery.DiscoveryClient;
import com.brivaro.icvss.core.module.discovery.DiscoveryServer;
import com.brivaro.icvss.nio.lan.LanClientSocket;
import com.brivaro.icvss.nio.lan.LanServer;
import com.brivaro.icvss.nio.lan.LanServerSocket;
import com.brivaro.icvss.nio.base.SimpleWebSocket;
import com.brivaro.icvss.nio.base.SocketListener;
import com.brivaro.icvss.utils.ClientResourceSingle;
import com.brivaro.icvss.utils.ELog;
import com.brivaro.icvss.utils.HttpUtils;
import com.brivaro.icvss.utils.UserPrefs;
import com.brivaro.icvss.websocket.LoginResult;
import com.brivaro.icvss.websocket.WSClient;
import com.brivaro.icvss.websocket.WSClientListener;
import com.brivaro.icvss.websocket.WSErrorResult;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManager implements ICVSSSessionHandler {
	protected final static String TAG = "UserManager";

	/** The Constant USER_TYPE. */
	public static final String USER_TYPE = "user";
	
	/**
	 * User type that onGetServerIp passes to loginOther2, so every login started through login()
	 * connects with this type.
	 */
	public static final String THIRD_PARTY_USER_TYPE = "third_party_user";
	
	public static final String DEVICE_TYPE = "device";

	/**
	 * Handler code that makes UserManagerHandler call requestToken; it is sent once, immediately
	 * after each login success.
	 */
	private static final int MSG_GET_TOKEN = 1;

	/**
	 * Handler code for the keepalive cycle. It is first sent 120 s after login success, and then
	 * 120 s after each pong.
	 */
	private static final int MSG_PING = 2;

	/**
	 * Because this is true, the (!ASSERTIONS_OFF && ...) guards in getBuddyByUid, getBuddyByBid
	 * and putBuddy never throw, and null arguments go on to the code below them.
	 */
	private static final boolean ASSERTIONS_OFF = true;

	// ICVSS-SessionManager
	private ICVSSInstanceImpl sessionProvider;

	// Core message
	private ICVSSEngineImpl engine;

	private WSClient wsClient;
	/**
	 * These identity fields are filled from the LoginResult in onLoginSuccess and mirrored into
	 * UserPrefs and ClientResourceSingle.
	 */
	private String userUid;
	private String userBid;
	private String userName;
	private String accessToken;
	/**
	 * Name sent in the lanlogin handshake and given to the discovery server; it is changed only
	 * through setLoginName.
	 */
	private String loginName;

	/**
	 * Filled from the package info by initDeviceInfo, or lazily by getVersionName; versionCode is
	 * sent in deviceInfo as "ver".
	 */
	private String versionName;
	private int versionCode;

	/**
	 * Set by login(); onGetServerIp starts the WebSocket login only when it is non-null.
	 */
	private String appKey;

	/**
	 * startDiscovery starts only one of discoveryClient and discoveryServer, depending on
	 * roleType; stopDiscovery stops both and sets both to null.
	 */
	private DiscoveryClient discoveryClient;

	private DiscoveryServer discoveryServer;

	// Buddy list for the user.
	HashMap<String, Buddy> buddies = new HashMap<>();

	/**
	 * A clone of each buddy that completes a LAN handshake is appended here.
	 */
	private List<Buddy> onlineBuddyList = new ArrayList<Buddy>();

	/**
	 * CLIENT selects discovery-client mode and lower-cases buddy names during parsing; any other
	 * role runs the discovery server and the LanServer.
	 */
	private ICVSSRoleType roleType;

	/**
	 * Guards startDiscovery against a second start; stopDiscovery clears it.
	 */
	private boolean started;

	private ICVSSListener listener = null;

	/**
	 * Value 15 * 1000, passed to WSClient.connect by doLogin; setLoginTimeout changes it for later
	 * logins.
	 */
	private int loginTimeout = 15 * 1000;

	/**
	 * Started only for non-CLIENT roles in startDiscovery, and stopped in close().
	 */
	private LanServer lanServer;

	/**
	 * Multicast group and port shared by the discovery client and the discovery server; both sides
	 * must use the same pair to see each other.
	 */
	private String multicastAddress = "224.101.113.117";
	private int discoveryPort = 7020;

	/**
	 * Port the LanServer listens on; it is also handed to the discovery server together with the
	 * login name.
	 */
	private int serverPort = 8020;
	
	/**
	 * Filled from the "main" and "sub" fields of the distribution response and echoed in the
	 * login-success report as serverIp and serverNoCoreIp; it stays as before if the distribution
	 * request fails.
	 */
	private String mainServerIp = "";
	
	private String subServerIp = "";

	/**
	 * The pending 3 s pong timeout created by startPingTimeout; cancelPingTimeout cancels it and
	 * clears it.
	 */
	TimerTask pingTimeoutTask = null;

	/**
	 * Created on the first login() call; onLoginSuccess, the getok handler and
	 * saveDistributeServers write through it, so those paths depend on login() having run first.
	 */
	private UserPrefs userPrefs;
	/**
	 * Set by initDeviceInfo; getVersionName reads the package info through it.
	 */
	private Context context;
	/**
	 * Built once by initDeviceInfo and sent with every login through doLogin.
	 */
	private JSONObject deviceInfo;
	/**
	 * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * constructs this UserManager; it drives the delayed ping and token messages.
	 */
	private final UserManagerHandler handler = new UserManagerHandler(this);
	
	/**
	 * Called by the multicast discovery client for each device it hears. The check and the
	 * reconnect are posted to the engine, so the buddies lookup runs as an engine task.
	 */
	private DiscoveryClient.DiscoveryListener discoveryListener = new DiscoveryClient.DiscoveryListener() {
		@Override
		public void onDeviceFound(final String devId, final String ip, final int port) {
			if (StringUtils.isBlank(devId)) {
				return;
			}

			ELog.i(TAG, "found device: " + devId + ", " + ip + ", " + port);
			engine.post(new EngineTask() {
				@Override
				public String getName() {
					return "onFoundDevice";
				}

				@Override
				public void run() {
					Buddy buddy = buddies.get(devId);
					if (buddy !=null && buddy.isWLan()) {
						String buddyIp = buddy.getLanIP();
						int buddyPort = buddy.getLanPort();
						if (!StringUtils.isBlank(buddyIp) && buddyPort > 0) {
							if (ip.equals(buddyIp) && port == buddyPort) {
								// already connected.
								ELog.w(TAG, "this device is connected now.");
								return;
							}
							else {
								ELog.w(TAG, "device's ip or port is changed in wlan. close old lan socket and connect device for a new lan socket.");
								buddy.getLanSocket().close();
							}
						}
					} else {
						ELog.w(TAG, "onFoundDevice, bdy is not connected. ");
						if (buddy!=null) {
							ELog.w(TAG, "bdy.isWLan(): ", buddy.isWLan());
						}
					}

					onFoundDevice(devId, ip, port);
				}
			});
		}
	};

	private WSClientListener wsListener = new WSClientListener() {

		@Override
		public void onLoginSuccess(LoginResult result) {
			// Points the session provider at the signalling, relay and media servers from the
			// login result before the success report goes out.
			sessionProvider.setServer(result.serverHost, result.serverPort);
			sessionProvider.setRelayServer(result.relayHost, result.relayPort);
			sessionProvider.setMediaServer(result.mediaHost, result.mediaPort, result.mediaUser, result.mediaPassword, result.mediaParams);

			// 自己的 UERUID
			if (StringUtils.isNotBlank(result.uid)) {
				userUid = result.uid;
				userPrefs.setUserUid(userUid);
				ClientResourceSingle.getInstance().setUserUid(userUid);
			} else {
				ELog.e(TAG, " UserUid is null... ");
			}

			if (StringUtils.isNotBlank(result.userName)) {
				userName = result.userName;
				userPrefs.setUserName(userName);
				ClientResourceSingle.getInstance().setUserName(userName);
			} else {
				ELog.e(TAG, " UserName is null... ");
			}

			// A blank bid sets userBid to null, whereas a blank uid or name keeps the earlier
			// value in place.
			if (StringUtils.isNotBlank(result.bid)) {
				userBid = result.bid;
				userPrefs.setUserBid(userBid);
				ClientResourceSingle.getInstance().setUserBid(userBid);
			} else {
				// if result.bid is null.
				userBid = null;
				ELog.e(TAG, " UserBid is null... ");
			}

			// Reset so the first ping after login is not treated as a missed pong.
			pongReceived = true;

			try {
				// Buddies from a previous session are dropped before success is reported; later
				// bdylist, devst and LAN handshakes fill the map again.
				clearBuddies();
				ELog.i(TAG, " onLoginSuccess() login is success... ");
				JSONObject map = new JSONObject();
				map.put("method", "login");
				// The report carries code 4000, the distribution server addresses and the identity
				// just stored.
				map.put("code", 4000);
				map.put("serverNoCoreIp", subServerIp);
				map.put("serverIp", mainServerIp);
				map.put("username", result.userName);
				map.put("uid", userUid);
				map.put("bid", userBid);
				listener.onMeaasgeResponse(map);

				// Any pending ping is removed before the first one is scheduled 120 s out, so
				// repeated logins do not stack ping cycles; the token request is sent at once.
				handler.removeMessages(MSG_PING);
				handler.sendEmptyMessageDelayed(MSG_PING, 120000L);
				handler.sendEmptyMessage(MSG_GET_TOKEN);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetServerIp(String serverIp) {
			ELog.e(TAG, " onGetServerIp() start... ");

			if (StringUtils.isBlank(serverIp)) {
				ELog.e(TAG, " onGetServerIp() serverIp is null... ");
				try {
					JSONObject obj = new JSONObject();
					if (appKey == null) {
						obj.put("method", "login");
						obj.put("code", 4005);
					} else {
						obj.put("method", "login");
						obj.put("code", 4005);
					}

					listener.onMeaasgeResponse(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// With no appKey nothing is reported to the listener, and the login chain simply
				// ends here.
				if (appKey == null) {
					ELog.e(TAG, " " + "获取分发结束 AppKey is null... ");
				} else {
					loginOther2(serverIp, THIRD_PARTY_USER_TYPE, userName, appKey, deviceInfo);
				}
			}
		}

		@Override
		public void onLoginError(WSErrorResult result) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("method", "login");
				obj.put("code", result.getCode());

				listener.onMeaasgeResponse(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onMessage(String text) {
			engine.dispatchMessage(wsClient, null, text);
		}

		@Override
		public void onBytes(byte[] data) {
		}

		@Override
		public void onDisconnect(int type) {
			ELog.e(TAG, "WebSocketListener: onDisconnect start--------------->");
			if (listener != null) {
				listener.onDisconnect(type);
			}
		}

		@Override
		public void onPong() {
			ELog.d(TAG, "pong ok");

			cancelPingTimeout();

			listener.onPingPong(4000);
			handler.sendEmptyMessageDelayed(MSG_PING, 120000L);
		}
	};
	
	/**
	 * Keepalive flag. sendPing clears it before each ping, and a pong or a login success sets it
	 * again. If it is still false when the next ping is due, sendPing treats the link as dead.
	 */
	private boolean pongReceived = true;

	/**
	 * The engine, listener and session provider are fixed here; the context, prefs and device info
	 * arrive later through login().
	 */
	public UserManager(String userName, ICVSSRoleType type, ICVSSInstanceImpl s, ICVSSEngineImpl engine, ICVSSListener listener) {
		this.engine = engine;
		this.listener = listener;
		this.sessionProvider = s;
		roleType = type;

		setLoginName(userName);
	}

	/**
	 * Stores the name and, if a discovery server is already running, renames it so that it uses
	 * the new name.
	 */
	private void setLoginName(String name) {
		if (roleType == ICVSSRoleType.CLIENT) {
			RandomStringUtils.random(16, true, true);
		}

		this.loginName = name;
		if (discoveryServer != null) {
			discoveryServer.setName(this.loginName);
		}
	}

	/**
	 * Stops and drops both discovery endpoints and clears started, so startDiscovery can run
	 * again; the LanServer is left running.
	 */
	private void stopDiscovery() {
		if (discoveryClient != null) {
			discoveryClient.stop();
			discoveryClient = null;
		}

		if (discoveryServer != null) {
			discoveryServer.stop();
			discoveryServer = null;
		}

		started = false;
	}

	/**
	 * Holds the manager through a WeakReference, so pending delayed messages do not keep a
	 * discarded UserManager reachable; messages that arrive after it is collected are only logged.
	 */
	private static class UserManagerHandler extends Handler {
		private final static String TAG = "UserManager_Handler";

		private WeakReference<UserManager> userManagerRef;

		public UserManagerHandler(UserManager userManager) {
			userManagerRef = new WeakReference<UserManager>(userManager);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UserManager userManager = userManagerRef.get();
			if (userManager != null) {
				switch (msg.what) {
					case MSG_GET_TOKEN:
						ELog.e(TAG, " MyHandler 获取token ");
						userManager.requestToken();
						break;
					case MSG_PING:
						userManager.sendPing();
						break;
					default:
						break;
				}
			} else {
				ELog.e(TAG, " activity is null... ");
			}
		}
	}

	/**
	 * Schedules a task 3000 ms out that logs out and reports 4002, unless cancelPingTimeout
	 * cancels it first. A ping at t with a pong at t+1 s is cancelled, while no pong by t+3 s
	 * means logout. With no engine, no timeout is scheduled.
	 */
	private void startPingTimeout() {
		ICVSSEngineImpl engine = this.engine;
		if (engine == null) {
			ELog.e(TAG, "startPingTimeoutTask, engine is null");
			return;
		}

		pingTimeoutTask = engine.schedule(new EngineTask() {
			@Override
			public String getName() {
				return "Sessoin_openCallTimeoutTask";
			}

			@Override
			public void run() {
				logout();

				ELog.e(TAG, "startPingTimeoutTask, onPingPong is TIMEOUT");
				listener.onPingPong(4002);
			}
		}, 3000);
	}

	/**
	 * Marks the pong as received and cancels any pending timeout; with no task pending it only
	 * sets the flag.
	 */
	private void cancelPingTimeout() {
		pongReceived = true;
		
		TimerTask task = pingTimeoutTask;
		if (task != null) {
			task.cancel();
			pingTimeoutTask = null;
		}
	}

	public WSClient getWsClient() {
		return wsClient;
	}

	public String getUserUid() {
		return userUid;
	}

	public String getUserBid() {
		return userBid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * Sends directly on the caller's thread, not through the engine, and does nothing when there
	 * is no client.
	 */
	public void sendAwakeMessage() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("method", "awymsg");

			if (wsClient != null) {
				wsClient.sendMessage(obj.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public WSClient.State getWsState() {
		if (wsClient == null) {
			return WSClient.State.UNKNOWN;
		}

		return wsClient.getState();
	}

	public boolean isWsConnected() {
		if (wsClient == null) {
			return false;
		}

		return wsClient.isConnected();
	}

	/**
	 * Closes and forgets the WebSocket only; the buddy map, discovery and handler messages stay as
	 * they are. The ping timeout paths call it as well.
	 */
	public void logout() {
		ELog.v(TAG, " userManager logout start..");
		if (wsClient != null) {
			ELog.v(TAG, " wsClient close start..");
			wsClient.close();
			wsClient = null;
		}
	}

	/**
	 * Returns the live map itself, so callers see and change the same entries that the engine
	 * tasks update.
	 */
	public HashMap<String, Buddy> getBuddies() {
		return buddies;
	}

	/**
	 * Builds the getok request on the caller's thread but sends it from an engine task;
	 * onMessage's getok branch stores the token from the reply.
	 */
	public void requestToken() {
		final JSONObject obj = new JSONObject();
		try {
			obj.put("method", "getok");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "getToken";
			}

			@Override
			public void run() {
				try {
					if (wsClient != null) {
						wsClient.sendMessage(obj.toString());
					} else {
						ELog.e(TAG, "*** brivaro_sdk getToken wsClient is Null ***");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void sendPing() {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "ping";
			}

			@Override
			public void run() {
				// A ping still unanswered when the next one is due means the link is dead. In that
				// case the client logs out and reports 4002 without sending another ping.
				if (!pongReceived) {
					ELog.e(TAG, "isGetPong is false. the last time ping is failed.");
					logout();
					listener.onPingPong(4002);
					return;
				}

				if (null == wsClient) {
					ELog.e(TAG, "ping is failed. null == wsClient.");
					return;
				}

				// Clearing the flag before the ping lets a fast pong set it back; startPingTimeout
				// runs even if the ping threw, so a failed send still ends in the timeout path.
				try {
					pongReceived = false;
					wsClient.ping();
				} catch (Exception e) {
					e.printStackTrace();
				}

				//等待 pong 时间
				startPingTimeout();
			}
		});
	}

	/**
	 * Looks up the package info only while versionName is blank; it needs the context, which only
	 * initDeviceInfo (called from login) sets.
	 */
	public String getVersionName() {
		if (StringUtils.isBlank(versionName)) {
			try {
				PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
						PackageManager.GET_CONFIGURATIONS);

				versionCode = packInfo.versionCode;
				versionName = packInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionName;
	}

	public String getSdkVersion() {
		return ApiUrls.getSdkVersion();
	}

	public String getSdkBuild() {
		return ApiUrls.getSdkBuild();
	}

	/**
	 * Logs every current buddy before emptying the map; LAN sockets held by those buddies are not
	 * closed here.
	 */
	public void clearBuddies() {
		Iterator iter0 = buddies.entrySet().iterator();
		while (iter0.hasNext()) {
			Map.Entry entry = (Map.Entry) iter0.next();
			Buddy buddy = (Buddy) entry.getValue();
			ELog.i(TAG, " onLoginSuccess start buddies.get(i): " + buddy);
		}
		buddies.clear();
		Iterator iter = buddies.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Buddy buddy = (Buddy) entry.getValue();
			ELog.i(TAG, " onLoginSuccess end buddies.get(i): " + buddy);
		}
	}

	/**
	 * Has an effect only after startDiscovery in CLIENT role, because discoveryClient is null
	 * otherwise; the search itself runs as an engine task.
	 */
	public void searchDevices() {
		if (null != discoveryClient) {
			if (null == engine) {
				ELog.e(TAG, "searchDevices, engine is null");
				return;
			}

			engine.post(new EngineTask() {
				@Override
				public String getName() {
					return "searchDevices";
				}

				@Override
				public void run() {
					discoveryClient.search();
				}
			});
		}
	}

	/**
	 * 发送远程命令.
	 *
	 * @param message the message
	 */
	public void sendMessage(final String message) {
		// If there is no connection when the task runs, the message is dropped without any report.
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "sendMessage";
			}

			@Override
			public void run() {
				if (wsClient != null) {
					try {
						wsClient.sendMessage(message);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	// 根据buddies的uid查询buddy
	public Buddy getBuddyByUid(String uid) {
		if ((!ASSERTIONS_OFF) && (uid == null)) {
			throw new AssertionError();
		}

		Iterator<Map.Entry<String, Buddy>> iterator = buddies.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Buddy> entry = (Map.Entry<String, Buddy>) iterator.next();
			Buddy buddy = entry.getValue();
			if (buddy.getUid() != null && buddy.getUid().equals(uid)) {
				return buddy;
			}
		}

		return null;
	}

	// 根据buddies的bid查询buddy
	public Buddy getBuddyByBid(String bid) {
		if ((!ASSERTIONS_OFF) && (bid == null)) {
			throw new AssertionError();
		}

		ELog.d(TAG, "getBuddy buddy bid: ", bid);
		Iterator<Map.Entry<String, Buddy>> iterator = buddies.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Buddy> entry = (Map.Entry<String, Buddy>) iterator.next();
			Buddy buddy = entry.getValue();
			if (buddy.getBid() != null && buddy.getBid().equals(bid)) {
				return buddy;
			}
		}

		return null;
	}

	public void addBuddy(final String username) {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "addBuddy";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "addbdy");
					obj.put("usr", username);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns null for a blank devId; otherwise ApiUrls builds the URL.
	 */
	public String getUpdateDevSettingsUrl3(String devId) {
		if (StringUtils.isBlank(devId)) {
			ELog.e(TAG, " getUpdateDevSettingsUrl() devId is null... ");
			return null;
		}

		return ApiUrls.getUpdateDevSettingsUrl(devId);
	}

	/**
	 * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex digits.
	 * Each signed byte is moved into 0..255 and padded to two digits, so byte -1 becomes 255 and
	 * then "ff", and byte 10 becomes "0a".
	 */
	public static String md5(String string) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		md5.update(string.getBytes());
		byte b[] = md5.digest(); 

		int i;
		StringBuffer buf = new StringBuffer();
		for (int offset = 0; offset < b.length; offset++) {
			i = b[offset];
			if (i < 0)
				i += 256;
			if (i < 16)
				buf.append("0");
			buf.append(Integer.toHexString(i));
		}

		return buf.toString(); 
	}

	/**
	 * A blank main address clears both stored addresses even if a sub address was returned;
	 * otherwise both are stored as given, in prefs and in the singleton.
	 */
	public void saveDistributeServers(String mainIp, String subIp) {
		if (StringUtils.isBlank(mainIp)) {
			userPrefs.setDistributeCoreIp("");
			userPrefs.setDistributeNoCoreIp("");
			ClientResourceSingle.getInstance().setDistributeCoreIp("");
			ClientResourceSingle.getInstance().setDistributeNoCoreIp("");
		} else {
			userPrefs.setDistributeCoreIp(mainIp);
			userPrefs.setDistributeNoCoreIp(subIp);
			ClientResourceSingle.getInstance().setDistributeCoreIp(mainIp);
			ClientResourceSingle.getInstance().setDistributeNoCoreIp(subIp);
		}
	}

	/**
	 * Local removal only; removeBuddyRequest is the call that asks the server.
	 */
	public void removeBuddy(String bid) {
		buddies.remove(bid);
	}

	public void removeBuddyRequest(final String bid) {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "rmbdy_req";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "rmbdy_req");
					obj.put("bid", bid);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Opens a new LAN client connection on every call; its LanClientListener then performs the
	 * lanlogin handshake and records the buddy.
	 */
	public void onFoundDevice(String devId, String ip, int port) {
		LanClientSocket clientSocket = new LanClientSocket();
		clientSocket.connect(ip, port, new LanClientListener());
	}

	/**
	 * A blank uid is rejected before anything is posted; the request names this instance's self id
	 * as sender.
	 */
	public void switchCamera(final String uid) {
		if (StringUtils.isBlank(uid)) {
			ELog.e(TAG, " brivaroCameraSwitch() uid is null... ");
			return;
		}

		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "camera_switch";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "camera_switch");
					obj.put("from", sessionProvider.getSelfId());
					obj.put("to", uid);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Ignores uid and always returns the server WebSocket, which may be null.
	 */
	public SimpleWebSocket getSocket(String uid) {
		return wsClient;
	}

	public void requestAddBuddy(final String bdyName) {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "onAddbdyResp";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "addbdy_req");
					obj.put("bdyname", bdyName);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public String getDevStateDetailsUrl2(String devId) {
		if (StringUtils.isBlank(devId)) {
			ELog.e(TAG, " getDevStateDetailsUrl() devId is null... ");
			return null;
		}

		return ApiUrls.getDevStateDetailsUrl(devId);
	}

	/**
	 * The server's reply is merged into the map by onMessage's bdylist branch.
	 */
	public void requestBuddyList() {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "buddyList";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "bdylist");

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Runs on a DistributeThread, so the blocking HTTPS call stays off the login caller's thread.
	 * The body is read byte by byte as chars; a body such as {"main":"a","sub":"b"} sets
	 * mainServerIp to "a" and subServerIp to "b" and saves both.
	 */
	public void requestDistribution(String uid, String urls) {
		JSONObject errorInfo;
		HttpsURLConnection httpCon = null;
		try {
			httpCon = HttpUtils.getHttpsConnection(urls);

			int responseCode = httpCon.getResponseCode();
			if (responseCode == 200) {
				InputStream inputStream = httpCon.getInputStream();
				StringBuilder builder = new StringBuilder();
				int text;
				while ((text = inputStream.read()) != -1) {
					builder.append((char) text);
				}
				inputStream.close();

				String serversInfo = builder.toString();
				// An empty body returns here, so neither the listener nor onGetServerIp hears
				// about this attempt.
				if (StringUtils.isBlank(serversInfo)) {
					ELog.e(TAG, " Get Distribute data is null... ");
					return;
				}

				try {
					ELog.i(TAG, "get server ip: ", serversInfo);
					errorInfo = new JSONObject(serversInfo);
					mainServerIp = errorInfo.optString("main");
					subServerIp = errorInfo.optString("sub");
					saveDistributeServers(mainServerIp, subServerIp);
				} catch (JSONException e) {
					errorInfo = null;
					e.printStackTrace();
				}
			} else {
				errorInfo = null;
				ELog.e(TAG, " Get Distribute request is error: ", responseCode);
			}

		} catch (IOException e) {
			errorInfo = null;
			ELog.e(TAG, " Get Distribute request is error: ", e.toString());
		} finally {
			if (httpCon != null) {
				httpCon.disconnect();
			}
		}

		// errorInfo holds the parsed response, or null after any failure, and goes to the listener
		// only when uid is blank. Otherwise the chain continues with mainServerIp, which stays
		// blank after a failed first distribution and then leads to the 4005 report.
		if (StringUtils.isBlank(uid)) {
			ELog.e(TAG, " Distribution uName is null... ");
			listener.onMeaasgeResponse(errorInfo);
		} else {
			ELog.d(TAG, " Distribution start login... ");

			wsListener.onGetServerIp(mainServerIp);
		}
	}

	/**
	 * Returns null for a blank url or auth, or when the built string is not a valid URL.
	 */
	public URL getAlarmFileUrl2(String url, String auth) {
		if (StringUtils.isBlank(url)) {
			ELog.e(TAG, " getAlarmFileUrl() fid is null... ");
			return null;
		}

		if (StringUtils.isBlank(auth)) {
			ELog.e(TAG, " getAlarmFileUrl() devId is null... ");
			return null;
		}

		
		String alarmImageUrl = ApiUrls.getAlarmFileUrl(url, auth);
			URL alarmUrl = null;
			try {
				alarmUrl = new URL(alarmImageUrl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

		return alarmUrl;
	}

	@Override
	public void setRoleType(ICVSSRoleType type) {
		roleType = type;
	}

	/**
	 * Same checks as getAlarmFileUrl2: blank arguments or a malformed built string give null.
	 */
	public URL getRingPictureUrl(String auth, String deviceId) {
		if (StringUtils.isBlank(deviceId)) {
			ELog.e(TAG, " getRingPicture() devId is null... ");
			return null;
		}

		if (StringUtils.isBlank(auth)) {
			ELog.e(TAG, " getRingPicture() bid is null... ");
			return null;
		}

		String ringFile = ApiUrls.getRingPictureUrl(auth, deviceId);
		URL ringUrl = null;
		try {
			ringUrl = new URL(ringFile);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return ringUrl;
	}

	public void setLoginTimeout(int loginTimeout) {
		this.loginTimeout = loginTimeout;
	}

	/**
	 * Updates the login name at once, then posts doLogin so the connection is created from an
	 * engine task rather than on the calling thread.
	 */
	public void loginOther2(final String loginUrl, final String userType, final String userName, final String appKey, final JSONObject info) {
		ELog.d(TAG, " loginOther() start... ");

		setLoginName(userName);
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "login";
			}

			@Override
			public void run() {
				doLogin(loginUrl, userType, userName, appKey, info);
			}
		});
	}

	/**
	 * 开启网络发现功能。
	 *
	 * @param loginName 自己的名字
	 */
	public void startDiscovery(String loginName) {
		// Does nothing while started is true, so a new name takes effect only after stopDiscovery
		// or close. stopDiscovery runs first to tear down any leftover endpoint and resets
		// started, which is set true again at the end.
		if (started) {
			return;
		}

		this.setLoginName(loginName);

		stopDiscovery();

		if (roleType == ICVSSRoleType.CLIENT) {
			ELog.d(TAG, "discoveryClient open");
			discoveryClient = DiscoveryClient.getInstance();
			discoveryClient.start(multicastAddress, discoveryPort, discoveryListener);
		} else {
			ELog.d(TAG, "discoveryService open");
			discoveryServer = DiscoveryServer.getInstance();
			discoveryServer.start(multicastAddress, discoveryPort, this.loginName, serverPort);
			
			// Each accepted LAN connection gets its own LanServerListener instance from the
			// factory.
			lanServer = new LanServer();
			lanServer.start(null, serverPort, new LanServer.LanServerFactory() {
				@Override
				public SocketListener create() {
					return new LanServerListener();
				}
			});
		}
		started = true;
	}

	/**
	 * Removes every entry with the same bid, whatever its uid key, and then stores the buddy under
	 * its uid with the current server WebSocket attached. For example, an entry keyed "u1" with
	 * bid "b1" is dropped when a buddy with uid "u2" and bid "b1" is put, leaving only "u2".
	 */
	public void putBuddy(Buddy buddy) {
		if ((!ASSERTIONS_OFF) && (buddy == null)) {
			throw new AssertionError();
		}

		if ((!ASSERTIONS_OFF) && (buddy.getBid() == null)) {
			throw new AssertionError();
		}

		String bid = buddy.getBid();
		for (Iterator<Map.Entry<String, Buddy>> iterator = buddies.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, Buddy> map = iterator.next();
			Buddy b = map.getValue();
			if (b.getBid() != null && b.getBid().equals(bid)) {
				iterator.remove();
			}
		}
		buddy.setWebSocket(wsClient);
		buddies.put(buddy.getUid(), buddy);
	}

	/**
	 * Answers an incoming add request identified by reqId; allow is sent as given.
	 */
	public void respondAddBuddy(final String reqId, final int allow) {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "onAddbdyResp";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "on_addbdy_resp");
					obj.put("reqid", reqId);
					obj.put("allow", allow);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Closes any existing client before the field points at a new one; the new client reports back
	 * through wsListener.
	 */
	private void doLogin(String loginUrl, String userType, String userName, String appKey, JSONObject info) {
		ELog.d(TAG, " llogin() start... ");

		if (wsClient != null) {
			ELog.w(TAG, "Warning, this use is logined, try to relogin");
			wsClient.close();
		}

		wsClient = new WSClient(wsListener);
		String path = ApiUrls.getLoginUrl(loginUrl, appKey);
		wsClient.connect(path, userType, userName, info, loginTimeout);
	}

	public void changePassword(final String oldPass, final String newPass) {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "repass";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "repass");
					obj.put("oldpass", oldPass);
					obj.put("newpass", newPass);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds a full Buddy from a devst message. A missing bid falls back to the uid. In CLIENT
	 * role the name is lower-cased, so it must be present there, or the exception ends onMessage's
	 * handling. In other roles a missing nick falls back to the name. The socket is attached only
	 * when the status is online.
	 */
	private Buddy parseBuddy(JSONObject content, SimpleWebSocket socket) {
		Buddy buddy = new Buddy();
		String bUid = content.optString("uid", null);
		String bBid = content.optString("bid", null);
		String bName = content.optString("name", null);
		String bNick = content.optString("nick", null);
		int remoteupg = content.optInt("remoteupg");
		int dupg = content.optInt("dupg");
		int type = content.optInt("role");
		BuddyStatus status = parseStatus(content);

		if (roleType == ICVSSRoleType.CLIENT) {
			bName = bName.toLowerCase();
		} else {
			if (bNick == null) {
				bNick = bName;
			}
		}

		if (bBid == null) {
			bBid = bUid;
		}

		buddy.setNickname(bNick);
		buddy.setUid(bUid);
		buddy.setBid(bBid);
		buddy.setName(bName);
		buddy.setStatus(status);
		buddy.setDupg(dupg);
		buddy.setType(type);
		buddy.setRemoteupg(remoteupg);

		if (status.isOnline()) {
			buddy.setWebSocket(socket);
		}
		return buddy;
	}

	public void switchPhone(final String uid, final int type) {
		if (StringUtils.isBlank(uid)) {
			ELog.e(TAG, " brivaroSwitchPhone() uid is null... ");
			return;
		}

		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "switch_phone";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "switch_phone");
					obj.put("from", sessionProvider.getSelfId());
					obj.put("to", uid);
					obj.put("type", type);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void setBuddyNick(final String nick, final String bid) {
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "setNickName";
			}

			@Override
			public void run() {
				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "setnick");
					obj.put("bid", bid);
					obj.put("nick", nick);

					wsClient.sendMessage(obj.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取设备在线状态
	 */
	private BuddyStatus parseStatus(JSONObject o) {
		int st = o.optInt("stat", -101);
		if (st == -101) {
			int status = o.optInt("status", -1);
			if (status == -1) {
				return BuddyStatus.OFFLINE;
			} else {
				return BuddyStatus.code(status);
			}
		} else {
			return st > 0 ? BuddyStatus.ONLINE : BuddyStatus.OFFLINE;
		}
	}

	/**
	 * Lighter parse for entries of the "onlines" array: uid, bid, remoteupg and status, with the
	 * socket attached only when online.
	 */
	private Buddy parseOnlineBuddy(JSONObject content, SimpleWebSocket socket) {
		Buddy buddy = new Buddy();
		String bUid = content.optString("uid", null);
		String bBid = content.optString("bid", null);
		int remoteupg = content.optInt("remoteupg");
		BuddyStatus status = parseStatus(content);

		buddy.setBid(bBid);
		buddy.setUid(bUid);
		buddy.setRemoteupg(remoteupg);
		buddy.setStatus(status);

		if (status.isOnline()) {
			buddy.setWebSocket(socket);
		}

		return buddy;
	}

	/**
	 * Parses a buddy-list entry. Unlike parseBuddy it sets no uid and lower-cases the name only
	 * when it is not blank.
	 */
	private Buddy parseBuddyInfo(JSONObject object) {
		Buddy buddy = new Buddy();
		String s = object.optString("name", null);
		String nick = object.optString("nick", null);
		String bid = object.optString("bid", null);
		int type = object.optInt("role");

		if (roleType == ICVSSRoleType.CLIENT) {
			if (StringUtils.isNotBlank(s)) {
				s = s.toLowerCase();
			}
		} else {
			if (nick == null) {
				nick = s;
			}
		}

		BuddyStatus status = parseStatus(object);
		buddy.setBid(bid);
		buddy.setName(s);
		buddy.setNickname(nick);
		buddy.setStatus(status);
		buddy.setType(type);

		return buddy;
	}

	/**
	 * Sent through the session provider rather than wsClient, addressed to id as a decimal string
	 * that the instance initializer captures when the task is created.
	 */
	public void uploadLogDone(int id, final int result) {

		engine.post(new EngineTask() {
			String to;

			{
				to = Integer.toString(id);
			}

			@Override
			public String getName() {
				return "upload log done";
			}

			@Override
			public void run() {
				if (StringUtils.isBlank(to)) {
					return;
				}

				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "upload_log_done");
					obj.put("from", sessionProvider.getSelfId());
					obj.put("to", to);
					obj.put("result", result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					sessionProvider.sendMessage(obj.toString());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stores the context and version and builds deviceInfo only on the first call; later logins
	 * reuse that object. Any failure, such as the package lookup or the Wi-Fi service, is caught
	 * and leaves deviceInfo as it was.
	 */
	private void initDeviceInfo(Context context) {
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			this.context = context;
			versionCode = packInfo.versionCode;
			versionName = packInfo.versionName;

			if (deviceInfo == null) {
				String model = Build.MODEL;
				String osVersion = Build.VERSION.RELEASE;
				String macAddress = getMacAddress2(context);

				deviceInfo = new JSONObject();
				deviceInfo.put("role", 0x04);
				deviceInfo.put("pt", "android");
				deviceInfo.put("ver", versionCode);
				deviceInfo.put("locale", "zh_CN");
				deviceInfo.put("mac", macAddress);
				deviceInfo.put("model", model);
				deviceInfo.put("osVer", osVersion);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pairs each listed buddy with the "onlines" entry of the same bid and applies the merge to
	 * the map. A new buddy is added if online; a known buddy going OFFLINE loses its WebSocket and
	 * is removed unless it has a LAN socket; a known online buddy is merged in. Every listed buddy
	 * yields one clone in the result. For example, list [b1,b2] with onlines [b1 stat 1] stores b1
	 * and returns both.
	 */
	private List<Buddy> mergeBuddyList(String method, JSONObject msg, SimpleWebSocket socket) {
		List<Buddy> buddiesList;
		if ("added_bdy".equals(method)) {
			JSONObject srcObject = msg.optJSONObject(method);
			buddiesList = new ArrayList<Buddy>(1);
			buddiesList.add(parseBuddyInfo(srcObject));
		} else {
			JSONArray srcArray = msg.optJSONArray(method);
			buddiesList = new ArrayList<Buddy>(srcArray.length());

			for (int i = 0, size = srcArray.length(); i < size; i++) {
				JSONObject o = srcArray.optJSONObject(i);
				buddiesList.add(parseBuddyInfo(o));
			}
		}

		// The "onlines" array is required, and for bdylist so is the array named by the method; a
		// missing one throws, and onMessage's catch stops the listener call.
		JSONArray onlinesArray = msg.optJSONArray("onlines");
		List<Buddy> onlinesList = new ArrayList<>(onlinesArray.length());
		for (int i = 0, size = onlinesArray.length(); i < size; i++) {
			JSONObject o = onlinesArray.optJSONObject(i);
			onlinesList.add(parseOnlineBuddy(o, socket));
		}

		List list = new ArrayList<>();
		for (int i = 0, size = buddiesList.size(); i < size; i++) {
			boolean found = false;
			Buddy b0 = buddiesList.get(i);
			for (int j = 0, s = onlinesList.size(); j < s; j++) {
				Buddy b1 = onlinesList.get(j);
				if (b0.getBid().equals(b1.getBid())) {
					found = true;
					Buddy bddy = b0.clone(roleType).merge(b1);
					Buddy oldBdy = buddies.get(bddy.getUid());
					if (oldBdy == null) {
						ELog.i(TAG, "[buddies] not found ", bddy.toString());
						if (bddy.getStatus().isOnline()) {
							buddies.put(bddy.getUid(), bddy);
						}
					} else {
						if (BuddyStatus.OFFLINE == bddy.getStatus()) {
							oldBdy.setWebSocket(null);
							oldBdy.setStatus(bddy.getStatus());
							if (oldBdy.getLanSocket() == null) {
								buddies.remove(bddy.getUid());
							}
						} else {
							oldBdy.merge(bddy);
						}
					}

					Buddy bdyy = bddy.clone(roleType);
					list.add(bdyy);
				} else if (b0.getUid() != null) {
					b1.getUid();
				}
			}

			if (!found) {
				Buddy bdyy = b0.clone(roleType);
				list.add(bdyy);
			}
		}

		return list;
	}

	/**
	 * Returns null for a blank uid; otherwise ApiUrls builds the URL.
	 */
	public String getUnlockRemindUrl(String uid, int bid) {
		if (StringUtils.isBlank(uid)) {
			ELog.e(TAG, " getUnLockRemindUrl() devId is null... ");
			return null;
		}

		String roleRemindUrl = ApiUrls.getUnlockRemindUrl(uid, bid);
		return roleRemindUrl;
	}

	/**
	 * Times and paging values are turned into decimal strings before ApiUrls builds the URL; a
	 * blank uid or rid gives null.
	 */
	public URL getLockAlarmUrl(String uid, String rid, long startTime, long endTime, int page, int pageNum) {
		if (StringUtils.isBlank(uid)) {
			ELog.e(TAG, " brivaroGetLockAlarmUrl() devId is null... ");
			return null;
		}

		if (StringUtils.isBlank(rid)) {
			ELog.e(TAG, " brivaroGetLockAlarmUrl() lid is null... ");
			return null;
		}
		URL api = ApiUrls.getLockAlarmUrl(uid, rid, String.valueOf(startTime), String.valueOf(endTime),
				String.valueOf(page), String.valueOf(pageNum));
		return api;
	}

	public String getLockAlarmListUrl(String uid, long startTime, long endTime, int page, int pageNum) {
		if (StringUtils.isBlank(uid)) {
			ELog.e(TAG, " brivaroGetLockAlarmListUrl() devId is null... ");
			return null;
		}

		return ApiUrls.getLockAlarmListUrl(uid, startTime, endTime, page, pageNum);
	}

	/************************************** onMessage ****************************************************/
	@Override
	public void onMessage(EngineMessage msg) {

		final EngineMessage m = msg;
		final JSONObject content = m.content;
		try {
			String method = msg.method;
			if (method.equals("bdylist")) {
				ELog.e(TAG, " 获取设备列表 ");
				mergeBuddyList("bdylist", m.content, m.socket);
				listener.onMeaasgeResponse(content);
			} else if ("getok".equals(method)) {
				ELog.e(TAG, " 获取token ");
				String token = content.optString("token");

				if (StringUtils.isNotBlank(token)) {
					userPrefs.setUserToken(token);
					ClientResourceSingle.getInstance().setUserToken(token);
				} else {
					userPrefs.setUserToken("");
					ClientResourceSingle.getInstance().setUserToken("");
				}
				listener.onMeaasgeResponse(content);
			} else if (method.equals("on_addbdy_result")) {
				ELog.e(TAG, " 添加设备结果 ");
				int code = content.getInt("code");
				if (code == 4000) {
					 mergeBuddyList("added_bdy", m.content, m.socket);
				}
				listener.onMeaasgeResponse(content);
			} else if (method.equals("devst")) {
				ELog.e(TAG, " 和设备在线状态 ");
				// Applies the same rules as mergeBuddyList to one buddy: an unknown buddy is
				// stored only if online, and a known one going OFFLINE loses its WebSocket and is
				// removed unless a LAN socket keeps it.
				Buddy buddy = parseBuddy(content, m.socket);
				if (buddy != null) {
					Buddy bddy = buddies.get(buddy.getUid());
					List bdyy = new ArrayList(1);
					if (bddy == null) {
						if (buddy.getStatus().isOnline()) {
							buddies.put(buddy.getUid(), buddy);
						}
						bdyy.add(buddy.clone(roleType));
					} else {
						if (buddy.getStatus() == BuddyStatus.OFFLINE) {
							bddy.setWebSocket(null);
							bddy.setStatus(buddy.getStatus());
							bddy.setRemoteupg(buddy.getRemoteupg());
							if (bddy.getLanSocket() == null) {
								buddies.remove(buddy.getUid());
							}
						} else {
							bddy.merge(buddy);
						}
						bdyy.add(bddy.clone(roleType));
					}
					listener.onMeaasgeResponse(content);
				} else {
					ELog.e(TAG, " Devst create buddy from json failed ");
				}
			} else {
				ELog.i(TAG, " 其它方法: ", method);
				listener.onMeaasgeResponse(content);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		stopDiscovery();
		handler.removeMessages(MSG_PING);
		
		engine.post(new EngineTask() {
			@Override
			public String getName() {
				return "UserManager_close";
			}

			@Override
			public void run() {
				cancelPingTimeout();
				if (lanServer != null) {
					lanServer.stop();
				}
				
				Iterator iter0 = buddies.entrySet().iterator();
				while (iter0.hasNext()) {
					HashMap.Entry entry = (HashMap.Entry) iter0.next();
					Buddy buddy = (Buddy) entry.getValue();
					if(buddy.getLanSocket()!=null){
						buddy.getLanSocket().close();
					}
				}
				
				if (wsClient != null) {
					wsClient.close();
				}
			}
		});
	}

	/**
	 * Like uploadLogDone, sent through the session provider to id as a decimal string, with count
	 * included.
	 */
	public void uploadLog(int id, final int count) {
		engine.post(new EngineTask() {
			String to;

			{
				to = Integer.toString(id);
			}

			@Override
			public String getName() {
				return "upload log";
			}

			@Override
			public void run() {
				if (StringUtils.isBlank(to)) {
					return;
				}

				JSONObject obj = new JSONObject();
				try {
					obj.put("method", "upload_log");
					obj.put("from", sessionProvider.getSelfId());
					obj.put("to", to);
					obj.put("count", count);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					sessionProvider.sendMessage(obj.toString());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Entry point of the login chain. A blank name or appkey returns after logging, with no
	 * listener callback. Otherwise UserPrefs is created on first use, the name and key are
	 * recorded, deviceInfo is built, and a new DistributeThread fetches the server address.
	 */
	public void login(Context context, String serverIp, String userName, String appkey) {
		if (StringUtils.isBlank(userName)) {
			ELog.e(TAG, " ERROR : UserName is null... ");
			return;
		}

		if (StringUtils.isBlank(appkey)) {
			ELog.e(TAG, " ERROR : APPKey is null... ");
			return;
		}

		if (userPrefs == null) {
			userPrefs = new UserPrefs(context);
		}

		appKey = appkey;
		this.userName = userName;

		initDeviceInfo(context);

		String url = ApiUrls.getDistributeUrl(serverIp, userName, appKey);
		new DistributeThread(userName, url).start();
	}

	/**
	 * 获取手机的mac地址
	 */
	public String getMacAddress2(Context context) {
		// Reads the MAC address from the current Wi-Fi connection info; initDeviceInfo stores it
		// in deviceInfo as "mac".
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo winfo = wifi.getConnectionInfo();
		String macAddress = winfo.getMacAddress();
		return macAddress;
	}

	/**
	 * Returns null for a blank devId; pullVersion is passed through to ApiUrls.
	 */
	public String getDevSettingDetailsUrl2(String devId, Long pullVersion) {
		if (StringUtils.isBlank(devId)) {
			ELog.e(TAG, " getDevSettingDetailsUrl() devId is null... ");
			return null;
		}

		return ApiUrls.getDevSettingDetailsUrl(devId, pullVersion);
	}

	/**
	 * Times and paging values are turned into decimal strings; a blank did or lid gives null.
	 */
	public URL getLockMsgListUrl(String did, String lid, long time0, long time1, int page, int size) {
		if (StringUtils.isBlank(did)) {
			ELog.e(TAG, " brivaroGetLockMsgListUrl() devId is null... ");
			return null;
		}

		if (StringUtils.isBlank(lid)) {
			ELog.e(TAG, " brivaroGetLockMsgListUrl() lid is null... ");
			return null;
		}
		URL api = ApiUrls.getLockMsgUrl(did, lid, String.valueOf(time0), String.valueOf(time1), String.valueOf(page), String.valueOf(size));
		return api;
	}

	public String getLockMsgListUrlString(String did, long time0, long time1, int page, int size) {
		if (StringUtils.isBlank(did)) {
			ELog.e(TAG, " brivaroGetLockMsgListUrl() devId is null... ");
			return null;
		}
		return ApiUrls.getLockMsgListUrl(did, time0, time1, page, size);
	}

	/**
	 * One-shot thread that carries the user name and distribution URL into requestDistribution;
	 * each login() call starts a new one.
	 */
	class DistributeThread extends Thread {

		private String distributeUid;
		private String distributeUrl;

		public DistributeThread(String uid, String urls) {
			distributeUid = uid;
			distributeUrl = urls;
		}

		@Override
		public void run() {
			requestDistribution(distributeUid, distributeUrl);
		}
	}

	/**
	 * Per-connection listener for sockets the LanServer accepts; it keeps the socket and only logs
	 * messages and disconnects.
	 */
	private class LanServerListener implements SocketListener {
		private LanServerSocket lanSocket;
		private String uid;
		private String username;
		private boolean authenticated = false;

		@Override
		public void onConnected(SimpleWebSocket simpleWebSocket) {
			lanSocket = (LanServerSocket)simpleWebSocket;
		}

		@Override
		public void onMessage(String message) {
			ELog.i(TAG, "[server] onMessage: " , message);
		}

		@Override
		public void onDisconnect(int reason, String remote) {
			ELog.e(TAG, "ServerTCPListener: onDisconnect start--------------->");
		}

		@Override
		public void onBytes(byte[] data) {
		}
	}

	/**
	 * Client side of the LAN handshake. On connect it sends lanlogin with loginName and userUid.
	 * The first reply must be a lanlogin carrying uid and code 4000, or the socket is closed.
	 * Later messages go to the engine with this socket.
	 */
	private class LanClientListener implements SocketListener {
		private LanClientSocket clientSocket;
		private String uid;
		private String username;
		boolean authenticated = false;

		@Override
		public void onConnected(SimpleWebSocket simpleWebSocket) {
			clientSocket = (LanClientSocket) simpleWebSocket;
			ELog.i(TAG, "connect success");
			try {
				JSONObject object = new JSONObject();
				object.put("method", "lanlogin");
				object.put("username", loginName);
				object.put("uid", userUid);

				simpleWebSocket.sendMessage(object.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onMessage(String message) {
			ELog.i(TAG, "[client] onMessage: ", message);

			if (!authenticated) {
				try {
					JSONObject object = new JSONObject(message);
					String method = object.getString("method");
					if (!method.equals("lanlogin")) {
						clientSocket.close();
						return;
					}

					uid = object.getString("uid");
					username = object.optString("username");

					int code = object.getInt("code");
					if (code != 4000) {
						clientSocket.close();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					clientSocket.close();
					return;
				}
				authenticated = true;

				engine.post(new EngineTask() {
					@Override
					public void run() {
						Buddy buddy = new Buddy();
						buddy.setUid(uid);
						buddy.setName(username);
						buddy.setLanSocket(clientSocket);
						buddy.setLanIP(clientSocket.getRemoteAddress().getAddress().getHostAddress());
						buddy.setLanPort(clientSocket.getRemoteAddress().getPort());

						Buddy oldBuddy = buddies.get(buddy.getUid());
						// A peer not yet in the map is stored with status OFFLINE; its LAN socket
						// is what keeps devst and bdylist updates from removing it.
						if (oldBuddy == null) {
							buddy.setStatus(BuddyStatus.OFFLINE);
							buddies.put(buddy.getUid(), buddy);
							onlineBuddyList.add(buddy.clone(roleType));
						} else {
							oldBuddy.merge(buddy);
							onlineBuddyList.add(oldBuddy.clone(roleType));
						}
					}

					@Override
					public String getName() {
						return "ClientTCPListener_onMessage1";
					}
				});
			} else {
				engine.dispatchMessage(clientSocket, null, message);
			}
		}

		@Override
		public void onBytes(byte[] data) {
		}

		@Override
		public void onDisconnect(int reason, String remote) {
			ELog.e(TAG, "ClientTCPListener: onDisconnect start--------------->");
		}
	}
}
