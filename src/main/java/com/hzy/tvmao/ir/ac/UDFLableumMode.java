/*
 * Holds one mode's left/right louver entries, each {state, direction}, and the selected index.
 * initLRFlabellum parses a comma list of "state&direction" items into the list and selects index
 * 0, and changeLRFlabellumDirect steps the index cyclically. The two getters read element 0 or
 * element 1 of the selected entry. They return -1 for an empty list, for index -1 or for an entry
 * without exactly two items.
 */
package com.hzy.tvmao.ir.ac;

import android.text.TextUtils;

import com.hzy.tvmao.utils.ACDataUtils;
import com.hzy.tvmao.utils.json.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class UDFLableumMode {

	/** 左右风向的模式扇叶集合 */
	private List<int[]> lrFlabellumList = new ArrayList<int[]>();

	/** 左右风向当前扇叶方向 */
	private int lrFlabellum;

	/**
	 * 切换左右方向的扇叶
	 */
	public void changeLRFlabellumDirect() {

		if (lrFlabellumList == null || lrFlabellumList.size() == 0) {
			return;
		}

		// With two entries, index 1 goes to 2 and wraps to 0.
		lrFlabellum++;
		if (lrFlabellum >= lrFlabellumList.size()) {
			lrFlabellum = 0;
		}
	}

	@JsonIgnore
	public int getLRFlabellumState() {
		if (lrFlabellumList == null || lrFlabellumList.size() == 0) {
			return -1;
		}

		if (lrFlabellum == -1) {
			return -1;
		}

		int[] ints = lrFlabellumList.get(lrFlabellum);
		if (ints == null || ints.length != 2) {
			return -1;
		}

		return ints[0];
	}

	@JsonIgnore
	public int getLRFlabellumToDirect() {
		if (lrFlabellumList == null || lrFlabellumList.size() == 0) {
			return -1;
		}

		if (lrFlabellum == -1) {
			return -1;
		}

		int[] ints = lrFlabellumList.get(lrFlabellum);
		if (ints == null || ints.length != 2) {
			return -1;
		}

		return ints[1];
	}

	public void initLRFlabellum(String s) {
		if (TextUtils.isEmpty(s)) {
			return;
		}

		String[] us = ACDataUtils.split(ACDataUtils.normalize(s.trim()), ",");
		if (us == null || us.length == 0) {
			return;
		}

		// 初始化左右
		for (int m = 0; m < us.length; m++) {
			int[] single = ACDataUtils.splitToIntArray(us[m], "&");
			// A lone number stands for both state and direction, so "4" gives {4, 4}.
			int[] toState = { single[0], single.length > 1 ? single[1] : single[0] };
			// Appends, so calling again adds to the entries already present.
			lrFlabellumList.add(toState);
		}
		
		lrFlabellum = 0;
	}

	public int getLrFlabellum() {
		return lrFlabellum;
	}

	public List<int[]> getLrFlabellumList() {
		return lrFlabellumList;
	}

	/**
	 * No range check is made; the getters read the entry at this index directly.
	 */
	public void setLrFlabellum(int lrFlabellum) {
		this.lrFlabellum = lrFlabellum;
	}

	public void setLrFlabellumList(List<int[]> lrFlabellumList) {
		this.lrFlabellumList = lrFlabellumList;
	}

}
