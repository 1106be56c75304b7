/*
 * A data holder for an error notice from the server: a numeric code and error type, a reason, a
 * status, notification text and a url. The KEY_ constants name the keys for five of the six
 * fields; errorType has none.
 */
package com.brivaro.icvss.core.module.user;

public class ServerErrorNotify {

	public static final String KEY_CODE = "code";
	public static final String KEY_REASON = "reason";
	public static final String KEY_STATUS = "status";
	public static final String KEY_NOTIFICATION = "notification";
	public static final String KEY_URL = "url";

	private int code;
	/**
	 * No KEY_ constant exists for this field, unlike the other five.
	 */
	private int errorType;
	private String reason;
	/**
	 * Plain text here, not the BuddyStatus enum that Buddy uses.
	 */
	private String status;
	private String notification;
	private String url;

	public int getCode() {
		return code;
	}

	public int getErrorType() {
		return errorType;
	}

	public String getReason() {
		return reason;
	}

	public String getStatus() {
		return status;
	}

	public ServerErrorNotify(int code, int errorType, String reason,
			String status, String notification, String url) {
		super();
		this.code = code;
		this.errorType = errorType;
		this.reason = reason;
		this.status = status;
		this.notification = notification;
		this.url = url;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public void setNotification(String notification) {
		this.notification = notification;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Leaves code and errorType at 0 and all strings null until the setters run.
	 */
	public ServerErrorNotify() {
		super();
	}

	public String getNotification() {
		return notification;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "ServerErrorNotify [code=" + code + ", errorType=" + errorType
				+ ", reason=" + reason + ", status=" + status
				+ ", notification=" + notification + ", url=" + url + "]";
	}

}
