/*
 * Holds one page of zigbee alarm records with its query window (begin and end), paging values
 * (offset, limit, max) and a context string. Data enters only through the constructors and
 * setters; the class keeps no rules linking these values.
 */
package com.brivaro.icvss.core.module.zigbee;

import java.util.LinkedList;
import java.util.List;

/**
 * To save a page of zigbee alarms.
 */
public class ZigbeeAlarmInfoList {

	/**
	 * Starts as an empty LinkedList, so the no-arg constructor yields a non-null list; the full
	 * constructor and setLockInfos store whatever reference they get, null included.
	 */
	private List<ZigbeeAlarmInfo> lockInfos = new LinkedList<ZigbeeAlarmInfo>();
	private long begin;
	private long end;
	/**
	 * Defaults to 0 for offset, limit and max when the no-arg constructor is used.
	 */
	private int offset;
	private int limit;
	private int max;
	private String context;

	public ZigbeeAlarmInfoList() {
		super();
	}

	public ZigbeeAlarmInfoList(List<ZigbeeAlarmInfo> lockInfos, long begin,
			long end, int offset, int limit, int max, String context) {
		super();
		// Keeps the caller's list itself, so later changes the caller makes to that list show
		// through this page.
		this.lockInfos = lockInfos;
		this.begin = begin;
		this.end = end;
		this.offset = offset;
		this.limit = limit;
		this.max = max;
		this.context = context;
	}

	public long getBegin() {
		return begin;
	}

	public String getContext() {
		return context;
	}

	public long getEnd() {
		return end;
	}

	public int getLimit() {
		return limit;
	}

	/**
	 * Returns the stored list, not a copy; adding to it changes this page.
	 */
	public List<ZigbeeAlarmInfo> getLockInfos() {
		return lockInfos;
	}

	public int getMax() {
		return max;
	}

	public int getOffset() {
		return offset;
	}

	public void setBegin(long begin) {
		this.begin = begin;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setLockInfos(List<ZigbeeAlarmInfo> lockInfos) {
		this.lockInfos = lockInfos;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public String toString() {
		return "ZigbeeAlarmInfoList [lockInfos=" + lockInfos + ", begin="
				+ begin + ", end=" + end + ", offset=" + offset + ", limit="
				+ limit + ", max=" + max + ", context=" + context + "]";
	}

}
