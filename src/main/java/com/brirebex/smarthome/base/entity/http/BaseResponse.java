/*
 * Gives reply classes their code and msg fields and the checks that sort a reply by its code
 * string; subclasses add their own payload fields and sometimes further code checks.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

public class BaseResponse {

	public static final String RESUT_TOKEN_INVALID = "0008";// token异常
	public static final String RESUT_TOKEN_OUTDATE = "0009";// token过期
	public static final String RESUT_EXPIRE = "0008";// token过期
	public static final String RESUT_SUCCESS = "0000";
	public static final String RESUT_NODATA = "0010";
	public String code;
	public String msg;

	public BaseResponse() {
	}

	public BaseResponse(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	/**
	 * token无效
	 */
	public boolean tokenInValid() {
		// equals is called on the constant, so a null code gives false instead of throwing.
		return RESUT_TOKEN_INVALID.equals(code) || RESUT_TOKEN_OUTDATE.equals(code);
	}

	/**
	 * token过期
	 */
	public boolean isExpire() {
		// TextUtils.equals accepts a null code and returns false for it.
		return !isSuccess() && TextUtils.equals(RESUT_EXPIRE, code);
	}

	/**
	 * Only the exact string "0000" counts; a null or empty code is not success.
	 */
	public boolean isSuccess() {
		return RESUT_SUCCESS.equals(code);
	}

	public boolean hasNoData() {
		return TextUtils.equals(RESUT_NODATA, code);
	}

	private static final String RESUT_NO_MESSAGE_PUSH = "7606";

	public boolean noMessagePush() {
		return RESUT_NO_MESSAGE_PUSH.equals(code);
	}

	@Override
	public String toString() {
		return "BaseResponse{" + "code='" + code + '\'' + ", msg='" + msg + '\'' + '}';
	}
}
