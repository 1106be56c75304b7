/*
 * Holds an air conditioner's up/down louver positions and steps the left/right positions of its
 * modes. initUDDirectState must run first. It keeps a weak reference to the ACStateV2, parses
 * "state&direct" entries into udFlabellumList and picks starting indexes from modelDef. It then
 * pushes them into the state: the up/down direction through setCurUDDirect, and the left/right
 * index into every model that has key 21. After that, changeUDFlabellumState cycles the up/down
 * index and changeLRFlabellumDirectState cycles the current mode's left/right index and moves key
 * 21.
 */
package com.hzy.tvmao.ir.ac;

import android.text.TextUtils;

import com.hzy.tvmao.BaseACManager;
import com.hzy.tvmao.utils.ACDataUtils;
import com.hzy.tvmao.utils.FeedModuleFactory;
import com.hzy.tvmao.utils.json.JsonIgnore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 上下风向控制类<br>
 * 上下扇叶控制<br>
 * 上下左右扇叶控制<br>
 */
public class UDFLableumControl {

	/** 上下风向扇叶数据集，每项为 {扇叶状态, 风向值} */
	private List<int[]> udFlabellumList = new ArrayList<int[]>();

	/** 上下风向按键当前扇叶下标 */
	private int udFlabellum;

	/**
	 * Transient and JSON-ignored, so serialization skips it; being weak, it does not keep the
	 * state reachable, and getAcStateV2 yields null once the state is collected.
	 */
	@JsonIgnore
	private transient WeakReference<ACStateV2> acStateV2RC;

	@JsonIgnore
	private UDFLableumMode getACCurModel() {
		if (getAcStateV2() != null) {
			return getAcStateV2().getACCurModel().getUdfLableumMode();
		}
		return null;
	}

	/**
	 * 初始化默认上下左右方向
	 * 
	 * @param defaultUdlr
	 */
	private int[] initDefaultDirect(String defaultUdlr) {
		if (TextUtils.isEmpty(defaultUdlr)) {
			return null;
		}
		// The first number becomes the up/down index and an optional second number the left/right
		// index, as initUDDirectState reads them.
		return ACDataUtils.splitToIntArray(ACDataUtils.normalize(defaultUdlr.trim()), ",");
	}

	/**
	 * 设置上下扇叶固定方向，不带有扇叶的功能
	 * 
	 * @param value
	 */
	private void setUdDirectFixNoFid(int value) {
		// Zero is written straight through, without consulting the direction list.
		if (value == 0) {
			getAcStateV2().setCurUDDirect(0);
			return;
		}
		List<Integer> udWindDirectList = getAcStateV2().getUdWindDirectList();
		if (udWindDirectList == null || udWindDirectList.size() == 0) {
			return;
		}
		int index = udWindDirectList.indexOf(value);
		if (index == -1) {
			// An unknown value falls back to the first direction: with the list [1, 2, 3] and
			// value 5, indexOf gives -1, index becomes 0 and direction 1 is set.
			index = 0;
		}

		int curUDDirect = udWindDirectList.get(index);
		getAcStateV2().setCurUDDirect(curUDDirect);
	}

	/**
	 * 更新左右风向扇叶状态
	 * 
	 * @param index
	 */
	private void updateLRDirectState(int index) {
		List<ACModelV2> modelList = getAcStateV2().getModelList();
		if (modelList == null || modelList.size() == 0) {
			return;
		}
		for (ACModelV2 acModelV2 : modelList) {
			// A model lacking key 21 or a left-right list is skipped. Later models are still
			// updated.
			ACExpandKey expandKeyByFid = acModelV2.getExpandKeyByFid(21);
			if (expandKeyByFid == null) {
				continue;
			}
			List<int[]> lrFlabellumList = acModelV2.getUdfLableumMode().getLrFlabellumList();
			if (lrFlabellumList == null || lrFlabellumList.size() == 0) {
				continue;
			}

			// index is not range-checked, so it must be valid for each list reached here, or the
			// getLRFlabellumToDirect read below throws IndexOutOfBoundsException.
			acModelV2.getUdfLableumMode().setLrFlabellum(index);
			expandKeyByFid.changeToTargetState(acModelV2.getUdfLableumMode().getLRFlabellumToDirect());
		}

		FeedModuleFactory.log("左右风向初始扇叶的下标：" + index);
	}

	/**
	 * Only the fixed-only and full types set the direction, both through setUdDirectFixNoFid;
	 * other types leave it unchanged. A missing entry gives -1, which falls back to the first
	 * listed direction unless -1 is itself listed.
	 */
	private void updateUDDirectState() {
		/** 上下风向当前扇叶方向 */
		int value = getUDFlabellumToDirect();
		switch (getAcStateV2().getCurUDDirectType()) {

			case UDDIRECT_ONLY_FIX:
				setUdDirectFixNoFid(value);
				break;
			case UDDIRECT_FULL:
				setUdDirectFixNoFid(value);
				break;

		}
	}

