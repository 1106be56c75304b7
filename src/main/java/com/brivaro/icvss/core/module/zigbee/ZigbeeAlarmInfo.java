/*
 * Stores one zigbee device alarm. getJsonZigbeeAlarmInfo builds a fresh instance from a JSON
 * object using org.json opt* lookups, so absent keys give "" or 0 rather than an exception.
 * context is never read from JSON and is set only through setContext.
 */
package com.brivaro.icvss.core.module.zigbee;

import org.json.JSONObject;

/**
 * To save a zigbee device alarm.
 */
public class ZigbeeAlarmInfo {

	private String aid;
	private int alarm;
	private long time;
	private long create;
	private String devId;
	private String lid;
	/**
	 * Not touched by the JSON parser.
	 */
	private String context;

	/**
	 * Reads nothing from this and returns a new object, so any instance can serve as the parser.
	 * The key "devid" feeds devId. optInt and optLong coerce numeric strings: {"alarm":"3"} gives
	 * alarm 3, and a missing "lid" gives "" rather than null.
	 */
	public ZigbeeAlarmInfo getJsonZigbeeAlarmInfo(JSONObject json) {
		ZigbeeAlarmInfo alarmInfo = new ZigbeeAlarmInfo();
		alarmInfo.setLid(json.optString("lid"));
		alarmInfo.setDevId(json.optString("devid"));
		alarmInfo.setAid(json.optString("aid"));
		alarmInfo.setAlarm(json.optInt("alarm"));
		alarmInfo.setTime(json.optLong("time"));
		alarmInfo.setCreate(json.optLong("create"));
		return alarmInfo;
	}

	public ZigbeeAlarmInfo() {
		super();
	}

	public String getAid() {
		return aid;
	}

	public int getAlarm() {
		return alarm;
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

	public long getTime() {
		return time;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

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

	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "ZigbeeAlarmInfo [aid=" + aid + ", alarm=" + alarm + ", time="
				+ time + ", create=" + create + ", devId=" + devId + ", lid="
				+ lid + ", context=" + context + "]";
	}

}
