/*
 * Stores a request's outcome in fields for later reading. onFail records the code and message and
 * clears success; onSuccess records the message and data but leaves errCode at its last value.
 */
package com.hzy.tvmao.interf;

public final class ISyncRequest<T> implements IRequestResult<T> {

	private String msg;
	private int errCode;
	private boolean success;
	private T data;

	@Override
	public final void onFail(Integer errCode, String msg) {
		this.msg = msg;
		// The Integer is unboxed, so a null errCode throws NullPointerException.
		this.errCode = errCode;
		this.success = false;
	}

	@Override
	public final void onSuccess(String msg, T data) {
		this.msg = msg;
		this.data = data;
		this.success = true;
	}

	public T getData() {
		return data;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isSuccess() {
		return success;
	}

}
