/*
 * Request callback that keeps the task id handed to onAttach, so cancelTask can pass it to
 * TaskManager; before onAttach, cancelTask does nothing.
 */
package com.hzy.tvmao.interf;

import com.hzy.tvmao.utils.TaskManager;

/**
 * 可通过 {@link #cancelTask()} 取消所关联任务的请求回调。
 * 
 * @param <T>
 */
public abstract class IRequestResult2<T> implements IRequestResult<T> {
	
	private String taskUUID;

	/**
	 * 取消已关联的任务
	 */
	public final void cancelTask() {
		if (taskUUID != null) {
			TaskManager.getInstance().cancelTask(taskUUID);
		}
	}

	public void onCancelled() {}

	public final void onAttach(String taskUUID) {
		this.taskUUID = taskUUID;
	}

}
