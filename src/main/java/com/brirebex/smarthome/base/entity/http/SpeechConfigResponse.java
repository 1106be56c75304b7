/*
 * Holds a speech configuration reply: a status code, a message and a list of device entries made
 * of string attributes. The SerializedName annotations bind the JSON keys code, msg and
 * resultlist, and the lowercase keys inside each entry, to the m-prefixed fields. Renaming a field
 * is therefore harmless, but editing an annotation changes which JSON key fills it.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpeechConfigResponse {

	@SerializedName("code")
	private String mCode;
	@SerializedName("msg")
	private String mMsg;
	/**
	 * The getter returns this same list instance, not a copy.
	 */
	@SerializedName("resultlist")
	private List<Resultlist> mResultlist;

	public String getCode() {
		return mCode;
	}

	public String getMsg() {
		return mMsg;
	}

	public List<Resultlist> getResultlist() {
		return mResultlist;
	}

	/**
	 * True only when code is exactly the string "0000". A null code, or any other code, gives
	 * false, and the list is not consulted.
	 */
	public boolean isSuccess() {
		if ("0000".equals(mCode))
			return true;
		return false;
	}

	public void setCode(String code) {
		mCode = code;
	}

	public void setMsg(String msg) {
		mMsg = msg;
	}

	public void setResultlist(List<Resultlist> resultlist) {
		mResultlist = resultlist;
	}

	/**
	 * One configured device entry. Every attribute is kept as a string, including did and type,
	 * and the accessors carry the m prefix in their names, as in getmAlias and setmAlias.
	 */
	public static class Resultlist {

		@SerializedName("alias")
		private String mAlias;
		@SerializedName("brand")
		private String mBrand;
		@SerializedName("color")
		private String mColor;
		@SerializedName("description")
		private String mDescription;
		@SerializedName("device")
		private String mDevice;
		@SerializedName("did")
		private String mDid;
		@SerializedName("feature")
		private String mFeature;
		@SerializedName("location")
		private String mLocation;
		@SerializedName("model")
		private String mModel;
		@SerializedName("scene")
		private String mScene;
		@SerializedName("type")
		private String mType;

		public String getmAlias() {
			return mAlias;
		}

		public String getmBrand() {
			return mBrand;
		}

		public String getmColor() {
			return mColor;
		}

		public String getmDescription() {
			return mDescription;
		}

		public String getmDevice() {
			return mDevice;
		}

		public String getmDid() {
			return mDid;
		}

		public String getmFeature() {
			return mFeature;
		}

		public String getmLocation() {
			return mLocation;
		}

		public String getmModel() {
			return mModel;
		}

		public String getmScene() {
			return mScene;
		}

		public String getmType() {
			return mType;
		}

		public void setmAlias(String alias) {
			mAlias = alias;
		}

		public void setmBrand(String brand) {
			mBrand = brand;
		}

		public void setmColor(String color) {
			mColor = color;
		}

		public void setmDescription(String description) {
			mDescription = description;
		}

		public void setmDevice(String device) {
			mDevice = device;
		}

		public void setmDid(String did) {
			mDid = did;
		}

		public void setmFeature(String feature) {
			mFeature = feature;
		}

		public void setmLocation(String location) {
			mLocation = location;
		}

		public void setmModel(String model) {
			mModel = model;
		}

		public void setmScene(String scene) {
			mScene = scene;
		}

		public void setmType(String type) {
			mType = type;
		}

		/**
		 * Joins all eleven fields as name=value pairs separated by " ;", and prints null for any
		 * field that is not set.
		 */
		@Override
		public String toString() {
			return "mAlias =" + mAlias + " ;mBrand =" + mBrand + " ;mColor ="
					+ mColor + " ;mDescription =" + mDescription
					+ " ;mDevice =" + mDevice + " ;mDid =" + mDid
					+ " ;mFeature =" + mFeature + " ;mLocation =" + mLocation
					+ " ;mModel =" + mModel + " ;mScene =" + mScene
					+ " ;mType =" + mType;
		}

	}

}
