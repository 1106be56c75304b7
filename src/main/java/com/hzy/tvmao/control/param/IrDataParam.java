/*
 * Holds the parameters of a remote-data request. Remote ids and device type are fixed by the
 * constructor. Every other field starts at its initializer's default and is changed through
 * setters, most of which return this so calls can be chained.
 */
package com.hzy.tvmao.control.param;

/**
 * 获取遥控数据相关参数。
 * <p>
 * 注意：默认值在初始化的时候已经设定好了
 */
public class IrDataParam {
	/** 品牌 ID，默认为 0 */
	String mcode = "0";
	String remoteids;
	/** 设备类型 */
	int deviceType;
	/** 是否对返回数据压缩 */
	boolean compress = false;
	/** 是否返回ackey功能 */
	boolean ackey = false;
	/** 是否返回空调扩展功能 */
	boolean acext = false;
	/** 是否返回二进制数据 */
	boolean isBinary = false;
	/** 是否返回组合键 */
	boolean keyGroup = false;
	/** 当前设备的品牌 ID */
	int brandId = -1;
	/** 是否允许访问过期遥控ID */
	boolean allowAccessExpiredRid = false;

	/**
	 * Only remoteids and deviceType are set here; mcode stays "0", brandId stays -1 and all flags
	 * stay false until a setter changes them.
	 */
	public IrDataParam(String remoteids, int deviceType) {
		this.remoteids = remoteids;
		this.deviceType = deviceType;
	}

	public int getBrandId() {
		return brandId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * 返回品牌 ID
	 */
	public String getMcode() {
		return mcode;
	}

	public String getRemoteids() {
		return remoteids;
	}

	public boolean isAcext() {
		return acext;
	}

	public boolean isAckey() {
		return ackey;
	}

	public boolean isAllowAccessExpiredRid() {
		return allowAccessExpiredRid;
	}

	public boolean isBinary() {
		return isBinary;
	}

	public boolean isCompress() {
		return compress;
	}

	public boolean isKeyGroup() {
		return keyGroup;
	}

	public IrDataParam setAcext(boolean acext) {
		this.acext = acext;
		return this;
	}

	public IrDataParam setAckey(boolean ackey) {
		this.ackey = ackey;
		return this;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot sit in the middle of a chain.
	 */
	public void setAllowAccessExpiredRid(boolean allowAccessExpiredRid) {
		this.allowAccessExpiredRid = allowAccessExpiredRid;
	}

	public IrDataParam setBinary(boolean isBinary) {
		this.isBinary = isBinary;
		return this;
	}

	/**
	 * 设置当前设备的品牌 ID
	 */
	public IrDataParam setBrandId(int brandId) {
		this.brandId = brandId;
		return this;
	}

	public IrDataParam setCompress(boolean compress) {
		this.compress = compress;
		return this;
	}

	public IrDataParam setKeyGroup(boolean keyGroup) {
		this.keyGroup = keyGroup;
		return this;
	}

	/**
	 * mcode is a string kept apart from the int brandId set by setBrandId.
	 */
	public IrDataParam setMcode(String mcode) {
		this.mcode = mcode;
		return this;
	}

}
