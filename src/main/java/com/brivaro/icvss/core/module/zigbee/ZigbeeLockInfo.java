/*
 * Stores one zigbee lock state: a state value, two type/number pairs (p1 and p2), time and create
 * values, device and lid ids, and a deprecated oid. getJsonZigbeeLockInfo reads these from a JSON
 * object with org.json opt* lookups into locals, then copies them into a new instance. context is
 * never parsed and is set only through setContext.
 */
package com.brivaro.icvss.core.module.zigbee;

import org.json.JSONObject;

/**
 * To save the lock state.
 */
public class ZigbeeLockInfo {

	/**
	 * Although deprecated, the parser still fills it and toString prints it first.
	 */
	@Deprecated
	private String oid;
	private int state;
	/**
	 * The two pairs come from snake_case keys: p1_type, p1_num, p2_type and p2_num.
	 */
	private int p1Type;
	private int p1Num;
	private int p2Type;
	private int p2Num;
	private long time;
	private long create;
	private String devId;
	private String lid;
	private String context;

	/**
	 * Reads nothing from this and returns a new object. Absent keys give 0 for numbers and "" for
	 * strings, so {"state":1,"p1_num":5} yields state 1, p1Num 5, p2Num 0, p1Type 0 and lid "".
	 * The key "devid" feeds devId.
	 */
	public ZigbeeLockInfo getJsonZigbeeLockInfo(JSONObject json) {
		String lid = json.optString("lid");
		String devId = json.optString("devid");
		String oid = json.optString("oid");
		long time = json.optLong("time");
		long create = json.optLong("create");
		int p1Type = json.optInt("p1_type");
		int p2Type = json.optInt("p2_type");
		int p1Num = json.optInt("p1_num");
		int p2Num = json.optInt("p2_num");
		int state = json.optInt("state");
		// All values are read before the object exists, so the order of the setter calls below
		// does not matter.
		ZigbeeLockInfo lockInfo = new ZigbeeLockInfo();
		lockInfo.setP1Num(p1Num);
		lockInfo.setP2Num(p2Num);
		lockInfo.setP1Type(p1Type);
		lockInfo.setP2Type(p2Type);
		lockInfo.setState(state);
		lockInfo.setTime(time);
		lockInfo.setCreate(create);
		lockInfo.setDevId(devId);
		lockInfo.setOid(oid);
		lockInfo.setLid(lid);
		return lockInfo;
	}

	public String getContext() {
		return context;
	}

	public long getCreate() {
		return create;
	}

	public String getDevId() {
		return devId;
	}

	public String getLid() {
		return lid;
	}

	@Deprecated
	public String getOid() {
		return oid;
	}

	public int getP1Num() {
		return p1Num;
	}

	public int getP1Type() {
		return p1Type;
	}

	public int getP2Num() {
		return p2Num;
	}

	public int getP2Type() {
		return p2Type;
	}

	public int getState() {
		return state;
	}

	public long getTime() {
		return time;
	}

	/**
	 * The only way context gets a value, since the parser skips it.
	 */
	public void setContext(String context) {
		this.context = context;
	}

	public void setCreate(long create) {
		this.create = create;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	@Deprecated
	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setP1Num(int p1Num) {
		this.p1Num = p1Num;
	}

	public void setP1Type(int p1Type) {
		this.p1Type = p1Type;
	}

	public void setP2Num(int p2Num) {
		this.p2Num = p2Num;
	}

	public void setP2Type(int p2Type) {
		this.p2Type = p2Type;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public String toString() {
		// Includes the deprecated oid and context even when they are null.
		return "ZigbeeLockInfo [oid=" + oid + ", state=" + state + ", p1Type="
				+ p1Type + ", p1Num=" + p1Num + ", p2Type=" + p2Type
				+ ", p2Num=" + p2Num + ", time=" + time + ", create=" + create
				+ ", devId=" + devId + ", lid=" + lid + ", context=" + context
				+ "]";
	}

}
