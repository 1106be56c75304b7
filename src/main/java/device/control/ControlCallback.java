package device.control;

/**
 * 控制结果反馈到UI
 */

public interface ControlCallback {

    /**
     * 控制成功
     */
    void onSuccess();

    /**
     * 控制失败
     * @param message 显示给用户
     */
    void onFailure(String message);
}
