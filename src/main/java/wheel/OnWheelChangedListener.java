package wheel;

import com.brirebex.smarthome.base.ui.wheel.WheelView;

/**
 * Wheel changed listener interface Changed 滚轮变化
 * <p>
 * The onWheelChanged() method is called whenever current wheel positions is changed
 * <p>
 * 当滚轮位置发生变化的时候会调用onWheelChanged()方法
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    回调:wheel item改变,通过这个回调方法
     *
     *                   the wheel view whose state has changed
     * @param oldValue the old value of current item 当前项的旧值
     * @param newValue the new value of current item 当前项的新值
     */
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