	/**
	 * 改变左右扇叶状态，受当前模式 影响<br>
	 * 如果支持扇叶就解析左右风叶<br>
	 * 不支持扇叶，就直接循环发射，uid为21的按键
	 */
	public void changeLRFlabellumDirectState() {
		// Needs an initialized, reachable state, because getACCurModel() is dereferenced directly.
		List<int[]> lrFlabellumList = getACCurModel().getLrFlabellumList();
		ACExpandKey expandKeyById = getAcStateV2().getExpandKeyById(21);
		// Without a left/right list, key 21's state is only advanced; this happens before the key
		// is checked for null.
		if (lrFlabellumList == null || lrFlabellumList.size() == 0) {
			// 没有左右扇叶
			getAcStateV2().changeExpandKeyState(21);
			return;
		}

		if (expandKeyById == null) {
			return;
		}

		// The index advances before the direct is read, so the new position is the one applied.
		getACCurModel().changeLRFlabellumDirect();
		FeedModuleFactory.log("changeLRFlabellumDirectState左右风向扇叶下标：" + getACCurModel().getLrFlabellum() + "风向扇叶：" + getACCurModel().getLRFlabellumState());
		int direct = getACCurModel().getLRFlabellumToDirect();
		BaseACManager.functionId = 21;
		if (expandKeyById.keyIsSingleState()) {
			// 单一状态功能
			getAcStateV2().changeKeyStateByFunction(21);
		}
		else if (expandKeyById.keyIsSupportClose()) {
			// 支持关闭功能，并且按键当前按键是关闭状态才会点击一次发射字段
			if (expandKeyById.getCurState() == 0) {
				// A key that supports closing is pressed only when it is off and the new direct is
				// non-zero; otherwise only its target state is moved below.
				if (direct != 0) {
					getAcStateV2().changeKeyStateByFunction(21);
				}
			}
		}
		else {
			getAcStateV2().changeKeyStateByFunction(21);
		}
		// Runs in every branch, so key 21 always ends at the new left/right direct, whether or not
		// it was pressed.
		expandKeyById.changeToTargetState(direct);
	}

	public void changeUDFlabellumState() {
		if (udFlabellumList == null || udFlabellumList.size() == 0) {
			return;
		}

		// Cyclic step: with three entries, index 2 goes to 3 and wraps to 0.
		udFlabellum++;
		if (udFlabellum >= udFlabellumList.size()) {
			udFlabellum = 0;
		}
	}

	/***
	 * 左右扇叶的方向
	 */
	@JsonIgnore
	public int getLRFlabellumDirectState() {
		UDFLableumMode acCurModel = getACCurModel();
		if (acCurModel != null) {
			return acCurModel.getLRFlabellumState();
		}
		return -1;
	}

	/**
	 * 获取上下风向扇叶方向
	 */
	@JsonIgnore
	public int getUDFlabellumState() {
		if (udFlabellumList == null || udFlabellumList.size() == 0) {
			return -1;
		}

		// -1 means no selection and returns -1 without reading the list.
		if (udFlabellum == -1) {
			return -1;
		}

		int[] ints = udFlabellumList.get(udFlabellum);
		// Entries parsed by initUDDirectState always hold two items, but setUdFlabellumList can
		// install others, which read as -1.
		if (ints == null || ints.length != 2) {
			return -1;
		}

		return ints[0];
	}

	@JsonIgnore
	public int getUDFlabellumToDirect() {
		if (udFlabellumList == null || udFlabellumList.size() == 0) {
			return -1;
		}

		if (udFlabellum == -1) {
			return -1;
		}

		int[] ints = udFlabellumList.get(udFlabellum);
		if (ints == null || ints.length != 2) {
			return -1;
		}

		return ints[1];
	}

	/**
	 * 初始化上下左右扇叶数据
	 * 
	 * @param state
	 * @param udDirectStr
	 * @param modelDef
	 */
	public void initUDDirectState(ACStateV2 state, String udDirectStr, String modelDef) {
		if (TextUtils.isEmpty(udDirectStr)) {
			return;
		}

		// Set only after the empty check, so an empty udDirectStr leaves any earlier reference in
		// place.
		acStateV2RC = new WeakReference<ACStateV2>(state);

		String[] us = ACDataUtils.split(ACDataUtils.normalize(udDirectStr.trim()), ",");
		if (us == null || us.length == 0) {
			return;
		}

		// 初始化上下
		for (int m = 0; m < us.length; m++) {
			int[] single = ACDataUtils.splitToIntArray(us[m], "&");
			// A lone number serves as both state and direction: "1&3" gives {1, 3} and "2" gives
			// {2, 2}.
			int[] toState = { single[0], single.length > 1 ? single[1] : single[0] };
			// Appends to the existing list, so a second call adds its entries after those of the
			// first call.
			udFlabellumList.add(toState);
		}
		udFlabellum = 0;

		/** 左右风向初始状态 */
		int lrDefFlabellum = 0;
		/** 上下风向初始状态 */
		int udDeflFlabellum = 0;

		/** 初始化上下左右默认方向 假如空值就是零 默认是第一个值 */
		int[] defaultDirectList = initDefaultDirect(modelDef);

		if (defaultDirectList != null && defaultDirectList.length > 0) {
			udDeflFlabellum = defaultDirectList[0];
			// Only a two-value default sets the left/right index; one value, or more than two,
			// leaves it at 0.
			if (defaultDirectList.length == 2) {
				lrDefFlabellum = defaultDirectList[1];
			}
		}

		/** 上下风向当前扇叶方向 */
		udFlabellum = udDeflFlabellum;

		// This runs after udFlabellum is set, so the up/down direction comes from the default.
		updateUDDirectState();
		FeedModuleFactory.log("上下方向解析后的扇叶下标：" + udFlabellum + "风向扇叶：" + getUDFlabellumState());
		// Applied to every model that has key 21 and a left/right list, not only the current one.
		updateLRDirectState(lrDefFlabellum);
	}

	@JsonIgnore
	private ACStateV2 getAcStateV2() {
		return acStateV2RC != null ? acStateV2RC.get() : null;
	}

	public int getUdFlabellum() {
		return udFlabellum;
	}

	public List<int[]> getUdFlabellumList() {
		return udFlabellumList;
	}

	public void setUdFlabellum(int udFlabellum) {
		this.udFlabellum = udFlabellum;
	}

	public void setUdFlabellumList(List<int[]> udFlabellumList) {
		this.udFlabellumList = udFlabellumList;
	}

}
