/*
 * Match-result callback that also acts as an ActivityComponent, exposing the CallerInfo given to
 * its constructor. The no-argument constructor leaves it null, so CallerInfo.from(Object) falls
 * back to this object's own class name.
 */
package com.hzy.tvmao.interf;

import com.hzy.tvmao.control.caller.ActivityComponent;
import com.hzy.tvmao.control.caller.CallerInfo;

public abstract class ISingleMatchResult2 implements ActivityComponent, ISingleMatchResult {

	/**
	 * 调用者
	 */
	private CallerInfo caller;

	public ISingleMatchResult2(CallerInfo caller) {
		super();
		this.caller = caller;
	}

	public ISingleMatchResult2() {
		super();
	}

	@Override
	public final CallerInfo getCaller() {
		return caller;
	}
	
	public void onCannelled() {
	}
	

}
