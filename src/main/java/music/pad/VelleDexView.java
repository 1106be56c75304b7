/*
 * Declares the screen callbacks the device presenter drives. Each command key, and the combined
 * level1 and level2 request, has three methods: a success method taking the sent value, a failure
 * method taking the response code and message, and an error method taking the thrown error.
 */
package music.pad;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public interface VelleDexView extends BaseView {
	/**
	 * 设备控制结果: 命令 , value
	 */
	void showControlSuccess(String value);

	/**
	 * Receives the response's code and msg fields when a response arrives but reports no success.
	 */
	void showControlFailure(String code, String msg);

	/**
	 * Called instead of the failure method when the request ends with a Throwable.
	 */
	void showControlError(Throwable error);

	/**
	 * 设备控制结果: level1 , value
	 */
	void showLevel1Success(String value);

	void showLevel1Failure(String code, String msg);

	void showLevel1Error(Throwable error);

	/**
	 * 设备控制结果: level2 , value
	 */
	void showLevel2Success(String value);

	void showLevel2Failure(String code, String msg);

	void showLevel2Error(Throwable error);

	/**
	 * 设备控制结果: power1 , value
	 */
	void showPower1Success(String value);

	void showPower1Failure(String code, String msg);

	void showPower1Error(Throwable error);

	/**
	 * 设备控制结果: flip , value
	 */
	void showFlipSuccess(String value);

	void showFlipFailure(String code, String msg);

	void showFlipError(Throwable error);

	/**
	 * 设备控制结果: scene , value
	 */
	void showSceneSuccess(String value);

	void showSceneFailure(String code, String msg);

	void showSceneError(Throwable error);

	/**
	 * 设备控制结果: workMode , value
	 */
	void showWorkModeSuccess(String value);

	void showWorkModeFailure(String code, String msg);

	void showWorkModeError(Throwable error);

	/**
	 * 设备控制结果: level1 + level2 , value
	 */
	void showLevelsSuccess(String value);

	void showLevelsFailure(String code, String msg);

	void showLevelsError(Throwable error);

}
