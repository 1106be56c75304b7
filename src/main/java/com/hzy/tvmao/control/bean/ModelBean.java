/*
 * Carries a response code, message and typed payload, filled from a bare code, from explicit
 * values, or from a PmStreamId that also supplies raw bytes. setData and both constructors that
 * take data pass it to handleResult, which asks toMessage for a message; a non-null message
 * replaces respCode with 0 and respMsg, and is logged. The base toMessage returns null, so that
 * happens only in a subclass that overrides it. isOk means code 1 and isTimeout means code -2.
 */
package com.hzy.tvmao.control.bean;

import com.hzy.tvmao.model.legacy.api.PmStreamId;
import com.hzy.tvmao.utils.FeedModuleFactory;

import java.util.List;

public class ModelBean<T> {

	private int respCode;
	private String respMsg;

	private String taskKey;
	private T data;
	private List<?> items = null;
	private byte[] rawBytes = null;

	public ModelBean(int respCode) {
		super();
		this.respCode = respCode;
	}

	public void setTaskKey(String taskKey) {
		this.taskKey = taskKey;
	}
	
	public String getRespMsg() {
		return respMsg;
	}

	public Object getData() {
		return data;
	}
	
	private void handleResult(T data) {
		if(data != null) {
			String msg = toMessage(data);
			if(msg != null) {
				respCode = 0;
				respMsg = msg;
				FeedModuleFactory.logMessage(msg);
			}
		}
	}

	public int getRespCode() {
		return respCode;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}

	public void setData(T data) {
		this.data = data;
		handleResult(data);
	}

	public ModelBean(PmStreamId<T> pmsid) {
		super();
		if(pmsid != null) {
			this.respCode = pmsid.respCode;
			this.respMsg = pmsid.respMsg;
			this.data = pmsid.data;
			this.rawBytes = pmsid.rawBytes;
			handleResult(data);
		} else {
			// A null source gives code 0, which isOk reports as not successful.
			respCode = 0;
			respMsg = "null was responsed";
		}
	}

	public ModelBean(int respCode, String respMsg, T data) {
		super();
		this.respCode = respCode;
		this.respMsg = respMsg;
		this.data = data;
		handleResult(data);
	}

	/**
	 * Called from inside the constructors, so an override runs before the subclass's own field
	 * initializers have run.
	 */
	public String toMessage(T data) {
		return null;
	}

	public boolean isOk() {
		return respCode == 1;
	}

	/**
	 * 超时的返回码是 -2，而不是 2。
	 */
	public boolean isTimeout() {
		return respCode == -2;
	}


	@Override
	public String toString() {
		return "ModelBean [ taskKey=" + taskKey + ", respCode=" + respCode + ", respMsg=" + respMsg + ", data="
				+ data + "]";
	}

}
