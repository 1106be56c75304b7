/*
 * Holds one configuration entry, an integer id and primary and secondary server addresses, in
 * public fields that also have accessors. The KEY_ constants give string key names for these
 * values and related settings.
 */
package com.brivaro.icvss.core.module.user;

/**
 * ICVSS config information.
 */
public class ICVSSConfigInfo {

	public static final String KEY_ID = "id";
	public static final String KEY_SERVER_IP = "server_ip";
	public static final String KEY_SERVER_IP_NON_CORE = "server_ip_non_core";
	public static final String KEY_SERVER_IP_OTHER = "server_ip_other";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_UID = "uid";
	/**
	 * Public, so callers can set these without going through the setters; nothing validates them
	 * either way.
	 */
	public int id;
	public String serverIp;
	public String serverIpOther;

	public int getId() {
		return id;
	}

	public String getServerIp() {
		return serverIp;
	}

	public ICVSSConfigInfo(int id, String serverIp, String serverIpOther) {
		super();
		this.id = id;
		this.serverIp = serverIp;
		this.serverIpOther = serverIpOther;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setServerIpOther(String serverIpOther) {
		this.serverIpOther = serverIpOther;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getServerIpOther() {
		return serverIpOther;
	}

	/**
	 * Leaves id at 0 and both addresses null.
	 */
	public ICVSSConfigInfo() {
		super();
	}

	@Override
	public String toString() {
		// Labels use the snake_case key spellings rather than the field names.
		return "ICVSSConfigInfo [id=" + id + ", server_ip=" + serverIp
				+ ", server_ip_other=" + serverIpOther + "]";
	}

}
