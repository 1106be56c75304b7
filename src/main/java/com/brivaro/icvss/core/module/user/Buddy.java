/*
 * A mutable contact record that pairs a network id (nid) with a buddy id (bid) and carries names,
 * uid, type, status, version numbers, a LAN address and two socket channels. clone builds a copy
 * whose nid depends on the caller's role, merge folds a newer record into this one in place, and
 * equals compares only identity and status fields. isInternet and isWLan report which sockets are
 * attached, while isWebOnLine looks only at status, so a buddy can hold a socket without being
 * ONLINE.
 */
package com.brivaro.icvss.core.module.user;

import com.brivaro.icvss.core.iface.ICVSSRoleType;
import com.brivaro.icvss.nio.base.SimpleWebSocket;
import com.brivaro.icvss.utils.ELog;

/**
 * This class could be used as the contact. A {@code Buddy} instance has a basic
 * field the "nid" that represent the network identification. Another field is
 * named "bid" which refer to buddy identification that bond with the nid.
 */
public class Buddy {
	// ICVSS public attribute
	private String nid;
	private String bid;

	private String name;
	private String nickname;
	private String uid;
	private int type;
	private BuddyStatus status;
	/**
	 * Unlike the string fields, merge copies this one unconditionally, so an update carrying 0
	 * overwrites a stored value.
	 */
	private int remoteupg;
	// auxiliary attribute
	private int dupg;
	private int ver;
	private int fup;
	private int version;
	private String pt;
	// internal LAN attribute
	private String lanIP = null;
	private int lanPort;

	// some channel using.
	private SimpleWebSocket webSocket;
	/**
	 * Both sockets are held by reference: isInternet and isWLan test them for null, and clone
	 * hands the copy the same socket instances rather than new ones.
	 */
	private SimpleWebSocket lanSocket;

	
	private static final String TAG = "Buddy";

	
	/**
	 * Takes a role argument, so it overloads rather than overrides Object.clone. For CLIENT, a
	 * missing nid falls back to name: nid null and name "cam01" gives a copy with nid "cam01"; any
	 * other role copies nid as is, null included.
	 */
	protected Buddy clone(ICVSSRoleType roleType) {
		Buddy budy = new Buddy();
		if (roleType == ICVSSRoleType.CLIENT) {
			if (nid != null) {
				budy.nid = nid;
			} else {
				budy.nid = this.name;
			}
		} else {
			budy.nid = this.nid;
		}

		budy.bid = this.bid;
		budy.name = this.name;
		budy.nickname = this.nickname;
		budy.uid = this.uid;
		budy.type = this.type;
		budy.status = this.status;
		budy.remoteupg = this.remoteupg;
		budy.ver = this.ver;
		budy.fup = this.fup;
		budy.version = this.version;
		budy.pt = this.pt;

		budy.lanIP = this.lanIP;
		budy.lanPort = this.lanPort;
		
		budy.webSocket = this.webSocket;
		budy.lanSocket = this.lanSocket;

		return budy;
	}
	
	/**
	 * Takes a Buddy rather than Object, so it overloads Object.equals and hash-based collections
	 * do not use it. Only nid, uid, nickname and status take part; bid, name, sockets and version
	 * fields are ignored.
	 */
	protected boolean equals(Buddy value) {
		if(value == null) {
			return false;
		}
		if(!nid.equals(value.nid)) {
			return false;
		}
		
		if(!uid.equals(value.uid)) {
			return false;
		}
		
		if(!nickname.equals(value.nickname)) {
			return false;
		}
		
		if(status != value.status) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Mutates and returns this. Two records whose bids are both set and differ are never combined:
	 * the clash is logged and this is returned unchanged. Otherwise a string from o replaces the
	 * stored one only when non-empty, so o.nickname "" keeps "Al"; status and sockets replace only
	 * when non-null, and the fields not handled here keep this instance's values.
	 */
	protected Buddy merge(Buddy o) {
		if(bid != null && o.bid != null && !bid.equals(o.bid)) {
			ELog.e(TAG, "can not merge, bid different");
			return this;
		}
		
		if(o.nid != null && o.nid.length() > 0) {
			this.nid = o.nid;
		}
		
		if(o.uid != null && o.uid.length() > 0) {
			this.uid = o.uid;
		}
		
		if(o.bid != null && o.bid.length() > 0) {
			this.bid = o.bid;
		}
		
		if(o.nickname != null && o.nickname.length() > 0) {
			this.nickname = o.nickname;
		}
		
		if(o.name != null && o.name.length() > 0) {
			this.name = o.name;
		}
		
		if(o.status != null) {
			if(this.status != o.status) {
				this.status = o.status;
			}
		}
		
		// Copied without a check, even when o's value is the default 0.
		this.remoteupg = o.remoteupg;
		
		if(o.webSocket != null) {
			this.webSocket = o.webSocket;
		}
		if(o.lanSocket != null) {
			this.lanSocket = o.lanSocket;
		}
		
		return this;
	}
	
	public String getBid() {
		return bid;
	}

	public int getDupg() {
		return dupg;
	}

	public int getFup() {
		return fup;
	}

	public String getLanIP() {
		return lanIP;
	}

	public int getLanPort() {
		return lanPort;
	}

	public SimpleWebSocket getLanSocket() {
		return lanSocket;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNid() {
		return nid;
	}

	public String getPt() {
		return pt;
	}

	public int getRemoteupg() {
		return remoteupg;
	}

	public BuddyStatus getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public int getVer() {
		return ver;
	}

	public int getVersion() {
		return version;
	}

	public SimpleWebSocket getWebSocket() {
		return webSocket;
	}

	public boolean isInternet() {
		return webSocket != null;
	}

	public boolean isWLan() {
		return lanSocket != null;
	}

	/**
	 * Depends on status alone, independent of whether a socket is attached.
	 */
	public boolean isWebOnLine() {
		return BuddyStatus.ONLINE == status;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	protected void setDupg(int dupg) {
		this.dupg = dupg;
	}

	public void setFup(int fup) {
		this.fup = fup;
	}

	public void setLanIP(String lanIP) {
		this.lanIP = lanIP;
	}

	public void setLanPort(int lanPort) {
		this.lanPort = lanPort;
	}

	public void setLanSocket(SimpleWebSocket lanSocket) {
		this.lanSocket = lanSocket;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	protected void setNid(String nid) {
		this.nid = nid;
	}

	public void setPt(String pt) {
		this.pt = pt;
	}

	public void setRemoteupg(int remoteupg) {
		this.remoteupg = remoteupg;
	}

	public void setStatus(BuddyStatus status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	protected void setVer(int ver) {
		this.ver = ver;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setWebSocket(SimpleWebSocket webSocket) {
		this.webSocket = webSocket;
	}

	@Override
	public String toString() {
		// Prints both socket objects through their own toString.
		return "Buddy [nid=" + nid + ", bid=" + bid + ", name=" + name
				+ ", nickname=" + nickname + ", uid=" + uid + ", type=" + type
				+ ", status=" + status + ", remoteupg=" + remoteupg + ", dupg="
				+ dupg + ", ver=" + ver + ", fup=" + fup + ", version="
				+ version + ", pt=" + pt + ", lanIP=" + lanIP + ", lanPort="
				+ lanPort + ", webSocket=" + webSocket + ", lanSocket="
				+ lanSocket + "]";
	}
}
